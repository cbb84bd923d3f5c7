/*
 * Tracks sudoku achievement progress and picks the tip to show after a game. The constructor and
 * loadAchievements build a two-level ProgressGroup tree from AchievementTemplates, with each
 * child's progress read back from KeyValueStore counters, and build tip ItemBeans from
 * AchievementConfigLoader. Game events (the complete* methods, onModeFinished and the observe*
 * streams) write counters to the store, update child done values, and return the children whose
 * done has just reached their total. observeNextTip gathers candidate tips from won-game queries
 * and stored values, then emits the unseen one with the highest cost. Counters are exported with
 * getAchievementProgress and imported with syncRemote, which rebuilds the tree; a one-time
 * backfill from won games runs on ExecutorUtils while the "isSetAchievement" flag is 0.
 */
package achievement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.minovex.data.bean.ItemBean;
import com.minovex.data.bean.ProgressGroup;
import com.minovex.common.utils.ExecutorUtils;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.ui.sync.data.RemoteAchievementData;

import app.res.ServiceLocator;

import app.achievement2.AchievementConfigLoader;
import app.achievement2.AchievementConfigLoader.ConfigEntry;
import app.achievement2.AchievementTemplates;
import app.achievement2.AchievementTemplates.Achievement;
import app.achievement2.KeyValueStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.battle.medal.DcDao;

import app.room.entity.PuzzleGame;

import app.dialog4.SimulateScoreDialog;

import org.jetbrains.annotations.Nullable;

import schedulers.IoSchedulers;

import app.battle.medal.PuzzleGameDao;

public class AchievementManager {

    // Passed to findTip as width to match a tip of any width
    private static final int FIX_HINT_COUNT = -1;
    private final Context context;
    private final KeyValueStore preferences;
    private final PuzzleGameDao dataSource;
    private final DcDao gameService;
    /**
     * Parent groups from the last loadAchievements call; every lookup in this class searches only
     * their children, never the parents themselves.
     */
    private List<ProgressGroup> achievements;
    /**
     * Tip templates rebuilt by loadTips; findTip searches this list, so it stays empty when no
     * configs load.
     */
    private List<ItemBean> tips;

    /**
     * The fields are assigned before loadAchievements because it reads context and preferences;
     * the tree, the tips and possibly the background backfill are all set up before the
     * constructor returns.
     */
    public AchievementManager(Context context, PuzzleGameDao dataSource, DcDao gameService, KeyValueStore preferences) {
        super();
        this.context = context;
        this.preferences = preferences;
        this.dataSource = dataSource;
        this.gameService = gameService;
        loadAchievements();
    }

    /**
     * Applies only to DC games and matches the tip against the number of distinct day buckets
     * among type-1 won games; for example, games in buckets 19000, 19000 and 19001 give 2.
     */
    private List<ItemBean> buildDcAchievementTips(ItemBean dcItem, GameType gameType) {
        List<PuzzleGame> games = dataSource.getType1WonWithTime();
        if (dcItem != null && games != null && gameType == GameType.DC) {
            int days = countActiveDays(games);
            return matchTips(dcItem, days);
        }
        return new ArrayList<>();
    }

    /**
     * Accuracy below 80 yields nothing, and each mode is offered this tip once through the
     * SimulateScoreDialog flag. The flag is set before matching, so the mode counts as used even
     * when matchTips finds no threshold. Count 1 is passed, so the tip's threshold list must
     * contain 1 to match.
     */
    private List<ItemBean> buildAccuracyTips(ItemBean tip, float accuracy, GameMode mode) {
        if (tip == null || accuracy < 80 || SimulateScoreDialog.wasShown(mode)) {
            return new ArrayList<>();
        }
        SimulateScoreDialog.markShown(mode);
        tip.setDescription(context.getResources().getString(tip.getDepth()));
        return matchTips(tip, 1);
    }

    private List<ItemBean> buildBestWinTips(ItemBean bestWinItem) {
        if (bestWinItem == null) {
            return new ArrayList<>();
        }
        // The stored best-win value defaults to 0 when the key has never been written.
        int currentBest = preferences.getInt("All_Best_Win", 0);
        return matchTips(bestWinItem, currentBest);
    }

