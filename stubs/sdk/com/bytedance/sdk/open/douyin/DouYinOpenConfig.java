/*
 * Stand-in for the Douyin open SDK (which can't be had here): the SDK's configuration, the
 * client key the app registered with Douyin.
 */
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {

    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
