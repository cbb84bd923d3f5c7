/*
 * Starts the share screen for several kinds of content by forwarding to SudokuShareActivity. It
 * fills the parameters that a given kind does not use with null or 0. It also holds a
 * CallbackManager that outside code sets, reads and clears.
 */
package share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.minovex.data.bean.GameData;
import com.minovex.share.ShareMsgData;
import com.minovex.share.SudokuShareActivity;
import com.minovex.statistics.StatisticShareData;

public class ShareLauncher {

    private CallbackManager callback;

    /**
     * Shares by pack name with type 0 and no game data; progress and total are both passed as 0.
     */
    public void shareWithTag(@NonNull Context context, String packName, ShareMsgData shareMsgData, boolean isComplete, String pageName) {
        SudokuShareActivity.startShare(context, packName, 0, null, null, shareMsgData, isComplete, pageName, 0, 0);
    }

    /**
     * Game shares always pass isComplete as false, whatever state the game is in.
     */
    public void shareGame(@NonNull Context context, GameData gameData, ShareMsgData shareMsgData, String pageName) {
        SudokuShareActivity.startShare(context, null, 0, null, gameData, shareMsgData, false, pageName, 0, 0);
    }

    public void shareStatistics(@NonNull Context context, StatisticShareData statisticShareData, ShareMsgData shareMsgData,
                                boolean startGame, String pageName) {
        SudokuShareActivity.startStatisticShare(context, statisticShareData, shareMsgData, startGame, pageName);
    }

    /**
     * Only the int type identifies the content here; the pack name, extra string and game data are
     * all null.
     */
    public void shareByType(@NonNull Context context, int type, ShareMsgData shareMsgData, boolean isComplete, String pageName) {
        SudokuShareActivity.startShare(context, null, type, null, null, shareMsgData, isComplete, pageName, 0, 0);
    }


    public void shareWithTagAndExtra(@NonNull Context context, String packName, String currencyExtraStr,
                                     ShareMsgData shareMsgData, boolean isComplete, String pageName, int progress, int total) {
        SudokuShareActivity.startShare(context, packName, 0, currencyExtraStr, null, shareMsgData, isComplete, pageName, progress, total);
    }


    /**
     * After this, getCallback returns null until setCallback is called again.
     */
    public void clearCallback() {
        callback = null;
    }


    public CallbackManager getCallback() {
        return callback;
    }

    public void setCallback(CallbackManager callback) {
        this.callback = callback;
    }
}
