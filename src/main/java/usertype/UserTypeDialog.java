/*
 * Shows a dialog that asks a new player how they play: never, classic sudoku or killer. Any button
 * saves the choice and clears the is_choose flag, then passes the GuideType to the listener. The
 * back key is ignored, so a button is the only way out unless the caller dismisses the dialog.
 */
package usertype;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.guide.GuideType;

import app.databinding.DialogUserGuideDivideBinding;
import app.base.BaseDialog;
import app.callback3.SingleParamCallback;

public class UserTypeDialog extends BaseDialog {

    private DialogUserGuideDivideBinding binding;
    private SingleParamCallback<GuideType> listener;

    public UserTypeDialog(@NonNull Context context, String eventName) {
        super(context, eventName);
    }

    public static boolean shouldShowChoice() {
        // Stays true until a button is tapped, so the dialog keeps being offered until a choice is
        // made.
        return MmkvPrefs.getBoolean("is_choose", true);
    }

    @Nullable
    public static GuideType getSavedGuideMode() {
        // Returns whatever stringToGuideType gives for the stored string, or for null when nothing
        // is stored under choose_guide_mode.
        String saveType = MmkvPrefs.getString("choose_guide_mode", null);
        return GuideType.stringToGuideType(saveType);
    }

    @Override
    protected View createContentView() {
        // The binding is inflated once, and initViews and the animation rely on it being set here.
        if (binding == null) {
            binding = DialogUserGuideDivideBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // Logs that the dialog was shown, tagged with the event name given to the constructor.
        SudokuAnalyze.getInstance().sendButtonClick("utype_dlg", eventName, true);
        binding.neverPlayButton.setOnClickListener(this::onNeverClicked);
        binding.playSudokuButton.setOnClickListener(this::onSudokuClicked);
        binding.playKillerButton.setOnClickListener(this::onKillerClicked);
    }

    private void onNeverClicked(View view) {
        SudokuAnalyze.getInstance().sendLog("utype", "never");
        SudokuAnalyze.getInstance().sendEventSimple("never", "utype_dlg");
        // Each handler persists the choice before notifying the listener; none of them dismisses
        // the dialog itself.
        MmkvPrefs.putBoolean("is_choose", false);
        AppConfig.INSTANCE.setUserGuideDivide(GuideType.NEVER_USE);
        if (listener != null) {
            listener.accept(GuideType.NEVER_USE);
        }
        disableButtons();
    }

    private void onSudokuClicked(View view) {
        SudokuAnalyze.getInstance().sendLog("utype", "sudoku");
        SudokuAnalyze.getInstance().sendEventSimple("sudoku", "utype_dlg");
        MmkvPrefs.putBoolean("is_choose", false);
        AppConfig.INSTANCE.setUserGuideDivide(GuideType.PLAY_SUDOKU);
        if (listener != null) {
            listener.accept(GuideType.PLAY_SUDOKU);
        }
        disableButtons();
    }

    private void onKillerClicked(View view) {
        SudokuAnalyze.getInstance().sendLog("utype", "killer");
        SudokuAnalyze.getInstance().sendEventSimple("killer", "utype_dlg");
        MmkvPrefs.putBoolean("is_choose", false);
        AppConfig.INSTANCE.setUserGuideDivide(GuideType.PLAY_KILLER);
        if (listener != null) {
            listener.accept(GuideType.PLAY_KILLER);
        }
        disableButtons();
    }

    // Prevents a second choice while the dialog closes
    private void disableButtons() {
        binding.neverPlayButton.setClickable(false);
        binding.playSudokuButton.setClickable(false);
        binding.playKillerButton.setClickable(false);
    }

    @Override
    public void onBackPressed() {
    }

    public void dismissWithAnimation() {
        // Fades the content from fully opaque to transparent over 200 ms, then dismisses when the
        // animation ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.layout, "alpha", 1f, 0f);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
        objectAnimator.start();
    }

    public void setListener(SingleParamCallback<GuideType> listener) {
        this.listener = listener;
    }

}
