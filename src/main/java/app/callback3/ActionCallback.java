package app.callback3;

/**
 * 无参数的回调. Callers invoke it under several names; each one runs {@link #onAction()}.
 */
public interface ActionCallback {
    /**
     * This is the only abstract method, so one lambda serves every alias below.
     */
    void onAction();

    default void run() {
        onAction();
    }

    default void call() {
        onAction();
    }

    default void invoke() {
        onAction();
    }

    default void execute() {
        onAction();
    }

    default void onComplete() {
        onAction();
    }

    default void onShown() {
        onAction();
    }

    default void onAgreed() {
        onAction();
    }

    default void onFinish() {
        onAction();
    }
}
