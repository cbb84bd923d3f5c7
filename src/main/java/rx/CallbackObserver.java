package rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

/**
 * onSubscribe forwards the handle when a callback is given; errors are only printed unless a
 * subclass overrides onError. It observes an Observable or a Single; a subclass overrides only the
 * calls it needs (onNext, onSuccess, onComplete do nothing here).
 */
public abstract class CallbackObserver<T> implements Observer<T>, SingleObserver<T> {
    private final DisposableCallback callback;

    /**
     * Callback may be null; the Disposable is then dropped and the subscription can't be disposed
     * from outside.
     */
    public CallbackObserver(DisposableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // The error goes no further than the stack trace.
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callback != null) {
            callback.accept(d);
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onComplete() {
    }
}
