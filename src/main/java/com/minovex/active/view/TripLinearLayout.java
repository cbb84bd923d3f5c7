/*
 * Stacks one TripFrameLayout per page, adding them from last page to first so higher-indexed pages
 * come earlier in the layout, and reveals them one at a time. setContent() builds the frames,
 * finds the current page, overlaps the next page with a negative top margin, hides those beyond it
 * and shades every page after the current one. scrollToNextPage() uncovers the shaded frame, shows
 * one more, keeps the visible content still by scrolling, then animates to the current level, and
 * ScrollEndListener releases the shade at the end. The parent must be a TripScrollView, as the
 * scroll code casts getParent().
 */
package com.minovex.active.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import java.util.List;

import active.model.ActiveQuestionItem;
import active.model.ActiveSectionHeader;

import app.active2.ActivePageViewModel;

import app.callback3.TwoParamCallback;

import app.log.LogUtils;

/**
 * 描述：path滑动容器
 */
public class TripLinearLayout extends LinearLayout {

    private List<ActivePageViewModel.PageItem> pages;
    /**
     * Once set by scrollToNextPage, a completed page stops counting as current; only rank-2 items
     * do.
     */
    private boolean pageLocked = false;
    // 当前的是第几页
    private int pageIndex;

    /**
     * Indexed by page number, not child order: index 0 is the last child added.
     */
    private TripFrameLayout[] frameLayouts;

    public TripLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TripLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Distance from the layout top to an item: heights plus top margins of visible frames with a
     * higher index, which sit above this page, plus the item's width value as a fraction of this
     * frame's height. E.g. frames of 1000 px with margin -900 and 1200 px with margin 0, and 0.4
     * of a 1500 px frame, give 100 + 1200 + 600 = 1900.
     */
    private int getPageOffset(ActiveQuestionItem item, int pageI) {
        int frameH = frameLayouts[pageI].getHeight();
        int length = frameLayouts.length - 1;
        int totalVisibleHeight = 0;
        for (int i = length; i > pageI; i--) {
            if (frameLayouts[i].getVisibility() == VISIBLE) {
                ViewGroup.MarginLayoutParams params = (MarginLayoutParams) frameLayouts[i].getLayoutParams();
                totalVisibleHeight += frameLayouts[i].getHeight() + params.topMargin;
            }
        }
        return totalVisibleHeight + (int) (frameH * item.getWidth());
    }

    /**
     * Touch stays blocked for the 500 ms delay plus 1200 ms scroll; the target is computed once
     * here, and ScrollEndListener re-enables touch.
     */
    private void scrollToCurrentTop(TripScrollView scrollView) {
        scrollView.setEnableTouch(false);
        ValueAnimator animator = ValueAnimator.ofInt(scrollView.getScrollY(), getTopViewScrollY()).setDuration(1200);
        animator.addUpdateListener(animation -> scrollView.scrollTo(0, (int) animation.getAnimatedValue()));
        animator.addListener(new ScrollEndListener(TripLinearLayout.this, scrollView));
        animator.setStartDelay(500);
        animator.start();
    }

    private void logDebug(String s) {
        LogUtils.debugTagged("TripLinearLayout", s);
    }

    /**
     * First page that is complete while unlocked or holds a rank-2 item; with no match it is the
     * last page, or 0 for an empty list.
     */
    private int getCurrentPage() {
        int index = 0;
        for (int i = 0; i < pages.size(); i++) {
            ActivePageViewModel.PageItem pageItem = pages.get(i);
            if (pageLocked == false && pageItem.isCompleted()) {
                return i;
            }
            int rank;
            for (ActiveQuestionItem item : pageItem.getShards()) {
                rank = item.getRank();
                if (rank == 2) {
                    return i;
                }
            }
            index = i;
        }
        return index;
    }

    private int getFirstCompletePageIndex() {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).isCompleted()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Releases only the first shaded frame, leaving pages after it shaded.
     */
    void lockFrame() {
        for (TripFrameLayout frameLayout : frameLayouts) {
            if (frameLayout.isShadeShown()) {
                frameLayout.releaseShadeViews();
                break;
            }
        }
    }

