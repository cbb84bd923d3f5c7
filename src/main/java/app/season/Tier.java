/*
 * Holds a tier id with title and description string resource ids; each getter looks the string up
 * again through the application context, so it follows the current resources.
 */
package app.season;

import com.minovex.App;

public class Tier {
    private int id;
    private int titleRes;
    private int descRes;

    public Tier(int id, int titleRes, int descRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public String getDescription() {
        return App.getInstance().getApplicationContext().getResources().getString(descRes);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return App.getInstance().getApplicationContext().getResources().getString(titleRes);
    }
}