    /**
     * Type 6 counts distinct non-null dcDate strings; every other type counts distinct
     * lastOperationTime values after integer division by 86400. The count is stored under
     * counterKey and set as done on every child of that type. The result holds only the children
     * whose total equals the count, or an empty list.
     */
    private List<ProgressGroup> buildDayProgress(List<PuzzleGame> games, int achievementId, String counterKey) {
        if (games == null || games.size() == 0) {
            return new ArrayList<>();
        }
        Set<String> days = new HashSet<>();
        for (PuzzleGame g : games) {
            if (achievementId == 6) {
                String date = g.getDcDate();
                if (date != null) {
                    days.add(date);
                }
            } else {
                days.add(String.valueOf((int) (g.getLastOperationTime() / 86400)));
            }
        }
        preferences.putInt(counterKey, days.size());
        List<ProgressGroup> achievements = this.findAchievementsByType(achievementId);
        List<ProgressGroup> changed = setProgressAndCollect(achievements, days.size());
        return changed == null ? new ArrayList<>(0) : changed;
    }

    private List<ItemBean> buildStreakTips(ItemBean streakItem) {
        if (streakItem == null) {
            return new ArrayList<>();
        }
        // The tip's width holds the mode value here, because observeNextTip asks findTip for a
        // streak tip whose width equals the current mode.
        int streakCount = dataSource.countNonTypeThreeByMode(streakItem.getWidth());
        return matchTips(streakItem, streakCount);
    }

    /**
     * Builds keys of the form "ach_finish_<type name>_<mode name>". onModeFinished,
     * applyDisplayText and the export in getAchievementKeys all depend on this exact format, so
     * changing it orphans stored progress.
     */
    private String achievementKey(GameType gameType, GameMode gameMode) {
        return String.format("ach_finish_%1$s_%2$s", gameType.getName(), gameMode.getName());
    }

    private List<ItemBean> buildCountTips(ItemBean dayCountItem, int modeValue) {
        if (dayCountItem == null) {
            return new ArrayList<>();
        }
        int count = dataSource.countPerfectByModeExcludingType3(modeValue);
        return matchTips(dayCountItem, count);
    }

    /**
     * Two games whose times divide by 86400 to the same integer count as one day; for example,
     * 86400 and 172799 both give day 1.
     */
    private int countActiveDays(List<PuzzleGame> games) {
        HashSet<String> days = new HashSet<>();
        for (PuzzleGame g : games) {
            days.add(String.valueOf((int) (g.getLastOperationTime() / 86400)));
        }
        return days.size();
    }

    /**
     * A base under 100 gets 0 to 9 added; a base of 100 or more moves by -50 to +49. For example,
     * "5" becomes 5 to 14 and "120" becomes 70 to 169. A new Random is created on each call.
     */
    private int randomizeThreshold(String base) {
        int weight = Integer.parseInt(base);
        Random r = new Random();
        if (weight < 100) {
            weight = weight + r.nextInt(10);
        } else {
            weight = weight + r.nextInt(100) - 50;
        }
        return weight;
    }

    /**
     * Restores done from stored counters, not from text. pencilCount holds the achievement type,
     * hintCount the game type and mistakeCount the mode, as loadAchievements sets them. Type 2
     * reads the per-type and per-mode key, types 5 and 6 read the day counters, and type 1 picks a
     * counter by child id. Any other type keeps its default done.
     */
    private void applyDisplayText(ProgressGroup group) {
        if (group.getPencilCount() == 2) {
            String key = achievementKey(GameType.fromInt(group.getHintCount()), GameMode.fromInt(group.getMistakeCount()));
            group.setDone(preferences.getInt(key, 0));
            return;
        }
        if (group.getPencilCount() == 5) {
            group.setDone(preferences.getInt("ach_all_day_finish_sudoku", 0));
            return;
        }
        if (group.getPencilCount() == 6) {
            group.setDone(preferences.getInt("ach_continuous_day_finish_dc", 0));
            return;
        }
        if (group.getPencilCount() != 1) {
            return;
        }
        // These ids match the ones the complete* methods pass to advanceAchievement, so a counter
        // written there is read back here on reload.
        switch (group.getCellIndex()) {
            case 2:
                group.setDone(preferences.getInt("ach_fill_number", 0));
                break;
            case 3:
                group.setDone(preferences.getInt("ach_fill_row", 0));
                break;
            case 4:
                group.setDone(preferences.getInt("ach_fill_col", 0));
                break;
            case 5:
                group.setDone(preferences.getInt("ach_fill_box", 0));
                break;
            case 6:
                group.setDone(preferences.getInt("ach_solved_sudoku", 0));
                break;
            case 12:
                group.setDone(preferences.getInt("ach_solved_dc_sudoku", 0));
                break;
            default:
                break;
        }
    }

