/*
 * Implements AdCallback with empty method bodies, so it can be passed where no ad reaction is
 * wanted or subclassed to override only chosen callbacks.
 */
package app.dialog4;

public class EmptyAdListener implements AdCallback {
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onRewardGranted() {

    }

    @Override
    public void onRetryNeeded() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdCompleted() {

    }
}
