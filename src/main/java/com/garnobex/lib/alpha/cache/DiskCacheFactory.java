/*
 * Builds a disk-backed Cache<String> whose entries are files in one directory under the app's
 * cache dir, named from AppConfig.APP_PREFIX. Every operation maps the key through fileFor to a
 * file named by the key's hex MD5, so a key of any length or characters gives a fixed 32-character
 * file name. put, get, remove and clear are synchronized on the returned cache object, so they do
 * not interleave within one instance; contains is not synchronized.
 */
package com.garnobex.lib.alpha.cache;

import android.content.Context;

import com.garnobex.lib.alpha.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the disk level of CacheManager: one UTF-8 file per key in the app's cache directory,
 * named by the MD5 of the key. A file that cannot be read counts as missing.
 */
final class DiskCacheFactory {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private DiskCacheFactory() {
    }

    static Cache<String> create(Context context) {
        final File dir = new File(context.getCacheDir(), AppConfig.APP_PREFIX + "_cache");
        // The mkdirs result is ignored; if the directory is missing, put fails inside its catch
        // and get finds no file.
        dir.mkdirs();
        return new Cache<String>() {
            @Override
            public boolean contains(String key) {
                return fileFor(dir, key).isFile();
            }

            @Override
            public synchronized void put(String key, String value) {
                try (OutputStream out = new FileOutputStream(fileFor(dir, key))) {
                    out.write(value.getBytes(UTF_8));
                } catch (IOException e) {
                    // A failed write may leave a partial file; deleting it keeps a later get from
                    // returning truncated text.
                    fileFor(dir, key).delete();
                }
            }

            @Override
            public synchronized String get(String key) {
                File file = fileFor(dir, key);
                if (!file.isFile()) {
                    return null;
                }
                // The buffer is sized from the file length at this moment; the loop stops early at
                // end of stream and the string uses only the bytes read, so a file that shrank in
                // between yields its shorter content.
                byte[] bytes = new byte[(int) file.length()];
                try (InputStream in = new FileInputStream(file)) {
                    int read = 0;
                    while (read < bytes.length) {
                        int n = in.read(bytes, read, bytes.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                    return new String(bytes, 0, read, UTF_8);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public synchronized void remove(String key) {
                fileFor(dir, key).delete();
            }

            @Override
            public synchronized void clear() {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        };
    }

    private static File fileFor(File dir, String key) {
        try {
            // Each digest byte becomes two lowercase hex digits; b & 0xff turns a byte such as -1
            // into 255, written ff, so 16 MD5 bytes give a 32-character name.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this path is not expected; it is
            // rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
