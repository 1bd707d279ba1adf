/*
 * Shows a full-width popup at the top of an activity's window with a permission description text.
 * One static popup is cached and reused for later calls from the same activity. A new one is
 * inflated when none is cached or the cached one was built for another activity. Its dismiss
 * listener clears the cache, so the next call after a dismissal builds a new popup. The message
 * text is set again on every call before showing.
 */
package com.obrevo.rice.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrevo.rice.R;

public class PermissionPopupWindow {

    private static PopupWindow mPermissionPopup;

    @SuppressLint("InflateParams")
    public static PopupWindow permissionPopup(Activity context, String des) {
        ViewGroup parent = (ViewGroup) context.getWindow().getDecorView();

        // The content view's context is the activity it was inflated with, so this comparison
        // detects a switch to another activity.
        if (mPermissionPopup == null || mPermissionPopup.getContentView().getContext() != context) {
            View popView = LayoutInflater.from(context).inflate(R.layout.permission_description_popup, parent, false);
            final PopupWindow popup = new PopupWindow(context);
            mPermissionPopup = popup;
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The cache is cleared only if it still points at this popup, so dismissing an
                    // older popup cannot drop a newer one.
                    if (mPermissionPopup == popup) {
                        mPermissionPopup = null;
                    }
                }
            });
            mPermissionPopup.setContentView(popView);
            mPermissionPopup.setWidth(LayoutParams.MATCH_PARENT);
            mPermissionPopup.setHeight(LayoutParams.WRAP_CONTENT);
            mPermissionPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            mPermissionPopup.setBackgroundDrawable(new ColorDrawable(0));
            // 设置可以点击
            mPermissionPopup.setTouchable(true);
            // 点击外部消失
            mPermissionPopup.setOutsideTouchable(true);
        }

        ((TextView) mPermissionPopup.getContentView().findViewById(R.id.tv_permission_description_message)).setText(des);
        mPermissionPopup.showAtLocation(parent, Gravity.TOP, 0, 0);
        return mPermissionPopup;
    }
}
