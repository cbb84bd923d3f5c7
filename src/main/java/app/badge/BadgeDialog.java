/*
 * Shows a reward dialog that reveals a badge image, starts a radial effect behind it, and offers
 * close and share buttons. The image comes from either a resource id or a URL, and a second URL
 * switches it to a medal view inside a separate frame. `initViews` picks the image source, runs
 * the reveal animation and logs a screen event. When the reveal ends, the text and buttons fade
 * in, the five side images slide outward, and those images then spin until closing cancels them.
 * Sharing branches on the same image-source fields as display.
 */
package app.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.databinding.DialogPictureAmplifyBinding;
import app.res.Dimens;
import app.res.ServiceLocator;
import app.res.StringIds;

import com.bumptech.glide.Glide;
import com.minovex.App;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.library.base.ScreenUtil;
import com.minovex.share.ShareMsgData;

import org.joda.time.DateTime;

import share.ShareLauncher;

import ui.radial.RadialItemSource;
import ui.radial.RadialLayout;

public class BadgeDialog extends BaseDialog {
    /**
     * Created on the first call to `createContentView` and reused afterward; `initViews` reads it
     * without a null check, so content must be created first.
     */
    private DialogPictureAmplifyBinding binding;

    /**
     * When non-empty, this takes priority over `imageRes` for both display and sharing.
     */
    private String imageUrl;

    /**
     * Non-empty only together with `imageUrl` selects the medal view and the tag-and-extra share
     * call; it is ignored when `imageUrl` is empty.
     */
    private String imageUrlAlt;

    /**
     * Width and height are passed unchanged to the medal view and the extra share call; they are
     * left at zero by the resource constructor.
     */
    private int imageWidth;

    private int imageHeight;

    /**
     * Zero means no resource image: nothing is set on the icon and the share click does nothing.
     */
    private int imageRes;

    private final String titleText;

    private final String dateText;

    /**
     * Stays null until the fade set starts, so closing during the 700 ms reveal finds nothing to
     * cancel here.
     */
    AnimatorSet spinAnimator;

    /**
     * Assigned on each `startConfetti` call; kept under the `RadialItemSource` type but cast back
     * to `RadialLayout` when started.
     */
    RadialItemSource confetti;

    /**
     * Title and text are set only by the resource constructor and go into the resource share
     * message.
     */
    private String shareTitle;

    private String shareText;

    /**
     * The constructor's context, kept to hand to the share launcher.
     */
    private final Context context3;

    private final String analyticsSource;

    /**
     * Builds a dialog for a drawable resource; URL fields stay null, so display and share take the
     * resource branches.
     */
    public BadgeDialog(@NonNull Context context, int imageRes, String titleText, String dateText, String share_title, String share_text, String anaSource) {
        super(context);
        this.titleText = titleText;
        this.dateText = dateText;
        this.analyticsSource = anaSource;
        shareTitle = share_title;
        shareText = share_text;
        this.context3 = context;
        this.imageRes = imageRes;
    }

    /**
     * Builds a dialog for a URL image; `imageRes` stays 0 and the share title and text stay null.
     */
    public BadgeDialog(@NonNull Context context, String imageUrl, String imageUrlAlt, String titleText, String dateText, String anaSource, int imageWidth, int imageHeight) {
        super(context);
        this.imageUrl = imageUrl;
        this.titleText = titleText;
        this.dateText = dateText;
        this.context3 = context;
        this.analyticsSource  = anaSource;
        this.imageUrlAlt = imageUrlAlt;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }


    /**
     * Left empty so the back key never dismisses; only the close button does.
     */
    @Override
    public void onBackPressed() {
        // Forbid back exit
    }

