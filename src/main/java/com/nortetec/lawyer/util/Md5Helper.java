package com.nortetec.lawyer.util;

import java.security.MessageDigest;

/** MD5 of a text. */
public class Md5Helper {

    /** MD5 of the UTF-8 text as 32 lowercase hex digits. */
    public static String toMD5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return FileUtils.byteArrayToHex(md5.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
