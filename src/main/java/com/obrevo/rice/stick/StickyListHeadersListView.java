package com.obrevo.rice.stick;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组头部吸顶的 ListView：每组第一条上方显示组头，当前组的组头固定在顶部，
 * 下一组的组头到达时把它推上去；滑到底部停止时回调加载更多。
 */
public class StickyListHeadersListView extends ListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    public interface OnLoadingMoreLinstener {
        void OnLoadingMore();
    }

    private StickyListHeadersAdapter mAdapter;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnLoadingMoreLinstener mLoadingMoreListener;
    private View mHeader;            //吸顶的组头
    private long mHeaderId;
    private int mHeaderPosition;
    private int mHeaderOffset;
    private boolean mHeaderTouched;
    private float mDownY;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mLoadingMoreListener != null && getCount() > 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    mLoadingMoreListener.OnLoadingMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setLoadingMoreListener(OnLoadingMoreLinstener listener) {
        mLoadingMoreListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mHeader = null;
        if (adapter instanceof StickyListHeadersAdapter) {
            mAdapter = (StickyListHeadersAdapter) adapter;
            super.setAdapter(new WrapperAdapter(mAdapter));
        } else {
            mAdapter = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        updateStickyHeader();
        if (mHeader != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + mHeaderOffset);
            mHeader.draw(canvas);
            canvas.restore();
        }
    }

    private void updateStickyHeader() {
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (mAdapter == null || getChildCount() == 0 || first < 0 || first >= mAdapter.getCount()) {
            mHeader = null;
            return;
        }
        long id = mAdapter.getHeaderId(first);
        if (mHeader == null || id != mHeaderId) {
            mHeader = mAdapter.getHeaderView(first, mHeader, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeader.layout(0, 0, mHeader.getMeasuredWidth(), mHeader.getMeasuredHeight());
            mHeaderId = id;
        }
        mHeaderPosition = first;
        //下一组的组头顶上来时，把吸顶组头往上推
        mHeaderOffset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ItemWrapper && ((ItemWrapper) child).showHeader) {
                int top = child.getTop() - getPaddingTop();
                if (top < mHeader.getMeasuredHeight()) {
                    mHeaderOffset = top - mHeader.getMeasuredHeight();
                }
                break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float top = getPaddingTop() + mHeaderOffset;
            mDownY = ev.getY();
            mHeaderTouched = mHeader != null && mDownY >= top && mDownY <= top + mHeader.getHeight();
        }
        if (!mHeaderTouched) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            //在组头上开始拖动：交还给列表滚动
            mHeaderTouched = false;
            MotionEvent down = MotionEvent.obtain(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            down.setLocation(ev.getX(), mDownY);
            super.dispatchTouchEvent(down);
            down.recycle();
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP) {
            mHeaderTouched = false;
            if (mOnHeaderClickListener != null) {
                mOnHeaderClickListener.onHeaderClick(this, mHeader, mHeaderPosition, mHeaderId, true);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mHeaderTouched = false;
        }
        return true;
    }

    /**
     * 条目外包一层：组内第一条在条目上方放组头
     */
    private static class ItemWrapper extends LinearLayout {
        View header;
        View item;
        boolean showHeader;

        ItemWrapper(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }

    private class WrapperAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        WrapperAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    mHeader = null;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    mHeader = null;
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemWrapper wrapper = convertView instanceof ItemWrapper ? (ItemWrapper) convertView : new ItemWrapper(getContext());
            wrapper.removeAllViews();
            wrapper.item = delegate.getView(position, wrapper.item, wrapper);
            final long headerId = delegate.getHeaderId(position);
            wrapper.showHeader = position == 0 || headerId != delegate.getHeaderId(position - 1);
            if (wrapper.showHeader) {
                final View header = delegate.getHeaderView(position, wrapper.header, wrapper);
                header.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHeaderClickListener != null) {
                            mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, header, position, headerId, false);
                        }
                    }
                });
                wrapper.header = header;
                wrapper.addView(header);
            }
            wrapper.addView(wrapper.item);
            return wrapper;
        }
    }
}
