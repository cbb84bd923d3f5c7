/*
 * Generic callback interface whose single accept method receives one value.
 */
package app.callback3;

/**
 * 有一个参数的回调
 */

public interface SingleParamCallback<T> {
    void accept(T t);
}
