/*
 * Response wrapper built on BaseResp carrying a WxPayModel payload; getData overrides the base
 * accessor to return that type, and toString adds the payload after the base text.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.WxPayModel;

import java.io.Serializable;

public class WxPayResp extends BaseResp implements  Serializable {

    private WxPayModel data;

    @Override
    public WxPayModel getData() {
        return data;
    }

    public void setData(WxPayModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return super.toString() +
                "{data=" + data +
                "}";
    }
}
