/*
 * Turns Base64 text into a string, with Base64.decode doing the checks. Bytes that are not valid
 * UTF-8 become replacement characters, not an error.
 */
package com.talrinex.common.util;

import java.nio.charset.StandardCharsets;

/**
 * 后台返回的 Base64 文本还原为 UTF-8 字符串
 */
public class Base64Decrypt {

    /**
     * null, and text that is not Base64, give null.
     */
    public static String decrypt(String str) {
        byte[] bytes = Base64.decode(str);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