    @Override
    protected View createContentView() {
        // Reusing an existing binding keeps a second call from inflating a new, detached view
        // tree.
        if (binding == null) {
            binding = DialogPictureAmplifyBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // Defaults for the single-URL and resource cases; only the medal case swaps both the view
        // and the frame that the reveal animates.
        View icon = binding.iconImage;
        FrameLayout iconContainer = binding.overlayFrame;

        if (!TextUtils.isEmpty(imageUrl)) {
            if (!TextUtils.isEmpty(imageUrlAlt)) {
                icon = binding.medalView;
                iconContainer = binding.contentFrame;
                // The content frame is made visible and the overlay frame hidden so only the medal
                // is revealed.
                iconContainer.setVisibility(View.VISIBLE);
                binding.overlayFrame.setVisibility(View.INVISIBLE);
                binding.medalView.bindMedal(imageUrl, imageUrlAlt, imageWidth, imageHeight);
            } else {
                // Glide loads asynchronously, so the flip animation may start before the image
                // appears.
                Glide.with(getContext()).load(imageUrl).into(binding.iconImage);
            }
        } else {
            if (imageRes != 0) {
                binding.iconImage.setImageResource(imageRes);
            }
        }

        View finalIcon = icon;
        FrameLayout finalIconContainer = iconContainer;
        // The reveal runs on whichever view and frame were chosen above, e.g. `medalView` inside
        // `contentFrame` when both URLs are set.
        playRevealAnimation(finalIcon, finalIconContainer);


        binding.closeButton.setOnClickListener(v -> onOkClick(v));
        binding.shareButton.setOnClickListener(v -> onShareClick(v));

        SudokuAnalyze.getInstance().sendEventWithPlace("badge_scr", analyticsSource);
    }

    // 点击关闭
    private void onOkClick(View view) {
        SudokuAnalyze.getInstance().sendEventSimple("ok", "badge_scr");
        // The spin set repeats forever, so it and the radial effect are cancelled before
        // dismissing rather than left running.
        stopConfetti();
        dismiss();
    }

    // 点击分享
    private void onShareClick(View view) {
        SudokuAnalyze.getInstance().sendEventSimple("share", "badge_scr");
        // The message is filled differently per branch: the URL cases set only text, while the
        // resource case also sets percent and description from the share fields.
        ShareMsgData data = new ShareMsgData();
        ShareLauncher shareLauncher = ServiceLocator.getService(ShareLauncher.class);
        if (!TextUtils.isEmpty(imageUrl)) {
            data.setText(getContext().getResources().getString(StringIds.active_complete_share_text));
            if (!TextUtils.isEmpty(imageUrlAlt)) {
                // Width and height travel with both URLs so the shared medal matches the displayed
                // one.
                shareLauncher.shareWithTagAndExtra(context3, imageUrl, imageUrlAlt, data, false, "badge_scr", this.imageWidth, this.imageHeight);
            } else {
                shareLauncher.shareWithTag(context3, imageUrl, data, false, "badge_scr");
            }
        } else {
            if (imageRes != 0) {
                data.setPercent(shareTitle);
                data.setDescription(shareText);
                data.setText(getContext().getResources().getString(StringIds.dc_complete_share_text));
                shareLauncher.shareByType(context3, imageRes, data, true, "badge_scr");
            }
        }
    }

    private void startConfetti() {
        // Centred on the view's midpoint with a radius of `dp_210` converted to pixels; width and
        // height are read here, so this must run after layout.
        confetti = new RadialLayout(
                binding.amplifyView.getWidth() / 2,
                binding.amplifyView.getHeight() / 2,
                ScreenUtils.dimenToPx(App.getInstance(), Dimens.dp_210),
                new int[] {
                        Color.parseColor("#80F8E114"),
                        Color.parseColor("#3DF8E114"),
                        Color.parseColor("#00F8E114")
                },
                15f,
                18,
                4000,
                true);
        // The cast holds because `confetti` was just assigned a `RadialLayout`.
        binding.amplifyView.start((RadialLayout) confetti);
    }

    private void stopConfetti() {
        // Cancelling the radial view happens regardless, since it was posted during the reveal and
        // may already be running.
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }

        binding.amplifyView.cancel();
    }

