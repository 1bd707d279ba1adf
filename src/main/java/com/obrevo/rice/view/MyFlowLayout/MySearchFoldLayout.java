/*
 * Adds fold and unfold controls to an inherited flow list layout. Both controls are inflated once
 * in the constructor. Each click flips the inherited mFold flag and tells the adapter its data
 * changed. When the fold-change callback reports a folded state, the down control is appended at
 * the end. If the callback also reports overflow, the up control is inserted at a position chosen
 * by index().
 */
package com.obrevo.rice.view.MyFlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.obrevo.rice.R;
import com.obrevo.rice.util.Utils;

public class MySearchFoldLayout extends FlowListView {

    private View upFoldView;
    private View downFoldView;

    public MySearchFoldLayout(Context context) {
        this(context, null);
    }

    public MySearchFoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySearchFoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        upFoldView =  LayoutInflater.from(context).inflate(R.layout.view_item_fold_up, null);
        downFoldView =LayoutInflater.from(context).inflate(R.layout.view_item_fold_down, null);

        upFoldView.setOnClickListener(view -> {
            // 打开
            mFold = false;
            flowAdapter.notifyDataChanged();
        });

        downFoldView.setOnClickListener(view -> {
            // fold
            mFold = true;
            flowAdapter.notifyDataChanged();
        });

        // Each view is detached from any current parent before it is added, so a repeated callback
        // moves the view instead of adding it a second time.
        setOnFoldChangedListener((fold, hasOverflow, index, width) -> {
            if(fold){
                Utils.removeFromParent(downFoldView);
                addView(downFoldView);
                if(hasOverflow){
                    Utils.removeFromParent(upFoldView);
                    int i = index(index, width);
                    addView(upFoldView, i);
                }else{
                    Utils.removeFromParent(downFoldView);
                    addView(downFoldView);
                }
            }
        });
    }

    /**
     * Picks where the up control goes so that it fits on the last row. If the remaining width
     * already fits it, the result is index+1. Otherwise it walks back over earlier children,
     * subtracting their widths, until enough room is freed. Example: the control is 60 wide and
     * remainWidth is 20. Child 5 is 40 wide, which leaves 20. Child 4 is 30 wide, which leaves
     * -10, so the result is 4. If the walk never frees enough room, index itself is returned.
     */
    private int index(int index, int remainWidth){
        int width = Utils.getViewWidth(upFoldView);
        if(remainWidth<width){
            for(int i = index; i>=0;i--){
                width -= Utils.getViewWidth(getChildAt(i));
                if(width<=0)return i;
            }
            return index;
        }else return index+1;
    }
}
