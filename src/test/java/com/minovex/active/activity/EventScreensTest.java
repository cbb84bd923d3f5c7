/*
 * Robolectric tests that open the shipped tower, trip and jigsaw events the way the home card
 * does, then win their games and check each screen's progress, its result page routing, the event
 * trophy room and Home's events tab. setUp turns off the network, pins the clock to one instant,
 * makes Rx run inline, waits for the ActiveService load, then opens a Room database whose
 * SudokuRepository saves wins for win(). Games are won either on the real game screen through
 * GameScreens.winAndOpenResult, whose result page's Back and Next intents are then checked, or
 * saved directly with win(). After a win, each screen test pauses and resumes its activity and
 * waits for a new list or view, which shows the win reached that screen's data.
 */
package com.minovex.active.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager2.widget.ViewPager2;

import com.minovex.RestartedApp;
import com.minovex.ScreenTests;
import com.minovex.active.view.JigsawView;
import com.minovex.active.view.TripLevelView;
import com.minovex.data.bean.GameData;
import com.minovex.data.db.SudokuGameDataBase;
import com.minovex.module.common.view.BackTitleView;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.trophy.activity.ActiveTrophyActivity;
import com.minovex.ui.activity.GameResultActivity;
import com.minovex.ui.activity.GameScreens;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.MainRoute;

import achievement.SudokuRepository;
import active.model.ActiveQuestionGroup;
import active.service.ActiveService;
import app.achievement.TrophyRoomAdapter;
import app.achievement2.KeyValueStore;
import app.active2.ActivePageViewModel;
import app.badge.BadgeDialog;
import app.res.ServiceLocator;
import app.res.ViewIds;
import easy.killer.sudoku.puzzle.solver.free.R;
import kit.entry.LearningsKit;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The event screens on the shipped event data (assets/active), as the home card opens them through
 * BaseActive.launch; their games are won on the game screen, or saved the way it saves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class, instrumentedPackages = {"active.", "app.active."})
