/*
 * Generic callback interface whose accept method receives three typed values.
 */
package app.callback3;

public interface ThreeParamCallback<T1, T2, T3> {
    void accept(T1 first, T2 second, T3 third);
}
