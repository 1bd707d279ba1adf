/*
 * Screen for the seckill list layout that acts as both an HTTP result callback and a click
 * listener; every hook body is empty, so init, clicks and any request outcome currently change
 * nothing.
 */
package com.obrevo.rice.activity;

import android.view.View;

import com.obrevo.rice.R;
import com.obrevo.rice.http.HttpCenter;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_seckill_list)
public class SeckillListActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @Override
    protected void doInit() {

    }

    @Override
    protected void doBussiness() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCancelled(int ActionID) {

    }

    @Override
    public void onError(Throwable ex, int ActionID) {

    }

    @Override
    public void onSuccess(String result, int ActionID) {

    }
}
