/*
 * Common envelope of backend replies, filled by Gson. Subclasses fix the type of data.
 */
package com.talrinex.data.http.response;

/**
 * 后台返回：code、message、data
 */
public class BaseResp<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        // Success means code 200 exactly. A missing code parses as 0 and counts as failure.
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
