package com.solnelix.ftx.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solnelix.ftx.activitys.FtxWebActivity;
import com.solnelix.ftx.utils.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: decodes a QR code or bar code from an image and hands its text back in the "result"
 * extra with RESULT_OK (the express number fields read it so). The image is the intent's data Uri
 * or the EXTRA_IMAGE extra (a Bitmap or a Uri); without one, an image is picked from the gallery.
 * Opened without a result wanted (from the home page), a scanned web address opens in
 * FtxWebActivity and other text is shown.
 */
public class QRCodeScanActivity extends BaseActivity {

    /** Extra holding the image to decode, as a Bitmap or an image Uri. */
    public static final String EXTRA_IMAGE = "image";
    /** Extra of the result intent holding the decoded text. */
    public static final String EXTRA_RESULT = "result";

    static final int REQUEST_PICK_IMAGE = 1;
    /** Larger images are scaled down to about this many pixels on their longer side. */
    static final int MAX_SIDE = 1024;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            // The picker launched before a re-creation still answers in onActivityResult.
            return;
        }
        Intent intent = getIntent();
        Parcelable image = intent.getParcelableExtra(EXTRA_IMAGE);
        if (image instanceof Bitmap) {
            deliver(decode((Bitmap) image));
        } else if (image instanceof Uri) {
            deliver(decode((Uri) image));
        } else if (intent.getData() != null) {
            deliver(decode(intent.getData()));
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            deliver(decode(data.getData()));
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Ends the screen with the decoded text, or with RESULT_CANCELED when nothing was found.
     */
    private void deliver(String text) {
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
        } else if (getCallingActivity() != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            startActivity(new Intent(this, FtxWebActivity.class).putExtra("url", text));
        } else {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * @return the text of the code in the image at uri, or null when it cannot be read or holds
     * no code
     */
    String decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return bitmap == null ? null : decode(bitmap);
        } catch (IOException | SecurityException e) {
            Log.e(Tag, "" + e.getMessage());
            return null;
        }
    }

    /**
     * @return the text of the QR code (or bar code) in bitmap, or null when there is none
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // No CHARACTER_SET hint: the code's own ECI, else zxing's guess (ISO-8859-1 by the standard,
        // UTF-8 when the bytes are valid UTF-8), names the encoding of its text.
        try {
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
