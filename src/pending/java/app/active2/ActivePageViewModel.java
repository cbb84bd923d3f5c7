package app.active2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.minovex.active.manager.ActiveState;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.achievement2.GameDataSaver;
import app.log.LogUtils;
import app.res.DrawableRes2;
import app.res.ServiceLocator;
import app.room.entity.PuzzleGame;
import app.sudoku.viewmodel.BaseViewModel;

import achievement.ActiveRepository;
import achievement.SudokuRepository;

import active.model.ActiveQuestionItem;
import active.model.ActiveSection;
import active.model.ActiveSectionHeader;
import active.model.ActiveSectionsInfo;

import active.service.ActiveService;
import active.service.TripActive;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.CallbackObserver;

import schedulers.IoSchedulers;

/**
 * Builds one page per section of a trip activity and marks each question's progress from saved
 * games.
 */
public class ActivePageViewModel extends BaseViewModel {
    private final SudokuRepository dataStore;
    private final ActiveRepository activeRepo;

    private int activeId;
    private ActiveSectionsInfo activeInfo;
    private TripActive activeRecord;


    public ActivePageViewModel(@NonNull Application application, ActiveRepository activeRepo, SudokuRepository dataStore) {
        super(application);
        this.activeRepo = activeRepo;
        this.dataStore = dataStore;
        gameRepo = ServiceLocator.getService(GameDataSaver.class);


    }


    private final GameDataSaver gameRepo;
    private MutableLiveData<List<PageItem>> pages;

    public LiveData<List<PageItem>> getPages() {
        return pages;
    }


    /**
     * Must run before getPages or loadPages. getPages returns null until then. Each call makes a
     * new LiveData, so observers of the old one get no further pages.
     */
    public void setActiveId(int activeId) {
        this.activeId = activeId;
        this.pages = new MutableLiveData<>();
        this.activeRecord = (TripActive) ServiceLocator.getService(ActiveService.class).getActive(activeId);
        this.activeInfo = this.activeRecord.getData();
    }


    /**
     * buildPages runs on the io scheduler, so the result is posted with postValue rather than set.
     */
    public void loadPages() {
        dataStore.getGamesByTypeAsync(activeId)
                .map(this::buildPages)
                .subscribeOn(IoSchedulers.io())
                .subscribe(new CallbackObserver<List<PageItem>>(disposables) {
                    @Override
                    public void onNext(@NonNull List<PageItem> value) {
                        super.onNext(value);
                        pages.postValue(value);
                    }
                });
    }

