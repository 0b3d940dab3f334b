/*
 * Downloads an image over HTTP and saves it as a PNG file in a fixed directory, using a new
 * background thread for each call. getImage starts the thread, which opens a stream through
 * getStreamFromURL, decodes it into a Bitmap, closes the stream, creates the directory and file if
 * absent, and compresses the bitmap into the file. Failures are printed or ignored, and nothing is
 * reported back. The caller returns as soon as the thread starts.
 */
package com.solnelix.ftx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownLoader {

    /**
     * Returns null instead of throwing when opening the connection or its stream fails, so callers
     * must handle a null stream.
     */
    public static InputStream getStreamFromURL(String imageURL) {
        InputStream in = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageURL).openConnection();
            in = conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * 根据 url保存图片到本地
     *
     * @param imageURL
     */
    public static void getImage(final String imageURL, final String fileName) {
        // Each call starts its own thread, which keeps the network and disk work off the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                //这个是网络访问的代码
                InputStream is = getStreamFromURL(imageURL);//传入图片下载路径
                // decodeStream reads the data before the stream is closed below. It returns null
                // when the data cannot be decoded as an image.
                Bitmap bitmap = BitmapFactory.decodeStream(is);//解析输入流成图片
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                //保存到文件夹

                File file1 = new File("/mnt/sdcard/ftx/shareImg/");
                if (!file1.exists()) {
                    file1.mkdirs();
                }

                // An existing file with the same name is replaced, because the FileOutputStream
                // below truncates it when opened.
                File file = new File(file1 + File.separator + fileName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        // Quality 100 has no effect here, because PNG is lossless and ignores the
                        // quality hint.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } finally {
                        // close sits in finally so the file handle is released even when compress
                        // throws.
                        outputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }

        }.start();
    }
}
