/*
 * Builds a three-page ViewPager of full-screen images with two indicator dots and an alternate
 * bottom layout. createPageList makes the pages: the first two only show an image, and the third
 * also posts a MessageNotice of type 1 to EventBus when tapped. The page-change listener keeps the
 * indicator views in step with the selected page. All setup runs from doInit, and doBussiness does
 * nothing.
 */
package com.obrevo.rice.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.IndictorAdapter;
import com.obrevo.rice.entity.MessageNotice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_indictor)
public class IndicatorFragment extends BaseFragment {
    @ViewInject(R.id.act_one_indicator)
    private View mActOneIndicator;
    @ViewInject(R.id.act_two_indicator)
    private View mActTwoIndicator;
    @ViewInject(R.id.act_ll_indicator)
    private LinearLayout mActLlIndicator;
    @ViewInject(R.id.act_indictor_at_once)
    private LinearLayout mIndictorAtOnce;
    @ViewInject(R.id.pageIndicatorView)
    private PageIndicatorView pageIndicatorView;
    @ViewInject(R.id.viewPager)
    private ViewPager pager;

    public static IndicatorFragment newInstance() {
        return new IndicatorFragment();
    }

    @Override
    protected void doInit() {
        initViews();
    }

    @Override
    protected void doBussiness() {

    }

    private void initViews() {
        IndictorAdapter adapter = new IndictorAdapter();
        // The list order fixes the page indices that onPageSelected tests: images 1 and 2 are
        // pages 0 and 1, and the clickable image is page 2.
        adapter.setData(createPageList());
        pager.setAdapter(adapter);
        // Only onPageSelected changes the UI; onPageScrolled just logs the page index and
        // onPageScrollStateChanged is empty.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.e("TAG", "IndicatorFragment onPageScrolled()---" + i);
            }

            @Override
            public void onPageSelected(int page) {
                // Pages 0 and 1 keep the dot row visible and swap the selected and unselected
                // drawables between the two dots, so exactly one dot is highlighted.
                if (page == 0) {
                    mIndictorAtOnce.setVisibility(View.GONE);
                    mActLlIndicator.setVisibility(View.VISIBLE);
                    mActOneIndicator.setBackgroundResource(R.drawable.welcome_select_indicator);
                    mActTwoIndicator.setBackgroundResource(R.drawable.welcome_un_select_indicator);
                } else if (page == 1) {
                    mIndictorAtOnce.setVisibility(View.GONE);
                    mActLlIndicator.setVisibility(View.VISIBLE);
                    mActOneIndicator.setBackgroundResource(R.drawable.welcome_un_select_indicator);
                    mActTwoIndicator.setBackgroundResource(R.drawable.welcome_select_indicator);
                } else {
                    mActLlIndicator.setVisibility(View.GONE);
                    mIndictorAtOnce.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private List<View> createPageList() {
        List<View> list = new ArrayList<>();
        list.add(createPageView(R.drawable.ic_leader_1));
        list.add(createPageView(R.drawable.ic_leader_2));

        //第三页需要做点击使用
        View view = new View(getActivity());
        view.setBackgroundResource(R.drawable.ic_leader_3);
        // The fragment never registers with EventBus itself; it only posts the type-1 notice, and
        // any reaction happens in subscribers elsewhere.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageNotice(1));
            }
        });
        list.add(view);

        return list;
    }

    /**
     * The image is set as the background of a plain View, so it is stretched to whatever size the
     * pager gives the page.
     */
    private View createPageView(int imgid) {
        View view = new View(getActivity());
        view.setBackgroundResource(imgid);
        return view;
    }
}
