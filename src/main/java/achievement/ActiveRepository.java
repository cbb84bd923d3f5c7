/*
 * Builds activity data for the screens from local puzzle-game records, the activity service and,
 * for medal icons, a remote endpoint. The public observe methods wrap private loaders in RxJava
 * Observables. The level and subject loaders run on the IO scheduler, while the next-question
 * lookup runs on the subscribing thread. Local records are collapsed by distinctByKey before
 * counting. Subject groups then pass through fetchMedalIcons, which posts the ids of groups whose
 * entries need icons and hands the reply to applyMedalIcons, which writes icons into those entries
 * and into stored medals.
 */
package achievement;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.active.manager.ActiveSubjectType;
import com.minovex.active.manager.ActiveType;
import com.minovex.common.utils.FileUtils;
import com.minovex.common.utils.NetworkUtils;
import com.minovex.data.bean.GameData;

import app.res.ServiceLocator;
import app.res.BuildInfo;

import app.achievement2.GameDataSaver;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.PuzzleGameDao;

import app.room.entity.ActiveMedal;
import app.room.entity.PuzzleGame;

import active.model.ActiveInfo;
import active.model.ActiveQuestionGroup;
import active.model.ActiveQuestionItem;
import active.model.ActiveQuestionProvider;
import active.model.ActiveQuestionState;
import active.model.ActiveSection;
import active.model.ActiveSectionsInfo;
import active.model.ActiveSubjectGroup;
import active.model.ActiveSubjectItem;
import active.model.ActiveTextListInfo;

import active.service.ActiveService;
import active.service.BaseActive;

import completedialog.CompleteDialogHelper;
import completedialog.ZipHttpClient;

