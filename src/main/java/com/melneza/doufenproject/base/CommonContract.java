/*
 * Groups small view and presenter interfaces that pages add to their MVP contracts. They cover
 * status pages with retry, paged lists with refresh and load-more, an action button's
 * availability, and login status. Each view interface receives a result, and its presenter
 * counterpart triggers the matching check or load.
 */
package com.melneza.doufenproject.base;

import java.util.List;

/**
 * 通用契约接口
 */
public interface CommonContract {
    interface StatusView {
//        显示差的网络页面
        void showBadNetworkPage();

//        显示空页面
        void showEmptyPage();

//        隐藏状态布局
        void hideStatusLayout();
    }

    interface StatusPresenter {
//重试
        void retry();
    }

    interface PageView<ItemType> {
//刷新数据
        void onRefresh(List<ItemType> datas);
//加载更多数据
        void onLoadMore(List<ItemType> datas);
//没有更多数据
        void onNoMore(boolean isShow);

        void onRefreshComplete();//刷新完成

        void onLoadMoreComplete();//加载更多完成

    }

    /**
     * Parameters of one type are passed as varargs, so a call may pass none.
     */
    interface PagePresenter<ParamType> {
//刷新
        void refresh(ParamType... param);
//加载更多
        void loadMore(ParamType... param);
    }

    /**
     * 行为按钮
     */
    interface ActionButtonView {
//按钮是否可用
        void onActionAvailable(boolean available);

    }

    interface ActionButtonPresenter {
        void checkActionAvailable();

    }

    interface LoginStatusView {//登录状态
        void onLoginStatus(boolean isLogin);
    }

    /**
     *登录状态
     */
    interface LoginStatusPresenter {
        void checkLoginStatus();

    }
}
