/*
 * Sets the layout, adds a plain Fragment into the act_main_indicator_fragment container in a
 * back-stack transaction, attaches a click listener that does nothing, reads one string resource
 * and starts a thread whose run body is empty. The two configuration-instance overrides return the
 * superclass values unchanged.
 */
package com.obrevo.rice.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelStore;

import com.obrevo.rice.R;

public class EquityCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity_center);
        TextView textView = findViewById(R.id.equity_center_my_benefit_card);
        final ViewModelStore viewModelStore = getViewModelStore();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment fragment =  new Fragment();
        fragmentTransaction.add(R.id.act_main_indicator_fragment, fragment,"");
        // Because the add is on the back stack, the first Back press pops that fragment before the
        // activity itself finishes.
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        final Resources resources = getResources();
        String string = resources.getString(R.string.mall_shopping_wanjia_yunchao);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        thread.start();
    }

    /**
     * Returning the superclass value keeps the default non-configuration retention.
     */
    @Nullable
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return super.onRetainCustomNonConfigurationInstance();
    }

    @Nullable
    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return super.getLastCustomNonConfigurationInstance();
    }
}
