/*
 * Picks a dialog's enter or exit animation from its gravity: BOTTOM slides in and out at the
 * bottom edge, and CENTER either enters from the top and leaves at the bottom or fades, depending
 * on the flag. Every other gravity returns -1.
 */
package com.obrevo.rice.dialog;

import android.view.Gravity;

import com.obrevo.rice.R;

public class AlertAnimateUtil {
    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation,boolean isAnimateFromScreenTop) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            case Gravity.CENTER:
                if(isAnimateFromScreenTop) {
                    return isInAnimation ? R.anim.top_in_center : R.anim.bottom_out_center;
                }else {
                    return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
                }
            // Gravity is matched as an exact value, so a combined value such as
            // BOTTOM|CENTER_HORIZONTAL (80|1 = 81) ends up here and returns -1 instead of an
            // animation resource.
            default:
                return INVALID;
        }
    }
}
