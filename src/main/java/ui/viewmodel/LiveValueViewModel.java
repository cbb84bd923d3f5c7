/*
 * Exposes the repository's battle report as LiveData: observeRepository subscribes and posts each
 * emitted Chapter into liveValue, which both getLiveValue and getLiveData return.
 */
package ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import achievement.SudokuRepository;
import app.sudoku.viewmodel.BaseViewModel;
import model.Chapter;
import rx.CallbackObserver;

public class LiveValueViewModel extends BaseViewModel {
    public MutableLiveData<Chapter> liveValue;
    private final SudokuRepository repository;

    public LiveValueViewModel(@NonNull Application application, SudokuRepository repository) {
        super(application);
        this.repository = repository;
        liveValue = new MutableLiveData<>();
    }

    public LiveData<Chapter> getLiveValue() {
        return liveValue;
    }

    public void observeRepository(){
        // Each call opens a new subscription built with the disposables, so refresh adds another
        // subscription rather than replacing the old one.
        repository.getBattleReport().subscribe(new CallbackObserver<Chapter>(disposables) {
            @Override
            public void onNext(Chapter chapter) {
                // postValue accepts emissions from any thread, and observers receive the value
                // later on the main thread.
                liveValue.postValue(chapter);
            }
        });
    }

    // The user center reads the same report under these names.
    public LiveData<Chapter> getLiveData() {
        return getLiveValue();
    }

    public void refresh() {
        observeRepository();
    }
}
