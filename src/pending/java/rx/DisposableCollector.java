package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.a_2;

/**
 * Every handle passed to accept goes into one shared container that clear() acts on.
 */
public class DisposableCollector implements DisposableCallback {
    a_2 disposables = new a_2();

    @Override
    public void accept(Disposable disposable) {
        disposables.c(disposable);
    }

    public void clear() {
        disposables.d();
    }
}
