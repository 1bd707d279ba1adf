package com.obrevo.rice.shoppingmall.fragment;

import android.view.View;

/**
 * 头部可折叠滚动布局的辅助类：子页面通过 ScrollableContainer 提供当前可滚动的 View
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
