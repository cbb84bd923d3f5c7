package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.x_2;

/**
 * onSubscribe forwards the handle when a callback is given; errors are only printed unless a
 * subclass overrides onError.
 */
public abstract class CallbackObserver2<T> implements x_2<T> {
    private final DisposableCallback callback;

    public CallbackObserver2(DisposableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callback != null) {
            callback.accept(d);
        }
    }
}
