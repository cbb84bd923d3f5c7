/*
 * Tracks progress through an activity's levels as a list of TowerLevelStatus frames, one per
 * level. initActive must run before loadProgress, because it sets the id and creates the frames
 * list. loadProgress subscribes to the repository's game stream. For each emission,
 * computeProgress rebuilds the frames and takes the unlocked and completed counts from the last
 * saved game. It also compares a score-based rank with the stored best rank and records the latest
 * won rank-1 level through ActiveService. The callback receives the result on the main thread. The
 * getters then expose these fields, and saveFrame writes a best rank on a single-thread scheduler.
 */
package app.active2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.minovex.active.manager.ActiveState;
import com.minovex.data.bean.GameData;
import com.minovex.iap.hepler.PurchaseManager2;

import app.achievement2.GameDataSaver;
import app.achievement2.KeyValueStore;
import app.debug.DebugMenuFactory;
import app.res.ServiceLocator;
import app.room.entity.PuzzleGame;
import app.sudoku.viewmodel.BaseViewModel;

import achievement.SudokuRepository;

import active.model.ActiveTowerInfo;
import active.model.TowerLevel;
import active.model.TowerLevelStatus;

import active.service.ActiveService;
import active.service.TowerActive;

import completedialog.CompleteDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

import schedulers.MainSchedulers;

import rx.CallbackObserver;
import rx.SingleThreadScheduler;

import presenter.BasePresenter;

import app.callback3.SingleParamCallback;

public class ActiveProgressViewModel extends BaseViewModel {

    private final SudokuRepository repository;

    private int activeId;
    /**
     * As a CopyOnWriteArrayList, iterating it through getFrames never throws
     * ConcurrentModificationException while computeProgress clears and refills it. A reader may
     * still see a partly rebuilt list.
     */
    private CopyOnWriteArrayList< TowerLevelStatus > frames;
    /**
     * Stays -1 until the first computeProgress run. isActiveCompleted requires it to be above 0.
     */
    private int unlockedFrames = -1;

    private int completedFrames = -1;

    private boolean rewardPending;
    private String rewardKey;

    /**
     * After computeProgress, the zero-based position among rank-1 levels of the last won one, or
     * -1 if none is won. getRewardCount returns it.
     */
    private int unlockedCount;
    /**
     * Set once, to the first uncompleted frame that has a reward message or a rank-1 level.
     * computeProgress never clears it.
     */
    private TowerLevelStatus currentFrame;

    /**
     * index is 1-based: index 1 returns the first element.
     */
    public TowerLevelStatus getFrame(List< TowerLevelStatus > list, int index) {
        if (list == null || index > list.size()) return null;
        return list.get(index - 1);
    }

    public int getActiveId() {
        return activeId;
    }

    public int getCompletedFrames() {
        return completedFrames;
    }

    public int getUnlockedFrames() {
        return unlockedFrames;
    }

