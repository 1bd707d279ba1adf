package com.obrevo.rice.shoppingmall.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.rice.R;

import java.util.List;

/**
 * 测试页（MyFragmenttest）的文字列表适配器
 */
public class TestFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TestFragmentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.frag_no_expiration_tv_instruction, item);
    }
}
