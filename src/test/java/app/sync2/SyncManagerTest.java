package app.sync2;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.gson.Gson;
import com.minovex.RestartedApp;
import com.minovex.ScreenTests;
import com.minovex.common.utils.GameStarManager;
import com.minovex.data.bean.GameData;
import com.minovex.data.db.entities.BattleSeasonEntity;
import com.minovex.login.activity.LoginActivity;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.achievement2.KeyValueStore;
import app.network2.LocalAppServer;
import app.record.GameRecord;
import app.res.ServiceLocator;
import app.res.ViewIds;
import app.room.entity.ActiveMedal;
import app.room.entity.PuzzleGame;
import dialog.LoadingDialog;
import easy.killer.sudoku.puzzle.solver.free.R;
import kit.entry.LearningsKit;
import props.PropsManager;

/**
 * Cloud sync against the app server on this machine: download, merge, upload; a sign-in from the
 * personal tab starts it for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class SyncManagerTest {

    private static byte[] zip(Map<String, String> files) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                out.putNextEntry(new ZipEntry(file.getKey()));
                out.write(file.getValue().getBytes(UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /** The files of the zip inside an upload (a multipart body). */
    private static Map<String, String> unzipUpload(byte[] body) throws Exception {
        int start = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("PK\u0003\u0004");
        Map<String, String> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(body, start, body.length - start))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                files.put(entry.getName().substring(entry.getName().lastIndexOf('/') + 1), new String(in.readAllBytes(), UTF_8));
            }
        }
        return files;
    }

    /** The app server's sync: the user's record (the zip remoteZip), a presigned upload, the upload. */
    private static void serve(LocalAppServer server, byte[] remoteZip) {
        server.answer("/sudoku/v1/user/gameData", (exchange, body) -> ("GET".equals(exchange.getRequestMethod())
                ? "{\"data\":{\"gameData\":\"" + server.url("files/u1.zip") + "\",\"u_time\":\"100\"}}"
                : "{\"data\":{\"u_time\":\"200\"}}").getBytes(UTF_8));
        server.answer("/files/u1.zip", (exchange, body) -> remoteZip);
        server.answer("/sudoku/v1/misc/signUploadRequest", (exchange, body) -> ("{\"data\":{\"url\":\""
                + server.url("upload") + "\",\"cdn_url\":\"cdn/u1.zip\",\"fields\":{\"key\":\"u1.zip\"}}}").getBytes(UTF_8));
        server.answer("/upload", (exchange, body) -> "ok".getBytes(UTF_8));
    }

    private static JSONObject season(String id, int level, int star) throws Exception {
        return new JSONObject().put("id", id).put("level", level).put("lastLevel", 0).put("star", star)
                .put("lastStar", 0).put("winCount", 0).put("failCount", 0).put("winContinuedCount", 0)
                .put("seasonStartTime", 0).put("seasonEndTime", 0);
    }

    private static JSONObject game(String uuid, int state) throws Exception {
        return new JSONObject().put("uuid", uuid).put("type", 0).put("state", state).put("mode", 1).put("time", 300);
    }

    private static PuzzleGame game(SyncManager sync, String uuid) {
        for (PuzzleGame game : sync.gameRepository.getAllGames()) {
            if (uuid.equals(game.getUuid())) {
                return game;
            }
        }
        return null;
    }

    @Test
    public void syncDownloadsMergesAndUploadsTheGameData() throws Exception {
        LocalAppServer server = LocalAppServer.get();
        server.clear();
        Map<String, String> remote = new HashMap<>();
        remote.put("game_data.json", new JSONObject().put("remote-game", game("remote-game", 1).toString())
                .put("shared-a", game("shared-a", 1).toString()).put("shared-b", game("shared-b", 0).toString()).toString());
        remote.put("achievement_data.json", "{\"ach_fill_box\":{\"id\":\"ach_fill_box\",\"progress\":4}}");
        remote.put("battle_season_data.json", new JSONObject().put("ticketCount", 50)
                .put("seasonList", new JSONArray().put(season("202611", 3, 0)).put(season("202612", 2, 1)).toString()).toString());
        remote.put("other_data.json", "{\"hintCount\":9,\"sync_best_win\":{\"Easy_Best_Win\":1}}");
        serve(server, zip(remote));

        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        store.putString("userIdToSync", "u1");
        // A best streak of 3 fits the 3 normal games of both sides and goes up as it is.
        store.putInt("Easy_Best_Win", 3);
        SyncManager sync = ServiceLocator.getService(SyncManager.class);
        // Local: the season 202612 is further on (a higher level), 202611 is behind the remote one.
        sync.battleSeasonDao.insertSeason(new Gson().fromJson(season("202612", 4, 0).toString(), BattleSeasonEntity.class));
        sync.battleSeasonDao.insertSeason(new Gson().fromJson(season("202611", 1, 5).toString(), BattleSeasonEntity.class));
        // Local games: the one further on (a higher state) is kept on either side.
        sync.gameRepository.saveGames(Arrays.asList(new GameRecord(game("shared-a", 0)), new GameRecord(game("shared-b", 1))));
        AtomicReference<Boolean> finished = new AtomicReference<>();
        sync.addListener(finished::set);

        sync.startSync(false);
        ScreenTests.waitUntil(() -> finished.get() != null);
        ScreenTests.waitUntil(() -> game(sync, "remote-game") != null && store.getInt("ach_fill_box", 0) == 4);

        assertTrue(finished.get());
        assertEquals("200", store.getString("key_last_sync_time", ""));
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        assertEquals(50, props.getCount(PropsType.TICKET));
        assertEquals(9, props.getCount(PropsType.HINT));
        assertEquals(4, store.getInt("ach_fill_box", 0));
        assertEquals(1, (int) game(sync, "remote-game").getState());
        assertEquals(1, (int) game(sync, "shared-a").getState());
        assertEquals(1, (int) game(sync, "shared-b").getState());
        Map<String, Integer> levels = new HashMap<>();
        for (BattleSeasonEntity season : sync.battleSeasonDao.getAllSeasons()) {
            levels.put(season.getId(), season.getLevel());
        }
        assertEquals(Integer.valueOf(3), levels.get("202611"));
        assertEquals(Integer.valueOf(4), levels.get("202612"));

        Map<String, String> uploaded = unzipUpload(server.received.get("POST /upload"));
        assertTrue(new JSONObject(uploaded.get("game_data.json")).has("remote-game"));
        assertEquals(50, new JSONObject(uploaded.get("battle_season_data.json")).getInt("ticketCount"));
        assertEquals(4, new JSONObject(uploaded.get("achievement_data.json")).getJSONObject("ach_fill_box").getInt("progress"));
        assertEquals(3, new JSONObject(uploaded.get("other_data.json")).getJSONObject("sync_best_win").getInt("Easy_Best_Win"));
        assertEquals("{\"id\":\"u1\",\"gameData\":\"cdn/u1.zip\"}",
                new String(server.received.get("POST /sudoku/v1/user/gameData"), UTF_8));
    }

    @Test
    public void syncUploadsTheBestStarsOfEveryModeAndTheMedalsAsTheDownloadReadsThem() throws Exception {
        LocalAppServer server = LocalAppServer.get();
        server.clear();
        // The remote side is further on in easy, this device in medium.
        serve(server, zip(Map.of("other_data.json", new JSONObject().put("curLvGameMode", 0)
                .put("lvStarNum", new JSONObject().put("easy", 5).put("medium", 1)).toString())));
        ServiceLocator.getService(KeyValueStore.class).putString("userIdToSync", "u1");
        GameStarManager stars = ServiceLocator.getService(GameStarManager.class);
        stars.saveStarCount(GameMode.EASY, 2);
        stars.saveStarCount(GameMode.MEDIUM, 7);
        SyncManager sync = ServiceLocator.getService(SyncManager.class);
        ActiveMedal medal = new ActiveMedal();
        medal.setMedalLevel(3);
        medal.setMedalName("jigsaw");
        medal.setMedalDesc("Animal Jigsaw");
        medal.setMedalType("frame.png");
        sync.activeRecordDao.insertMedal(medal);
        AtomicReference<Boolean> finished = new AtomicReference<>();
        sync.addListener(finished::set);

        sync.startSync(false);
        ScreenTests.waitUntil(() -> finished.get() != null);

        assertTrue(finished.get());
        assertEquals(5, stars.getStarCount(GameMode.EASY));
        JSONObject uploaded = new JSONObject(unzipUpload(server.received.get("POST /upload")).get("other_data.json"));
        assertEquals(5, uploaded.getJSONObject("lvStarNum").getInt("easy"));
        assertEquals(7, uploaded.getJSONObject("lvStarNum").getInt("medium"));
        JSONObject uploadedMedal = uploaded.getJSONObject("completedActives").getJSONObject("3");
        assertEquals("Animal Jigsaw", uploadedMedal.getString("type"));
        assertEquals("frame.png", uploadedMedal.getString("medalFrame"));
    }

    @Test
    public void aSignInFromThePersonalTabSyncsTheSavedGamesWithTheAppServer() throws Exception {
        LocalAppServer server = LocalAppServer.get();
        server.clear();
        serve(server, zip(Map.of("game_data.json",
                new JSONObject().put("remote-game", game("remote-game", 1).toString()).toString())));
        // The app starts; consent starts sign-in.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.rightBtn).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        GameData won = new GameData();
        won.setGameType(GameType.NORMAL);
        won.setGameMode(GameMode.EASY);
        won.setUuid("ann-game");
        ScreenTests.saveWin(won);

        home.findViewById(ViewIds.userIconParent).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(ViewIds.userCenterLoginBtn).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        Identity.setForTest("ann-1", "Ann", "ann@example.com");
        login.findViewById(R.id.googleLoginButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Ann picks her account on the Google sheet the sign-in opened.
        ShadowActivity.IntentSenderRequest sheet = Shadows.shadowOf(login).getLastIntentSenderRequest();
        Shadows.shadowOf(login).callOnActivityResult(sheet.requestCode, Activity.RESULT_OK,
                Shadows.shadowOf(login).getNextStartedActivity());
        ScreenTests.waitUntil(() -> server.received.containsKey("POST /sudoku/v1/user/gameData"));
        SyncManager sync = ServiceLocator.getService(SyncManager.class);
        ScreenTests.waitUntil(() -> game(sync, "remote-game") != null);

        assertTrue(login.isFinishing());
        assertTrue(home.findViewById(ViewIds.userCenterSyncIv).isShown());
        assertEquals("Ann", ((TextView) home.findViewById(ViewIds.userCenterUserNameTv)).getText().toString());
        JSONObject uploaded = new JSONObject(unzipUpload(server.received.get("POST /upload")).get("game_data.json"));
        assertTrue(uploaded.has("ann-game"));
        assertTrue(uploaded.has("remote-game"));
        assertEquals("{\"id\":\"ann-1\",\"gameData\":\"cdn/u1.zip\"}",
                new String(server.received.get("POST /sudoku/v1/user/gameData"), UTF_8));
    }

    @Test
    public void aSyncFromThePersonalTabThatEndsWhileHomeIsPausedClosesItsDialogAndStoresTheTime() throws Exception {
        LocalAppServer server = LocalAppServer.get();
        server.clear();
        serve(server, zip(Map.of("game_data.json", "{}")));
        LearningsKit.agreePrivacy(RuntimeEnvironment.getApplication());
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        store.putString("userIdToSync", "u1");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().showPersonalTab();
        home.get().getSupportFragmentManager().executePendingTransactions();

        home.get().findViewById(ViewIds.userCenterSyncIv).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // The user presses home while the sync runs; it ends while home is paused.
        home.pause();
        ScreenTests.waitUntil(() -> "200".equals(store.getString("key_last_sync_time", "")));
        home.resume();

        assertFalse(loading.isShowing());
        assertFalse(store.getString("lastSyncTime", "").isEmpty());
    }
}
