/*
 * Turns each emission of repository.observeSubjectGroups() into a flat list of TrophyItem rows and
 * hands it to a callback on the main thread. Every map entry yields one enabled header row,
 * followed by disabled rows built from that entry's groups. Groups whose name matches TRIP, JIGSAW
 * or TOWER each follow their own rule; groups with any other name add no rows. The observer is
 * given the disposables collector inherited from BaseViewModel, which is cleared in onCleared.
 */
package app.sudoku.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import rx.CallbackObserver;

import com.minovex.active.manager.ActiveSubjectType;
import com.minovex.active.manager.ActiveType;

import app.res.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import active.model.ActiveSubjectGroup;
import active.model.ActiveSubjectItem;

import achievement.ActiveRepository;

import app.active3.TrophyItem;
import app.callback3.SingleParamCallback;
import active.service.ActiveService;

import schedulers.MainSchedulers;

public class ActiveListViewModel extends BaseViewModel {

    private final ActiveRepository repository;

    public ActiveListViewModel(@NonNull Application application, ActiveRepository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * 加载活动列表
     */
    public void loadActiveList(SingleParamCallback<List<TrophyItem>> callback) {
        // The mapping runs again for every emission and builds a fresh list each time; sections
        // appear in the map's entry iteration order.
        repository.observeSubjectGroups().map(activeSubjectGroupMap -> {
            // 把原先的列表转换成页面需要的数据列表
            List<TrophyItem> trophyItemList = new ArrayList<>();
            for (Map.Entry<ActiveSubjectType, List<ActiveSubjectGroup>> entry : activeSubjectGroupMap.entrySet()) {
                // 添加一个列表标题
                TrophyItem trophyItem = new TrophyItem();
                // Header rows are the only enabled rows and carry just the subject type, which is
                // how they differ from the item rows below them.
                trophyItem.setEnabled(true);
                trophyItem.setSubjectType(entry.getKey());
                trophyItemList.add(trophyItem);
                for (ActiveSubjectGroup activeSubjectGroup : entry.getValue()) {
                    if (ActiveType.TRIP.getName().equals(activeSubjectGroup.getName())) {
                        // The minimum starts at 3, so only counts below 3 can lower it. Counts 5,
                        // 1, 2 give 1; counts 4 and 5 leave it at 3.
                        int minStart = 3;
                        // 查找最小计数
                        for (ActiveSubjectItem activeSubjectItem : activeSubjectGroup.getEntries()) {
                            if (activeSubjectItem.getCount() < minStart) {
                                minStart = activeSubjectItem.getCount();
                            }
                        }
                        TrophyItem trophyItem1 = new TrophyItem();
                        trophyItem1.setEnabled(false);
                        // This empty item is kept when no entry's count equals minStart. For
                        // counts 4 and 5 nothing matches 3, so the row is filled from a new item's
                        // defaults. When several entries share the minimum, the last one wins.
                        ActiveSubjectItem activeSubjectItem = new ActiveSubjectItem();
                        for (ActiveSubjectItem subjectItem : activeSubjectGroup.getEntries()) {
                            if (subjectItem.getCount() == minStart) {
                                activeSubjectItem = subjectItem;
                            }
                        }

                        trophyItem1.setSubtitle(activeSubjectItem.getLabel());

                        trophyItem1.setDescription(activeSubjectItem.getDescription());
                        trophyItem1.setImageUrl(activeSubjectItem.getIconUrl());
                        trophyItem1.setTitle(activeSubjectItem.getKey());
                        trophyItem1.setStartDay(activeSubjectItem.getCount());
                        // Progress is the group's index, not a per-entry value, so all rows of one
                        // group share it.
                        trophyItem1.setProgress(activeSubjectGroup.getIndex());
                        trophyItemList.add(trophyItem1);
                    } else if (ActiveType.JIGSAW.getName().equals(activeSubjectGroup.getName())) {
                        // JIGSAW groups add one row per entry, with no selection.
                        for (ActiveSubjectItem activeSubjectItem : activeSubjectGroup.getEntries()) {
                            TrophyItem trophyItem1 = new TrophyItem();
                            trophyItem1.setEnabled(false);
                            trophyItem1.setSubtitle(activeSubjectItem.getLabel());

                            trophyItem1.setDescription(activeSubjectItem.getDescription());
                            trophyItem1.setImageUrl(activeSubjectItem.getIconUrl());
                            trophyItem1.setTitle(activeSubjectItem.getKey());
                            trophyItem1.setStartDay(activeSubjectItem.getCount());
                            trophyItem1.setProgress(activeSubjectGroup.getIndex());
                            trophyItemList.add(trophyItem1);
                        }

                    } else if (ActiveType.TOWER.getName().equals(activeSubjectGroup.getName())) {
                        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
                        // The id is -1 when findNowActive returns null. Otherwise it is the active
                        // id, which is compared against group indexes below.
                        int currentId = activeService.findNowActive() != null ? activeService.findNowActive().getActiveId() : -1;
                        for (ActiveSubjectItem activeSubjectItem : activeSubjectGroup.getEntries()) {
                            TrophyItem trophyItem1 = new TrophyItem();
                            trophyItem1.setEnabled(false);
                            trophyItem1.setSubtitle(activeSubjectItem.getLabel());
                            trophyItem1.setDescription(activeSubjectItem.getDescription());
                            // The group whose index equals the current active id gets no image URL
                            // and no total. For example, with currentId 7, entries of group 7 are
                            // shown without an icon, while other groups get both values.
                            if (currentId != activeSubjectGroup.getIndex()) {
                                trophyItem1.setImageUrl(activeSubjectItem.getIconUrl());
                                trophyItem1.setTotal(activeSubjectItem.getSortIndex());
                            }
                            trophyItem1.setTitle(activeSubjectItem.getKey());
                            trophyItem1.setStartDay(activeSubjectItem.getCount());
                            // Reward count comes from the entry's position, and total from its
                            // sort index.
                            trophyItem1.setRewardCount(activeSubjectItem.getPosition());
                            trophyItem1.setProgress(activeSubjectGroup.getIndex());
                            trophyItemList.add(trophyItem1);
                        }

                    }
                }
            }
            return trophyItemList;
        }).observeOn(MainSchedulers.mainThread()).subscribe(new CallbackObserver<List<TrophyItem>>(disposables) {
            @Override
            public void onNext(@NonNull List<TrophyItem> list) {
                if (callback != null) {
                    callback.accept(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed. The callback is not called, so the caller receives
                // nothing on failure.
                e.printStackTrace();
            }
        });
    }
}