    /**
     * Pulls the frame up over the previous child by 90% of its image height, leaving 10% showing,
     * e.g. 1000 px gives dis 100 and margin -900.
     */
    private void setViewTopMargin(TripFrameLayout frameLayout) {
        LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
        int dis = (int) (frameLayout.getImageViewHeight() * 0.1);

        int margin = -(frameLayout.getImageViewHeight() - dis);
        layoutParams.topMargin = margin;
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Item-level version of getCurrentPage: the first rank-2 item or, on an unlocked completed
     * page, its last item when that has rank 3; 0 if neither exists.
     */
    public int getCurrentTop() {
        int dis = 0;
        for (int i = 0; i < pages.size(); i++) {
            ActivePageViewModel.PageItem item = pages.get(i);
            List<ActiveQuestionItem> shards = item.getShards();
            for (int j = 0; j < shards.size(); j++) {
                ActiveQuestionItem levelData = shards.get(j);
                if (pageLocked == false && item.isCompleted() && j == shards.size() - 1 && levelData.getRank() == 3) {
                    dis = getPageOffset(levelData, i);
                    return dis;
                } else if (levelData.getRank() == 2) {
                    dis = getPageOffset(levelData, i);
                    return dis;
                }
            }
        }
        return dis;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Puts the target two thirds down the viewport (height / 1.5), clamped to 0 and content minus
     * viewport; e.g. target 1900, viewport 900, content 2500 give 1300, under the 1600 maximum.
     */
    public int getTopViewScrollY() {
        ScrollView scrollView = (ScrollView) getParent();
        int currentTop = getCurrentTop();
        int max = getHeight() - scrollView.getHeight();
        int dis = (int) (currentTop - scrollView.getHeight() / 1.5);
        if (dis > max) {
            return max;
        }
        return dis < 0 ? 0 : dis;
    }

    public void scrollToNextPage() {
        int dis = 0;

        for (int i = 0; i < frameLayouts.length; i++) {
            TripFrameLayout frameLayout = frameLayouts[i];

            // 找到有阴影的边框
            if (frameLayout.isShadeShown()) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) frameLayout.getLayoutParams();

                // 获取需要滚动的垂直距离
                dis = Math.abs(layoutParams.topMargin);
                // 去除margin
                layoutParams.topMargin = 0;
                frameLayout.setLayoutParams(layoutParams);

                // 下一页设为可见
                int nextIndex = i + 1;
                if (nextIndex < frameLayouts.length) {
                    TripFrameLayout nextFrameLayout = frameLayouts[nextIndex];
                    nextFrameLayout.setVisibility(View.VISIBLE);
                    setViewTopMargin(nextFrameLayout);
                    MarginLayoutParams nextItemLayoutParams = (MarginLayoutParams) nextFrameLayout.getLayoutParams();
                    // 滚动的距离 + 下一页的 margintop
                    dis += nextFrameLayout.getImageViewHeight() + nextItemLayoutParams.topMargin;
                }
                break;
            }
        }

        // Removing the margin grows the content by dis, so extending the bottom and the scroll
        // offset by the same amount keeps what is on screen in place.
        TripScrollView scrollView = (TripScrollView) getParent();
        setBottom(getBottom() + dis);
        scrollView.scrollTo(0, scrollView.getScrollY() + dis);

        // 进入下一页
        pageIndex++;
        // Locking stops completed pages from counting as current, so the next target is the rank-2
        // item.
        pageLocked = true;
        // Posted so the target is measured after the new margins are laid out.
        post(() -> scrollToCurrentTop(scrollView));
    }

    /**
     * Also stores the current page in pageIndex; nothing is shaded when it is the last page.
     */
    public void lockFramesAfterCurrent() {
        pageIndex = getCurrentPage();
        logDebug("setLockView " + pageIndex);
        // 锁定当前页之后的页面
        if (pageIndex != frameLayouts.length - 1) {
            for (int i = pageIndex + 1; i < frameLayouts.length; i++) {
                TripFrameLayout frameLayout = frameLayouts[i];
                frameLayout.addShadeViews();
            }
        }
    }

    /**
     * Rebuilds from scratch; each frame's elevation equals its page index, so later pages draw
     * over earlier ones where margins overlap.
     */
    public void setContent(List<ActivePageViewModel.PageItem> pageItems) {

        removeAllViews();
        pages = pageItems;
        frameLayouts = new TripFrameLayout[pageItems.size()];

        // 按照倒序把所有页面addview进来
        for (int i = pageItems.size() - 1; i >= 0; i--) {

            ActivePageViewModel.PageItem pageItem = pageItems.get(i);
            ActiveSectionHeader reward = pageItem.getReward();
            List<ActiveQuestionItem> shards = pageItem.getShards();

            TripFrameLayout frameLayout = new TripFrameLayout(getContext());
            frameLayout.setClipChildren(false);
            ViewCompat.setElevation(frameLayout, i);
            addView(frameLayout);
            frameLayouts[i] = frameLayout;
            frameLayout.loadBackground(reward, shards, () -> {
            });
        }

        // 当前页的下一页开始，隐藏或者设margintop
        int pageIndex = getCurrentPage();
        final int nextPageIndex = pageIndex + 1;
        for (int i = nextPageIndex; i < frameLayouts.length; i++) {
            TripFrameLayout frameLayout = frameLayouts[i];
            // Only the next page shows, as a sliver; later ones are GONE, which getPageOffset
            // skips.
            if (i == nextPageIndex) {
                setViewTopMargin(frameLayout);
            } else {
                frameLayout.setVisibility(GONE);
            }
        }
        lockFramesAfterCurrent();
    }

    /**
     * Must follow setContent, which creates the frames.
     */
    public void setOnClickCallback(TwoParamCallback<TripFrameLayout, ActiveQuestionItem> callback) {
        for (TripFrameLayout frameLayout : frameLayouts) {
            frameLayout.setOnLevelViewClickCallback(callback);
        }
    }
}
