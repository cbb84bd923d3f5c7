/*
 * Makes a RecyclerView page one item at a time, like a ViewPager, and reports page changes to an
 * optional listener. On window attach it hooks a PagerSnapHelper to the RecyclerView and registers
 * a child attach/detach listener; on window detach it removes that listener again. Each scroll
 * records the sign of its delta, and a child detaching uses that sign to tell forward from
 * backward movement. When scrolling comes to rest, the snapped item's adapter position is reported
 * as selected, flagged when it is the last item.
 */
package com.minovex.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * ViewPager 方式 LayoutManager 类
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    /**
     * Created in the constructor but attached only in onAttachedToWindow, and only when the
     * RecyclerView has no fling listener yet.
     */
    private PagerSnapHelper snapHelper;//辅助RecyclerView达到实现类似ViewPager的效果
    private PageChangeListener pageChangeListener;//记录当前选中页面的位置并告知

    /**
     * 该值仅用来判断是向前滑动了还是向后滑动了
     */
    private int lastScrollDelta = 0;

    /**
     * Saved at attach time so onDetachedFromWindow can remove the same child listener from it.
     */
    private RecyclerView recyclerView;

    public interface PageChangeListener {
        /**
         * 页面选中监听
         *
         * @param position 选中页面位置
         * @param isBottom 是否到底
         */
        void onPageSelected(int position, boolean isBottom);

        /**
         * 页面脱离监听
         *
         * @param isNext   是否是滑到了下一页
         * @param position 脱离页面位置
         */
        void onPageDetached(boolean isNext, int position);

        /**
         * 监听第一个页面加入布局
         */
        void onFirstPageAttached();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    private void init() {
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setPageChangeListener(
            PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onAttachedToWindow(final RecyclerView view) {
        super.onAttachedToWindow(view);
        // SnapHelper.attachToRecyclerView throws IllegalStateException when a different
        // OnFlingListener is already set, so any existing fling listener is left in place and no
        // snapping is added.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }

        this.recyclerView = view;
        // Added on every window attach and removed on every window detach, so one registration is
        // kept per attach.
        this.recyclerView.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerView.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }



    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case 0:
                // SCROLL_STATE_IDLE
                View viewIdle = snapHelper.findSnapView(this);
                // findSnapView returns null when there is nothing to snap to, and then nothing is
                // reported; with 10 items, snapping to position 9 reports isBottom true.
                if (viewIdle != null) {
                    int position = getPosition(viewIdle);
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(position, position == getItemCount() - 1);
                    }
                }
                break;
        }
    }

    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NotNull View view) {
                    // Fires only when the attached view is the sole child, such as the first page
                    // laid out into an empty list.
                    if (pageChangeListener != null && getChildCount() == 1) {
                        pageChangeListener.onFirstPageAttached();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NotNull View view) {
                    if (pageChangeListener != null) {
                        // A delta of zero, before any scroll, counts as forward; positive deltas
                        // move toward higher positions in a non-reversed layout.
                        pageChangeListener.onPageDetached(lastScrollDelta >= 0, getPosition(view));
                    }
                }
            };

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        // Stores the requested delta before scrolling, so only its sign matters and overscroll at
        // the edges still counts.
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {
        // Same as the horizontal case, for vertical paging.
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
