/*
 * Exposes one activity's chapter list and reward checks to the UI. loadChapters subscribes to the
 * repository's level stream and pushes each emitted list into the LiveData that getChapters
 * returns. claimReward and claimChapterReward ask ActiveService whether a reward is available,
 * switch to the main thread and pass the Boolean to the callback given with each call.
 * reportResult uses a different callback, the one stored by setResultCallback. Every subscription
 * is registered with the base class's disposables.
 */
package app.active2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback3.SingleParamCallback;
import app.res.ServiceLocator;
import app.sudoku.viewmodel.BaseViewModel;

import achievement.ActiveRepository;
import achievement.SudokuRepository;

import active.model.ActiveQuestionGroup;

import active.service.ActiveService;

import java.util.List;

import schedulers.MainSchedulers;

import rx.CallbackObserver;
import rx.CallbackObserver;

public class ActiveChapterViewModel extends BaseViewModel {
    private final ActiveRepository activeRepo;
    private final SudokuRepository dataStore;
    private final MutableLiveData<List<ActiveQuestionGroup>> listLiveData = new MutableLiveData<>();
    /**
     * Read only by reportResult. In claimReward and claimChapterReward the callback parameter
     * shadows this field, so those results never reach the stored callback.
     */
    private SingleParamCallback<Boolean> callback;

    public ActiveChapterViewModel(@NonNull Application application, ActiveRepository activeRepo, SudokuRepository dataStore) {
        super(application);
        this.activeRepo = activeRepo;
        this.dataStore = dataStore;
    }


    public void claimReward(int activeId, int index, SingleParamCallback<Boolean> callback) {
        // Only onSuccess is overridden, so the callback gets a value only on success. A null
        // callback drops the result.
        ServiceLocator.getService(ActiveService.class).checkAvailableAt(activeId, index)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<Boolean>(this.disposables) {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (callback != null)
                            callback.accept(value);
                    }
                });
    }

    public void claimChapterReward(int activeId, SingleParamCallback<Boolean> callback) {
        ServiceLocator
                .getService(ActiveService.class)
                .checkAvailable(activeId)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<Boolean>(this.disposables) {

                    @Override
                    public void onSuccess(Boolean value) {
                        if (callback != null)
                            callback.accept(value);
                    }
                });
    }


    /**
     * Does nothing until setResultCallback has stored a callback. A later call to
     * setResultCallback replaces the earlier one.
     */
    public void reportResult(boolean state) {
        if (callback != null) {
            callback.accept(state);
        }
    }

    public LiveData<List<ActiveQuestionGroup>> getChapters() {
        return listLiveData;
    }

    public void loadChapters(int activeId) {
        activeRepo.observeActiveLevels(activeId)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<List<ActiveQuestionGroup>>(disposables) {
                    @Override
                    public void onNext(@NonNull List<ActiveQuestionGroup> value) {
                        // postValue defers delivery to a later main-loop pass even though the
                        // stream is already on the main thread. Quick successive emissions may be
                        // merged, so observers can see only the last list.
                        listLiveData.postValue(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error the list becomes null, so observers must handle a null chapter
                        // list.
                        listLiveData.postValue(null);
                    }
                });
    }

    public void setResultCallback(SingleParamCallback<Boolean> callback) {
        this.callback = callback;
    }
}
