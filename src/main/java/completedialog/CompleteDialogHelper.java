/*
 * Shows an animated completion card over the screen and also holds small static helpers for
 * version checks, JSON dates, scores and medal names. The dialog flow runs in stages: a 700 ms
 * open set fades in the background, flips the photo and grows its frame, and at its end a 500 ms
 * set reveals the close, share, name and date views while flying five stars out to fixed offsets.
 * When that set starts, the stars begin endless rotations. A close tap fades the card and hands
 * off to DismissAnimListener, which shrinks the photo into the tapped view and later cancels the
 * outer-scoped starAnimSet and the radial glow. The score helpers chain calcScoreForStep into
 * calcTotalScore and calcBaseScore, and findStartAngle scans steps through calcScoreForStep.
 */
package completedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.App;
import com.minovex.animator.ValueUpdateAnimateView;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.library.base.ScreenUtil;
import com.minovex.share.ShareMsgData;
import com.minovex.ui.activity.MainRoute;

import active.service.ActiveService;
import active.service.BaseActive;

import app.res.BuildInfo;
import app.res.Dimens;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.ViewIds;

import ui.radial.RadialLayout;

import share.ShareLauncher;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import org.json.JSONObject;

import app.callback3.ActionCallback;

public class CompleteDialogHelper {

    /**
     * The caller's callback is passed in the showCallback slot and dismissCallback is null, so it
     * runs right after the close fade starts, not after the shrink-back ends.
     */
    public static void showCompleteDialog(View clickedView, View completeDialogView, String completeState,
                                          String url, int activeId, int index, ActionCallback dismissCallback,
                                          String tag) {
        showCompleteDialogWithCallbacks(clickedView, completeDialogView, completeState, url,
                activeId, index, dismissCallback, null, tag);

    }

