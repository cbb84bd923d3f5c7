/*
 * Gathers every handle passed to accept into one CompositeDisposable; clear disposes them all and
 * leaves the collector usable for new handles.
 */
package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public class DisposableCollector implements DisposableCallback {
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void accept(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }
}
