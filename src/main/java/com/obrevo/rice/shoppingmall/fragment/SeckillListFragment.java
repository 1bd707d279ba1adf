/*
 * Shows the products of one flash-sale activity in a vertical list and opens a product's link in a
 * web page when its row is tapped. The activity bean goes from getFragment into the fragment
 * arguments under a shared key, and doInit reads it back, builds the adapter and sets the click
 * handler.
 */
package com.obrevo.rice.shoppingmall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.fragment.BaseFragment;
import com.obrevo.rice.shoppingmall.adapter.SeckillFragmentAdapter;
import com.obrevo.rice.shoppingmall.bean.SeckillActivityListBean;
import com.obrevo.rice.util.WebUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * des:秒杀fragment
 */
@ContentView(R.layout.fragment_seckill_list)
public class SeckillListFragment extends BaseFragment {
    @ViewInject(R.id.frag_seckill_rcy)
    RecyclerView mRecyclerView;

    /**
     * A null bean is simply not stored, so doInit later falls back to an empty product list
     * instead of failing.
     */
    public static SeckillListFragment getFragment(SeckillActivityListBean.DataBean.AllActivityBean mBean) {
        SeckillListFragment seckillFragment = new SeckillListFragment();
        Bundle bundle = new Bundle();
        if (mBean != null) {
            bundle.putSerializable("seckillBean", mBean);
        }
        seckillFragment.setArguments(bundle);
        return seckillFragment;

    }

    @Override
    protected void doInit() {
        // Depends on the arguments Bundle set by getFragment and on the same key used there.
        SeckillActivityListBean.DataBean.AllActivityBean activityBean =
                (SeckillActivityListBean.DataBean.AllActivityBean) getArguments().getSerializable("seckillBean");
        final List<SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean> products = activityBean != null
                ? activityBean.getProducts()
                : new ArrayList<SeckillActivityListBean.DataBean.AllActivityBean.ProductsBean>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add("秒杀fragment----" + i);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter and the click handler share this one products list, so a click position
        // indexes the same item that was shown.
        SeckillFragmentAdapter adapter = new SeckillFragmentAdapter(R.layout.frag_seckill_item, products);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String linkUrl = products.get(position).getLinkUrl();
                // A product with a null or empty link ignores the tap.
                if (linkUrl == null || "".equals(linkUrl))
                    return;
                WebUtil.jumpWebviewUrl(getActivity(), linkUrl, 1);
            }
        });
    }

    @Override
    protected void doBussiness() {

    }
}
