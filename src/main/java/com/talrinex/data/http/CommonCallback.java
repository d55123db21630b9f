package com.talrinex.data.http;

/**
 * 类型化返回体的回调：与 CommonCallback1 相同，没有返回体时 getBaseResp() 给出 errorBody 中的 BaseResp
 */
public abstract class CommonCallback<T> extends CommonCallback1<T> {
}
