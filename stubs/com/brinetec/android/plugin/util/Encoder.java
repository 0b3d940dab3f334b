// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.util.Encoder (not served by any
// registry): Base64 of the photo bytes the plugin sends to its page.
package com.brinetec.android.plugin.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Encoder {

    private Encoder() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static String toText(byte[] data) {
        return new String(data, StandardCharsets.US_ASCII);
    }
}