public class EventScreensTest {
    // The test application; its shadow records the intents of every activity start the tests
    // check.
    private Application app;
    private ActiveService service;
    // A separate Room handle on the Puzzle.db file, opened in setUp and closed in tearDown.
    private SudokuGameDataBase db;
    // Built on that database's daos and the locator's KeyValueStore; used only by win().
    private SudokuRepository repository;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A null active network means code that checks connectivity sees no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // A fixed clock so every run sees the same current time.
        SystemClock.setCurrentTimeMillis(new DateTime(2034, 6, 1, 12, 0).getMillis());
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        service = ServiceLocator.getService(ActiveService.class);
        // The locator's own load copies the shipped events to disk and reads them on the io thread;
        // it is waited for, as a second load beside it would read files this one is rewriting.
        ScreenTests.runRxInline();
        // The presence of event 3 is taken as the sign that the locator's load has finished.
        ScreenTests.waitUntil(() -> service.getActive(3) != null);
        // Main-thread queries are allowed because the repository's saves and the screens' reads
        // run on the test thread.
        db = Room.databaseBuilder(app, SudokuGameDataBase.class, "Puzzle.db").allowMainThreadQueries().build();
        repository = new SudokuRepository(db.puzzleGameDao(), db.dcDao(), db.battleSeasonDao(), store);
    }

    @After
    public void tearDown() {
        // Paired with runRxInline in setUp; the database opened there is closed next.
        ScreenTests.resetRx();
        db.close();
    }

    // Builds a finished EASY game of type ACTIVE for one event shard and saves it as a win;
    // subscribe() is what starts the save.
    private void win(int activeId, int shardId) {
        GameData game = new GameData();
        game.setGameFinished(true);
        game.setGameType(GameType.ACTIVE);
        game.setActiveId(activeId);
        game.setActiveShardId(shardId);
        game.setGameMode(GameMode.EASY);
        repository.saveWinGameAsync(game).subscribe();
    }

    /** The result page's Back, then its Next: each intent they start. */
    private Intent[] backAndNext(GameResultActivity page) {
        // Each intent is popped right after its click, so element 0 is always Back's and element 1
        // Next's.
        page.findViewById(ViewIds.homeArea).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        page.findViewById(ViewIds.resultContinueBtn).performClick();
        return new Intent[]{back, shadowOf(app).getNextStartedActivity()};
    }

    private static void assertOpens(Class<?> screen, int activeId, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A missing activeId extra reads as 0, which fails against any of the event ids used here.
        assertEquals(activeId, intent.getIntExtra("activeId", 0));
    }

    /** Taps the views of a type in order until one starts a game (only a playable level does). */
    private Intent tapUntilStarted(View view, Class<?> type) {
        // Depth first: a matching view is clicked and its started intent returned, which is null
        // for a locked level; a matching view's own children are not searched, and the first
        // non-null intent found ends the search.
        if (type.isInstance(view)) {
            view.performClick();
            return shadowOf(app).getNextStartedActivity();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Intent started = tapUntilStarted(((ViewGroup) view).getChildAt(i), type);
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void aTowerFloorIsWonOnTheGameScreenAndItsResultLeadsBackToTheTower() throws Exception {
        // A plain activity is enough as the host: launch only has to start the event screen, whose
        // intent is then popped from the app shadow.
        service.getActive(1).launch(Robolectric.setupActivity(android.app.Activity.class), new active.service.BaseActive.ActiveArgs(1, "homepage_scr", true));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<TowerActiveActivity> tower = Robolectric.buildActivity(TowerActiveActivity.class, intent).setup();
        LinearLayout levels = tower.get().findViewById(ViewIds.list);
        // The levels are filled in after the view model loads, so their rows are polled for.
        ScreenTests.waitUntil(() -> levels.getChildCount() > 0);
        assertEquals("Space Tower", ((BackTitleView) tower.get().findViewById(ViewIds.titleView)).getTitleText().getText().toString());
        int count = tower.get().viewModel.getFrames().size();
        // One row per frame, with only the first frame unlocked before any win.
        assertEquals(count, levels.getChildCount());
        assertEquals(1, tower.get().viewModel.getUnlockedFrames());

        // A locked level does not start; the open one starts its game, which is won.
        levels.getChildAt(1).performClick();
        // Null means tapping the locked second level started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        levels.getChildAt(0).performClick();
        // winAndOpenResult plays the started game to a win and returns the result page that
        // follows.
        Intent[] backAndNext = backAndNext(GameScreens.winAndOpenResult(shadowOf(app).getNextStartedActivity()));
        assertOpens(TowerActiveActivity.class, 1, backAndNext[0]);
        // For the tower, both Back and Next lead back to the tower screen of event 1.
        assertOpens(TowerActiveActivity.class, 1, backAndNext[1]);

        // The current first row is kept so the wait below can tell when resume has rebuilt the
        // list.
        View shown = levels.getChildAt(0);
        tower.pause().resume();
        ScreenTests.waitUntil(() -> levels.getChildAt(0) != shown);
        assertEquals(2, tower.get().viewModel.getUnlockedFrames());
        // One won floor unlocks a second frame and the progress reads 1 out of the frame count.
        assertEquals("1/" + count, ((TextView) tower.get().findViewById(ViewIds.progressTv)).getText().toString());
    }

    @Test
    public void aTripQuestionIsWonOnTheGameScreenAndItsResultLeadsToTheNext() throws Exception {
        service.getActive(2).launch(Robolectric.setupActivity(android.app.Activity.class), new active.service.BaseActive.ActiveArgs(2, "homepage_scr", true));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<TripActivity> trip = Robolectric.buildActivity(TripActivity.class, intent).setup().visible();
        // The pages are null until the view model has loaded them.
        ScreenTests.waitUntil(() -> trip.get().viewModel.getPages().getValue() != null);
        ActivePageViewModel.PageItem first = trip.get().viewModel.getPages().getValue().get(0);
        // Before any win, the first page's first two shards rank 2 and 1; after one win they rank
        // 3 and 2.
        assertEquals(2, first.getShards().get(0).getRank());
        assertEquals(1, first.getShards().get(1).getRank());
        assertEquals("World Trip", ((BackTitleView) trip.get().findViewById(ViewIds.titleView)).getTitleText().getText().toString());

        // The pages are laid from the last: the first page is the last child.
        ViewGroup pages = trip.get().findViewById(ViewIds.tripLinearLayout);
        // The search starts at the first page and taps its levels in order until one starts a
        // game.
        Intent[] backAndNext = backAndNext(GameScreens.winAndOpenResult(
                tapUntilStarted(pages.getChildAt(pages.getChildCount() - 1), TripLevelView.class)));
        assertOpens(TripActivity.class, 2, backAndNext[0]);
        // Next on the trip result begins event 2's next question, the first page's second shard.
        MainRoute.ActiveBeginGameMsg next = (MainRoute.ActiveBeginGameMsg) backAndNext[1].getSerializableExtra(MainRoute.EXTRA_MSG);
        assertEquals(2, next.activeId);
        assertEquals(first.getShards().get(1).getQuestionId(), next.questionId);

        // Kept to compare by identity: resume must publish a new list object.
        List<?> shown = trip.get().viewModel.getPages().getValue();
        trip.pause().resume();
        ScreenTests.waitUntil(() -> trip.get().viewModel.getPages().getValue() != shown);
        first = trip.get().viewModel.getPages().getValue().get(0);
        assertEquals(3, first.getShards().get(0).getRank());
        assertEquals(2, first.getShards().get(1).getRank());
    }

    @Test
    public void aJigsawPieceIsWonOnTheGameScreenAndItsResultLeadsToTheNext() throws Exception {
        service.getActive(3).launch(Robolectric.setupActivity(android.app.Activity.class), new active.service.BaseActive.ActiveArgs(3, 4, "homepage_scr", true));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ActiveJigsawActivity> jigsaw = Robolectric.buildActivity(ActiveJigsawActivity.class, intent).setup();
        ScreenTests.waitUntil(() -> jigsaw.get().viewModel.getChapters().getValue() != null);
        TextView won = jigsaw.get().findViewById(R.id.finishText);
        // No piece of the four is won yet; one win below turns this into 1/4.
        assertEquals("0/4", won.getText().toString());
        assertEquals("Animal Jigsaw", ((BackTitleView) jigsaw.get().findViewById(ViewIds.titleView)).getTitleText().getText().toString());

        // The new-game button starts a piece's game; its question id is kept to compare with
        // Next's.
        jigsaw.get().findViewById(R.id.newGameBtn).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        MainRoute.ActiveBeginGameMsg msg = (MainRoute.ActiveBeginGameMsg) play.getSerializableExtra(MainRoute.EXTRA_MSG);
        Intent[] backAndNext = backAndNext(GameScreens.winAndOpenResult(play));
        assertOpens(ActiveJigsawActivity.class, 3, backAndNext[0]);
        MainRoute.ActiveBeginGameMsg next = (MainRoute.ActiveBeginGameMsg) backAndNext[1].getSerializableExtra(MainRoute.EXTRA_MSG);
        assertEquals(3, next.activeId);
        // Next must offer another question than the one just won.
        assertTrue(next.questionId != msg.questionId);

        // Same reload check as the other screens: a new chapter list after resume.
        List<?> shown = jigsaw.get().viewModel.getChapters().getValue();
        jigsaw.pause().resume();
        ScreenTests.waitUntil(() -> jigsaw.get().viewModel.getChapters().getValue() != shown);
        assertEquals("1/4", won.getText().toString());
    }

    @Test
    public void aJigsawBoundAgainHasOnePiecePerQuestion() throws Exception {
        service.getActive(3).launch(Robolectric.setupActivity(android.app.Activity.class), new active.service.BaseActive.ActiveArgs(3, 4, "homepage_scr", true));
        ActivityController<ActiveJigsawActivity> jigsaw = Robolectric.buildActivity(ActiveJigsawActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ScreenTests.waitUntil(() -> jigsaw.get().viewModel.getChapters().getValue() != null);
        ActiveQuestionGroup chapter = jigsaw.get().viewModel.getChapters().getValue().get(0);
        // The pager parent's first child is a frame whose first child is the jigsaw view.
        ViewGroup frame = (ViewGroup) ((ViewGroup) jigsaw.get().findViewById(R.id.pagerParent)).getChildAt(0);
        JigsawView pieces = (JigsawView) frame.getChildAt(0);
        // The same group again, as a refresh gives it.
        pieces.bindData(chapter, 0, chapter.getTitle());
        // An exact 1000 by 1000 measure and layout make the jigsaw lay out its pieces.
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1000, 1000);
        // Binding the same group again must leave one piece per question, not add a second set.
        assertEquals(chapter.getQuestions().size(), pieces.getChildCount());
        // No assert follows: the click on the last piece only has to go through without throwing.
        pieces.getChildAt(pieces.getChildCount() - 1).performClick();
    }

    @Test
    public void theEventTrophyRoomShowsFewerMedalsInFewerRows() throws Exception {
        // Shards 1 to 4 of event 3 are saved as wins before the screen opens.
        for (int piece = 1; piece <= 4; piece++) {
            win(3, piece);
        }
        service.getActive(3).launch(Robolectric.setupActivity(android.app.Activity.class), new active.service.BaseActive.ActiveArgs(3, 4, "homepage_scr", true));
        // Opening the jigsaw screen lets it record the medal of the finished picture, which
        // isAvailable(3, 0) then reports.
        Robolectric.buildActivity(ActiveJigsawActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ScreenTests.waitUntil(() -> service.isAvailable(3, 0));

        // A plain activity hosts the trophy room's start, whose intent is then used to build the
        // room.
        android.app.Activity home = Robolectric.setupActivity(android.app.Activity.class);
        ActiveTrophyActivity.start(home);
        ActiveTrophyActivity room = Robolectric.buildActivity(ActiveTrophyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = room.findViewById(ViewIds.recyclerView);
        TrophyRoomAdapter adapter = (TrophyRoomAdapter) list.getAdapter();
        // The event's label, then its medal.
        ScreenTests.waitUntil(() -> adapter.getItem(1) != null);
        // The first layout shows the full list before it is shrunk.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Cut down to the event's label alone, then laid out again and given a second of looper
        // time before the children are counted.
        adapter.setItems(Collections.singletonList(adapter.getItem(0)));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A single child shows that the medal's row is not left on screen.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void aCompletedJigsawShowsItsMedalInTheEventsTabWhichOpensItsBadge() throws Exception {
        for (int piece = 1; piece <= 4; piece++) {
            win(3, piece);
        }
        // The jigsaw screen records the medal of a finished picture.
        service.getActive(3).launch(Robolectric.setupActivity(android.app.Activity.class), new active.service.BaseActive.ActiveArgs(3, 4, "homepage_scr", true));
        Robolectric.buildActivity(ActiveJigsawActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ScreenTests.waitUntil(() -> service.isAvailable(3, 0));
        assertTrue(service.isAvailable(3, 0));

        // Privacy consent is recorded before the home screen is built.
        LearningsKit.agreePrivacy(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        home.showPersonalTab();
        // Runs the personal tab's pending fragment transactions now, so its view pager can be
        // found.
        home.getSupportFragmentManager().executePendingTransactions();
        ((ViewPager2) home.findViewById(ViewIds.viewPager)).setCurrentItem(2, false);
        // The events page fills in asynchronously, so its name view is polled for.
        ScreenTests.waitUntil(() -> home.findViewById(ViewIds.trophyActiveNameTv) != null);
        assertEquals("Animal Jigsaw", ((TextView) home.findViewById(ViewIds.trophyActiveNameTv)).getText().toString());
        // The medal opens its badge once its picture has loaded.
        ScreenTests.waitUntil(() -> {
            // The medal is clicked on each poll until a badge dialog is the latest dialog, since
            // clicks before its picture loads open nothing.
            home.findViewById(ViewIds.rootBg).performClick();
            return ShadowDialog.getLatestDialog() instanceof BadgeDialog;
        });
    }

}
