/*
 * Shows one level-star slot: an empty-star image that is always loaded, and a filled star on top.
 * The filled star can be shown at once, popped in with an animation, or hidden. The layout is
 * inflated from the constructor, and playStarAnimation reports completion through an optional
 * callback.
 */
package com.minovex.battle.view;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.ActionCallback;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ViewIds;

import com.bumptech.glide.Glide;

public class BattleStarView extends ConstraintLayout {

    private ImageView starImage;

    public BattleStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View.inflate(getContext(), LayoutRes2.layout_battle_star, this);

        starImage = findViewById(ViewIds.levelStarIv);
        ImageView emptyImage = findViewById(ViewIds.levelStarEmptyIv);
        // Layout previews set the resource directly and skip Glide.
        if (isInEditMode()) {
            emptyImage.setImageResource(DrawableRes2.battle_level_star_empty);
            return;
        }

        Glide.with(getContext()).load(DrawableRes2.battle_level_star_empty).into(emptyImage);
    }

    /**
     * Loads the filled image through Glide on each call, even if it is already showing.
     */
    public void showStar(int drawableResId) {
        starImage.setVisibility(VISIBLE);
        Glide.with(getContext()).load(drawableResId).into(starImage);
    }

    public void playStarAnimation(int drawableResId, ActionCallback callback) {
        showStar(drawableResId);
        // Scale rises from 0 to 2.51 at fraction 0.353 and settles at 1, while the image turns
        // from 300° back to 0, all within 267 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(starImage,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X.getName(),
                        Keyframe.ofFloat(0f,0),
                        Keyframe.ofFloat(0.353f,2.51f),
                        Keyframe.ofFloat(1f,1)
                        ),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y.getName(),
                        Keyframe.ofFloat(0f,0),
                        Keyframe.ofFloat(0.353f,2.51f),
                        Keyframe.ofFloat(1f,1)
                ),
                PropertyValuesHolder.ofFloat(View.ROTATION.getName(),300,0)
                );
        animator.setDuration(267);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if ( callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void hideStar() {
        // INVISIBLE keeps the star's space in the layout, so neighbouring views don't shift.
        starImage.setVisibility(INVISIBLE);
    }

    public BattleStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
