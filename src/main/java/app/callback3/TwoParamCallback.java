/*
 * Generic callback interface whose accept method receives two typed values.
 */
package app.callback3;

public interface TwoParamCallback<T1, T2> {
    void accept(T1 first, T2 second);
}
