/*
 * Base for the app's view models. It holds a disposables collector that subclasses hand to their
 * observers, clears that collector when the view model is cleared, and records that clearing in a
 * flag readable through isCleared.
 */
package app.sudoku.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import rx.DisposableCollector;

public class BaseViewModel extends AndroidViewModel {
    protected DisposableCollector disposables = new DisposableCollector();

    private boolean cleared = false;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
        cleared = true;
    }

    public boolean isCleared() {
        return cleared;
    }
}