    /**
     * First pass: every game in state 15 marks its question done by setting duration 1. Second
     * pass assigns numbering, medals, ranks and progress. An empty sections list leaves isGrandWin
     * true and marks the activity COMPLETE.
     */
    private List<PageItem> buildPages(List<PuzzleGame> list) throws Exception {
        List<PageItem> pageList = new ArrayList<>();
        List<ActiveSection> sections = activeInfo.getSections();
        if (sections != null) {
            for (PuzzleGame game : list) {
                int state = game.getState();
                if (state != 15) {
                    continue;
                }
                Integer shardId = game.getActiveShardId();
                if (shardId == null) {
                    continue;
                }
                ActiveQuestionItem shard = findShard(sections, shardId);
                if (shard != null) {
                    shard.setDuration(1);
                }

            }
            int medalIcons[] = new int[]{DrawableRes2.ic_trip_active_small_medal_3, DrawableRes2.ic_trip_active_small_medal_2, DrawableRes2.ic_trip_active_small_medal_1};

            // Labels run 1-based across all sections. Sections of 3 and 2 questions get labels 1
            // to 5.
            int count = 1;// count all shard
            int size = sections.size();
            boolean isGrandWin = true;
            for (int i = 0; i < sections.size(); i++) {
                ActiveSection section = sections.get(i);

                // k counts sections from the end. With 5 sections, the last gets medal 3, the next
                // medal 2, the third from last medal 1, and earlier ones fall back to index 0
                // (medal 3).
                int k = size - i - 1;
                int index = 0;
                if (k >= 3 || k < 0)
                    index = 0;
                else {
                    index = k;
                }
                boolean isWin = true;
                List<ActiveQuestionItem> shards = section.getQuestions();
                int sizeQuestion = shards.size();
                boolean isCanPlay = false;
                for (int j = 0; j < sizeQuestion; j++) {
                    ActiveQuestionItem questionItem = shards.get(j);
                    // Only the last question of each section carries a medal.
                    if (j == sizeQuestion - 1) {
                        questionItem.setLevel(medalIcons[index]);
                    }
                    questionItem.setExtra(String.valueOf(count));
                    count++;
                    // Rank 3 means done. Among unfinished questions, the first in each section
                    // gets rank 2 (playable) and the rest rank 1.
                    questionItem.setRank(3);
                    if (questionItem.getDuration() >= 1) {
                        continue;
                    }
                    questionItem.setRank(1);
                    questionItem.setDuration(0);
                    GameData living = gameRepo.getActiveGame(activeId, questionItem.getQuestionId(), true);
                    if (!isCanPlay) {
                        isCanPlay = true;
                        questionItem.setRank(2);
                    }
                    // A saved unfinished game turns duration into a fraction below 1. For example,
                    // 27 filled of 81 cells gives 0.333. Without one it stays 0.
                    if (living != null && !living.isEmpty() && !living.isGameFinished()) {
                        List<CellData> data = living.getCellDataList();
                        questionItem.setDuration(living.getFillCount() / ((float) data.size()));//进度就是填入数量比，小数形式
                    }

                    isWin = false;

                }
                ActiveSectionHeader header = section.getHeader();
                PageItem pageItem = new PageItem();

                PageItem.setTitle(pageItem, section.getName());
                PageItem.setName(pageItem, section.getDescription());
                // A section with no unfinished questions, including an empty one, counts as won.
                // It is only flagged completed and recorded when isAvailable returns false for its
                // index.
                if (isWin) {
                    ActiveService service = ServiceLocator.getService(ActiveService.class);
                    if (!service.isAvailable(activeId, i)) {
                        PageItem.setCompleted(pageItem, true);
                        service.recordCompletion(activeId, section.getName(),i,size);
                    }
                } else {
                    isGrandWin = false;
                }
                PageItem.setReward(pageItem, header);
                PageItem.setShards(pageItem, shards);
                pageList.add(pageItem);

            }
            if (isGrandWin) {
                this.activeRecord.setState(ActiveState.COMPLETE);
            }
        }

        return pageList;
    }

    /**
     * Returns the first question with this id across all sections, or null.
     */
    @Nullable
    private ActiveQuestionItem findShard(List<ActiveSection> sections, int shardId) {
        for (ActiveSection section : sections) {
            for (ActiveQuestionItem item : section.getQuestions()) {
                if (item.getQuestionId() == shardId) return item;
            }
        }
        return null;
    }


    /**
     * Saves a finished EASY win for each question of the section at index except its last one. An
     * index past the end saves nothing.
     */
    public void markPageWon(int index) {
        LogUtils.debugTagged("activeViewMode","win page:" + index);
        List<ActiveSection> sections = activeInfo.getSections();

        int counter = 0;
        for (ActiveSection section : sections) {
            if (counter != index) {
                counter++;
                continue;
            }
            counter++;
            List<ActiveQuestionItem> shards = section.getQuestions();
            for (int i = 0; i < shards.size(); i++) {
                if (i >= shards.size() - 1) {
                    break;
                }
                int shardId = shards.get(i).getQuestionId();

                GameData gameData = new GameData();
                gameData.setGameFinished(true);
                gameData.setGameType(GameType.ACTIVE);
                gameData.setActiveId(activeId);
                gameData.setActiveShardId(shardId);
                gameData.setGameMode(GameMode.EASY);

                dataStore.saveWinGameAsync(gameData).subscribe(new CallbackObserver<Integer>(disposables) {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }
                });
            }
        }
    }


    /**
     * name holds the section description and title holds the section name.
     */
    public static class PageItem {
        private List<ActiveQuestionItem> shards;
        private boolean completed;


        private ActiveSectionHeader reward;

        private String title;
        private String name;

        static void setReward(PageItem pageItem, ActiveSectionHeader header) {
            pageItem.reward = header;
        }


        static void setCompleted(PageItem pageItem, boolean isWin) {
            pageItem.completed = isWin;
        }


        static void setName(PageItem pageItem, String description) {
           pageItem.name = description;
        }

        static void setTitle(PageItem pageItem, String name) {
            pageItem.title = name;
        }

        static void setShards(PageItem pageItem, List shards) {
            pageItem.shards = shards;
        }


        public ActiveSectionHeader getReward() {
            return reward;
        }

        public String getName() {
            return name;
        }


        public List<ActiveQuestionItem> getShards() {
            return shards;
        }

        public boolean isCompleted() {
            return completed;
        }
    }
}
