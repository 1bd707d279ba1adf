/*
 * Shows the activity_loading layout in a window that closes on an outside touch, because mcanfinsh
 * is false and never changed here.
 */
package com.obrevo.rice.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obrevo.rice.R;

public class LoadingActivity extends Activity {

    private static boolean mcanfinsh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        setFinishOnTouchOutside(!mcanfinsh);
    }
}
