package app.guide.model;

/**
 * The callback a guide step reports to: onStepComplete when the player has done what the step
 * asks, onStepFinished when a step that needs no input has run to its end.
 */
public interface AbTestTask {
    void onStepComplete();

    void onStepFinished();
}
