/*
 * Shows the end-of-activity summary dialog and records in KeyValueStore, per activity id, that it
 * has been shown and dismissed. initViews loads the activity's image, fills the texts and, for a
 * tower activity only, blurs part of that image behind avatarImage and subscribes to the stored
 * games to show a rank, a score and up to three medals. Other activities get an invisible bottom
 * layout. The static checks shouldShowOverDialog and isOverDialogEnabled read the same
 * "_over_dialog_show" and "_over_dialog_dismiss" flags that initViews and dismiss set to false, so
 * each flag reads true only until that step has run.
 */
package app.dialog5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.active.manager.ActiveState;
import com.minovex.active.manager.ActiveType;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ContextUtils;
import com.minovex.common.utils.ImageLoadUtils;

import app.res.ServiceLocator;
import app.res.StringIds;

import app.achievement2.KeyValueStore;
import achievement.SudokuRepository;
import app.callback3.ActionCallback;
import app.crash.CrashReporter;
import app.databinding.DialogActiveOverBinding;
import app.base.BaseDialog;

import active.model.ActiveInfo;
import active.model.ActiveSubjectGroup;
import active.model.ActiveSubjectItem;
import active.service.ActiveService;
import active.service.BaseActive;

import completedialog.CompleteDialogHelper;

import rx.CallbackObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * 活动结束 统计弹窗
 */
public class ActiveOverDialog extends BaseDialog {

    /**
     * Builds every KeyValueStore key here and is used to query games and progress; it is kept
     * apart from active, whose getActiveId() is a string compared against ActiveType names.
     */
    private final int activeId;
    private final ActiveInfo active;
    private DialogActiveOverBinding binding;
    /**
     * Package-private so injection or ActiveOverDialogBinder can set it; loadRankings dereferences
     * it, so it must be set for tower activities.
     */
    SudokuRepository sudokuRepository;
    /**
     * onCloseClicked runs it before dismissing, but only when it has been set.
     */
    private ActionCallback callback;

    public ActiveOverDialog(@NonNull Context context, ActiveInfo activeInfo, int activeId, String source) {
        super(context, source);
        this.active = activeInfo;
        this.activeId = activeId;
        // Injection runs in the constructor, so sudokuRepository is set before initViews can
        // reach loadRankings.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogActiveOverBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    public void dismiss() {
        // The flag is written after the base dismissal; for activeId 12 the key is
        // "12_over_dialog_dismiss", which isOverDialogEnabled reads as false from then on.
        super.dismiss();
        ServiceLocator.getService(KeyValueStore.class)
                .putBoolean(String.format("%s_over_dialog_dismiss", activeId), false);
    }

    @Override
    protected void initViews() {
        // Loads what getTipText() returns as a Bitmap rather than straight into the view, so the
        // callback can show it in rewardImage and reuse the same pixels for the blur.
        Glide.with(getContext()).asBitmap().load(active.getTipText()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                binding.rewardImage.setImageBitmap(bitmap);
                // The blur applies only to tower activities, matched by comparing the tower type
                // name with getActiveId() while ignoring case.
                if (!ActiveType.TOWER.getName().equalsIgnoreCase(active.getActiveId())) {
                    return;
                }
                blurBackground(bitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }
        });

        // This is written when the views are set up, not on dismissal, so shouldShowOverDialog
        // returns false from then on even if the user never closes the dialog.
        ServiceLocator.getService(KeyValueStore.class)
                .putBoolean(String.format("%s_over_dialog_show", activeId), false);

        binding.actionButton.setOnClickListener(this::onCloseClicked);

        binding.footerText.setText(active.getTitle());
        binding.titleText.setText(active.getOverContent());
        SudokuAnalyze.getInstance().sendButtonClick("event_end_dlg", source, true);

