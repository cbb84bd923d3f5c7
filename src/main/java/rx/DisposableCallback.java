/*
 * Receives a Disposable, such as the subscription handle CallbackObserver forwards.
 */
package rx;

import io.reactivex.disposables.Disposable;

public interface DisposableCallback {
    void accept(Disposable disposable);
}
