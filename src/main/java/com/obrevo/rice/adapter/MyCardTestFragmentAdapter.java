/*
 * Serves a fixed list of card-tab fragments to a ViewPager and picks tab titles from one of two
 * arrays. The boolean given at construction selects which array is used. destroyItem does nothing,
 * so pages, once created, are not torn down by this adapter.
 */
package com.obrevo.rice.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的卡包适配器
 */
public class MyCardTestFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    /**
     * These are the four tab titles for the default mode: unused, used, voided, expired.
     */
    private String titleList[] = new String[]{"未使用", "已使用", "已作废", "已过期"};
    /**
     * These are the three titles used when ispageNows is true, which drops "voided".
     */
    private String electronicList[] = new String[]{"未使用", "已使用", "已过期"};
    /**
     * This flag is set once in the constructor and selects the title array in getPageTitle.
     */
    private boolean ispageNows;

    public MyCardTestFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, boolean ispageNow) {
        super(fm);
        this.fragmentList = fragmentList;
        ispageNows = ispageNow;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the title array directly. The fragment list must therefore have no
        // more entries than the chosen array, three or four, or a page title request throws
        // ArrayIndexOutOfBoundsException.
        if (ispageNows) {
            return electronicList[position];
        }
        return titleList[position];
    }

    // 不销毁页面，保留已创建的Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
