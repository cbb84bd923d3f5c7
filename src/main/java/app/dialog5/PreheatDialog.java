/*
 * Shows a coming-soon notice for an activity, taking its title, coming-soon text and icon from the
 * active registered in ActiveService under the given id. It reports both its display and the OK
 * click to analytics.
 */
package app.dialog5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;

import app.res.ServiceLocator;

import active.model.ActiveInfo;

import app.databinding.DialogActiveComingSoonBinding;

import app.base.BaseDialog;

import active.service.ActiveService;
import active.service.BaseActive;

public class PreheatDialog extends BaseDialog {

    private final int activeId;
    private DialogActiveComingSoonBinding binding;

    public PreheatDialog(@NonNull Context context, int activeId, String source) {
        super(context, source);
        this.activeId = activeId;
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogActiveComingSoonBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        BaseActive baseActive = activeService.getActive(activeId);
        // For an unknown id nothing is bound and the button gets no listener, so it cannot close
        // the dialog.
        if (baseActive == null) {
            return;
        }
        ActiveInfo activeInfo = baseActive.getData();

        binding.ticketCountTv.setText(activeInfo.getTitle());
        binding.discountTv.setText(activeInfo.getComingSoonContent());

        Glide.with(getContext())
                .load(activeInfo.getIconUrl())
                .into(binding.ticketIv);

        binding.confirmButton.setOnClickListener(this::onOkClicked);
        // Reports the display with the source passed to the constructor.
        SudokuAnalyze.getInstance().sendButtonClick("event_preheat_dlg", source, false);
    }

    private void onOkClicked(View v) {
        // Any exception from dismissal is printed, so the analytics event below is still sent.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SudokuAnalyze.getInstance().sendEventSimple("ok", "event_preheat_dlg");
    }

}
