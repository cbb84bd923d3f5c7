/*
 * Builds a vertical list of questionnaire rows from a list of ChoiceOption, inflating each row
 * from a single-choice or multi-choice layout. Clicking a row, focusing its text field, or typing
 * into a checked row's field updates the row states and reports the checked options through the
 * selection callback. Options and row holders share indexes, which is how a checked row maps back
 * to its option. setSelectedCallback must be called before the user interacts, because the
 * callback is invoked without a null check.
 */
package com.minovex.questionnaire;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.CompoundButtonCompat;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.KeyboardUtils;

import easy.killer.sudoku.puzzle.solver.free.R;

import java.util.ArrayList;
import java.util.List;

import callback.ChangeCallback;
import callback.SelectionCallback;

import theme.ThemeManager;

public class QuestionnaireChoiceView extends LinearLayout {

    /**
     * Set only by updateView; it picks the row layout and decides whether a click toggles one row
     * or makes it the only checked row.
     */
    private boolean multiSelect;

    private List<ChoiceOption> options;
    /**
     * Parallel to options: holder i belongs to option i, and notifySelectionChanged depends on
     * this.
     */
    private List<ItemHolder> itemHolders;

    private SelectionCallback<List<ChoiceOption>> selectedCallback;

    public QuestionnaireChoiceView(Context context) {
        this(context, null);
    }

