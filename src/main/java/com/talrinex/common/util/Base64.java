/*
 * Decodes Base64 without line breaks. Input is rejected when its length is not a multiple of four
 * or it has other characters, so QQ== passes and QQ= gives null.
 */
package com.talrinex.common.util;

/**
 * Base64 解码：不是 Base64 的文本返回 null，不抛异常
 */
public class Base64 {

    public static byte[] decode(String str) {
        if (str == null || str.length() % 4 != 0 || !str.matches("[A-Za-z0-9+/]*={0,2}")) {
            return null;
        }
        try {
            return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
