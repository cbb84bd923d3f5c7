package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * onSubscribe forwards the handle when a callback is given; errors are only printed unless a
 * subclass overrides onError.
 */
public abstract class CallbackObserver<T> implements Observer<T> {
    private final DisposableCallback callback;

    public CallbackObserver(DisposableCallback callback) {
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
