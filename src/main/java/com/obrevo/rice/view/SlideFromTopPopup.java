package com.obrevo.rice.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.rice.R;
import com.obrevo.rice.adapter.CellSwitchingAdapter;
import com.obrevo.rice.entity.MainOtherEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 从顶部滑下的小区切换弹窗，选中小区后回调并关闭
 */
public class SlideFromTopPopup extends BasePopupWindow {
    private OnCommunitySelectedListener onCommunitySelectedListener;

    public SlideFromTopPopup(Context context, final List<MainOtherEntity.DataBean.CommunitiesBean> communities) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        CellSwitchingAdapter adapter = new CellSwitchingAdapter(R.layout.cell_switching_item, communities);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onCommunitySelectedListener != null) onCommunitySelectedListener.onSelected(communities.get(position));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setPopupGravity(Gravity.TOP);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(300);
        return animation;
    }

    public void setOnCommunitySelectedListener(OnCommunitySelectedListener onCommunitySelectedListener) {
        this.onCommunitySelectedListener = onCommunitySelectedListener;
    }

    public interface OnCommunitySelectedListener {
        void onSelected(MainOtherEntity.DataBean.CommunitiesBean communitiesBean);
    }
}
