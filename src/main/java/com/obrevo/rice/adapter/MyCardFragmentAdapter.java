package com.obrevo.rice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 我的卡包（卡券）：同 MyCardTestFragmentAdapter 的卡券标签页
 */
public class MyCardFragmentAdapter extends MyCardTestFragmentAdapter {
    public MyCardFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList, false);
    }
}