    private void playRevealAnimation(View view, ViewGroup container){
        AnimatorSet scaleFlipAnimation = new AnimatorSet();
        // Running scaleX 1 to -1 to 1 mirrors the icon and back once, while the frame grows from
        // 30% to full size in both axes.
        ObjectAnimator flipAnimation = ObjectAnimator.ofFloat(view, "scaleX", 1f, -1f, 1f);
        ObjectAnimator openAnimation1 = ObjectAnimator.ofFloat(container, "scaleX", 0.3f, 1f);
        ObjectAnimator openAnimation2 = ObjectAnimator.ofFloat(container, "scaleY", 0.3f, 1f);

        // Posting defers the start until the view has been laid out; called directly, width and
        // height could still be zero.
        binding.amplifyView.post(() -> startConfetti());
        // Everything after the reveal is chained here, so the buttons and text become visible and
        // clickable only after the 700 ms flip ends.
        scaleFlipAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fade in remaining views
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.shareButton.setVisibility(View.VISIBLE);
                binding.contentText.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.leftImage.setVisibility(View.VISIBLE);
                binding.rightImage.setVisibility(View.VISIBLE);
                binding.topImage.setVisibility(View.VISIBLE);
                binding.bottomImage.setVisibility(View.VISIBLE);
                binding.sideImage.setVisibility(View.VISIBLE);
                // Set text
                if(!TextUtils.isEmpty(titleText)){
                    binding.contentText.setText(titleText);
                }

                // With no date text, today's date is formatted as month/day/year instead, so the
                // title text is never left unset.
                if(!TextUtils.isEmpty(dateText)){
                    binding.titleText.setText(dateText);
                } else {
                    DateTime today = new DateTime(System.currentTimeMillis());
                    binding.titleText.setText(today.toString("MM/dd/yyyy"));
                }

                AnimatorSet a2 = new AnimatorSet();
                ObjectAnimator fadeOkAnimate = ObjectAnimator.ofFloat(binding.closeButton, "alpha", 0f, 1f);
                ObjectAnimator fadeShareAnimate = ObjectAnimator.ofFloat(binding.shareButton, "alpha", 0f, 1f);
                ObjectAnimator fadeTextAnimate = ObjectAnimator.ofFloat(binding.contentText, "alpha", 0f, 1f);
                ObjectAnimator fadeTitleAnimate = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f, 1f);

                // Horizontal targets come from half the screen width; vertical targets use half
                // the container's width as their reference.
                float centerScreenX = ScreenUtil.getScreenWidth(getContext()) / 2f;
                float centerContainerX = container.getWidth() / 2f;

                // snowFlake目标位置调整
                float offset20 = ScreenUtils.getDimen(getContext(), Dimens.dp_20);
                float offset33 = ScreenUtils.getDimen(getContext(), Dimens.dp_33);
                float offset30 = ScreenUtils.getDimen(getContext(), Dimens.dp_30);
                float offset13 = ScreenUtils.getDimen(getContext(), Dimens.dp_13);
                float offset17 = ScreenUtils.getDimen(getContext(), Dimens.dp_17);
                float offset3 = ScreenUtils.getDimen(getContext(), Dimens.dp_3);

                // Example: on a 1080 px wide screen `centerScreenX` is 540; if `dp_20` is 60 px,
                // the left image ends at translationX 60 − 540 = −480, sliding toward the left
                // edge.
                Animator animatorX = ObjectAnimator.ofFloat(binding.leftImage, "translationX", binding.leftImage.getTranslationX(), offset20 - centerScreenX);
                animatorX.setInterpolator(new DecelerateInterpolator());
                Animator animatorY = ObjectAnimator.ofFloat(binding.leftImage, "translationY", binding.leftImage.getTranslationY(), offset33 - centerContainerX);
                animatorY.setInterpolator(new DecelerateInterpolator());
                Animator animatorX2 = ObjectAnimator.ofFloat(binding.rightImage, "translationX", binding.rightImage.getTranslationX(), offset13 - centerScreenX);
                animatorX2.setInterpolator(new DecelerateInterpolator());
                Animator animatorY2 = ObjectAnimator.ofFloat(binding.rightImage, "translationY", binding.rightImage.getTranslationY(), offset13);
                animatorY2.setInterpolator(new DecelerateInterpolator());

                // The top and side images get positive X targets (`centerScreenX` minus an
                // offset), so they slide right while the other three slide left.
                Animator animatorX3 = ObjectAnimator.ofFloat(binding.topImage, "translationX", binding.topImage.getTranslationX(), centerScreenX - offset20);
                animatorX3.setInterpolator(new DecelerateInterpolator());
                Animator animatorY3 = ObjectAnimator.ofFloat(binding.topImage, "translationY", binding.topImage.getTranslationY(), offset3 - centerContainerX / 2f);
                animatorY3.setInterpolator(new DecelerateInterpolator());

