/*
 * Response wrapper built on BaseResp carrying a VersionModel payload; getData overrides the base
 * accessor with that narrower return type, and toString appends the payload after the base text.
 */
package com.talrinex.data.http.response;

import com.talrinex.data.model.VersionModel;

import java.io.Serializable;

public class VersionResp extends BaseResp implements Serializable {

    private VersionModel data;

    @Override
    public VersionModel getData() {
        return data;
    }

    public void setData(VersionModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return super.toString() +
                "{data=" + data +
                "}";
    }
}
