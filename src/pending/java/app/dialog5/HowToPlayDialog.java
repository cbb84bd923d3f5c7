/*
 * Shows a three-page explanation of an activity in a ViewPager2, with back and forward arrows, a
 * start button on the last page and a close action on the pages themselves. currentPage is shared
 * by the page-change callback and the arrow handlers. updateIndicators keeps the arrows, start
 * button and indicator in step with the selected page. initData reads binding, so
 * createContentView must have run before it.
 */
package app.dialog5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.DrawableUtils;

import app.res.AttributeIds;
import app.DrawableRes;
import app.res.ServiceLocator;

import active.ActiveExplanationAdapter;

import active.model.ActiveInfo;
import active.model.StatusInfo;

import active.service.ActiveService;
import active.service.BaseActive;

import databinding.DialogActiveExplanationBinding;

import app.base.BaseDialog;

import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class HowToPlayDialog extends BaseDialog {

    private final int activeId;
    private DialogActiveExplanationBinding binding;
    /**
     * Index of the shown page; the arrows change it first, and the page callback then sets it to
     * the selected position.
     */
    private int currentPage;
    private List<StatusInfo> pages;

    public HowToPlayDialog(@NonNull Context context, int activeId, String source) {
        super(context, source);
        this.activeId = activeId;
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogActiveExplanationBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // Only the ripple colours of the two arrow frames are set here; their visibility is
        // handled in initViews and updateIndicators.
        DrawableUtils.setRippleColor(binding.leftBtnFrame,
                ThemeManager.getInstance().resolveColor(AttributeIds.bgColor03));
        DrawableUtils.setRippleColor(binding.rightBtnFrame,
                ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
    }

    @Override
    protected void initViews() {
        // The first page has nothing before it, so the left arrow starts hidden.
        if (currentPage == 0) {
            binding.leftBtnFrame.setVisibility(View.INVISIBLE);
            binding.rightBtnFrame.setVisibility(View.VISIBLE);
        }
        if (pages == null) {
            pages = new ArrayList<>();
        }

        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        BaseActive baseActive = activeService.getActive(activeId);
        if (baseActive == null) {
            // With no registered active, the pager gets no adapter and the buttons get no
            // listeners.
            return;
        }
        ActiveInfo activeInfo = baseActive.getData();

        // Each page pairs a fixed drawable with the active's explanation at index 0, 1 or 2, in
        // that order.
        pages.add(new StatusInfo(DrawableRes.active_explanation_1, activeInfo.getExplanation(0)));
        pages.add(new StatusInfo(DrawableRes.active_explanation_2, activeInfo.getExplanation(1)));
        pages.add(new StatusInfo(DrawableRes.active_explanation_3, activeInfo.getExplanation(2)));
        ActiveExplanationAdapter explanationAdapter = new ActiveExplanationAdapter(getContext(), pages);
        binding.dialogViewPager.setAdapter(explanationAdapter);
        binding.dialogViewPager.setCurrentItem(currentPage);
        binding.dialogViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateIndicators(position);
                // Storing the selected position keeps arrow navigation in sync after a swipe.
                currentPage = position;
            }
        });
        binding.leftBtnFrame.setOnClickListener(this::showPreviousPage);
        binding.rightBtnFrame.setOnClickListener(this::showNextPage);
        binding.rightText.setOnClickListener(this::onStartClicked);
        explanationAdapter.setOnItemClickListener(this::onCloseClicked);

        SudokuAnalyze.getInstance().sendButtonClick("event_howtoplay_dlg", "event_scr", false);
    }

    private void updateIndicators(int position) {
        // The last page is taken from the indicator's length, not from the page list, so both must
        // hold the same count. On the last page the forward arrow gives way to the start text, and
        // on the first page the back arrow is hidden.
        if (position == 0) {
            binding.leftBtnFrame.setVisibility(View.INVISIBLE);
            binding.rightBtnFrame.setVisibility(View.VISIBLE);
            binding.rightText.setVisibility(View.GONE);
        } else if (position == binding.processIndicator.getLength() - 1) {
            binding.leftBtnFrame.setVisibility(View.VISIBLE);
            binding.rightBtnFrame.setVisibility(View.GONE);
            binding.rightText.setVisibility(View.VISIBLE);
        } else {
            binding.leftBtnFrame.setVisibility(View.VISIBLE);
            binding.rightBtnFrame.setVisibility(View.VISIBLE);
            binding.rightText.setVisibility(View.GONE);
        }

        binding.processIndicator.setSelect(position);
    }

    private void showPreviousPage(View v) {
        // updateIndicators hides the arrow at either end, keeping the index within the pages.
        currentPage--;
        binding.dialogViewPager.setCurrentItem(currentPage);
    }

    private void showNextPage(View v) {
        currentPage++;
        binding.dialogViewPager.setCurrentItem(currentPage);
    }

    /**
     * Start and close both dismiss and differ only in the event name sent; an exception from
     * dismissal is printed, so the event still goes out.
     */
    private void onStartClicked(View v) {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SudokuAnalyze.getInstance().sendEventSimple("start", "event_howtoplay_dlg");
    }

    private void onCloseClicked() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SudokuAnalyze.getInstance().sendEventSimple("close", "event_howtoplay_dlg");
    }
}
