/*
 * Shows one event's jigsaw chapters and starts a puzzle from one of them. onCreate injects the
 * view model, wires the back and play buttons, and observes the chapter list. onResume asks for a
 * fresh load, and each list that arrives rebuilds the chapter views in showChapters, which also
 * records medals and writes the won/total count. play reads the question chosen in the last jigsaw
 * laid and hands it to MainRoute as a "jigsaw" event game.
 */
package com.minovex.active.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.App;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.active.view.JigsawView;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.module.common.BaseActivity;
import com.minovex.module.common.view.BackTitleView;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.ui.activity.MainRoute;

import active.model.ActiveQuestionGroup;
import active.service.ActiveService;
import app.di.ViewModelModule;
import achievement.SudokuRepository;
import app.active2.ActiveChapterViewModel;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.ViewIds;
import easy.killer.sudoku.puzzle.solver.free.R;

import java.util.List;

/**
 * Host of the jigsaw event screen for one event.
 */
public class ActiveJigsawActivity extends BaseActivity {
    /**
     * Package-private so JigsawActivityInjector can set it; null until the injection in onCreate
     * runs.
     */
    ActiveChapterViewModel viewModel;
    SudokuRepository repository;
    private int activeId;
    private JigsawView jigsaw;

    public static void start(Context context, int activeId, int count, String name) {
        Intent intent = new Intent(context, ActiveJigsawActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("count", count);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before viewModel is used below, or the observe call would throw a
        // NullPointerException.
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectActiveJigsawActivity(this);
        setContentView(LayoutRes2.activity_new_active_jigsaw);
        BackTitleView titleView = findViewById(ViewIds.titleView);
        titleView.setLeftIconParentCallback(view -> finish());
        // A missing extra gives 0.
        activeId = getIntent().getIntExtra("activeId", 0);
        // The load itself is started in onResume; each new list rebuilds the whole screen.
        viewModel.getChapters().observe(this, this::showChapters);
        findViewById(R.id.newGameBtn).setOnClickListener(view -> play());
    }

    /**
     * The chapters are read again on each return, so a piece won in the game screen is laid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadChapters(activeId);
    }

    /**
     * Chapters open in order: each one after a chapter whose pieces are all won, up to the first
     * unfinished one, whose pieces can be played. A chapter whose pieces are all won earns its
     * medal once.
     */
    private void showChapters(List<ActiveQuestionGroup> chapters) {
        if (chapters == null) {
            return;
        }
        ((BackTitleView) findViewById(ViewIds.titleView)).setTitleText(ServiceLocator.getService(ActiveService.class).getActiveInfo(activeId).getTitle());
        LinearLayout parent = findViewById(R.id.pagerParent);
        // Drops the views of the previous load so a reload does not stack chapters twice.
        parent.removeAllViews();
        int won = 0;
        int total = 0;
        // Side of each square jigsaw is five times the pixel size of Dimens.dp_64; if that
        // converts to 128 px, each jigsaw is 640 px square.
        int size = ScreenUtils.dpToPx(this, Dimens.dp_64) * 5;
        for (int index = 0; index < chapters.size(); index++) {
            ActiveQuestionGroup chapter = chapters.get(index);
            // The jigsaw lays itself out in a ConstraintLayout.
            ConstraintLayout frame = new ConstraintLayout(this);
            // The field is overwritten for each chapter, so after the loop it holds the last
            // chapter laid, which is the one play takes its question from.
            jigsaw = new JigsawView(this, null);
            jigsaw.bindData(chapter, 0, chapter.getTitle());
            frame.addView(jigsaw, new ConstraintLayout.LayoutParams(size, size));
            parent.addView(frame);
            // Example with (getLevel, getTimeLimit) of (9, 9), (4, 9), (0, 9): the first adds 9/9
            // and records its medal, the second adds 4/9 and stops the loop, so "13/18" is shown
            // and the third chapter is never laid.
            won += chapter.getLevel();
            total += chapter.getTimeLimit();
            // The chapter that stops the loop is still laid and counted, but records no medal.
            if (chapter.getLevel() < chapter.getTimeLimit()) {
                break;
            }
            recordMedal(chapter, index, chapters.size());
        }
        ((TextView) findViewById(R.id.finishText)).setText(won + "/" + total);
    }

    /**
     * Runs for each finished chapter on every showChapters call. recordCompletion is called only
     * when claimReward's callback answers false, so recording once depends on what claimReward
     * reports.
     */
    private void recordMedal(ActiveQuestionGroup chapter, int index, int count) {
        viewModel.claimReward(activeId, index, recorded -> {
            if (!recorded) {
                ServiceLocator.getService(ActiveService.class).recordCompletion(activeId, chapter.getDescription(), index, count);
            }
        });
    }

    private void play() {
        // Null before the first chapters are shown, or when the jigsaw has no chosen question; the
        // tap then does nothing.
        ActiveQuestionBean question = jigsaw == null ? null : jigsaw.getChooseQuestion();
        if (question == null) {
            return;
        }
        MainRoute.startMainActivity(this, new MainRoute.ActiveBeginGameMsg(activeId, question.getId(),
                GameMode.fromString(question.getGameMode()), GameType.ACTIVE, question, "jigsaw"), false);
    }
}
