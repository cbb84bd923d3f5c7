/*
 * Abstract holder for the nine views of a difficulty selection dialog: four radio buttons, a
 * RadioGroup, an EditText, a Button, a title TextView and a ConstraintLayout. The references are
 * final and set only by the protected constructor, which a subclass calls with views it has
 * already located. The class reads no values and attaches no listeners.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DifficultyDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.RadioButton easyButton;
    @NonNull
    public final android.widget.RadioButton expertButton;
    @NonNull
    public final android.widget.RadioButton hardButton;
    @NonNull
    public final android.widget.EditText inputText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.widget.RadioButton mediumButton;
    @NonNull
    public final android.widget.RadioGroup difficultyGroup;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Stores each argument under the field of the same name after the base constructor runs.
     * Argument position alone decides which RadioButton becomes easy, medium, hard or expert,
     * since all four share one type.
     */
    protected DifficultyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton easyButton
        , android.widget.RadioButton expertButton
        , android.widget.RadioButton hardButton
        , android.widget.EditText inputText
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.widget.RadioButton mediumButton
        , android.widget.RadioGroup difficultyGroup
        , android.widget.Button submitButton
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.easyButton = easyButton;
        this.expertButton = expertButton;
        this.hardButton = hardButton;
        this.inputText = inputText;
        this.layout = layout;
        this.mediumButton = mediumButton;
        this.difficultyGroup = difficultyGroup;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }
}