    private void loadTips() {
        // Each config entry is copied field by field into a fresh ItemBean, so changing a tip
        // later does not touch the config map.
        tips = new ArrayList<>();
        Map<Integer, ConfigEntry> configList = AchievementConfigLoader.getConfigs();
        if (configList != null) {
            for (Map.Entry<Integer, ConfigEntry> configEntry : configList.entrySet()) {
                ItemBean item = new ItemBean();
                item.setId(configEntry.getValue().id);
                item.setWidth(configEntry.getValue().width);
                item.setVersion(configEntry.getValue().version);
                item.setName(configEntry.getValue().name);
                item.setCost(configEntry.getValue().cost);
                item.setHeight(configEntry.getValue().height);
                item.setOffset(configEntry.getValue().offset);
                item.setDepth(configEntry.getValue().depth);
                item.setUrl(configEntry.getValue().url);
                tips.add(item);
            }
        }
    }

    /**
     * Emits exactly one list and then completes. An empty list comes when getDcDates returns null;
     * otherwise the date count is stored, set as done on every type-6 child, and only the children
     * whose total equals it are emitted.
     */
    private void emitContinuousDayFinish(ObservableEmitter<List<ProgressGroup>> emitter) throws Exception {
        final List<Integer> days = dataSource.getDcDates();
        if (days == null) {
            emitter.onNext(new ArrayList<>(0));
            emitter.onComplete();
            return;
        }
        preferences.putInt("ach_continuous_day_finish_dc", days.size());

        final List<ProgressGroup> achievements = AchievementManager.this.findAchievementsByType(6);
        final List<ProgressGroup> changed = setProgressAndCollect(achievements, days.size());

        emitter.onNext(changed == null ? new ArrayList<>(0) : changed);
        emitter.onComplete();
    }

    private void emitAllDayFinish(ObservableEmitter<List<ProgressGroup>> emitter) throws Exception {
        final List<PuzzleGame> games = dataSource.getWonWithTime();
        List<ProgressGroup> data = buildDayProgress(games, 5, "ach_all_day_finish_sudoku");

        emitter.onNext(data);
        emitter.onComplete();
    }

    private void emitNextTip(ItemBean dcAchievement, GameType gameType, ItemBean bestWinItem, ItemBean streakItem, ItemBean dayCountItem, ItemBean modeWinItem, GameMode mode, ItemBean accuracyItem, float accuracy, ObservableEmitter<ItemBean> emitter) throws Exception {
        // Candidates are gathered in a fixed order: DC, best win, streak, active days, mode wins,
        // then accuracy. Each builder returns an empty list for a missing template.
        List<ItemBean> itemList = new ArrayList<>();
        itemList.addAll(buildDcAchievementTips(dcAchievement, gameType));
        itemList.addAll(buildBestWinTips(bestWinItem));
        itemList.addAll(buildStreakTips(streakItem));
        itemList.addAll(buildDayCountTips(dayCountItem));
        itemList.addAll(buildCountTips(modeWinItem, mode.getValue()));
        itemList.addAll(buildAccuracyTips(accuracyItem, accuracy, mode));

        // Selection keeps the first item with the strictly highest cost among those whose
        // "ach_is_have_show_<id>" flag is false, so ties go to the earlier category and items with
        // cost 0 or less are never chosen. With no match, an empty ItemBean is emitted, because
        // onNext cannot take null. This method only reads the shown flags.
        int maxCost = 0;
        ItemBean selected = new ItemBean();
        for (ItemBean item : itemList) {
            String key = String.format("ach_is_have_show_%s", item.getId());
            boolean isShow = preferences.getBoolean(key, false);
            if (item.getCost() > maxCost && !isShow) {
                selected = item;
                maxCost = item.getCost();
            }
        }
        emitter.onNext(selected);
        emitter.onComplete();
    }

    /**
     * Each remote value is written under its own key to the store from ServiceLocator.
     * loadAchievements then rebuilds the tree so that applyDisplayText picks up the new counters.
     */
    private void syncRemoteProgress(ArrayMap<String, RemoteAchievementData> data, ObservableEmitter<?> emitter) throws Exception {
        for (Map.Entry<String, RemoteAchievementData> entry : data.entrySet()) {
            ServiceLocator.getService(KeyValueStore.class).putInt(entry.getKey(), entry.getValue().getProgress());
        }
        AchievementManager.this.loadAchievements();
    }

