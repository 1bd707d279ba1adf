/*
 * Pages a ViewPager through a caller-supplied list of views, using each view as its own page key
 * so that isViewFromObject is an identity check.
 */
package com.obrevo.rice.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MemberEquityAdaper extends PagerAdapter {

    private ArrayList<View> mViews;

    public MemberEquityAdaper(ArrayList<View> views){
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    /**
     * Swaps the list without notifying the pager, so the caller has to call notifyDataSetChanged
     * before the count and pages change.
     */
    public void updateNewView(ArrayList<View> views){
        this.mViews=views;
    }
}
