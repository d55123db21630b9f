package com.talrinex.data.http.response;

import java.io.Serializable;

/**
 * data 为字符串
 */
public class StringResp extends BaseResp<String> implements Serializable {
}
