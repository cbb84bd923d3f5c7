/*
 * Builds ObjectAnimators that scale and translate a view so it moves from one window-space
 * rectangle, described by a ViewTranslucentBean, to another. The convenience overloads fill in
 * defaults and all lead to createTransitionAnimator; setPivots places pivots in window
 * coordinates.
 */
package com.minovex.common.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.minovex.data.bean.ViewTranslucentBean;

import java.util.List;

public class ViewTransitions {
    /**
     * Converts a window point into each view's own coordinates; for example, a pivot of (500, 800)
     * on a view at window (100, 200) sets pivot (400, 600). The loc array is reused across views.
     */
    public static void setPivots(float pivotX, float pivotY, List<View> views) {
        int[] loc = new int[2];
        for (View view : views) {
            view.getLocationInWindow(loc);
            view.setPivotX(pivotX - loc[0]);
            view.setPivotY(pivotY - loc[1]);
        }
    }

    /**
     * Uses the defaults of no existing scale, no extra holder and 1000 ms.
     */
    @Nullable
    public static ObjectAnimator createTransition(View view, ViewTranslucentBean from, ViewTranslucentBean to) {
        return createTransitionWithHolder(view, from, to, false, null);
    }


    @Nullable
    public static ObjectAnimator createTransitionWithHolder(View targetView, ViewTranslucentBean from, ViewTranslucentBean to, boolean workWithScale, PropertyValuesHolder holder) {
        return createTransitionAnimator(targetView, from, to, workWithScale, holder, 1000);
    }

    @Nullable
    public static ObjectAnimator createTransitionAnimator(View targetView, ViewTranslucentBean from, ViewTranslucentBean to, boolean workWithScale, PropertyValuesHolder holder, int duration) {
        float fromWidth = from.getWidth();
        float fromHeight = from.getHeight();
        float toWidth = to.getWidth();
        float toHeight = to.getHeight();
        float targetScaleX = toWidth / fromWidth  * (workWithScale ? targetView.getScaleX() : 1);
        float targetScaleY = toHeight / fromHeight  * (workWithScale ? targetView.getScaleY() : 1);



        // A zero from size with a zero to size gives 0/0, which is NaN, so no animator is built.
        if (Float.isNaN(targetScaleX) || Float.isNaN(targetScaleY)) {
            return null;
        }

        float fromCenterX = from.getInWindowX() + from.getWidth() / 2f;
        float fromCenterY = from.getInWindowY() + from.getHeight() / 2f;
        float toCenterX = to.getInWindowX() + to.getWidth() / 2f;
        float toCenterY = to.getInWindowY() + to.getHeight() / 2f;



        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), targetView.getScaleX(), targetScaleX);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), targetView.getScaleY(), targetScaleY);


        PropertyValuesHolder transitionHolderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X.getName(), targetView.getTranslationX(), targetView.getTranslationX() - (fromCenterX - toCenterX));
        PropertyValuesHolder transitionHolderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y.getName(), targetView.getTranslationY(), targetView.getTranslationY() - (fromCenterY - toCenterY));
        ObjectAnimator transition;
        // An extra holder is animated alongside the four built here.
        if (null != holder){
            transition = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleXHolder, scaleYHolder, transitionHolderX, transitionHolderY, holder);
        }else {
            transition = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleXHolder, scaleYHolder, transitionHolderX, transitionHolderY);

        }

        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        transition.setDuration(duration);
        return transition;
    }
}
