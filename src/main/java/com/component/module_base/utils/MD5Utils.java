/*
 * Hashes a string with MD5 over its UTF-8 bytes and writes the 16-byte digest as hex, two digits
 * per byte; encode is a second name that gives the same result.
 */
package com.component.module_base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as 32 lower-case hex digits (UTF-8 bytes).
 */
public class MD5Utils {

    public static String getStringMD5(String source) {
        if (source == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask turns the signed byte into 0..255, so -1 prints as ff and not as a
                // sign-extended value. %02x pads 0x0a to 0a, which keeps the length at 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same as getStringMD5 (used for request signatures).
     */
    public static String encode(String source) {
        return getStringMD5(source);
    }
}
