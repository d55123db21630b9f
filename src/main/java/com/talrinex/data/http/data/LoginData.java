/*
 * Holds the user id and token parsed from the login reply. getAuthorization is static, so it also
 * works when no login is stored.
 */
package com.talrinex.data.http.data;

/**
 * 登录信息：用户id和令牌
 */
public class LoginData {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    /**
     * 请求头 Authorization 的值，未登录为 ""
     */
    public static String getAuthorization(LoginData data) {
        return data == null || data.token == null ? "" : data.token;
    }
}