import schedulers.IoSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveRepository {
    /**
     * Source of the puzzle-game records that every loader reads completion state from.
     */
    private final PuzzleGameDao localStore;
    /**
     * Medal rows that applyMedalIcons updates, but only for medals that already exist.
     */
    private final ActiveMedalDao medalStore;
    /**
     * Used only for the connectivity check in fetchMedalIcons.
     */
    private final Context context;

    public ActiveRepository(Context context, PuzzleGameDao localStore, ActiveMedalDao medalStore) {
        this.localStore = localStore;
        this.medalStore = medalStore;
        this.context = context;
    }

    /**
     * Keeps one record per activeId and activeShardId pair. When several records share a key, the
     * last one in input order wins because put replaces the earlier value. For example, records
     * (5,1), (5,1) and (5,2) become two records. Output order follows ArrayMap's key ordering,
     * which is not necessarily the input order.
     */
    private List<PuzzleGame> distinctByKey(List<PuzzleGame> games) {
        ArrayMap<String, PuzzleGame> map = new ArrayMap<>();
        for (PuzzleGame g : games) {
            map.put(g.activeId + "-" + g.activeShardId, g);
        }
        List<PuzzleGame> distinct = new ArrayList<>();
        for (Map.Entry<String, PuzzleGame> e : map.entrySet()) {
            distinct.add(e.getValue());
        }
        return distinct;
    }

    @Nullable
    private ActiveQuestionProvider findNextJigsawQuestion(List<PuzzleGame> completedGames, int activeId, ActiveInfo activeInfo) {
        ActiveQuestionBean nextBean = null;
        int nextId = -1;
        if (activeInfo != null) {
            List<List<ActiveQuestionBean>> questionGroups = activeInfo.getQuestionGroups();
            List<ActiveQuestionBean> notInActive = new ArrayList<>();
            for (List<ActiveQuestionBean> questionGrou : questionGroups) {
                notInActive.addAll(questionGrou);
            }
            for (PuzzleGame g : completedGames) {
                Iterator<ActiveQuestionBean> i = notInActive.iterator();
                while (i.hasNext()) {
                    ActiveQuestionBean next = i.next();
                    // Every matching entry is removed, so duplicate ids across groups all drop
                    // out.
                    if (g.getQuestionId() == next.getId()) {
                        i.remove();
                    }
                }
            }

            for (ActiveQuestionBean q : notInActive) {
                // -1 means no candidate yet, so the first remaining question is taken, and later
                // ones replace it only when their id is smaller.
                if (nextId == -1 || nextId > q.getId()) {
                    nextId = q.getId();
                    nextBean = q;
                }
            }
        }
        // A candidate is returned only when CompleteDialogHelper.toSeconds gives the same value
        // for activeId and nextId. A null result here becomes an empty bean in loadNextQuestion.
        if (CompleteDialogHelper.toSeconds(activeId) != CompleteDialogHelper.toSeconds(nextId)) {
            return null;
        }
        return nextBean;
    }

    @Nullable
    private ActiveQuestionProvider findNextTripQuestion(List<PuzzleGame> completedGames, int activeId, ActiveInfo activeInfo) {
        ActiveQuestionItem nextBean = null;
        int nextId = 1;
        if (activeInfo != null) {
            // activeInfo must be an ActiveSectionsInfo for this activity type, or the cast throws
            // ClassCastException.
            List<ActiveSection> sectionItems = ((ActiveSectionsInfo) activeInfo).getSections();
            for (PuzzleGame g : completedGames) {
                if (nextId < g.getQuestionId()) {
                    nextId = g.getQuestionId();
                }
            }
            for (ActiveSection section : sectionItems) {
                List<ActiveQuestionItem> quests = section.getQuestions();
                for (ActiveQuestionItem q : quests) {
                    if (q.getQuestionId() == nextId + 1) {
                        nextBean = q;
                        break;
                    }
                }
            }
        }
        // Same toSeconds gate as the jigsaw case, but applied to the id being looked for rather
        // than the last finished one.
        if (CompleteDialogHelper.toSeconds(activeId) != CompleteDialogHelper.toSeconds(nextId + 1)) {
            return null;
        }
        return nextBean;
    }

    /**
     * Emits one ActiveQuestionGroup per question group of the activity. Each group holds
     * per-question state: rank 4 when a local record for that question sits on the matching page,
     * otherwise 0, plus a fill fraction for unfinished saved boards. Page i of the local records
     * is matched with question group i, so group order must line up with the thousands part of the
     * question ids.
     */
    private void buildActiveLevels(int activeId, ObservableEmitter<? super List<ActiveQuestionGroup>> e) throws Exception {
        List<PuzzleGame> allGameProgress = localStore.getType2ByActiveId(activeId);
        // Deduplicating first keeps repeated rows for one shard from inflating the per-page counts
        // used for level.
        allGameProgress = distinctByKey(allGameProgress);

        SparseArray<List<Integer>> gamesInPage = new SparseArray<>();
        for (int i = 0; i < allGameProgress.size(); i++) {
            PuzzleGame currentProgress = allGameProgress.get(i);
            Integer id = currentProgress.getQuestionId();
            // the thousands part of a question id selects its page
            int page = id / 1000;
            // For example, question ids 1003 and 1010 both land in the list for page 1.
            List<Integer> inPageList = gamesInPage.get(page);
            if (inPageList == null) {
                inPageList = new ArrayList<>();
                inPageList.add(id);
                gamesInPage.put(page, inPageList);
            } else {
                inPageList.add(id);
            }
        }

        List<ActiveQuestionGroup> groupList = new ArrayList<>();
        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        ActiveInfo activeInfo = activeService.getActiveInfo(activeId);
        // Casting a null reference succeeds in Java, so the null check below still catches a
        // missing activity and ends the stream through onError.
        ActiveTextListInfo remoteList = (ActiveTextListInfo) activeInfo;
        if (activeInfo == null) {
            e.onError(new Throwable("active ActiveRemoteBaseBean is null"));
            return;
        }
        List<List<ActiveQuestionBean>> questionGroups = activeInfo.getQuestionGroups();
        List<String> stageNames = activeInfo.getStageNames();
        JSONArray optionsJson = activeInfo.getOptionsJson();
        for (int i = 0; i < questionGroups.size(); i++) {
            ActiveQuestionGroup group = new ActiveQuestionGroup();
            List<ActiveQuestionBean> matrix = questionGroups.get(i);
            // Each group is treated as a square grid whose side is the integer square root of its
            // size. Both setStartIndex and setEndIndex receive that side. A group of 9 gives a
            // side of 3, and so does a group of 10, whose tenth question then gets no state entry.
            int xy = (int) Math.sqrt(matrix.size());
            group.setEndIndex(xy);
            group.setStartIndex(xy);
            group.setSubtitle(stageNames.get(i));
            // Descriptions are taken from optionsJson by position. optString returns a fallback
            // rather than throwing when index i is past the end of the array.
            if (optionsJson != null && optionsJson.length() != 0) {
                group.setDescription(optionsJson.optString(i));
            }
            List<ActiveQuestionState> questionStateList = new ArrayList<>();
            // list of matrix size
            for (int j = 0; j < xy * xy; j++) {
                ActiveQuestionState questionState = new ActiveQuestionState();
                // setIndex carries the activity id and setCount the question id, not positions in
                // the grid.
                questionState.setIndex(activeId);
                questionState.setCount(matrix.get(j).getId());
                questionState.setFinished(false);//默认没玩过
                ActiveQuestionBean quest = matrix.get(j);
                questionState.setQuestion(quest);
                // Looks up a saved board for this question, and only unfinished boards get a
                // progress value. For example, 20 filled out of 81 cells gives about 0.247.
                GameData gameData = ServiceLocator.getService(GameDataSaver.class).getActiveGame(activeId, quest.getId(), true);
                if (gameData != null && !gameData.isGameFinished()) {
                    int total = gameData.getCellDataList().size();
                    int filledCount = gameData.getFillCount();
                    questionState.setProgress((float) filledCount / total);
                }
                // Rank depends only on whether this page's record list contains the question id,
                // not on the board state read above.
                if (gamesInPage.get(i) != null && gamesInPage.get(i).contains(matrix.get(j).getId())) {
                    questionState.setRank(4);
                } else {
                    questionState.setRank(0);
                }
                questionStateList.add(questionState);
            }
            group.setQuestions(questionStateList);
            // timeLimit holds the cell count, and level is the number of records on this page
            // capped at that count. For example, 12 records on a 3x3 page give level 9.
            group.setTimeLimit(xy * xy);
            group.setLevel(Math.min(gamesInPage.get(i) != null ? gamesInPage.get(i).size() : 0, group.getTimeLimit()));
            // Labels and stage names are read by the same index i, so both lists need at least as
            // many entries as there are question groups.
            group.setTitle(remoteList.getLabels().get(i));
            groupList.add(group);
        }
        e.onNext(groupList);
        e.onComplete();
    }


    /**
     * Picks the finder by the activity's type. The finders compare the title argument, not
     * activeId, through toSeconds. When a finder returns null, an empty bean of the matching kind
     * is emitted, so jigsaw, trip and tower activities always yield one item. Any other type
     * completes without an item.
     */
    private void loadNextQuestion(int activeId, int title, ObservableEmitter<? super ActiveQuestionProvider> e) throws Exception {

        ActiveService activeManager = ServiceLocator.getService(ActiveService.class);
        BaseActive baseActive = activeManager.getActive(activeId);

        // These records are not deduplicated. The finders only compare question ids, so repeated
        // rows do not change which question is chosen.
        List<PuzzleGame> allGameProgress = localStore.getType2ByActiveId(activeId);

        ActiveInfo detail = activeManager.getActiveInfo(activeId);
        if (baseActive.getType() == ActiveType.JIGSAW) {

            ActiveQuestionProvider questionBean = findNextJigsawQuestion(allGameProgress, title, detail);
            if (questionBean != null) {
                e.onNext(questionBean);
            } else {
                e.onNext(new ActiveQuestionBean());
            }

        } else if (baseActive.getType() == ActiveType.TRIP) {
            ActiveQuestionProvider nextQuestion = findNextTripQuestion(allGameProgress, title, detail);
            if (nextQuestion != null) {
                e.onNext(nextQuestion);
            } else {
                e.onNext(new ActiveQuestionItem());
            }

        } else if (baseActive.getType() == ActiveType.TOWER) {

            // Tower activities have no next-question lookup, so an empty bean is emitted directly.
            e.onNext(new ActiveQuestionBean());
        }
        e.onComplete();

    }


    /**
     * Collects the distinct activity ids that have won records from getType2Won, asks the service
     * for each activity's progress group, and buckets the groups by subject type. Activities with
     * null progress are skipped. An activity whose info is null still gets its group added, just
     * without file descriptions.
     */
    private void loadSubjectGroups(ObservableEmitter<? super ArrayMap<ActiveSubjectType, List<ActiveSubjectGroup>>> e) throws Exception {
        List<ActiveSubjectGroup> subjectGroupList = new ArrayList<>();
        List<PuzzleGame> gameList = distinctByKey(localStore.getType2Won());
        Set<Integer> activeIds = new HashSet<>();
        for (int i = 0; i < gameList.size(); i++) {
            PuzzleGame gameProgress = gameList.get(i);
            activeIds.add(gameProgress.activeId);
        }
        ActiveService activeManager = ServiceLocator.getService(ActiveService.class);
        for (Integer id : activeIds) {
            ActiveSubjectGroup progress = activeManager.getActiveProgress(id);
            if (progress == null) continue;
            ActiveInfo detail = activeManager.getActiveInfo(id);
            if (detail != null) {
                List<String> labels = detail.getStageNames();
                List<ActiveSubjectItem> entries = progress.getEntries();
                for (int i = 0; i < entries.size(); i++) {
                    ActiveSubjectItem entry = entries.get(i);
                    String labelInfo = labels.get(i);
                    // Stage name i becomes entry i's description only when it is a non-empty path
                    // to an existing file. The labels list must be at least as long as the entries
                    // list.
                    if (!TextUtils.isEmpty(labelInfo) && FileUtils.fileExists(labelInfo)) {
                        entry.setDescription(labelInfo);
                    }
                }
            }
            subjectGroupList.add(progress);
        }
        // Within each subject type, groups follow the iteration order of the HashSet of activity
        // ids, which is not a fixed order.
        ArrayMap<ActiveSubjectType, List<ActiveSubjectGroup>> groupMap = new ArrayMap<>();
        for (ActiveSubjectGroup subjectGroup : subjectGroupList) {
            ActiveSubjectType subjectType = subjectGroup.getSubjectType();
            List<ActiveSubjectGroup> groups = groupMap.get(subjectType);
            if (groups != null) {
                groups.add(subjectGroup);
            } else {
                groups = new ArrayList<>();
                groups.add(subjectGroup);
                groupMap.put(subjectType, groups);
            }
        }
        e.onNext(groupMap);
        e.onComplete();
    }


    /**
     * Without a connection, the map is returned unchanged. Otherwise, each entry whose description
     * contains "blob" is recorded against its group under an index equal to the group count minus
     * the entry count. For example, group count 5 and entry count 2 give index 3. That index later
     * selects both the entry and the icon in the reply. Entries are changed in place, so the same
     * map is returned in every case.
     */
    private ArrayMap<ActiveSubjectType, List<ActiveSubjectGroup>> fetchMedalIcons(ArrayMap<ActiveSubjectType, List<ActiveSubjectGroup>> map) throws Exception {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return map;
        }
        // Stays null when no entry needs an icon, which skips the request entirely.
        HashMap<ActiveSubjectGroup, List<Integer>> activeSubjectGroupDataIndexHashMap = null;
        Set<ActiveSubjectType> keys = map.keySet();
        for (ActiveSubjectType type : keys) {
            List<ActiveSubjectGroup> list = map.get(type);
            if (list != null) {
                for (ActiveSubjectGroup group : list) {
                    List<ActiveSubjectItem> entries = group.getEntries();
                    for (ActiveSubjectItem item : entries) {
                        String description = item.getDescription();
                        if (description != null && description.contains("blob")) {
                            int dataIndex = group.getCount() - item.getCount();
                            if (activeSubjectGroupDataIndexHashMap == null) {
                                activeSubjectGroupDataIndexHashMap = new HashMap<>();
                            }
                            if (activeSubjectGroupDataIndexHashMap.get(group) == null) {
                                List<Integer> list2 = new ArrayList<>();
                                list2.add(dataIndex);
                                activeSubjectGroupDataIndexHashMap.put(group, list2);
                            } else {
                                activeSubjectGroupDataIndexHashMap.get(group).add(dataIndex);
                            }
                        }
                    }
                }
            }
        }
        if (activeSubjectGroupDataIndexHashMap != null && activeSubjectGroupDataIndexHashMap.size() != 0) {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            Set<ActiveSubjectGroup> keySet = activeSubjectGroupDataIndexHashMap.keySet();
            for (ActiveSubjectGroup group : keySet) {
                array.put(group.getIndex());
            }
            // The request body is {"activity_id_list": [group indexes]}, with one index per group
            // that needs icons.
            object.put("activity_id_list", array);
            //网络请求medalIcon的url
            try {
                // The host comes from BuildInfo.getFirstString, and the 3 is passed through to
                // ZipHttpClient.postJsonRequest as given. Any failure is only logged, which leaves
                // the descriptions as they were.
                Response response = ZipHttpClient.postJsonRequest(BuildInfo.getFirstString() + "/sudoku/v1/activity", object, 3).execute();
                ResponseBody body = response.body();
                // Only an HTTP 200 response with a body is parsed.
                if (response.code() == 200 && body != null) {
                    String resultJsonString = body.string();
                    applyMedalIcons(resultJsonString, activeSubjectGroupDataIndexHashMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }


    /**
     * Expects {"data":{"activity_map":{"<group index>":{"medal_icons":[...]}}}}, and groups
     * missing from the reply are skipped. For each recorded index, the icon at the same position
     * in medal_icons replaces the entry's description. Stored medals for that activity and page
     * then get the new icon, but only if at least one already exists. A parse or index error stops
     * the whole pass, while updates made before it remain.
     */
    public void applyMedalIcons(String resultJsonString, HashMap<ActiveSubjectGroup, List<Integer>> hashMap) {
        try {
            JSONObject resultObject = new JSONObject(resultJsonString);
            JSONObject object = resultObject.optJSONObject("data");
            if (object != null) {
                JSONObject activityJsonObject = object.optJSONObject("activity_map");
                if (activityJsonObject != null) {
                    Set<ActiveSubjectGroup> activeSubjectGroups = hashMap.keySet();
                    for (ActiveSubjectGroup group : activeSubjectGroups) {
                        // Keys in activity_map are the group index as a string, which is why it is
                        // concatenated with "".
                        JSONObject activityObject = activityJsonObject.optJSONObject("" + group.getIndex());
                        if (activityObject == null) continue;
                        JSONArray iconArray = activityObject.optJSONArray("medal_icons");
                        if (iconArray == null) continue;
                        List<Integer> dataIndexList = hashMap.get(group);
                        if (dataIndexList == null) continue;
                        for (int dataIndex : dataIndexList) {
                            ActiveSubjectItem item = group.getEntries().get(dataIndex);
                            if (item == null) continue;
                            item.setDescription(String.valueOf(iconArray.get(dataIndex)));
                            //update medal icon
                            List<ActiveMedal> activeMedalList = medalStore.getMedalsByActiveIdAndPage(group.getIndex(), (int) dataIndex);
                            if (activeMedalList != null && activeMedalList.size() > 0) {
                                medalStore.updateMedalIcon(item.getDescription(), group.getIndex(), (int) dataIndex);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs buildActiveLevels on the IO scheduler. An activity without info ends the stream with
     * onError.
     */
    public Observable<List<ActiveQuestionGroup>> observeActiveLevels(int activeId) {
        return Observable.<List<ActiveQuestionGroup>>create(e -> buildActiveLevels(activeId, e)).subscribeOn(IoSchedulers.io());
    }


    /**
     * No subscribeOn is set, so the local-store and service lookups run on whichever thread
     * subscribes.
     */
    public Observable<ActiveQuestionProvider> observeNextQuestion(int activeId, int title) {
        return Observable.create(e -> loadNextQuestion(activeId, title, e));
    }


    /**
     * subscribeOn applies to the whole chain, so both the local loading and the blocking icon
     * request in map run on the IO scheduler.
     */
    public Observable<ArrayMap<ActiveSubjectType, List<ActiveSubjectGroup>>> observeSubjectGroups() {
        return Observable.<ArrayMap<ActiveSubjectType, List<ActiveSubjectGroup>>>create(e -> loadSubjectGroups(e))
                .map(map -> fetchMedalIcons(map))
                .subscribeOn(IoSchedulers.io());
    }

}
