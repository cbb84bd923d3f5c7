package ads.mixer;

import ads.core.MediationUnit;

/**
 * What a show call started: the mediation unit handed to its adapter, or nothing.
 */
public class ShowResult {
    private final MediationUnit mediationUnit;

    /**
     * The empty result: isShown is false.
     */
    public ShowResult() {
        this(null);
    }

    private ShowResult(MediationUnit mediationUnit) {
        this.mediationUnit = mediationUnit;
    }

    public static ShowResult of(MediationUnit mediationUnit) {
        return new ShowResult(mediationUnit);
    }

    /**
     * True only when a unit was handed to its adapter. It does not show that the ad reached the
     * screen.
     */
    public boolean isShown() {
        return mediationUnit != null;
    }
}
