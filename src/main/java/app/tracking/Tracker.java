package app.tracking;

import android.content.Context;
import android.view.Window;

/**
 * Page tracker: BaseApplication starts it, and every BaseActivity tells it which page is shown
 * (on resume) and that it was left (on pause, with null info and window).
 */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private Context context;
    private String currentPage;
    private PageInfo currentPageInfo;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context, PageInfo defaultPageInfo) {
        // Keeps the application context, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        this.currentPageInfo = defaultPageInfo;
    }

    public void onPageChanged(String pageName, PageInfo pageInfo, Window window) {
        // A null window marks a page that was left; when the pause of one page arrives after the
        // next page's resume, the new page stays current.
        if (window == null) {
            // The page was left: only clear it if it is still the current one.
            if (pageName.equals(currentPage)) {
                currentPage = null;
                currentPageInfo = null;
            }
            return;
        }
        // A resume always takes over, whatever page was current before.
        currentPage = pageName;
        currentPageInfo = pageInfo;
    }
}
