/*
 * One page of results. dataList stays null when the JSON has no such field.
 */
package com.talrinex.data.http.data;

import java.util.List;

/**
 * 分页数据
 */
public class PageData<T> {

    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
