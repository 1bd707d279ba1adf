/*
 * Test fragment that shows a vertical list of 20 rows, each labelled with the id passed to
 * newInstanceMyFragment. The id is read from the arguments in onCreateView, and onViewCreated then
 * finds the RecyclerView and fills it. The scrollable-view and refresh hooks required by
 * NewBaseFragment do nothing.
 */
package com.obrevo.rice.shoppingmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.R;

import java.util.ArrayList;
import java.util.List;

public class MyFragmenttest extends NewBaseFragment  {

    private RecyclerView mRecyclerView;
    /**
     * fragment的数据源
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Starts as "0" and is overwritten from the arguments in onCreateView; getArguments has to be
     * non-null there, so the fragment must be created through the factory.
     */
    private String x = "0";
    public static MyFragmenttest newInstanceMyFragment(String id) {
        MyFragmenttest newFragment = new MyFragmenttest();
        Bundle args = new Bundle();
        args.putString("id", id);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        x = getArguments().getString("id");
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_test);
        initData();
    }

    private void initData() {
        for (int i = 0; i < 20; i++) {
            mDataList.add("fragment item " + x);
        }
        // Nested scrolling is turned off so this list does not hand its scrolling to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        //关闭滑到顶或者底时的发光效果
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        TestFragmentAdapter testAdapter = new TestFragmentAdapter(R.layout.fragment_no_expiration_rs_record_item, mDataList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(testAdapter);
    }

    @Override
    public View getScrollableView() {
        // Returns null, so no scrollable view is offered to the container.
        return null;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }
}
