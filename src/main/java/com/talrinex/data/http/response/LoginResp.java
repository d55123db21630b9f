package com.talrinex.data.http.response;

import com.talrinex.data.http.data.LoginData;

import java.io.Serializable;

/**
 * data 为 LoginData
 */
public class LoginResp extends BaseResp<LoginData> implements Serializable {
}
