/*
 * Mutable holder for four login timestamps, with plain getters and setters. LoginEventReporter
 * subtracts consecutive pairs of them to get phase durations, clamping each result at zero.
 */
package auth2;

// Timestamps of the login phases, used to report phase durations.
public class AuthResultListener {
    private double serverEnd;
    private double providerEnd;
    private double startTime;

    /**
     * AuthSdk sets this at the very start of a login, so it is the earliest mark, despite its
     * name.
     */
    private double firebaseEnd;

    public double getServerEnd(){
        return serverEnd;
    }

    public double getProviderEnd(){
        return providerEnd;
    }

    public double getStartTime(){
        return startTime;
    }

    public double getFirebaseEnd(){
        return firebaseEnd;
    }

    public void setServerEnd(double serverEnd) {
        this.serverEnd = serverEnd;
    }

    public void setProviderEnd(double providerEnd) {
        this.providerEnd = providerEnd;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setFirebaseEnd(double firebaseEnd) {
        this.firebaseEnd = firebaseEnd;
    }
}
