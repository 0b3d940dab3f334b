/*
 * Static helpers for files and storage: MIME lookup through MediaMetadataRetriever, emptying the
 * app's cache, files and shared-preferences directories, recursive size and deletion,
 * human-readable byte sizes, loading a bitmap from a Uri, and reading a text file line by line.
 * Most helpers catch their own exceptions and return a default or partial result; readFile instead
 * wraps I/O errors in RuntimeException. The clean* methods share cleanDirectory, which removes
 * only the top-level entries of a directory.
 */
package com.solnelix.ftx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class FileUtils {
    /**
     * Returns "text/plain" when the path is null or the retriever cannot open it; otherwise it
     * returns whatever extractMetadata gives, which can be null if the media has no MIME entry.
     * The finally block releases the retriever even on the early returns from the catch blocks.
     */
    public static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "text/plain";

        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                return mime;
            } catch (IllegalArgumentException e) {
                return mime;
            } catch (RuntimeException e) {
                return mime;
            } finally {
                releaseRetriever(mmr);
            }
        } else {
            releaseRetriever(mmr);
        }
        return mime;
    }

    /**
     * Release errors are printed rather than rethrown, so cleanup cannot make getMimeType fail.
     */
    private static void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     *
     * @param context
     */
    public static void cleanAppInternalCache(Context context) {
        cleanDirectory(context.getCacheDir());
    }

    /**
     * 清除本应用外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache/)
     *
     * @param context
     */
    public static void cleanAppExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cleanDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除本应用SharedPreference(/data/data/com.xxx.xxx/shared_prefs)
     *
     * @param context
     */
    public static void cleanAppSharedPreference(Context context) {
        // The preferences directory is taken to be a sibling of the files directory; only the XML
        // files on disk are removed, and SharedPreferences objects already loaded keep their
        // in-memory values.
        cleanDirectory(new File(context.getFilesDir().getParent() + "/shared_prefs"));
    }

    /**
     * 清除本应用files目录(/data/data/com.xxx.xxx/files)
     *
     * @param context
     */
    public static void cleanAppFiles(Context context) {
        cleanDirectory(context.getFilesDir());
    }

    /**
     * Silently returns for null, missing or non-directory paths. Only direct children are deleted,
     * and File.delete fails on non-empty directories, so subdirectories that contain files remain.
     */
    private static void cleanDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory())
            return;

        File[] files = directory.listFiles();
        for (File f : files)
            f.delete();
    }

    /**
     * 获取文件夹的大小
     *
     * @param file
     * @return long;
     */
    public static long getFolderSize(File file) {
        // Recurses into subdirectories and adds file lengths; any exception is caught and the
        // total accumulated so far is returned, so passing a plain file gives 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * With shouldDelete false the contents are removed but the root directory is kept; children
     * are always visited with true. A directory is deleted only if it is empty after its children
     * are processed, so one undeletable file keeps all its parent directories.
     */
    public static void deleteFileTree(String path, boolean shouldDelete) {
        if (android.text.TextUtils.isEmpty(path)) return;

        try {
            File file = new File(path);

            if (file.isDirectory()) {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    deleteFileTree(files[i].getAbsolutePath(), true);
                }
            }
            if (shouldDelete) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Divides by 1024 per step until the value drops below 1, then formats the previous unit to
     * two decimals, rounding half up. Examples: 500 gives "500.0Byte", since the double is
     * concatenated as is; 1536 gives "1.50KB"; 5242880 gives "5.00MB". Values of 1024 TB and above
     * stay in TB.
     */
    public static String getReadableSize(double size) {
        String readableSize;
        double a = size / 1024;

        if (a < 1) {
            readableSize = size + "Byte";
        } else {
            a /= 1024;
            if (a < 1) {
                // Double.toString keeps the short decimal form of the quotient, so the BigDecimal
                // rounds that text rather than the exact binary value.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(size / 1024));
                BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

                readableSize = bigDecimal1.toPlainString() + "KB";
            } else {
                a /= 1024;
                if (a < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(size / 1024 / 1024));
                    BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

                    readableSize = bigDecimal1.toPlainString() + "MB";
                } else {
                    a /= 1024;
                    if (a < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(size / 1024 / 1024 / 1024));
                        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

                        readableSize = bigDecimal1.toPlainString() + "GB";
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(a);
                        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

                        readableSize = bigDecimal1.toPlainString() + "TB";
                    }
                }
            }
        }
        return readableSize;
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // Returns null if the Uri cannot be resolved or decoded, since every exception is caught.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 以行为单位读取文件
     *
     * @param fileName String 文件名
     * @return 读取的字符串
     */
    public static StringBuilder readFile(String fileName, String charsetName) {
        BufferedReader reader = null;
        FileInputStream fis = null;
        StringBuilder laststr = null;
        File file = new File(fileName);
        laststr = new StringBuilder("");
        if (null != file && file.isFile()) {
            try {
                fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis, charsetName);
                reader = new BufferedReader(isr);
                String tempString = null;
                boolean firstLine = true;
                while ((tempString = reader.readLine()) != null) {
                    if (!firstLine) {
                        laststr.append("\r\n");
                    }
                    firstLine = false;
                    laststr.append(tempString);
                }
                // The reader is also closed in finally; closing an already closed BufferedReader
                // has no effect, so the second close is harmless.
                reader.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                // Closing the reader also closes the underlying stream, so fis is closed directly
                // only when the reader was never created, for example when the charset name is
                // rejected.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                } else if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }
        } else {
            laststr = null;
        }
        return laststr;
    }

}
