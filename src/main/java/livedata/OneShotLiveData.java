/*
 * Wraps MutableLiveData so that each set or post arms a shared flag and observers deliver only
 * while it is armed. The first observer to deliver disarms it, so one observer receives each value
 * once, and the last value is not redelivered on re-subscribe or lifecycle restart.
 */
package livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只会被消费一次的LiveData
 */
public class OneShotLiveData<T> extends MutableLiveData<T> {


    private AtomicBoolean consumed = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                //只处理值为true的
                if (consumed.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void postValue(T value) {
        consumed.set(true);
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        consumed.set(true);
        super.setValue(value);
    }
}
