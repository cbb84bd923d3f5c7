/*
 * Builds jigsaw events. The shared loading runs first; then each page gets a background path and
 * an activity-background path, and the numbered images in the active_dialog folder become the
 * tags. Pages are limited to at most three.
 */
package app.active;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import active.model.ActiveInfo;
import active.model.ActiveTextListInfo;

import org.json.JSONObject;

public class JigsawActiveParser extends ActiveParser {

    public JigsawActiveParser(Context context) {
        super(context);
    }

    @Override
    protected ActiveInfo newActiveInstance() {
        return new ActiveTextListInfo();
    }

    @Override
    protected void loadActive(JSONObject object) {
        // The base load must run first, because it sets the activeDir, activeId and pageDirs used
        // below.
        super.loadActive(object);

        String dialogBgDir = activeDir + activeId + "/active_dialog";

        List<String> backgrounds = new ArrayList<>();
        List<String> activityBackgrounds = new ArrayList<>();

        for (File pageDir : pageDirs) {
            String jigsawBackground = pageDir.getAbsolutePath() + "/active_jigsaw_background.png";
            // Falls back to active_background.png without checking that this file exists.
            if (!new File(jigsawBackground).exists()) {
                jigsawBackground = pageDir.getAbsolutePath() + "/active_background.png";
            }

            backgrounds.add(jigsawBackground);

            activityBackgrounds.add(pageDir.getAbsolutePath() + "/active_activity_background.jpg");
        }

        ((ActiveTextListInfo)active).setTags(listImagePaths(dialogBgDir));
        ((ActiveTextListInfo)active).setNotes(activityBackgrounds);
        ((ActiveTextListInfo)active).setLabels(backgrounds);
    }

    /**
     * Keeps one or three pages as listed and otherwise the first min(3, n). For example, five
     * pages give the first three, and two pages stay two.
     */
    @Override
    public File[] listPageFiles() {
        File[] pageA = super.listPageFiles();
        if (pageA.length == 1 || 3 == pageA.length) {
            return pageA;
        }

        int length = pageA.length;
        int wrapSize = Math.min(3, length);
        File[] wrap = new File[wrapSize];

        System.arraycopy(pageA, 0, wrap, 0, wrapSize);
        return wrap;
    }

}