    public static void showCompleteDialogWithCallbacks(final View clickedView, final View completeDialogView,
                                                       String completeState, String url, int activeId, int index,
                                                       ActionCallback showCallback,
                                                       final ActionCallback dismissCallback, String tag) {
        // Only the two root views are checked; every child looked up below must exist in
        // completeDialogView's layout, or the later calls on them throw.
        if (clickedView == null || completeDialogView == null) {
            return;
        }
        final Context context = completeDialogView.getContext();

        final ImageView photoImg = completeDialogView.findViewById(ViewIds.bigPictureImg);
        final ViewGroup photoFrame = completeDialogView.findViewById(ViewIds.bigPictureImgParent);
        final View bgImg = completeDialogView.findViewById(ViewIds.activeBackground);
        final View closeIcon = completeDialogView.findViewById(ViewIds.closeBtn);
        final View shareIcon = completeDialogView.findViewById(ViewIds.shareBtn);
        final TextView pictureNameTv = completeDialogView.findViewById(ViewIds.pictureNameTv);
        final TextView pictureDateTv = completeDialogView.findViewById(ViewIds.pictureDateTv);
        final ValueUpdateAnimateView imgAmplify = completeDialogView.findViewById(ViewIds.pictureAmplifyBgImg);
        final ImageView iv_star1 = completeDialogView.findViewById(ViewIds.completeStar1);
        final ImageView iv_star2 = completeDialogView.findViewById(ViewIds.completeStar2);
        final ImageView iv_star3 = completeDialogView.findViewById(ViewIds.completeStar3);
        final ImageView iv_star4 = completeDialogView.findViewById(ViewIds.completeStar4);
        final ImageView iv_star5 = completeDialogView.findViewById(ViewIds.completeStar5);

        // Posted so the view has been measured: at inflate time getWidth and getHeight can still
        // be 0, which would put the glow's centre at the corner. The radius is dp_210 in pixels,
        // three colours are passed, and the remaining arguments go to RadialLayout as given.
        imgAmplify.post(() ->
                imgAmplify.start(new RadialLayout(imgAmplify.getWidth() / 2, imgAmplify.getHeight() / 2,
                        ScreenUtils.dimenToPx(App.getInstance(), Dimens.dp_210), new int[]{
                        Color.parseColor("#80F8E114"), Color.parseColor("#3DF8E114"),
                        Color.parseColor("#00F8E114")}, 15f, 18, 4000, true)
                )
        );
        photoFrame.setVisibility(View.VISIBLE);
        bgImg.setVisibility(View.VISIBLE);
        imgAmplify.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously, so the photo may still be empty while the open
        // animation plays.
        Glide.with(context)
                .load(url)
                .into(photoImg);

        // Created here, outside the listeners, so the same instance can be filled when the stars
        // start and handed to DismissAnimListener for cancelling. If close is tapped before the
        // stars start, the set it cancels has no children yet.
        final AnimatorSet starAnimSet = new AnimatorSet();
        final AnimatorSet openAnimSet = new AnimatorSet();

        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(bgImg, "alpha", 0f, 1.0f);
        // Three keyframes take scaleX from 1 through -1 back to 1, so the photo mirrors once and
        // ends unflipped within the same 700 ms.
        ObjectAnimator flipImgAnimX = ObjectAnimator.ofFloat(photoImg, "scaleX", 1.0f, -1.0f, 1.0f);

        // The frame grows from 30% to full size on both axes together with the flip.
        ObjectAnimator animX = ObjectAnimator.ofFloat(photoFrame, "scaleX", 0.3f, 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(photoFrame, "scaleY", 0.3f, 1.0f);
        // Runs once the open set ends. The views here are revealed only now, and the frame has
        // reached its final size, so getWidth below reads its real width.
        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                closeIcon.setVisibility(View.VISIBLE);
                shareIcon.setVisibility(View.VISIBLE);

                pictureNameTv.setVisibility(View.VISIBLE);
                pictureDateTv.setVisibility(View.VISIBLE);

                pictureNameTv.setText(completeState);
                // The date shown is always today's date from the device clock, formatted
                // month/day/year.
                String date = new DateTime(System.currentTimeMillis()).toString("MM/dd/yyyy");
                pictureDateTv.setText(date);
                AnimatorSet closeAnimSet = new AnimatorSet();

                ObjectAnimator close_alpha_Anim = ObjectAnimator.ofFloat(closeIcon, "alpha", 0f, 1.0f);
                ObjectAnimator share_alpha_Anim = ObjectAnimator.ofFloat(shareIcon, "alpha", 0f, 1.0f);
                ObjectAnimator photoName_alpha_Anim = ObjectAnimator.ofFloat(pictureNameTv, "alpha", 0f, 1.0f);
                ObjectAnimator photoDate_alpha_Anim = ObjectAnimator.ofFloat(pictureDateTv, "alpha", 0f, 1.0f);
                // Both values are halves: half the screen width and half the frame width. The star
                // targets below are measured from these. For example, on a 1080 px screen with
                // dp_20 = 60 px, star 1's translationX target is 60 - 540 = -480. Half the frame
                // width is also used for the vertical targets.
                float screenWidth = (float) ScreenUtil.getScreenWidth(context) / 2;
                float photoWidth = (float) photoFrame.getWidth() / 2;

                float act_complete_star_margin = ScreenUtils.getDimen(context, Dimens.dp_20);
                float act_complete_star_margin2 = ScreenUtils.getDimen(context, Dimens.dp_33);
                float act_complete_star_margin3 = ScreenUtils.getDimen(context, Dimens.dp_30);
                float act_complete_star_margin4 = ScreenUtils.getDimen(context, Dimens.dp_13);
                float act_complete_star_margin5 = ScreenUtils.getDimen(context, Dimens.dp_17);
                float act_complete_star_path = ScreenUtils.getDimen(context, Dimens.dp_3);
                //star1

                Animator starZoom_AnimX1 = ObjectAnimator.ofFloat(iv_star1, "translationX", iv_star1.getTranslationX(),
                        act_complete_star_margin - screenWidth);
                starZoom_AnimX1.setInterpolator(new DecelerateInterpolator());
                Animator starZoom_AnimY1 = ObjectAnimator.ofFloat(iv_star1, "translationY", iv_star1.getTranslationY(),
                        act_complete_star_margin2 - photoWidth);
                starZoom_AnimY1.setInterpolator(new DecelerateInterpolator());

                // star2
                Animator starZoom_AnimX2 = ObjectAnimator.ofFloat(iv_star2, "translationX", iv_star2.getTranslationX(),
                        act_complete_star_margin4 - screenWidth);
                starZoom_AnimX2.setInterpolator(new DecelerateInterpolator());
                Animator starZoom_AnimY2 = ObjectAnimator.ofFloat(iv_star2, "translationY", iv_star2.getTranslationY(),
                        act_complete_star_margin4);
                starZoom_AnimY2.setInterpolator(new DecelerateInterpolator());

                //star3
                Animator starZoom_AnimX3 = ObjectAnimator.ofFloat(iv_star3, "translationX", iv_star3.getTranslationX(),
                        screenWidth - act_complete_star_margin);
                starZoom_AnimX3.setInterpolator(new DecelerateInterpolator());
                Animator starZoom_AnimY3 = ObjectAnimator.ofFloat(iv_star3, "translationY", iv_star3.getTranslationY(),
                        act_complete_star_path - photoWidth / 2);
                starZoom_AnimY3.setInterpolator(new DecelerateInterpolator());


                //star4
                Animator starZoom_AnimX4 = ObjectAnimator.ofFloat(iv_star4, "translationX", iv_star4.getTranslationX(),
                        act_complete_star_margin3 - screenWidth);
                starZoom_AnimX4.setInterpolator(new DecelerateInterpolator());
                Animator starZoom_AnimY4 = ObjectAnimator.ofFloat(iv_star4, "translationY", iv_star4.getTranslationY(),
                        photoWidth - act_complete_star_margin5);
                starZoom_AnimY4.setInterpolator(new DecelerateInterpolator());

                //star5
                Animator starZoom_AnimX5 = ObjectAnimator.ofFloat(iv_star5, "translationX", iv_star5.getTranslationX(),
                        screenWidth - act_complete_star_margin4);
                starZoom_AnimX5.setInterpolator(new DecelerateInterpolator());
                Animator starZoom_AnimY5 = ObjectAnimator.ofFloat(iv_star5, "translationY", iv_star5.getTranslationY(),
                        act_complete_star_margin);
                starZoom_AnimY5.setInterpolator(new DecelerateInterpolator());


                // All fourteen animators run in parallel. setDuration on the set gives each of
                // them 500 ms.
                closeAnimSet.playTogether(close_alpha_Anim, share_alpha_Anim, photoName_alpha_Anim, photoDate_alpha_Anim,
                        starZoom_AnimX1, starZoom_AnimY1, starZoom_AnimX2, starZoom_AnimY2, starZoom_AnimX3,
                        starZoom_AnimY3, starZoom_AnimX4, starZoom_AnimY4, starZoom_AnimX5, starZoom_AnimY5);
                closeAnimSet.setDuration(500);
                closeAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ObjectAnimator star1RotationAnim = ObjectAnimator.ofFloat(iv_star1, "rotation",
                                0.0f, 360.0f);
                        star1RotationAnim.setRepeatCount(ValueAnimator.INFINITE);
                        star1RotationAnim.setRepeatMode(ValueAnimator.RESTART);
                        star1RotationAnim.setInterpolator(new LinearInterpolator());

                        ObjectAnimator star2RotationAnim = ObjectAnimator.ofFloat(iv_star2, "rotation",
                                0.0f, 360.0f);
                        star2RotationAnim.setRepeatCount(ValueAnimator.INFINITE);
                        star2RotationAnim.setRepeatMode(ValueAnimator.RESTART);
                        star2RotationAnim.setInterpolator(new LinearInterpolator());

                        ObjectAnimator star3RotationAnim = ObjectAnimator.ofFloat(iv_star3, "rotation",
                                0.0f, 360.0f);
                        star3RotationAnim.setRepeatCount(ValueAnimator.INFINITE);
                        star3RotationAnim.setRepeatMode(ValueAnimator.RESTART);
                        star3RotationAnim.setInterpolator(new LinearInterpolator());

                        ObjectAnimator star4RotationAnim = ObjectAnimator.ofFloat(iv_star4, "rotation",
                                0.0f, 360.0f);
                        star4RotationAnim.setRepeatCount(ValueAnimator.INFINITE);
                        star4RotationAnim.setRepeatMode(ValueAnimator.RESTART);
                        star4RotationAnim.setInterpolator(new LinearInterpolator());

                        ObjectAnimator star5RotationAnim = ObjectAnimator.ofFloat(iv_star5, "rotation",
                                0.0f, 360.0f);
                        star5RotationAnim.setRepeatCount(ValueAnimator.INFINITE);
                        star5RotationAnim.setRepeatMode(ValueAnimator.RESTART);
                        star5RotationAnim.setInterpolator(new LinearInterpolator());


                        starAnimSet.playTogether(star1RotationAnim, star2RotationAnim, star3RotationAnim,
                                star4RotationAnim, star5RotationAnim);
                        starAnimSet.setDuration(2500);
                        starAnimSet.start();
                    }

                });
                closeAnimSet.start();
            }
        };
        // The listener is added before start, so the end callback is not missed.
        openAnimSet.addListener(listenerAdapter);
        openAnimSet.playTogether(bgAnim, flipImgAnimX, animX, animY);
        openAnimSet.setDuration(700);
        openAnimSet.start();

        shareIcon.setOnClickListener(v -> {
            // The position is reported one-based, so index 0 is sent as "1".
            SudokuAnalyze.getInstance().sendEventWithIds(activeId, "share", String.valueOf(index + 1));

            ShareMsgData shareMsgData = new ShareMsgData();
            shareMsgData.setText(context.getResources().getString(StringIds.active_complete_share_text));
            // The share carries the same image URL that was loaded into photoImg, plus the
            // caller's tag.
            ServiceLocator.getService(ShareLauncher.class).shareWithTag(context, url, shareMsgData, false, tag);
        });

        // These are plain aliases of the two icons, used inside the close lambda.
        final View close_icon = closeIcon;
        final View share_icon = shareIcon;
        // Each tap builds a fresh fade set, so tapping again while it is running starts another
        // fade and another shrink.
        closeIcon.setOnClickListener(v -> {
            SudokuAnalyze.getInstance().sendEventSimple("ok", "event_complete_dlg");
            AnimatorSet closeAnimSet = new AnimatorSet();
            // photoFrame is not faded here; DismissAnimListener shrinks and moves it instead.
            ObjectAnimator img_amplify_photo_alpha_anim = ObjectAnimator.ofFloat(imgAmplify, "alpha", 1.0f, 0f);

            ObjectAnimator bg_alpha_anim = ObjectAnimator.ofFloat(bgImg, "alpha", 1.0f, 0f);
            ObjectAnimator star1_alpha_anim = ObjectAnimator.ofFloat(iv_star1, "alpha", 1.0f, 0f);
            ObjectAnimator star2_alpha_anim = ObjectAnimator.ofFloat(iv_star2, "alpha", 1.0f, 0f);
            ObjectAnimator star3_alpha_anim = ObjectAnimator.ofFloat(iv_star3, "alpha", 1.0f, 0f);
            ObjectAnimator star4_alpha_anim = ObjectAnimator.ofFloat(iv_star4, "alpha", 1.0f, 0f);
            ObjectAnimator star5_alpha_anim = ObjectAnimator.ofFloat(iv_star5, "alpha", 1.0f, 0f);

            ObjectAnimator close_anim = ObjectAnimator.ofFloat(close_icon, "alpha", 1.0f, 0f);
            ObjectAnimator share_alpha_anim = ObjectAnimator.ofFloat(share_icon, "alpha", 1.0f, 0f);
            ObjectAnimator photoName_alpha_anim = ObjectAnimator.ofFloat(pictureNameTv, "alpha", 1.0f, 0f);
            ObjectAnimator photoDate_alpha_anim = ObjectAnimator.ofFloat(pictureDateTv, "alpha", 1.0f, 0f);

            closeAnimSet.playTogether(img_amplify_photo_alpha_anim, star1_alpha_anim, star2_alpha_anim, star3_alpha_anim, star4_alpha_anim,
                    star5_alpha_anim, bg_alpha_anim, close_anim, share_alpha_anim, photoName_alpha_anim, photoDate_alpha_anim);
            closeAnimSet.setDuration(500);
            // DismissAnimListener acts on this set's start, so the photo's flight runs alongside
            // the 500 ms fade rather than after it.
            closeAnimSet.addListener(new DismissAnimListener(clickedView, photoFrame, completeDialogView,
                    dismissCallback, starAnimSet, imgAmplify));
            closeAnimSet.start();

            // showCallback is called right after start(), before any fade frame has played.
            if (showCallback != null) {
                showCallback.call();
            }

        });
    }

    /**
     * 版本比较大小
     *
     * @return true versionStr >= currentVersionStr  else false
     */
    public static boolean isVersionNotOlder(String versionStr) {
        // A missing or empty requirement counts as satisfied. Otherwise both strings must split on
        // dots into integer segments, or parseInt throws.
        if (TextUtils.isEmpty(versionStr)) {
            return true;
        }
        String currentVersionStr = BuildInfo.versionName();
        String[] versionStrArray = versionStr.split("\\.");
        String[] currentVersionStrArray = currentVersionStr.split("\\.");
        // A string made only of dots splits into an empty array, because split drops trailing
        // empty parts.
        if (versionStrArray.length == 0 && currentVersionStrArray.length == 0) {
            return false;
        }
        // Strings with different segment counts are never compared. For example, "3.1" against
        // "3.0.0" returns false even though it looks newer.
        if (versionStrArray.length != currentVersionStrArray.length) {
            return false;
        }
        if (currentVersionStr.equals(versionStr)) {
            return true;
        }
        // The first segment that differs decides. For "3.0.2" against current "3.0.1", segments 0
        // and 1 tie, and 2 > 1 returns true.
        for (int i = 0; i < versionStrArray.length; i++) {
            int version = Integer.parseInt(versionStrArray[i]);
            int currentVersion = Integer.parseInt(currentVersionStrArray[i]);
            if (version < currentVersion) {
                return false;
            } else if (version > currentVersion) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVersionNotNewer(String versionStr) {
        // This mirrors isVersionNotOlder with the comparison reversed: it returns true when
        // versionStr is at or below the running version name.
        if (TextUtils.isEmpty(versionStr)) {
            return true;
        }
        String currentVersionStr = BuildInfo.versionName();
        String[] versionStrArray = versionStr.split("\\.");
        String[] currentVersionStrArray = currentVersionStr.split("\\.");
        if (versionStrArray.length == 0 && currentVersionStrArray.length == 0) {
            return false;
        }
        if (versionStrArray.length != currentVersionStrArray.length) {
            return false;
        }
        if (currentVersionStr.equals(versionStr)) {
            return true;
        }
        // For "3.0.0" against current "3.0.1", segment 2 gives 0 < 1, so the result is true.
        for (int i = 0; i < versionStrArray.length; i++) {
            int version = Integer.parseInt(versionStrArray[i]);
            int currentVersion = Integer.parseInt(currentVersionStrArray[i]);
            if (version > currentVersion) {
                return false;
            } else if (version < currentVersion) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private static String formatIsoDateTime(String iso8601String) {
        // The string is split at every 'T', and only the first two parts are joined with a space.
        // A string with no 'T', including an empty one from a missing key, gives null.
        String[] dates = iso8601String.split("T");
        if (dates.length > 1) {
            return dates[0] + " " + dates[1];
        }
        return null;
    }

    public static long getTimeMillisFromJson(String key, JSONObject json) {
        String dateString = json.optString(key);
        // The joined text is parsed against a pattern with no fraction or zone part. A null result
        // from TimeUtils.parseDate is turned into -1, so -1 means the date is unusable.
        BaseDateTime dateTime = TimeUtils.parseDate(formatIsoDateTime(dateString), "yyyy-MM-dd HH:mm:ss");
        if (dateTime == null) {
            return -1;
        }
        return dateTime.getMillis();
    }

    /**
     * Scans upward from step and returns the first angle whose score, divided by baseScore, falls
     * below level. If none does before 360, it returns 360. Each pass calls calcScoreForStep,
     * which looks up the current active again, so a full scan makes up to 360 lookups.
     */
    public static int findStartAngle(int step, float level, final int baseScore, float totalScore) {
        int angle;
        // The empty loop body is intentional: all the work is in the condition.
        for (angle = step; angle < 360 && !((float) calcScoreForStep(totalScore, angle) / baseScore < level); angle++) {
        }
        return angle;
    }

    public static int toSeconds(int millis) {
        // Integer division truncates, so 1999 ms gives 1.
        return millis / 1000;
    }

    /**
     * Keys 0 to 9 map to fixed table values, and anything else returns 0.
     */
    private static int lookupDigitValue(int key) {
        switch (key) {
            case 0:
                return 123;
            case 1:
                return 594;
            case 2:
                return 723;
            case 3:
                return 91;
            case 4:
                return 575;
            case 5:
                return 481;
            case 6:
                return 147;
            case 7:
                return 89;
            case 8:
                return 4;
            case 9:
                return 678;
        }
        return 0;
    }

    public static int calcBaseScore(float grid) {
        // This is a quadratic in grid, truncated to int. For grid 10: -1.4 + 97.911 + 18 =
        // 114.511, which gives 114. calcScoreForStep divides by this value.
        return (int) (-0.014F * Math.pow(grid, 2) + 9.7911F * grid + 18);
    }

    public static int calcTotalScore(float grid) {
        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        BaseActive baseActive = activeService.findNowActive();
        // The table is keyed by the last digit of the current active's id. A negative id gives a
        // negative remainder and falls to 0, as does having no current active.
        int timeBase = baseActive != null ? lookupDigitValue(baseActive.getActiveId() % 10) : 0;
        // This is a cubic in grid. For grid 10 with timeBase 0: -10990 + 335.6 + 137770 + 9628 =
        // 136743.6, which truncates to 136743.
        return (int) (-109.9F * Math.pow(grid, 2) + 0.3356F * Math.pow(grid, 3) + (timeBase + 13777) * grid + 9628);
    }

    public static String getMedalName(Context context, int medalType) {
        // Only types 1 to 3 have names, and any other value returns null for the caller to handle.
        if (medalType == 3) {
            return context.getResources().getString(StringIds.gold);
        } else if (medalType == 2) {
            return context.getResources().getString(StringIds.silver);
        } else if (medalType == 1) {
            return context.getResources().getString(StringIds.copper);
        } else {
            return null;
        }
    }

    /**
     * totalScore is passed as the grid argument to both calcTotalScore and calcBaseScore. Step 0
     * returns the full value.
     */
    public static int calcScoreForStep(float totalScore, int step) {
        int baseScore = calcTotalScore(totalScore);
        if (step == 0) {
            return baseScore;
        }
        int score;
        float now = step * 1.0f;
        // The rate is the step as a fraction of calcBaseScore. The three branches join at about
        // 0.30 of baseScore at rate 0.025 and about 0.006 at rate 0.18.
        float rate = now / calcBaseScore(totalScore);
        if (rate <= 0.025f) {
            score = (int) (baseScore * (1 - 27.99868 * rate));
        } else if (rate <= 0.18) {
            score = (int) (baseScore * (-0.149 * Math.log(rate) - 0.2496101));
        } else {
            // Example: for grid 10 with no current active and step 57, the rate is 57/114 = 0.5.
            // That gives 136743 * 0.0445 * e^-5.615 ≈ 22.16, which floors to 22. The clamp below
            // keeps the tail at 1 or more.
            score = (int) Math.floor(baseScore * (0.0445 * Math.exp(-11.23 * rate)));
            if (score < 1) {

                score = 1;
            }
        }
        if (step >= 300) {
            // From step 300 the score ramps down linearly towards 1 at 360. At step 330 it becomes
            // score*30/60 + 1, about half plus one, using integer division.
            score = score * (360 - step) / 60 + 1;
        }
        return score;
    }

    public static void openMainRoute(Context context, MainRoute.MainMsg mainMsg) {
        // This forwards to MainRoute with a fixed true flag.
        MainRoute.startMainActivity(context, mainMsg, true);
    }

    public static String getVersionName(int versionCode) {
        // Only code 141 maps to the first name; every other code, including higher ones, returns
        // the second.
        if (versionCode == 141) {
            return "3.0.1";
        } else {
            return "3.0.0";
        }
    }

}
