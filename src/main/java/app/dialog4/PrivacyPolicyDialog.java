/*
 * A non-cancelable privacy consent dialog. It takes the content string, wraps the last occurrence
 * of the privacy-policy text and of the terms text in HTML anchors pointing to `LegalLinks` URLs,
 * and renders the result as clickable links. The agree button runs the callback given to
 * `setCallback` and sends an analytics event. The dialog itself never dismisses on agree.
 * Background images load asynchronously, and the root is shifted vertically once its layout is
 * ready.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.PrivacyPolicyBinding;
import app.legal.LegalLinks;
import app.log.LogUtils;
import presenter.BasePresenter;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.StringIds;
import app.anim.DelayedRunner;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ImageLoadUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyPolicyDialog extends BaseDialog {

    private PrivacyPolicyBinding binding;
    /**
     * Null until `setCallback`; without it, agreeing only sends the analytics event.
     */
    private ActionCallback callback;

    public PrivacyPolicyDialog(@NonNull Context context, String title) {
        super(context, title);
    }

    @Override
    protected BasePresenter getTrackingData() {
        return null;
    }

    @Override
    protected View createContentView() {
        if (null == binding) {
            binding = PrivacyPolicyBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // Neither back nor an outside touch closes the dialog, and `onAgreeClick` does not
        // dismiss, so closing is left to the callback.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.titleText.setClickable(true);
        // `LinkMovementMethod` makes the anchors produced by `Html.fromHtml` respond to taps.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        String ppStr = getContext().getString(StringIds.privacy_policy);
        String tsStr = getContext().getString(StringIds.terms_of_service);
        LogUtils.w("PrivacyPolicy", "linkText:"+ppStr);
        LogUtils.w("PrivacyPolicy", "termasOfService:"+tsStr);
        String content = getContext().getString(StringIds.privacy_policy_content);
        String ppUrl = LegalLinks.privacyUrl;
        String tsUrl = LegalLinks.termsUrl;

        String ppLinkTag = "<a href='"+ ppUrl +"'>" + ppStr + "</a>";
        String tsLinkTag = "<a href='"+ tsUrl +"'>" + tsStr + "</a>";

        // These counts are only logged and do not affect the replacement.
        int ppCount = countOccurrences(content, ppStr);
        int tsCount = countOccurrences(content, tsStr);
        LogUtils.w("PrivacyPolicy", "ppCount:"+ppCount);
        LogUtils.w("PrivacyPolicy", "tsCount"+tsCount);

        // Only the last occurrence becomes a link. For example, in "See Privacy Policy. Read our
        // Privacy Policy" only the second one is wrapped. If the text is absent, the content is
        // unchanged.
        content = replaceLastOccurrence(content, ppStr, ppLinkTag);
        content = replaceLastOccurrence(content, tsStr, tsLinkTag);
        LogUtils.w("PrivacyPolicy", "content:"+content);

        Spanned  html = Html.fromHtml(content);
        LogUtils.w("PrivacyPolicy", "html:"+html);
        binding.titleText.setText(html);

        binding.agreeBtn.setOnClickListener(this::onAgreeClick);
        Glide.with(getContext()).load(DrawableRes2.privacy_chessboard).into(binding.leftIcon);
        ImageLoadUtils.loadBitmap(getContext(), DrawableRes2.ic_home_bg_image_left,
                Dimens.dp_134, Dimens.dp_276, this::setLeftImage);
        ImageLoadUtils.loadBitmap(getContext(), DrawableRes2.ic_home_bg_image_top,
                Dimens.dp_134, Dimens.dp_276, this::setTopImage);
        SudokuAnalyze.getInstance().sendButtonClick("privacy_dlg", "splash_scr", true);
        // Deferred until the root layout is ready, so the window and screen positions read in
        // `centerVertically` are valid.
        DelayedRunner.runWhenReady(binding.rootLayout, this::centerVertically);
    }


    //匹配字符串在另一个字符串中出现了多少次
    private int countOccurrences(String text, String str) {
        // The search text is compiled as a case-insensitive regex without quoting, whereas
        // `replaceLastOccurrence` quotes it and matches exact case.
        Pattern p = Pattern.compile(str, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);

        int count = 0;
        while(m.find()) {
            count++;
        }
        return count;
    }

    private void onAgreeClick(View view) {
        if (callback != null) {
            callback.execute();
        }
        SudokuAnalyze.getInstance().sendEventSimple("agree", "privacy_dlg");
    }

    private void setLeftImage(Bitmap bitmap) {
        binding.iconView.setImageBitmap(bitmap);
    }

    private void setTopImage(Bitmap bitmap) {
        binding.rightIcon.setImageBitmap(bitmap);
    }

    private void centerVertically() {
        int[] loc = new int[2];
        binding.rootLayout.getLocationInWindow(loc);
        int y = loc[1];
        binding.rootLayout.getLocationOnScreen(loc);
        int y2 = loc[1];
        // Half the gap between the window and screen positions. For example, window y 0 and screen
        // y 80 give -40, which shifts the layout up 40px.
        float ty = (y - y2) / 2F;
        binding.rootLayout.setTranslationY(ty);
    }

    private String replaceLastOccurrence(String original, String target, String replacement) {
        // The greedy DOTALL `(.*)` consumes as much as possible, including newlines, so the quoted
        // target it stops at is the last occurrence. `$1` puts the preceding text back.
        return original.replaceFirst("(?s)(.*)" + Pattern.quote(target), "$1" + replacement);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