    /**
     * A non-zero flag means the backfill has already run. Otherwise syncAchievements runs on
     * ExecutorUtils, and it sets the flag as its first step.
     */
    private void initializeIfNeeded() {
        if (preferences.getInt("isSetAchievement", 0) != 0) {
            return;
        }
        ExecutorUtils.execute(AchievementManager.this::syncAchievements);
    }

    @Nullable
    private ProgressGroup advanceAchievement(int achievementId, String counterKey) {
        // When no child has this id, null is returned and the counter key is left untouched.
        ProgressGroup item = AchievementManager.this.findAchievementById(achievementId);
        if (item == null) {
            return null;
        }
        item.setDone(item.getDone() + 1);
        preferences.putInt(counterKey, item.getDone());
        // Equality means completion is reported once, on the step that reaches the total. Later
        // steps go past the total and return null. The counter key is written on every step.
        if (item.getDone() == item.getTotal()) {
            return item;
        }
        return null;
    }

    /**
     * Matches on pencilCount, the achievement type; the result is a new list that may be empty.
     */
    private List<ProgressGroup> findAchievementsByType(int achievementId) {
        List<ProgressGroup> result = new ArrayList<>();
        for (ProgressGroup parent : achievements) {
            List<ProgressGroup> children = parent.getChildren();
            if (children != null) {
                for (ProgressGroup child : children) {
                    if (child.getPencilCount() == achievementId) {
                        result.add(child);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds one to every group and collects those that now equal their total; it returns null, not
     * an empty list, when none do. For example, total 10 with done 9 is reported once, and the
     * next call takes done to 11, which is not reported.
     */
    private List<ProgressGroup> collectCompleted(List<ProgressGroup> achievements) {
        ArrayList<ProgressGroup> changed = null;
        for (ProgressGroup group : achievements) {
            group.setDone(group.getDone() + 1);
            if (group.getDone() == group.getTotal()) {
                if (changed == null) {
                    changed = new ArrayList<>();
                }
                changed.add(group);
            }
        }
        return changed;
    }

    /**
     * Sets an absolute progress value and uses the same equality test, so a group is reported only
     * when the progress equals its total exactly. With total 7, a progress of 8 sets done but
     * leaves the group out. Returns null when nothing matches.
     */
    private List<ProgressGroup> setProgressAndCollect(List<ProgressGroup> achievements, int progress) {
        ArrayList<ProgressGroup> changed = null;
        for (ProgressGroup group : achievements) {
            group.setDone(progress);
            if (group.getDone() == group.getTotal()) {
                if (changed == null) {
                    changed = new ArrayList<>();
                }
                changed.add(group);
            }
        }
        return changed;
    }

    /**
     * The loop does not stop at a match, so the last matching tip in the list wins. Passing
     * FIX_HINT_COUNT ignores width; with no match the result is null.
     */
    private ItemBean findTip(int offset, int depth) {
        ItemBean selected = null;
        for (ItemBean tip : tips) {
            boolean matches;
            if (depth == FIX_HINT_COUNT) {
                matches = tip.getOffset() == offset;
            } else {
                matches = tip.getOffset() == offset && depth == tip.getWidth();
            }
            if (matches) {
                selected = tip;
            }
        }
        return selected;
    }

    /**
     * The template name holds one threshold or a comma list, and url holds the matching weight or
     * weights. A single threshold only sets the weight when count equals it. In the list form,
     * each index whose threshold equals count sets the description formatted with count, the
     * quantity, and the weight from url at the same index when url is also a list. For example,
     * name "3,7,30", url "10,50,200" and count 7 match index 1 and give a weight of 50 to 59. The
     * template itself is changed and added, not a copy.
     */
    private List<ItemBean> matchTips(ItemBean template, int count) {
        List<ItemBean> matched = new ArrayList<>();
        String depth = template.getName();
        if (TextUtils.isEmpty(depth) || !depth.contains(",")) {
            if (count == Integer.parseInt(depth)) {
                int weight = randomizeThreshold(template.getUrl());
                template.setWeight(weight);
                matched.add(template);
            }
        } else {
            String[] depthArray = depth.split(",");
            for (int i = 0; i < depthArray.length; ++i) {
                if (count == Integer.parseInt(depthArray[i])) {
                    template.setDescription(context.getResources().getString(template.getDepth(), count));
                    template.setQuantity(count);

                    String value = template.getUrl();
                    if (!TextUtils.isEmpty(value) && value.contains(",")) {
                        String[] valueArray = value.split(",");
                        int weight = randomizeThreshold(valueArray[i]);
                        template.setWeight(weight);
                    }
                    matched.add(template);
                }
            }
        }
        return matched;
    }

    private List<ItemBean> buildDayCountTips(ItemBean dayCountItem) {
        // Counts distinct day buckets over every won game; a null query result yields no tip.
        List<PuzzleGame> games = dataSource.getWonWithTime();
        if (dayCountItem == null || games == null) {
            return new ArrayList<>();
        }
        return matchTips(dayCountItem, countActiveDays(games));
    }

    /**
     * Eighteen keys: ten finish counters for DC and NORMAL across five modes, then eight global
     * counters. This order is the order of the exported list.
     */
    private String[] getAchievementKeys() {
        return new String[]{
                achievementKey(GameType.fromInt(GameType.DC.getValue()), GameMode.fromInt(GameMode.EASY.getValue())),
                achievementKey(GameType.fromInt(GameType.DC.getValue()), GameMode.fromInt(GameMode.MEDIUM.getValue())),
                achievementKey(GameType.fromInt(GameType.DC.getValue()), GameMode.fromInt(GameMode.HARD.getValue())),
                achievementKey(GameType.fromInt(GameType.DC.getValue()), GameMode.fromInt(GameMode.EXPERT.getValue())),
                achievementKey(GameType.fromInt(GameType.DC.getValue()), GameMode.fromInt(GameMode.SIXTEEN.getValue())),
                achievementKey(GameType.fromInt(GameType.NORMAL.getValue()), GameMode.fromInt(GameMode.EASY.getValue())),
                achievementKey(GameType.fromInt(GameType.NORMAL.getValue()), GameMode.fromInt(GameMode.MEDIUM.getValue())),
                achievementKey(GameType.fromInt(GameType.NORMAL.getValue()), GameMode.fromInt(GameMode.HARD.getValue())),
                achievementKey(GameType.fromInt(GameType.NORMAL.getValue()), GameMode.fromInt(GameMode.EXPERT.getValue())),
                achievementKey(GameType.fromInt(GameType.NORMAL.getValue()), GameMode.fromInt(GameMode.SIXTEEN.getValue())),
                "ach_all_day_finish_sudoku",
                "ach_continuous_day_finish_dc",
                "ach_fill_number",
                "ach_fill_row",
                "ach_fill_col",
                "ach_fill_box",
                "ach_solved_sudoku",
                "ach_solved_dc_sudoku"
        };
    }

    /**
     * Picks the highest-cost tip for the finished game that has not been shown yet.
     */
    @SuppressLint("CheckResult")
    public Observable<ItemBean> observeNextTip(GameMode mode, float accuracy, GameType gameType) {
        // Offsets 1 to 6 pick the tip categories. The streak, mode-win and accuracy tips must also
        // have a width equal to the current mode value, while the others match any width. These
        // lookups run on the calling thread, and the database work runs on the io scheduler when
        // subscribed.
        ItemBean dcAchievement = findTip(1, FIX_HINT_COUNT);
        ItemBean bestWinItem = findTip(2, FIX_HINT_COUNT);
        ItemBean streakItem = findTip(3, mode.getValue());
        ItemBean dayCountItem = findTip(4, FIX_HINT_COUNT);
        ItemBean modeWinItem = findTip(5, mode.getValue());
        ItemBean accuracyItem = findTip(6, mode.getValue());

        // Observable.create defers the work, so every subscription repeats the queries and the
        // selection.
        return Observable.create((ObservableEmitter<ItemBean> emitter) -> AchievementManager.this.emitNextTip(dcAchievement, gameType, bestWinItem, streakItem, dayCountItem, modeWinItem, mode, accuracyItem, accuracy, emitter))
                .subscribeOn(IoSchedulers.io());
    }

    public void loadAchievements() {
        // The tree is replaced, not merged. A template with empty childIds is not made a parent,
        // though it can still appear as another template's child.
        achievements = new ArrayList<>();
        Map<Integer, Achievement> achieves = AchievementTemplates.getTemplates();
        Set<Map.Entry<Integer, Achievement>> achievesSet = achieves.entrySet();
        for (Map.Entry<Integer, Achievement> entry : achievesSet) {
            Achievement ach = entry.getValue();
            final String content = ach.childIds;
            if (TextUtils.isEmpty(content)) {
                continue;
            }

            ProgressGroup item = new ProgressGroup();
            // A non-zero titleFormat means the title resource takes the target as a formatted
            // argument.
            if (ach.titleFormat == 0) {
                item.setName(context.getResources().getString(ach.titleRes));
            } else {
                item.setName(context.getResources().getString(ach.titleRes, String.valueOf(ach.target)));
            }
            // Every parent starts locked; nothing in this class unlocks one.
            item.setLocked(true);
            item.setCellIndex(ach.id);
            item.setGroupIndex(ach.groupIndex);

            String[] ids = content.split(",");
            List<ProgressGroup> children = new ArrayList<>();
            item.setChildren(children);
            int level = 0;
            int done = 0;
            // Child ids with no template are skipped without taking a level, so levels stay
            // consecutive from 0 in child order.
            for (String id : ids) {
                int intId = Integer.parseInt(id);
                Achievement childConfig = achieves.get(intId);
                if (childConfig == null) {
                    continue;
                }

                ProgressGroup child = new ProgressGroup();
                child.setCellIndex(childConfig.id);
                if (childConfig.titleFormat == 0) {
                    child.setName(context.getResources().getString(childConfig.titleRes));
                } else {
                    child.setName(context.getResources().getString(childConfig.titleRes, String.valueOf(childConfig.target)));
                }
                child.setMistakeCount(childConfig.gameMode);
                child.setHintCount(childConfig.gameType);
                child.setPencilCount(childConfig.type);
                child.setGroupIndex(childConfig.groupIndex);
                child.setTotal(childConfig.target);
                // Done must be restored here, before isComplete is checked below, or the parent's
                // done count would ignore stored progress.
                applyDisplayText(child);
                child.setLevel(level);
                ++level;

                children.add(child);
                if (child.isComplete()) {
                    ++done;
                }
            }

            // A parent's total is its child count and its done is the number of complete children;
            // for example, 3 children with 1 complete give 1 of 3.
            item.setTotal(children.size());
            item.setDone(done);

            item.setNested(true);

            achievements.add(item);
        }
        // This runs after the tree is built because the backfill changes children in the new list;
        // the tips are loaded last.
        initializeIfNeeded();
        loadTips();
    }

    public void syncRemote(final ArrayMap<String, RemoteAchievementData> data) {
        // observeOn only moves downstream signals, so syncRemoteProgress runs on the thread that
        // calls syncRemote.
        Observable.create(emitter -> AchievementManager.this.syncRemoteProgress(data, emitter))
                .observeOn(IoSchedulers.io())
                .subscribe();
    }

    public ProgressGroup completeFillBox() {
        // Each complete* method advances the single child with the given id and its counter, and
        // returns that child only on the step that reaches its total.
        return advanceAchievement(5, "ach_fill_box");
    }

    public ProgressGroup completeFillCol() {
        return advanceAchievement(4, "ach_fill_col");
    }

    public ProgressGroup completeFillNumber() {
        return advanceAchievement(2, "ach_fill_number");
    }

    public ProgressGroup completeFillRow() {
        return advanceAchievement(3, "ach_fill_row");
    }

    @Nullable
    public ProgressGroup findAchievementById(int id) {
        // Returns the first child, in parent order, whose cellIndex equals id.
        for (ProgressGroup parent : achievements) {
            List<ProgressGroup> children = parent.getChildren();
            if (children != null) {
                for (ProgressGroup child : children) {
                    if (child.getCellIndex() == id) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches type against pencilCount, mode against mistakeCount and game type against hintCount,
     * the fields loadAchievements fills from the template.
     */
    List<ProgressGroup> findAchievements(int achievementId, GameType gameType, GameMode gameMode) {
        List<ProgressGroup> result = new ArrayList<>();
        for (ProgressGroup parent : achievements) {
            List<ProgressGroup> children = parent.getChildren();
            if (children != null) {
                for (ProgressGroup child : children) {
                    if (child.getPencilCount() == achievementId
                            && child.getMistakeCount() == gameMode.getValue()
                            && child.getHintCount() == gameType.getValue()) {
                        result.add(child);
                    }
                }
            }
        }
        return result;
    }

    public Observable<List<ProgressGroup>> observeContinuousDays() {
        // Each subscription reads the DC dates again on the io scheduler and emits one list.
        return Observable.create((ObservableEmitter<List<ProgressGroup>> emitter) -> AchievementManager.this.emitContinuousDayFinish(emitter))
                .subscribeOn(IoSchedulers.io());
    }

    public Observable<List<ProgressGroup>> observeAllDays() {
        // Counts distinct day buckets over all won games, stores them under
        // "ach_all_day_finish_sudoku", and emits the type-5 children that reach their total.
        return Observable.create((ObservableEmitter<List<ProgressGroup>> emitter) -> AchievementManager.this.emitAllDayFinish(emitter))
                .subscribeOn(IoSchedulers.io());
    }

    @Nullable
    public List<ProgressGroup> onModeFinished(GameType gameType, GameMode gameMode) {
        // DC games are not counted per mode, and when there are no type-2 children for the pair
        // the stored counter is not incremented either.
        if (gameType == GameType.DC) {
            return null;
        }
        List<ProgressGroup> achievements = findAchievements(2, gameType, gameMode);
        if (achievements.size() == 0) {
            return null;
        }

        // The stored counter and each child's done are raised separately; they stay equal only
        // because applyDisplayText loaded done from this same key. For example, a counter of 4
        // becomes 5, and a child with total 5 is returned.
        String key = achievementKey(gameType, gameMode);
        int done = preferences.getInt(key, 0);
        ++done;
        preferences.putInt(key, done);

        return collectCompleted(achievements);
    }

    public ProgressGroup completeSolvedDc() {
        return advanceAchievement(12, "ach_solved_dc_sudoku");
    }

    public ProgressGroup completeSolvedSudoku() {
        return advanceAchievement(6, "ach_solved_sudoku");
    }

    public List<ProgressGroup> getAchievements() {
        // Returns the live list, which loadAchievements replaces on each reload, so callers
        // holding it can see stale groups.
        return achievements;
    }

    /**
     * One entry per key in getAchievementKeys order; a missing key exports as 0.
     */
    public List<RemoteAchievementData> getAchievementProgress() {
        List<RemoteAchievementData> data = new ArrayList<>();
        String[] keys = getAchievementKeys();
        for (String key : keys) {
            int done = preferences.getInt(key, 0);
            data.add(new RemoteAchievementData(key, done));
        }
        return data;
    }

    private void syncAchievements() {
        try {
            // The flag is set first, so the backfill is attempted only once even when there are no
            // games or an exception stops it midway.
            preferences.putInt("isSetAchievement", 1);
            List<PuzzleGame> games = dataSource.getWonWithTime();

            if (games == null || games.size() == 0) {
                return;
            }

            // The fill and solved-sudoku counters are each advanced once here, not once per game.
            this.completeFillNumber();
            this.completeFillCol();
            this.completeFillRow();
            this.completeFillBox();
            this.completeSolvedSudoku();

            Set<String> dcDates = new HashSet<>();
            Set<Integer> days = new HashSet<>();
            for (PuzzleGame g : games) {
                if (g.getGameType() == GameType.DC.getValue()) {
                    final String date = g.getDcDate();
                    // Every DC game advances the solved-DC counter by one, whether or not it has a
                    // date.
                    this.completeSolvedDc();
                    if (date != null) {
                        dcDates.add(date);
                    }
                } else {
                    // Non-positive times map to day 0, which the check below leaves out of the day
                    // count.
                    final int day = g.getLastOperationTime() > 0 ? (int) (g.getLastOperationTime() / 86400) : 0;
                    final GameMode mode = GameMode.fromInt(g.getMode());
                    this.onModeFinished(GameType.NORMAL, mode);
                    if (day > 0) {
                        days.add(day);
                    }
                }
            }

            // The day counts are applied as absolute values and stored; any completions found are
            // dropped, because the backfill returns nothing.
            List<ProgressGroup> achievements = this.findAchievementsByType(5);
            setProgressAndCollect(achievements, days.size());

            preferences.putInt("ach_all_day_finish_sudoku", days.size());
            final List<Integer> dcDays = dataSource.getDcDates();
            if (dcDays != null) {
                achievements = this.findAchievementsByType(6);
                setProgressAndCollect(achievements, dcDays.size());
                preferences.putInt("ach_continuous_day_finish_dc", dcDays.size());
            }
        } catch (Exception e) {
            // Any failure is only printed, so progress already written by the steps above remains.
            e.printStackTrace();
        }
    }
}
