/*
 * Provides a base for result screens: it tracks whether the fragment is paused, leaves the entry
 * animation to subclasses, and builds shared animators and drawables. setupBackgroundAnimation
 * converts dimension resources to pixels and builds a RadialLayout whose color fades to
 * transparent. It calls the subclass's setupInitialPositions before starting the view, then sets a
 * theme-dependent alpha. The fade, alpha and scale factories return animators that have not been
 * started, so callers can combine them, for example in one AnimatorSet. loadDrawableInto loads a
 * resource through Glide at a fixed size, can tint it, and sets it as a TextView's start compound
 * drawable.
 */
package app.battle.result;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.minovex.animator.ValueUpdateAnimateView;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.ColorUtils;

import app.res.AttributeIds;
import app.res.Dimens;

import app.callback3.ActionCallback;

import app.base.BaseFragment;

import ui.radial.RadialLayout;

import app.settings.Themes2;

import app.theme.ThemeManager;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import anim.EaseInterpolator;

/**
 * 结果页面基类
 * 提供通用的入场动画框架和背景动画支持
 */
public abstract class AnimatedResultFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    /**
     * Receives true on every onResume. postValue delivers the value on the main thread after the
     * current call returns, so observers run after onResume finishes.
     */
    protected final MutableLiveData<Boolean> resumed = new MutableLiveData<>();
    protected AnimatorSet animatorSet;
    /**
     * Starts as true, so the fragment counts as paused until its first onResume.
     */
    protected boolean paused = true;
    
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // 通知子类Fragment已恢复
        resumed.postValue(true);
    }
    
    /**
     * 播放入场动画
     */
    public abstract void playEntryAnimation(ActionCallback callback);
    
    /**
     * 设置背景动画
     */
    protected void setupBackgroundAnimation(ValueUpdateAnimateView view) {
        // Start and end sizes of the radial background, converted from dimension resources to
        // pixels.
        int size = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_462);
        int endSize = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_484);
        int color = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        // The gradient runs from the themed color to the same color with zero alpha, so the edge
        // of the light fades out.
        RadialLayout layout = new RadialLayout(size, size, endSize, new int[]{color, ColorUtils.withAlpha(color, 0)}, 18, 10000, 11f);
        // Subclasses place and pivot the view here, before it starts drawing the layout.
        setupInitialPositions();
        view.start(layout);
        
        // 根据主题设置透明度
        if (Themes2.isLightTheme()) {
            // These alphas must match the end values in createAlphaAnimator, or the background
            // would jump when that animator finishes.
            view.setAlpha(0.3f);
        } else {
            view.setAlpha(0.12f);
        }
    }
    
    /**
     * 设置背景动画初始位置
     */
    protected abstract void setupInitialPositions();
    
    /**
     * 创建淡入动画
     */
    public static ValueAnimator createFadeAnimator(long duration, long startDelay, View... views) {
        // Each frame applies the same 0 to 1 value as alpha to every view passed in. With no
        // views, the animator runs but changes nothing.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(val -> {
            float alpha = (float) val.getAnimatedValue();
            for (View view : views) {
                view.setAlpha(alpha);
                view.invalidate();
            }
        });
        return animator;
    }
    
    /**
     * 创建背景透明度动画
     */
    protected ObjectAnimator createAlphaAnimator(View view) {
        // Fades from 0 to the theme's background alpha. After the 400 ms delay it runs 500 ms, so
        // it ends at 900 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, Themes2.isLightTheme() ? 0.3f : 0.12f);
        animator.setDuration(500);
        animator.setStartDelay(400);
        return animator;
    }

    /**
     * 创建背景缩放动画  
     */
    protected ObjectAnimator createScaleAnimator(View view) {
        // Scales both axes from 0 to 1 around the view's current pivot. Its timing matches
        // createAlphaAnimator, so growth and fade stay in step.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X.getName(),0 , 1),
                PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0,1));
        animator.setInterpolator(new EaseInterpolator());
        animator.setDuration(500);
        animator.setStartDelay(400);
        return animator;
    }
    
    /**
     * 加载drawable
     */
    protected void loadDrawable(TextView view, int resId, int width, int height) {
        // Same as loadDrawableInto with no tint.
        loadDrawableInto(view, resId, width, height, null);
    }
    
    /**
     * 加载drawable到view
     */
    protected void loadDrawableInto(TextView view, int resId, int width, int height, Integer tintColor) {
        // Glide.with(this) ties the request to the fragment's lifecycle, so the request is cleared
        // when the fragment is destroyed.
        Glide.with(this)
            .load(resId)
            .override(width, height)
            .into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (tintColor != null) {
                        // SRC_IN keeps the drawable's shape but paints all of it in the tint
                        // color.
                        resource.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                    }
                    // Bounds are required because setCompoundDrawablesRelative uses the drawable's
                    // existing bounds rather than its intrinsic size.
                    resource.setBounds(0, 0, width, height);
                    view.setCompoundDrawablesRelative(resource, null, null, null);
                }

                // Does nothing, so a drawable already set on the view stays there after the
                // request is cleared.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
    }
    
    /**
     * 动画结束后的回调
     */
    protected void onAnimationsFinished() {
        // 子类可重写
    }
}
