/*
 * Abstract fragment base tying the scrollable-container contract to refresh hooks that every
 * subclass must implement.
 */
package com.obrevo.rice.shoppingmall.fragment;

import androidx.fragment.app.Fragment;

/**
 * 基础fragment，用于实现ScrollableContainer接口
 *
 */
public abstract class NewBaseFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

    public abstract void pullToRefresh();

    //刷新完成后调用该方法
    public abstract void refreshComplete();
}
