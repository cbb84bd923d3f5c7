/*
 * A debug dialog that adds a typed amount to the stored star count of each game mode the user
 * checks. The child at position i in the form layout is a CheckBox that stands for
 * `GameMode.getModes()[i]`. The checkbox listeners and the submit listener share one list of
 * selected modes. On submit, `addCoinsToModes` reads the input and writes new counts through the
 * `GameStarManager` service.
 */
package app.dialog4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.databinding.DebugAddStarDialogBinding;
import app.res.ServiceLocator;

import com.minovex.common.utils.GameStarManager;
import com.minovex.sudoku.GameMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取测试金币的弹窗
 */
public class GameModeCoinDialog extends BaseDialog {

    /**
     * Inflated once by `createContentView`. `initViews` dereferences it, so the content view must
     * exist before `initViews` runs.
     */
    private DebugAddStarDialogBinding binding;

    public GameModeCoinDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        // Inflating only when null means repeated calls return the same root view.
        if (null == binding) {
            binding = DebugAddStarDialogBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // The live selection shared by every checkbox listener and the submit listener. It holds
        // modes in the order they were checked.
        List<GameMode> modes = new ArrayList<>();
        GameMode[] gameModes = GameMode.getModes();
        int count = binding.formLayout.getChildCount();

        for (int i = 0; i < count; ++i) {
            final int index = i;
            // Each child must be a CheckBox, or this cast throws. Child i is paired with
            // `gameModes[i]`, so there must be no more children than modes. Otherwise toggling an
            // extra box goes past the end of the array.
            CheckBox box = (CheckBox) binding.formLayout.getChildAt(i);
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    modes.add(gameModes[index]);
                } else {
                    // Removes the first equal entry. A box cannot be checked twice without being
                    // unchecked between, so the list holds no duplicates.
                    modes.remove(gameModes[index]);
                }
            });
        }

        // The list is passed by reference, so submit sees whatever is checked at the moment of the
        // click.
        binding.submitButton.setOnClickListener(v -> addCoinsToModes(modes, v));
    }

    private void addCoinsToModes(List<GameMode> gameModes, View v) {
        // The input must parse as an int, otherwise nothing happens. The amount is added to each selected
        // mode's current count. With nothing selected, nothing changes, but the toast still shows
        // and the dialog closes.
        int coins;
        try {
            coins = Integer.parseInt(binding.inputEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        GameStarManager service = ServiceLocator.getService(GameStarManager.class);
        if (null == service) {
            return;
        }
        for (GameMode gameMode : gameModes) {
            // Example: a stored count of 10 with input 5 becomes 15, and input -5 gives 5. The int
            // sum wraps around on overflow.
            int lastCount = service.getStarCount(gameMode);
            service.saveStarCount(gameMode, lastCount + coins);
        }
        Toast.makeText(getContext(), "提交成功了，请切到后台重进", Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
