/*
 * Response wrapper built on BaseResp whose payload is one int field.
 */
package com.talrinex.data.http.response;

import java.io.Serializable;

public class IntResp extends BaseResp implements Serializable {
    private int data;
}
