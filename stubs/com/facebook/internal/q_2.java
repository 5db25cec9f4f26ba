// Stand-in for the Facebook SDK's Utility (R8 name q_2): hashing of a string.
package com.facebook.internal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class q_2 {

    /** The hex digest of [text] under [algorithm], null when the algorithm is missing. */
    public static String r(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