    public QuestionnaireChoiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionnaireChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

    }

    private void onItemClick(int position, View v) {
        updateItemState(position, false);
        notifySelectionChanged();
    }

    /**
     * Only gaining focus acts, and it passes selected=true so that tapping into the field of an
     * already checked multi-select row does not uncheck it.
     */
    private void onItemFocusChange(int position, View v, boolean focus) {
        if (focus) {
            updateItemState(position, true);
            notifySelectionChanged();
        }
    }

    /**
     * Collects options in row order. For example, with rows A, B and C, where B and C are checked,
     * it reports [B, C]. If nothing is checked, it reports an empty list.
     */
    private void notifySelectionChanged() {
        ArrayList<ChoiceOption> selectedList = new ArrayList<>();

        for (int i = 0; i < itemHolders.size(); i++) {
            if (itemHolders.get(i).isChecked()) {
                selectedList.add(options.get(i));
            }
        }
        selectedCallback.onSelected(selectedList);
    }

    /**
     * selected is true only on the focus path. Focus in multi mode forces a check. A click in
     * multi mode toggles the row. In single mode, either source unchecks every other row and
     * checks this one. For example, a click on row 2 of three deselects rows 0 and 1 and selects
     * row 2.
     */
    private void updateItemState(int position, boolean selected) {
        if (selected && multiSelect) {
            itemHolders.get(position).select();
        } else {
            if (multiSelect) {
                itemHolders.get(position).toggle();
            } else {
                // Each row is its own RadioGroup, so exclusivity across rows comes from this loop,
                // not from the RadioGroup.
                for (int i = 0; i < itemHolders.size(); i++) {
                    if (i != position) {
                        itemHolders.get(i).deselect();
                    } else {
                        itemHolders.get(i).select();
                    }
                }
            }
        }
    }

    public void setSelectedCallback(SelectionCallback<List<ChoiceOption>> selectedCallback) {
        this.selectedCallback = selectedCallback;
    }

    /**
     * Clearing focus here does not change the selection, because onItemFocusChange ignores focus
     * loss.
     */
    public void tryHideSoftKeyboard(Window window, MotionEvent ev) {
        if (itemHolders != null && itemHolders.size() > 0) {
            for (ItemHolder itemHolder : itemHolders) {
                if (itemHolder.input.getVisibility() == VISIBLE) {
                    KeyboardUtils.hideKeyboardOnTouchOutside(window, ev, itemHolder.input);
                    itemHolder.input.clearFocus();
                }
            }
        }
    }

    public void updateView(boolean multiSelect, List<ChoiceOption> options) {
        this.multiSelect = multiSelect;
        this.options = options;
        itemHolders = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            // Copy of i for the lambdas, which need an effectively final value.
            int finalI = i;
            ChoiceOption option = options.get(i);
            View view = LayoutInflater.from(getContext()).inflate(
                    multiSelect ? R.layout.layout_questionnaire_mutil_choice_item : R.layout.layout_questionnaire_choice_item, this, false);
            this.addView(view);
            view.setOnClickListener((v) -> onItemClick(finalI, v));
            // Passing notifySelectionChanged lets text edits in a checked row report the selection
            // again.
            ItemHolder itemHolder = new ItemHolder(option, multiSelect, view, this::notifySelectionChanged);
            itemHolder.input.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChange(finalI, v, hasFocus));
            itemHolders.add(itemHolder);
        }
    }

    /**
     * Holds one row's views and its four background drawables, and keeps the check state and
     * backgrounds in step.
     */
    private static class ItemHolder {

        private boolean isMulti;

        private final RadioGroup group;
        private final CompoundButton button;
        private final EditText input;

        private final GradientDrawable selectedInputBg;
        private final GradientDrawable unselectedInputBg;

        private final GradientDrawable selectedBg;
        private final GradientDrawable unselectedBg;

        private boolean isChecked() {
            return button.isChecked();
        }

        /**
         * In single mode, the row is checked through its RadioGroup using the button id. In both
         * modes, the row and field switch to the selected backgrounds.
         */
        private void select() {
            if (isMulti) {
                button.setChecked(true);
            } else {
                group.check(button.getId());
            }
            group.setBackground(selectedBg);
            input.setBackground(selectedInputBg);
        }

        private void deselect() {
            if (isMulti) {
                button.setChecked(false);
            } else {
                // Unchecks every button in this row's own group.
                group.clearCheck();
            }
            group.setBackground(unselectedBg);
            input.setBackground(unselectedInputBg);
        }

        private void toggle() {
            if (button.isChecked()) {
                deselect();
            } else {
                select();
            }
        }

        private ItemHolder(ChoiceOption option, boolean isMulti, View itemView, ChangeCallback changeCallback) {
            this.isMulti = isMulti;
            // The row layouts must have a RadioGroup as their root view, or this cast fails.
            group = (RadioGroup) itemView;
            button = itemView.findViewById(R.id.radioButton);
            button.setText(option.label);
            input = itemView.findViewById(R.id.inputEt);
            ViewGroup inputLayout = itemView.findViewById(R.id.inputFl);
            if (option.hasInput) {
                input.setVisibility(VISIBLE);
                inputLayout.setVisibility(VISIBLE);
            } else {
                input.setVisibility(GONE);
                inputLayout.setVisibility(GONE);
            }

            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is stored on every keystroke whether or not the row is checked, but
                    // a change is reported only for checked rows.
                    option.setInputText(s.toString());
                    if (isChecked() && changeCallback != null) {
                        changeCallback.onChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // One corner radius is shared by all four backgrounds.
            int radius = ScreenUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_8);

            selectedInputBg = new GradientDrawable();
            selectedInputBg.setCornerRadius(radius);
            selectedInputBg.setColor(ThemeManager.getInstance().getColor(R.attr.whiteColorAlpha1));
            unselectedInputBg = new GradientDrawable();
            unselectedInputBg.setCornerRadius(radius);
            unselectedInputBg.setColor(ThemeManager.getInstance().getColor(R.attr.bgColor03));

            // Rows start out unselected; only select switches them to the selected drawables.
            input.setBackground(unselectedInputBg);

            selectedBg = new GradientDrawable();
            selectedBg.setCornerRadius(radius);
            selectedBg.setColor(ThemeManager.getInstance().getColor(R.attr.primaryColor03));
            unselectedBg = new GradientDrawable();
            unselectedBg.setCornerRadius(radius);
            unselectedBg.setColor(ThemeManager.getInstance().getColor(R.attr.bgColor02));
            group.setBackground(unselectedBg);

            int checked = ThemeManager.getInstance().getColor(R.attr.primaryColor01);
            int unchecked = ThemeManager.getInstance().getColor(R.attr.textColor03);

            // The first matching state wins, so state_checked comes first and the empty state set
            // is the fallback unchecked colour.
            CompoundButtonCompat.setButtonTintList(button, new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                    new int[]{checked, unchecked}));

        }
    }

    /**
     * value identifies the option, label is shown on the button, and hasInput decides whether the
     * row shows a text field.
     */
    public static class ChoiceOption {
        private String value;
        private String label;

        /**
         * null until the row's text field reports a change.
         */
        private String inputText;

        private boolean hasInput;

        ChoiceOption(String value, String label, boolean hasInput) {
            this.value = value;
            this.label = label;
            this.hasInput = hasInput;
        }

        public String getValue() {
            return value;
        }

        String getInputText() {
            return inputText;
        }

        void setInputText(String inputText) {
            this.inputText = inputText;
        }
    }
}
