/*
 * The two static starters keep the large objects in static fields and put only the serializable
 * message, the page name and their own extras into the intent. onCreate uses the startGame extra
 * to decide which of the kept objects to show. It joins the message and any statistics lines into
 * one string with newlines, shows that string under the card, and reuses it when a share button
 * draws the card into a bitmap.
 */
package com.minovex.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import com.minovex.data.bean.GameData;
import com.minovex.module.common.BaseActivity;
import com.minovex.statistics.StatisticShareData;
import com.minovex.statistics.bean.StatisticsBean;

import app.databinding.ShareCardLayoutBinding;
import app.res.LayoutRes2;
import share2.ImageShare;

/**
 * Host of the share screen: a game, a won card or the statistics of a mode, with their message.
 * The game and statistics stay in this process and go to the screen with its start. The card is
 * drawn into the shared image; "More" hands it and the text to Android's chooser (share2.ImageShare).
 */
public class SudokuShareActivity extends BaseActivity {
    /**
     * These statics live only as long as the process and are overwritten by the next start call;
     * if they are null, the board is hidden and no statistics lines are added.
     */
    static GameData sharedGame;
    static StatisticShareData sharedStatistics;
    private ShareCardLayoutBinding binding;
    private String shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_sudoku_share);
        binding.backTitle.setLeftIconParentCallback(v -> finish());
        ShareMsgData msg = (ShareMsgData) getIntent().getSerializableExtra("shareMsgData");
        // A statistics share always carries the startGame extra, whatever its value, so hasExtra
        // alone tells it apart from a game share and keeps a leftover sharedGame off the card.
        GameData game = getIntent().hasExtra("startGame") ? null : sharedGame;
        StringBuilder text = new StringBuilder();
        if (msg != null) {
            binding.bigTitle.setText(msg.getPercent());
            append(text, msg.getText());
            append(text, msg.getDescription());
        }
        // Glide loads the packName extra as an image address; when it is empty or absent, the
        // image view keeps what the layout gives it.
        String imageUrl = getIntent().getStringExtra("packName");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(binding.shareImage);
        }
        if (game != null) {
            binding.miniSudokuView.setGameData(game);
            binding.idText.setText(game.getGameQuestionId());
            // The DC date shows only when isDc is true; otherwise the title is set to null, which
            // a TextView shows as empty.
            binding.yearTitle.setText(game.isDc() ? game.getDcDate() : null);
        } else {
            binding.miniSudokuViewLayout.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("startGame") && sharedStatistics != null) {
            for (StatisticsBean bean : sharedStatistics.getStatistics()) {
                // Each statistic adds a line built from the type's key name, such as "win_num:
                // 12".
                append(text, bean.getType().getName() + ": " + bean.getContentValue());
            }
        }
        shareText = text.toString();
        binding.msgTv.setText(shareText);
        // The Facebook share (share2.FacebookShare) needs the Facebook SDK, which is not here.
        binding.facebookShare.setVisibility(View.GONE);
        binding.facebookTv.setVisibility(View.GONE);
        binding.primevalShare.setOnClickListener(v -> share());
        binding.moreTv.setOnClickListener(v -> share());
    }

    /**
     * Skips null and empty lines and puts a newline only between lines, so "A", "" and "B" become
     * "A\nB".
     */
    private static void append(StringBuilder text, String line) {
        if (!TextUtils.isEmpty(line)) {
            text.append(text.length() == 0 ? "" : "\n").append(line);
        }
    }

    /** Draws the card into a bitmap and offers it, with the text, in the chooser. */
    private void share() {
        View card = binding.layout;
        // Uses the card's laid-out size; before layout the width or height is 0, and createBitmap
        // throws IllegalArgumentException.
        Bitmap image = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(image));
        ImageShare imageShare = new ImageShare(this);
        imageShare.setText(shareText);
        imageShare.shareImage(image);
    }

    public static void startShare(Context context, String packName, int type, String currencyExtraStr, GameData gameData,
                                  ShareMsgData shareMsgData, boolean isComplete, String pageName, int progress, int total) {
        // The game goes through this static field rather than the intent, and it stays there until
        // the next startShare.
        sharedGame = gameData;
        Intent intent = intent(context, shareMsgData, pageName);
        intent.putExtra("packName", packName);
        intent.putExtra("type", type);
        intent.putExtra("currencyExtraStr", currencyExtraStr);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("progress", progress);
        intent.putExtra("total", total);
        context.startActivity(intent);
    }

    public static void startStatisticShare(Context context, StatisticShareData statisticShareData, ShareMsgData shareMsgData,
                                           boolean startGame, String pageName) {
        sharedStatistics = statisticShareData;
        Intent intent = intent(context, shareMsgData, pageName);
        intent.putExtra("startGame", startGame);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, ShareMsgData shareMsgData, String pageName) {
        Intent intent = new Intent(context, SudokuShareActivity.class);
        intent.putExtra("shareMsgData", shareMsgData);
        intent.putExtra("pageName", pageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
