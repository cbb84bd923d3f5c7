/*
 * Robolectric tests of ShareLauncher, each following Robolectric's recorded start intents from
 * screen to screen. The first builds an 81-cell board and a share message and shares them from a
 * bare activity. It opens SudokuShareActivity from the recorded intent and taps the share button.
 * It then checks that the chooser wraps an image ACTION_SEND with the description as text and a
 * FileProvider URI, and that the saved PNG is as wide as the card's layout. The second shares two
 * statistics lines after a game share and checks that no board is shown.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.share.ShareMsgData;
import com.minovex.share.SudokuShareActivity;
import com.minovex.statistics.StatisticShareData;
import com.minovex.statistics.bean.StatisticsBean;
import com.minovex.statistics.bean.StatisticsRank;
import com.minovex.statistics.bean.StatisticsType;
import com.minovex.sudoku.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.ViewIds;

/** A won game shared from its result screen, through the share screen to Android's chooser. */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {
    @Test
    public void sharingAWonGameOffersTheCardImageAndTextInTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameData game = new GameData();
        List<CellData> cells = new ArrayList<>();
        for (int i = 0; i < 81; i++) {
            CellData cell = new CellData();
            cell.setRow(i / 9);
            cell.setCol(i % 9);
            // Cells go in row-major order. The formula always gives 1 to 9; for example, i = 10 is
            // row 1, column 1, and (30 + 1 + 0) % 9 + 1 = 5.
            cell.setFilledNum((i * 3 + i / 9 + i / 27) % 9 + 1);
            cells.add(cell);
        }
        game.setCellDataList(cells);
        game.setGameQuestionId("q-7");
        ShareMsgData msg = new ShareMsgData();
        msg.setPercent("85.5%");
        msg.setDescription("You beat 85.5% of players");
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();

        new ShareLauncher().shareGame(result, game, msg, "result_scr");
        // Robolectric only records the start, so the share screen is built from this intent and
        // gets the same extras.
        Intent start = shadowOf(result).getNextStartedActivity();
        assertEquals(SudokuShareActivity.class.getName(), start.getComponent().getClassName());
        SudokuShareActivity share = Robolectric.buildActivity(SudokuShareActivity.class, start).setup().get();
        share.findViewById(ViewIds.primevalShare).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("You beat 85.5% of players", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", image.getAuthority());
        // file_paths.xml maps the "share" path to filesDir/file
        assertEquals("/share/shareImgFile.png", image.getPath());
        // This is the file written by the click. If it is missing, decodeFile returns null and the
        // next line throws NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(app.getFilesDir(), "file/shareImgFile.png").getPath());
        // The card image is as wide as the laid-out layout view.
        assertEquals(share.findViewById(ViewIds.layout).getWidth(), bitmap.getWidth());
        assertTrue(bitmap.getHeight() > 0);
    }

    @Test
    public void sharingStatisticsShowsTheirLinesWithoutAStaleBoard() {
        // A game share is started first through the static entry point. The statistics share below
        // must not show that board.
        SudokuShareActivity.startShare(RuntimeEnvironment.getApplication(), null, 0, null, new GameData(),
                new ShareMsgData(), true, "result_scr", 0, 0);
        Activity statistics = Robolectric.buildActivity(Activity.class).setup().get();
        // Each bean becomes one "name: value" line, joined with '\n' in list order. The value
        // appears as is, 95 rather than a formatted time.
        new ShareLauncher().shareStatistics(statistics, new StatisticShareData(GameMode.EASY, Arrays.asList(
                new StatisticsBean(StatisticsType.WIN_NUM, 12, 1, StatisticsRank.RANK_P5),
                new StatisticsBean(StatisticsType.BEST_TIME, 95, 0, StatisticsRank.RANK_P10))),
                new ShareMsgData(), false, "statistics_scr");
        SudokuShareActivity share = Robolectric.buildActivity(SudokuShareActivity.class,
                shadowOf(statistics).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, share.findViewById(ViewIds.miniSudokuViewLayout).getVisibility());
        assertEquals("win_num: 12\nbest_time: 95", ((TextView) share.findViewById(ViewIds.msgTv)).getText().toString());
    }
}
