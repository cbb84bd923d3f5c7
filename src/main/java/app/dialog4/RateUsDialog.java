/*
 * Test-build rating prompt with five stars. Stars one to four slide the rating content up and fade
 * in a feedback form. Sending non-empty feedback closes the dialog and posts it as a form,
 * together with device, app and theme details and the star count. The fifth star instead opens the
 * store page and marks the app rated, while a global layout listener keeps the form above the soft
 * keyboard.
 */
package app.dialog4;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.res.AttributeIds;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;
import app.log.LogUtils;

import com.minovex.AppConfig;
import com.minovex.library.base.AppInfo;
import com.minovex.library.base.DensityUtil;
import com.minovex.library.base.ScreenUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

public class RateUsDialog extends RateDialog {

    private View sendButton;
    private EditText feedbackInput;
    private ImageView star1, star2, star3, star4, star5, rateIndicator;
    private List<ImageView> stars;
    /**
     * Set on the first click of stars one to four, so the hide-and-reveal animations run once;
     * later clicks only redraw the stars.
     */
    private boolean rateShown;
    private int rating;

    public RateUsDialog(@NonNull Context context, String title) {
        super(context, title);
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    private void onStarClick(View v) {
        Object tag = v.getTag();
        if (tag == null) return;
        // Tags are the Integer values 1 to 5 set in initViews; an untagged view is ignored.
        rating = (int) tag;
        if (!rateShown) {
            hideRateContent();
            showFeedbackForm();
            rateShown = true;
        }
        updateStars(rating);
    }

    private void onStoreClick(View view) {
        dismiss();
        // Any failure to start the view intent, for example when no app can handle the link, shows
        // a short toast instead of crashing.
        try {
            Uri uri = Uri.parse("https://www.amazon.com/gp/mas/dl/android?p="+getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }catch (Exception e){
            Toast.makeText(getContext(), "Store is not available now", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the store opened, so shouldShowRate returns false after any
        // fifth-star click.
        markRated();
    }

    private void onSubmitFeedback(View v) {
        // Whitespace-only text does nothing and keeps the dialog open. Otherwise the dialog closes
        // and the feedback flag is stored before sending, so shouldShowRate stays false even if
        // the post fails.
        if(feedbackInput.getText() == null || feedbackInput.getText().toString().trim().length() > 0) {
            dismiss();
            markFeedbackDone();
            // Each submission creates a new client; enqueue runs the request off the calling
            // thread and reports back through the callback below.
            OkHttpClient client = new OkHttpClient();

            String language = getContext().getResources().getConfiguration().locale.getDisplayLanguage();
            int[] screenSize = ScreenUtil.getScreenSize(getContext());
            String theme = "android_" + ThemeManager.getInstance().getCurrentTheme().getName();
            FormBody formBody = new FormBody.Builder()
                .add("language", language)
                .add("app", getContext().getPackageName())
                .add("device_version", String.valueOf(Build.VERSION.SDK_INT))
                .add("device_display", Build.DISPLAY)
                .add("device_resolution", "" + screenSize[1] + "x" + screenSize[0])
                .add("device_brand", Build.BRAND)
                .add("version_name", AppInfo.getVersionName())
                .add("version", AppInfo.getVersionName())
                .add("version_code", String.valueOf(AppInfo.getVersionCode()))
                .add("feedback", feedbackInput.getText().toString())
                .add("today", DateTime.now().toString("yyyyMMdd"))
                .add("star", String.valueOf(rating))
                .add("user_id", AppConfig.INSTANCE.getUserId())
                    .add("theme", theme)
                    .add("channel", BuildInfo.channel())
                .build();

            Request request = new Request.Builder()
                .url("https://api.example/feedback")
                .post(formBody)
                .build();
            // Both outcomes only log: a failure is not retried or shown to the user, and any
            // response is logged as success whatever its HTTP status.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.warnTagged("feedbackDialog", "error:" + e.getMessage());
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (body != null) {
                        LogUtils.debugTagged("feedbackDialog", "feedback success:" + body.string());
                    } else {
                        LogUtils.debugTagged("feedbackDialog", "feedback success");
                    }
                }
            });
        }
    }

    private void updateStars(int rating) {
        // Fills the first rating stars and shades the rest: rating 3 fills indices 0 to 2 and
        // shades 3 and 4, while 0 shades all five.
        for (int i = 0; i < stars.size(); i++) {
            if (i < rating) {
                stars.get(i).setImageResource(DrawableRes2.ic_dialog_rate_star);
            } else {
                stars.get(i).setImageResource(DrawableRes2.ic_dialog_rate_star_shadow);
            }
        }
    }

    private void showFeedbackForm() {
        TextView msg = findViewById(ViewIds.rateUsMsg);
        ObjectAnimator msgAnim = ObjectAnimator.ofFloat(msg, "alpha", 1, 0);
        ObjectAnimator inputAnim = ObjectAnimator.ofFloat(feedbackInput, "alpha", 0, 1);
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(sendButton, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(msgAnim, inputAnim, buttonAnim);
        animatorSet.start();

        // The input and the send button become visible at once while their alpha animates from 0
        // to 1 over 300 ms, and the message fades out.
        feedbackInput.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
    }

    private void hideRateContent() {
        View contentView = findViewById(ViewIds.rateUsContent);

        int[] rateUsContentLocation = new int[2];
        contentView.getLocationInWindow(rateUsContentLocation);
        View rateLocationView = findViewById(ViewIds.feedBackRateLocation);
        int[] rateLocation = new int[2];
        rateLocationView.getLocationInWindow(rateLocation);

        // Moves the content up by the vertical gap between it and the feedBackRateLocation view:
        // with the content at window y 900 and the marker at 400, translationY animates from 0 to
        // -500.
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0, -(rateUsContentLocation[1] - rateLocation[1]));
        hideAnim.setDuration(300);
        hideAnim.start();
        rateIndicator.setVisibility(View.INVISIBLE);
    }

    private void adjustScroll(View root, View bottomView) {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int screenHeight = root.getRootView().getHeight();
        // Height below the visible window frame, taken as the keyboard height; a 2000 px screen
        // with the frame ending at 1200 gives 800.
        int keypadHeight = screenHeight - r.bottom;

        if (keypadHeight > 100) { // keyboard is opened
            // Keeps bottomView 24 dp clear of the keyboard: with an 800 px keypad, a 300 px
            // bottomView and 24 dp equal to 72 px, it scrolls to 572.
            int top = keypadHeight - bottomView.getHeight() + DensityUtil.dpToPx(getContext(), 24);
            root.scrollTo(0, top);
        } else { // keyboard is closed
            root.scrollTo(0, 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.dialog_rate_us;
    }

    @Override
    protected void initListeners() {
        TextView rateUsMessage = findViewById(ViewIds.rateUsMsg);
        String msg = rateUsMessage.getText().toString();
        // Swaps the store name in the layout's message for the store the fifth star opens; text
        // without that exact name stays unchanged.
        rateUsMessage.setText(msg.replace("Google Play", "Amazon"));
    }

    @Override
    protected void initObservers() {
        // Depends on initViews having already assigned the star fields; run before it, these calls
        // would throw a NullPointerException.
        star1.setOnClickListener(this::onStarClick);
        star2.setOnClickListener(this::onStarClick);
        star3.setOnClickListener(this::onStarClick);
        star4.setOnClickListener(this::onStarClick);

        star5.setOnClickListener(this::onStoreClick);
    }

    @Override
    protected void initViews() {
        View bottomSize = findViewById(ViewIds.bottomSize);
        View root = findViewById(ViewIds.root);
        // Runs on every layout pass of the root, including when the keyboard shows or hides, so
        // the scroll position follows it.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustScroll(root, bottomSize));
        star1 = findViewById(ViewIds.rate_us_star_1);
        star1.setTag(1);

        star2 = findViewById(ViewIds.rate_us_star_2);
        star2.setTag(2);

        star3 = findViewById(ViewIds.rate_us_star_3);
        star3.setTag(3);

        star4 = findViewById(ViewIds.rate_us_star_4);
        star4.setTag(4);

        star5 = findViewById(ViewIds.rate_us_star_5);
        star5.setTag(5);

        // Ordered so that list index i in updateStars decides whether star i+1 is filled.
        stars = new ArrayList<>();
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);

        rateIndicator = findViewById(ViewIds.rateIndicator);
        feedbackInput = findViewById(ViewIds.input);
        sendButton = findViewById(ViewIds.sendBtn);


        findViewById(ViewIds.cancel).setOnClickListener(this::onCancelClick);
        sendButton.setOnClickListener(this::onSubmitFeedback);

        updateStars(0);
    }

    @Override
    protected void initData() {
        ThemeManager tm = ThemeManager.getInstance();
        ImageView cancel = findViewById(ViewIds.cancel);
        ImageView imageView = findViewById(ViewIds.imageView);
        // Resolves three theme colors in order: the first tints the cancel icon and the indicator,
        // and the other two become the ends of a bottom-to-top gradient shown in imageView.
        int[] values = tm.resolveColors(getContext(), new int[]{AttributeIds.commonTitleColor2, AttributeIds.alertBgColor00, AttributeIds.textColor01});
        ThemeManager.getInstance().tintImage(cancel, values[0], false);
        ThemeManager.getInstance().tintImage(rateIndicator, values[0], false);

        int[] colors = new int[2];
        colors[0] = values[1];
        colors[1] = values[2];
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        imageView.setImageDrawable(drawable);
    }
}
