/*
 * A bottom sheet where the player types a puzzle ID to start a normal puzzle. show() sets a fresh
 * content view on every call and binds it through initViews, then slides the layout up. The start
 * button checks the ID against the question bank, opens the main activity with it, notifies the
 * listener and dismisses. Detaching restores full-screen UI and removes the text watcher, so the
 * next show adds it only once.
 */
package app.dialog4;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ColorUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.SystemUiUtils;
import com.minovex.data.QuestionBankConfig;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.ui.activity.MainRoute;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.ToastUtil;

import app.achievement2.KeyValueStore;
import app.callback3.ActionCallback;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.StyleRes;
import app.res.ViewIds;
import app.theme.ThemeManager;

public class PlayWithFriendDialog extends BottomSheetDialog {


    /**
     * Resolved in initViews; the text watcher reads it to switch the start button between faded
     * and full colour.
     */
    private int primaryColor;

    private ConstraintLayout layout;
    private EditText inputEdit;
    private MinovexButton startButton;
    private ActionCallback listener;
    private final Context context;

    public PlayWithFriendDialog(@NonNull Context context) {
        super(context, StyleRes.PlayWithFriendDialog);
        this.context=context;
    }

    /**
     * Runs once per show against the content view just set, so every view reference and listener
     * here is rebound each time.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(){
        SudokuAnalyze.getInstance().sendButtonClick("friend_game_dlg", "new_game_with_star_dlg", false);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        layout = findViewById(ViewIds.playWithFriendLayout);
        // Clears the container's background so only the layout's own background shows.
        if(layout.getParent() != null){
            ((View)layout.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }


        inputEdit = findViewById(ViewIds.sudokuIdInputET);
        ImageView imageView = findViewById(ViewIds.shareGameImg);
        ImageView closeView = findViewById(ViewIds.closeImg);
        startButton = findViewById(ViewIds.startShareGameBtn);
        Glide.with(context).load(DrawableRes2.icon_share_game_guide).into(imageView);
        closeView.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02), PorterDuff.Mode.SRC_IN);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.alertBgColor01));
        drawable.setCornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_8));
        inputEdit.setBackground(drawable);
        updateHint();

        primaryColor = ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01);
        startButton.setBgColor(ColorUtils.withAlpha(primaryColor, 40));

        inputEdit.addTextChangedListener(textWatcher);

        // The ID length is capped at the digit count of the stored game count plus two; with the
        // default of 1000 that is 4 + 2 = 6 characters.
        int count = ServiceLocator.getService(KeyValueStore.class).getInt("all_normal_game_count", 1000);
        int countDigits = String.valueOf(count).length();

        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countDigits + 2)});
        // Returning false lets the EditText still handle the touch for focus and the keyboard,
        // while the tap is logged.
        inputEdit.setOnTouchListener((v, event) -> {
            if(event.getAction() ==  MotionEvent.ACTION_UP){
                SudokuAnalyze.getInstance().sendEventSimple("sudoku_id_input", "friend_game_dlg");
            }
            return false;
        });
        startButton.setOnClickListener(this::onStartClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * An empty field is ignored silently. An ID missing from the normal question bank shows a
     * toast and keeps the sheet open.
     */
    private void onStartClick(View v){
        SudokuAnalyze.getInstance().sendEventSimple("sudoku_id_start", "friend_game_dlg");
        String content = inputEdit.getText().toString();
        if(TextUtils.isEmpty(content)){
            return;
        }

        GameType gt = GameType.NORMAL;
        if(!QuestionBankConfig.hasQuestion(gt, SudokuType.NORMAL, content)){
            ToastUtil.makeToast(getContext(), context.getText(StringIds.invalid_id), 0).show();
            return;
        }

        MainRoute.QuestionIdGameMsg msg = new MainRoute.QuestionIdGameMsg(content, gt);
        MainRoute.startMainActivity(getContext(), msg, false);
        if(listener!=null){
            listener.onAction();

        }

        dismiss();
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Alpha 40 marks the button as inactive while the field is empty; any text gives it the
        // full primary colour.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length() == 0){
                startButton.setBgColor(ColorUtils.withAlpha(primaryColor, 40));
            }else {
                startButton.setBgColor(primaryColor);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void onCloseClick(View v){
        dismiss();
    }


    /**
     * Spans the whole hint string to resize only the hint to 14dp, leaving the size of typed text
     * unchanged.
     */
    public void updateHint(){
        String s = inputEdit.getHint().toString();
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.dimenToPx(getContext(), Dimens.dp_14)) , 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(ss);
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Re-hides the system bars as the sheet goes away, and removes the watcher so the next show
     * does not attach a second one.
     */
    @Override
    public void onDetachedFromWindow() {
        Window window = getWindow();
        if(window != null) {
            SystemUiUtils.hideSystemUi(window.getDecorView());
            SystemUiUtils.setFullScreen(true, window);
        }
        super.onDetachedFromWindow();
        if(animator!=null){
            animator.cancel();
        }
        if(inputEdit!=null){
            inputEdit.removeTextChangedListener(textWatcher);
        }
    }

    private ObjectAnimator animator;
    @Override
    public void show() {
        // On the first show layout is still null, so initViews runs later from onCreate inside
        // super.show(); on later shows it is called here for the new view.
        setContentView(LayoutRes2.dialog_play_with_friend);
        if(layout != null){
            initViews();
        }
        // Full-screen mode is turned off while the window is being shown and turned back on
        // afterwards.
        SystemUiUtils.setFullScreen(false, getWindow());



        super.show();
        Window window = getWindow();
        if(window == null){
            return;
        }

        if(layout == null){
            layout = findViewById(ViewIds.playWithFriendLayout);
        }
        // Slides the layout up from 200dp below its resting place over 300 ms;
        // onDetachedFromWindow cancels the animation.
        int height = ScreenUtils.dimenToPx(context, Dimens.dp_200);
        animator = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y.getName(), height, 0);
        animator.setDuration(300L);
        animator.start();
        SystemUiUtils.setFullScreen(true, window);
    }
}
