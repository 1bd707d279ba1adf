/*
 * Applies optional color and background resources to views, where DEFAULT (-1) means leave the
 * view as it is. setUITextColor resolves one color from the first view's context and applies it to
 * each non-null view. setUIbgDrawable resolves a drawable, and setBackground picks the API call
 * that fits the platform level.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

public class MyAppConfigUtil {
    public static final int DEFAULT = -1;
    /**
     * Starts at DEFAULT, which means no custom resource.
     */
    public static int appTitle = MyAppConfigUtil.DEFAULT;

    public static void setUITextColor(int textAppTitle, TextView... textViews) {
        Context context = null;
        if (textViews != null && textViews.length > 0) {
            // The context comes only from the first view, so that view must not be null.
            context = textViews[0].getContext();
        }

        if (context != null) {
            if (MyAppConfigUtil.DEFAULT != textAppTitle) {
                int strokeColor = context.getResources().getColor(textAppTitle);
                if (textViews != null) {
                    for (TextView tv : textViews) {
                        if (tv != null) {
                            tv.setTextColor(strokeColor);
                        }
                    }
                }
            }
        }
    }

    public static void setUIbgDrawable(int myBackgroudRes, View mView) {
        Context context = mView.getContext();
        if (MyAppConfigUtil.DEFAULT != myBackgroudRes) {
            Drawable drawable = context.getResources().getDrawable(myBackgroudRes);
            setBackground(mView, drawable);
        }
    }

    private static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16 (Jelly Bean) on; older levels use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
