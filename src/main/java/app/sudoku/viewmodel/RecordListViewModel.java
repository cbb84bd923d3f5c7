/*
 * Thin wrapper over AchievementManager: getRecords returns its current achievement groups and
 * refresh asks it to load them again. Nothing is cached or observed here, so callers must read
 * again after refreshing.
 */
package app.sudoku.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.minovex.data.bean.ProgressGroup;

import java.util.List;

import achievement.AchievementManager;

public class RecordListViewModel extends BaseViewModel {
    AchievementManager repository;


    public RecordListViewModel(@NonNull Application application, AchievementManager repository) {
        super(application);
        this.repository = repository;
    }


    public List<ProgressGroup> getRecords() {
        return repository.getAchievements();
    }


    public void refresh() {
        repository.loadAchievements();
    }
}
