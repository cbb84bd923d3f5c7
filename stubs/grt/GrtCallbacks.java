package grt;

/**
 * Stand-in for the growth (GRT) SDK's callbacks (the maker's GRT SDK and its config server are not
 * served).
 */
public class GrtCallbacks {
    /** Told the user's ad revenue lifetime value when it changes. */
    public interface GrtListener {
        void onLtvUpdate(double ltv);
    }
}