                Animator animatorX4 = ObjectAnimator.ofFloat(binding.bottomImage, "translationX", binding.bottomImage.getTranslationX(), offset30 - centerScreenX);
                animatorX4.setInterpolator(new DecelerateInterpolator());
                Animator animatorY4= ObjectAnimator.ofFloat(binding.bottomImage, "translationY", binding.bottomImage.getTranslationY(), centerContainerX - offset17);
                animatorY4.setInterpolator(new DecelerateInterpolator());
                Animator animatorX5 = ObjectAnimator.ofFloat(binding.sideImage, "translationX", binding.sideImage.getTranslationX(), centerScreenX - offset13);
                animatorX5.setInterpolator(new DecelerateInterpolator());
                Animator animatorY5 = ObjectAnimator.ofFloat(binding.sideImage, "translationY", binding.sideImage.getTranslationY(), offset20);
                animatorY5.setInterpolator(new DecelerateInterpolator());

                // All fourteen animators share the 500 ms duration below, so the fades and slides
                // finish together.
                a2.playTogether(fadeOkAnimate, fadeShareAnimate, fadeTextAnimate, fadeTitleAnimate, animatorX, animatorY,
                        animatorX2, animatorY2, animatorX3, animatorY3, animatorX4, animatorY4, animatorX5, animatorY5);
                a2.setDuration(500);
                a2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Started at the beginning of the fade rather than its end, so the images
                        // spin while still sliding; stored in the field so `stopConfetti` can
                        // cancel it.
                        spinAnimator = new AnimatorSet();
                        ObjectAnimator lAnimation = ObjectAnimator.ofFloat(binding.leftImage, "rotation", 0, 360);
                        // Each rotation restarts from 0 after reaching 360, and the linear
                        // interpolator keeps the speed constant across the wrap.
                        lAnimation.setRepeatCount(ValueAnimator.INFINITE);
                        lAnimation.setRepeatMode(ValueAnimator.RESTART);
                        lAnimation.setInterpolator(new LinearInterpolator());
                        ObjectAnimator rAnimation = ObjectAnimator.ofFloat(binding.rightImage, "rotation", 0, 360);
                        rAnimation.setRepeatCount(ValueAnimator.INFINITE);
                        rAnimation.setRepeatMode(ValueAnimator.RESTART);
                        rAnimation.setInterpolator(new LinearInterpolator());
                        ObjectAnimator tAnimation = ObjectAnimator.ofFloat(binding.topImage, "rotation", 0, 360);
                        tAnimation.setRepeatCount(ValueAnimator.INFINITE);
                        tAnimation.setRepeatMode(ValueAnimator.RESTART);
                        tAnimation.setInterpolator(new LinearInterpolator());
                        ObjectAnimator botAnimation = ObjectAnimator.ofFloat(binding.bottomImage, "rotation", 0, 360);
                        botAnimation.setRepeatCount(ValueAnimator.INFINITE);
                        botAnimation.setRepeatMode(ValueAnimator.RESTART);
                        botAnimation.setInterpolator(new LinearInterpolator());
                        ObjectAnimator siAnimation = ObjectAnimator.ofFloat(binding.sideImage, "rotation", 0, 360);
                        siAnimation.setRepeatCount(ValueAnimator.INFINITE);
                        siAnimation.setRepeatMode(ValueAnimator.RESTART);
                        siAnimation.setInterpolator(new LinearInterpolator());

                        spinAnimator.playTogether(lAnimation, rAnimation, tAnimation, botAnimation, siAnimation);
                        // Each infinite rotation takes 2.5 s per full turn; the set never ends by
                        // itself.
                        spinAnimator.setDuration(2500);
                        spinAnimator.start();
                    }
                });
                a2.start();
            }
        });

        // The flip and both scales share the 700 ms duration, so the end listener fires after all
        // three finish.
        scaleFlipAnimation.playTogether(flipAnimation, openAnimation1, openAnimation2);
        scaleFlipAnimation.setDuration(700);
        scaleFlipAnimation.start();

    }
}