    public int getRewardCount() {
        return unlockedCount;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public BasePresenter createDialog(Activity activity) {
        return DebugMenuFactory.createRepositoryMenu(activity,this,repository);
    }

    public TowerLevelStatus getCurrentFrame() {
        return currentFrame;
    }

    /**
     * Starts at list position unlockedFrames - 1, the frame of the first unlocked level; for
     * example, unlockedFrames 3 starts at position 2. VIP users get the first rank-1 level, and
     * others get the first level whose rank is not 0. Needs a prior computeProgress, because
     * unlockedFrames of -1 gives a negative start.
     */
    public TowerLevelStatus findPlayableFrame() {
        ActiveService service = ServiceLocator.getService(ActiveService.class);
        ActiveTowerInfo info = (ActiveTowerInfo) service.getActiveInfo(activeId);
        boolean vip = ServiceLocator.getService(PurchaseManager2.class).hasVip();
        int startPos = unlockedFrames - 1;
        for (int i = startPos; i < frames.size(); i++) {
            TowerLevelStatus status = frames.get(i);
            TowerLevel towerLevel = status.getLevel();
            if (towerLevel == null) continue;
            if ((vip && towerLevel.getRank() == 1) || (!vip && towerLevel.getRank() != 0)) {
                return status;
            }
        }
        return null;
    }





    public List<TowerLevelStatus> getFrames() {
        return frames;
    }

    public ActiveProgressViewModel(@NonNull Application application,SudokuRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void initActive(int activeId) {
        this.activeId = activeId;
        this.frames = new CopyOnWriteArrayList<>();
    }

    public void loadProgress(SingleParamCallback<Boolean> callback) {
        // computeProgress runs on the upstream thread. Only the callback is switched to the main
        // thread.
        repository.getGamesByTypeFlow(activeId)
                .map(this::computeProgress)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver< Boolean >(disposables) {
                    @Override
                    public void onNext(@NonNull Boolean value) {
                        if (callback != null)
                            callback.accept(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Returns false without setting counts when the activity has no info, after frames has already
     * been cleared. Otherwise it returns true.
     */
    private Boolean computeProgress(List< PuzzleGame > list) throws Exception {

        //活动数据
        ActiveService service = ServiceLocator.getService(ActiveService.class);
        TowerActive activeBean = (TowerActive) service.getActive(activeId);
        this.rewardPending = false;
        this.frames.clear();
        ActiveTowerInfo info = (ActiveTowerInfo) service.getActiveInfo(activeId);
        if (info == null) {
            return false;
        }
        float activeTime = info.getDuration();
        // Divides by 1000 and then by 3600, so 7,200,000 becomes 2.0. This is the value passed to
        // the score helpers.
        float duration = activeTime / 1000;
        duration /= 3600;
        int totalScore = CompleteDialogHelper.calcTotalScore(duration);

        // The last game in the list decides progress: shard id N means N levels are completed and
        // level N+1 is unlocked. With no games, level 1 is unlocked and none is completed.
        if (list.size() == 0) {
            unlockedFrames = 1;
            this.completedFrames = 0;
        } else {
            PuzzleGame finish = list.get(list.size() - 1);
            unlockedFrames = finish.getActiveShardId() + 1;
            completedFrames = unlockedFrames - 1;
        }
        // 最多能去到最大关卡数
        unlockedFrames = Math.min(unlockedFrames, activeBean.getFullAngle());
        completedFrames = Math.min(completedFrames, activeBean.getFullAngle());
        float reward;
        if (completedFrames >= activeBean.getFullAngle()) {
            activeBean.setState(ActiveState.COMPLETE);
        }
        reward = CompleteDialogHelper.calcScoreForStep(duration, completedFrames);
        // Rank for the completed count, based on the share reward / totalScore.
        int type = ActiveTowerInfo.getRankLevel(reward / totalScore, completedFrames);
        KeyValueStore preferences = ServiceLocator.getService(KeyValueStore.class);
        // Reads the best rank stored for this activity, defaulting to 0. A higher current rank
        // triggers updateFrameReward.
        int key = preferences.getInt(String.format("key_active_frame_type_reward_%s",activeId), 0);
        int bestType = type > key ? type : key;
        if (type > key) {
            service.updateFrameReward(activeId, info.getRankReward(type), type);
        }

        for (int i = 0; i < activeBean.getFullAngle(); i++) {
            TowerLevelStatus frame = new TowerLevelStatus();
            frame.setLevel(info.getTowerLevel(i + 1));
            int rank = ActiveTowerInfo.getRankLevel(CompleteDialogHelper.calcScoreForStep(duration,i + 1) / totalScore, i + 1);
            // A frame gets a message and count only when its rank beats both the stored rank and
            // every rank already announced. Each higher rank therefore appears on the first frame
            // that reaches it.
            if (rank > key && rank > bestType) {
                bestType = rank;
                frame.setMessage(info.getRankReward(rank));
                frame.setCount(rank);
            }
            // Status 3 marks completed levels. Status 2 marks the unlocked level when an
            // unfinished saved game exists for it. Any other level gets 0.
            if (i + 1 <= completedFrames) {
                frame.setStatus(3);
            } else {
                frame.setStatus(0);
                if (i + 1 == unlockedFrames) {
                    GameData game = ServiceLocator
                            .getService(GameDataSaver.class)
                            .getActiveGame(activeId, unlockedFrames, true);
                    if (game != null && !game.isGameFinished()) {
                        frame.setStatus(2);
                    }
                }
                if (this.currentFrame == null && (!TextUtils.isEmpty(frame.message) || (frame.getLevel() != null && frame.getLevel().getRank() == 1))) {
                    this.currentFrame = frame;
                }
            }

            frames.add(frame);
        }
        //记录完成
        this.unlockedCount = -1;
        List< TowerLevel > towers = new ArrayList<>();
        TowerLevel levelWon = null;
        for (TowerLevelStatus status : this.frames) {
            TowerLevel towerLevel = status.getLevel();
            if (towerLevel == null || towerLevel.getRank() != 1) continue;
            towers.add(towerLevel);
            if (status.isSuccess()) {
                ++this.unlockedCount;
                levelWon = towerLevel;
            }
        }

        if (unlockedCount >= 0 && levelWon != null) {
            // Only here are the reward flag and rewardKey set, and only while isAvailable is false
            // for that position. Otherwise rewardKey keeps its previous value.
            if (!service.isAvailable(activeId, unlockedCount)) {//未完成的才能奖励
                this.rewardPending = true;
                service.recordCompletion(activeId, levelWon.getDescription(), unlockedCount, towers.size());
                rewardKey = levelWon.getTitle();
            }

        }

        return true;
    }





    /**
     * False before the first computeProgress, because unlockedFrames is still -1 then.
     */
    public boolean isActiveCompleted() {
        TowerActive bean = (TowerActive) ServiceLocator.getService(ActiveService.class).getActive(activeId);
        return bean != null && unlockedFrames > 0 && completedFrames >= bean.getFullAngle();
    }


    public boolean isRewardPending() {
        return this.rewardPending;
    }

    /**
     * Writes rank as the best rank for the activeId field. The returned 0 only gives map a value
     * to emit.
     */
    private Integer saveShardProgress(int rank, Integer activeId1) throws Exception {
        ServiceLocator.getService(ActiveService.class).updateTowerBestRank(activeId,rank);
        return 0;
    }

    /**
     * Runs saveShardProgress on SingleThreadScheduler's thread. The subscription is not added to
     * disposables.
     */
    public void saveFrame(int rank) {
         Observable.just(0)
                .observeOn(SingleThreadScheduler.getScheduler())
                .map(integer -> saveShardProgress(rank, integer))
                .subscribe();

    }




}
