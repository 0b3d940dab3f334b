/*
 * Hashes text with MD5 and returns a lower-case hex string; the constructor is private, so only
 * the static method is used.
 */
package com.solnelix.ftx.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AliPayRsa {

    private AliPayRsa() {
    }

    /** The MD5 of str's UTF-8 bytes as 32 lower-case hex digits. */
    public static String getMD5(String str) {
        try {
            // str is encoded as UTF-8 first, so the same text gives the same digest whatever the
            // device's default charset; a null str throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits, so
                // byte 10 gives "0a" and 16 bytes give 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this path is not expected; it rethrows unchecked
            // so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
