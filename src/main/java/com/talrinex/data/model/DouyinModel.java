/*
 * Serializable holder of a Douyin account's openId and centerUrl, filled from JSON and read only
 * through getters.
 */
package com.talrinex.data.model;

import java.io.Serializable;

/**
 * 用户授权的抖音账号，centerUrl 为绑定的抖音主页
 */
public class DouyinModel implements Serializable {

    private String openId;
    private String centerUrl;

    public String getOpenId() {
        return openId;
    }

    public String getCenterUrl() {
        return centerUrl;
    }
}