        // Only tower activities show rankings; INVISIBLE keeps the bottom layout's space, unlike
        // GONE.
        if (ActiveType.TOWER.getName().equalsIgnoreCase(active.getActiveId())) {
            loadRankings();
        } else {
            binding.bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs the games query on the io scheduler and delivers results on the main thread, where each
     * emitted list binds the score, rank, medals and title again.
     */
    private void loadRankings() {
        binding.bottomLayout.setVisibility(View.VISIBLE);
        sudokuRepository.getGamesByTypeFlow(activeId)
                .map(list -> {
                            // An empty game list gives rank 0 instead of failing on get(-1).
                            if (list.size() == 0) {
                                return 0;
                            }
                            // The rank is the level of the last game in the list, capped at 360; a
                            // last level of 412 shows as 360, and a last level of 57 shows as 57.
                            return Math.min(list.get(list.size() - 1).getLevel(), 360);
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<Integer>(null) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(@NonNull Integer rank) {
                        super.onNext(rank);
                        // Stops if the host context is already destroyed, because the dialog's
                        // views may no longer be usable.
                        if (ContextUtils.isDestroyed(getContext())) {
                            return;
                        }
                        // The duration is divided by 1000 and then by 3600 before scoring, so a
                        // duration of 7,200,000 is passed as 2.0 along with the rank.
                        int score = CompleteDialogHelper.calcScoreForStep(active.getDuration() / 1000.0f / 3600.0f, rank);
                        // Defaults to 0 when nothing is stored under tower_best_rank_key_ plus the
                        // id; every medal view receives this same value.
                        int bestRank = ServiceLocator.getService(KeyValueStore.class).getInt(String.format("tower_best_rank_key_%s", activeId), 0);
                        binding.bottomText.setText(NumberFormat.getIntegerInstance(Locale.getDefault()).format(score));
                        binding.messageText.setText(NumberFormat.getIntegerInstance(Locale.getDefault()).format(rank));
                        ActiveSubjectGroup progress = ServiceLocator.getService(ActiveService.class).getActiveProgress(activeId);
                        // Without progress entries, the medal views and the title keep their
                        // earlier state, while the score and rank are already shown.
                        if (progress == null || progress.getEntries() == null) {
                            return;
                        }
                        List<ActiveSubjectItem> medals = progress.getEntries();
                        // At most the first three entries are bound, each to its own view, and a
                        // view is made visible only when its entry exists; any further entries are
                        // ignored.
                        if (medals.size() > 0) {
                            binding.firstMedalView.setVisibility(View.VISIBLE);
                            binding.firstMedalView.bindMedal(
                                    medals.get(0).getDescription(),
                                    medals.get(0).getIconUrl(),
                                    medals.get(0).getSortIndex(),
                                    bestRank
                            );
                        }
                        if (medals.size() > 1) {
                            binding.secondMedalView.setVisibility(View.VISIBLE);
                            binding.secondMedalView.bindMedal(
                                    medals.get(1).getDescription(),
                                    medals.get(1).getIconUrl(),
                                    medals.get(1).getSortIndex(),
                                    bestRank
                            );
                        }
                        if (medals.size() > 2) {
                            binding.thirdMedalView.setVisibility(View.VISIBLE);
                            binding.thirdMedalView.bindMedal(
                                    medals.get(2).getDescription(),
                                    medals.get(2).getIconUrl(),
                                    medals.get(2).getSortIndex(),
                                    bestRank
                            );
                        }
                        // The medal name comes from the first entry's sort index. With no entries,
                        // or with a name that resolves empty, the first template is used with just
                        // the count, for example "0".
                        String highMedal = medals.size() > 0 ? CompleteDialogHelper.getMedalName(
                                getContext(),
                                medals.get(0).getSortIndex()) : null;
                        if (TextUtils.isEmpty(highMedal)) {
                            binding.titleText.setText
                                    (getContext().getResources().getString(StringIds.rank_over_dialog_conntent_1,
                                            String.valueOf(medals.size())));
                        } else {
                            binding.titleText.setText
                                    (getContext().getResources().getString(StringIds.rank_over_dialog_conntent_2,
                                            String.valueOf(medals.size()),
                                            highMedal));
                        }
                    }
                });
    }

    /**
     * Waits for the next pre-draw pass so rewardImage and avatarImage have their laid-out sizes,
     * then removes itself so the work runs only once.
     */
    private void blurBackground(Bitmap bitmap) {
        binding.rewardImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        binding.rewardImage.getViewTreeObserver().removeOnPreDrawListener(this);

                        // A null bitmap is reported to CrashReporter and the background is left
                        // unchanged; returning true still lets the frame draw.
                        if (bitmap == null) {
                            ServiceLocator.getService(CrashReporter.class)
                                    .recordException(new Throwable("ActiveOverDialog onPreDraw " + "getBuildDrawingCache is null"));
                            return true;
                        }
                        // These scales stretch the bitmap to rewardImage's size; a 600x400 bitmap
                        // in a 300x200 view gives 0.5 on both axes.
                        float scaleX = 1f * binding.rewardImage.getWidth() / bitmap.getWidth();
                        float scaleY = 1f * binding.rewardImage.getHeight() / bitmap.getHeight();
                        // The canvas is avatarImage-sized and shifted by avatarImage's left and
                        // top, so it captures the part of the scaled image lying under
                        // avatarImage. With scale 0.5 and left 50, bitmap column 100 lands at x 0;
                        // getLeft and getTop are relative to avatarImage's parent.
                        Bitmap inputBitmap = Bitmap.createBitmap(binding.avatarImage.getMeasuredWidth(), binding.avatarImage.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(inputBitmap);
                        canvas2.translate(-binding.avatarImage.getLeft(), -binding.avatarImage.getTop());
                        canvas2.scale(scaleX, scaleY);
                        canvas2.drawBitmap(bitmap, 0, 0, null);
                        // The cropped bitmap is blurred by ImageLoadUtils with 20 and set as
                        // avatarImage's background.
                        binding.avatarImage.setBackground(new BitmapDrawable(getContext().getResources(), ImageLoadUtils.blur(getContext(), inputBitmap, 20)));
                        return true;
                    }
                });

    }

    /**
     * Returns true only when all of these hold: the id is non-zero, the active is registered, the
     * show flag is still at its default of true, and the activity is a tower or its stored state
     * is not COMPLETE. A missing state defaults to START.
     */
    public static boolean shouldShowOverDialog(int activeId) {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        boolean show = keyValueStore
                .getBoolean(String.format("%s_over_dialog_show", activeId),
                        true);

        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        BaseActive baseActive = activeService.getActive(activeId);
        if (baseActive == null) {
            return false;
        }

        String activeState = keyValueStore.getString(String.format("activeState_%s", activeId), ActiveState.START.getName());
        boolean isCompleted = activeState.equals(ActiveState.COMPLETE.getName());

        return activeId != 0 && show && (baseActive.getType() == ActiveType.TOWER || !isCompleted);
    }

    /**
     * Reads the show flag when isUpgradeBelow66 is true, otherwise the dismiss flag; both default
     * to true, so an id with no stored flag counts as enabled.
     */
    public static boolean isOverDialogEnabled(int activeId) {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        if (AppConfig.INSTANCE.isUpgradeBelow66()) {
            return keyValueStore.getBoolean(String.format("%s_over_dialog_show", activeId), true);
        }
        return keyValueStore.getBoolean(String.format("%s_over_dialog_dismiss", activeId), true);
    }

    private void onCloseClicked(View v) {
        if (callback != null) {
            callback.onAction();
        }
        SudokuAnalyze.getInstance().sendEventSimple("ok", "event_end_dlg");
        dismiss();
    }

}
