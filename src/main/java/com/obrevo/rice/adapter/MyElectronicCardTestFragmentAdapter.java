package com.obrevo.rice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 我的卡包（优惠券）：同 MyCardTestFragmentAdapter 的优惠券标签页
 */
public class MyElectronicCardTestFragmentAdapter extends MyCardTestFragmentAdapter {
    public MyElectronicCardTestFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList, true);
    }
}
