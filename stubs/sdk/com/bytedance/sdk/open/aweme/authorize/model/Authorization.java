/*
 * Stand-in for the Douyin open SDK (which can't be had here): an authorisation request and the
 * answer to it.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {

    public static class Request {
        public String scope;
    }

    public static class Response {
        public String authCode;

        /**
         * A granted authorisation carries its auth code.
         */
        public boolean isSuccess() {
            return authCode != null && !authCode.isEmpty();
        }
    }
}
