package com.minovex.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minovex.data.bean.GameData;
import com.minovex.module.common.BaseActivity;
import com.minovex.statistics.StatisticShareData;

/**
 * Host of the share screen: a game, a won card or the statistics of a mode, with their message.
 * The game and statistics stay in this process and go to the screen with its start.
 */
public class SudokuShareActivity extends BaseActivity {
    static GameData sharedGame;
    static StatisticShareData sharedStatistics;

    public static void startShare(Context context, String packName, int type, String currencyExtraStr, GameData gameData,
                                  ShareMsgData shareMsgData, boolean isComplete, String pageName, int progress, int total) {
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
