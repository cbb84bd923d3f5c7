/*
 * Loads a tower-style activity from the files under activeDir + activeId, using the fields
 * inherited from ActiveParser. newActiveInstance supplies the ActiveTowerInfo that loadActive
 * later casts active to. After super.loadActive fills the common data, loadActive gathers the
 * medal image files, frames and thumbnails and sorts each group by file name. It then builds one
 * TowerLevel per entry in active_question.json, giving reward levels the next medal slot.
 * loadDecorates and parseActiveColor read their own JSON files and return an empty result when a
 * file is missing or cannot be parsed.
 */
package app.active;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.minovex.active.bean.ActiveDecoratesBean;
import com.minovex.common.utils.FileUtils;
import com.minovex.library.base.GsonUtil;
import com.minovex.sudoku.GameMode;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import active.model.ActiveInfo;
import active.model.ActiveTowerInfo;
import active.model.TowerLevel;
import app.log.LogUtils;
import app.res.BuildInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tower variant of the parser; every method here depends on the inherited fields activeDir,
 * activeId and active.
 */
class ActiveResourceService extends ActiveParser {
    public ActiveResourceService(Context context) {
        super(context);
    }

    @Override
    protected ActiveInfo newActiveInstance() {
        return new ActiveTowerInfo();
    }

    @NonNull
    @Override
    protected ArrayMap<String, String> parseActiveColor(String activeColorFile) {
        // Either all six keys are filled or none: the puts run only after the JSONObject parses,
        // and optString yields "" for an absent key.
        ArrayMap<String, String> activeColor = new ArrayMap<>();
        try {
            if (!TextUtils.isEmpty(activeColorFile)) {
                String content = FileUtils.readFileToString(new File(activeColorFile));
                if (!TextUtils.isEmpty(content)) {
                    JSONObject itemObj = new JSONObject(content);
                    activeColor.put("towerBackgroundGradientTopColor", itemObj.optString("towerBackgroundGradientTopColor"));
                    activeColor.put("towerBackgroundGradientBottomColor", itemObj.optString("towerBackgroundGradientBottomColor"));
                    activeColor.put("towerTopBackgroundColor", itemObj.optString("towerTopBackgroundColor"));
                    activeColor.put("towerTopBackgroundGradientTopColor", itemObj.optString("towerTopBackgroundGradientTopColor"));
                    activeColor.put("eventCardBottomColor", itemObj.optString("eventCardBottomColor"));
                    activeColor.put("towerColorType", itemObj.optString("towerColorType"));
                }
            }
        } catch (Exception e) {
            if (BuildInfo.isDebug()) {
                LogUtils.verbose("ActiveService", "parseActiveColor error " + e.getMessage());
            }
            e.printStackTrace();
        }
        return activeColor;
    }

    @Override
    public File[] listPageFiles() {
        // Delegates unchanged to the superclass listing.
        return super.listPageFiles();
    }

    public List<ActiveDecoratesBean> loadDecorates() {
        // No separator is added between activeDir and activeId, so activeDir is expected to end
        // with one.
        String json = activeDir + activeId + "/decorates.json";
        File decorateFile = new File(json);
        // A missing file, an unreadable file or a missing "decorates" array each yield a new empty
        // list instead of null.
        if (!decorateFile.exists()) {
            return new ArrayList<>();
        }
        String decorates = FileUtils.readFileToString(decorateFile);
        if (decorates == null) {
            return new ArrayList<>();
        }
        try {
            JSONObject object = new JSONObject(decorates);
            JSONArray tmp = object.optJSONArray("decorates");
            if (tmp == null) {
                return new ArrayList<>();
            }

            // The anonymous TypeToken subclass keeps the generic element type, so Gson can build
            // ActiveDecoratesBean items instead of untyped maps.
            Type t = new TypeToken<List<ActiveDecoratesBean>>() {
            }.getType();
            List<ActiveDecoratesBean> list = GsonUtil.fromJson(tmp.toString(), t);

            return list;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    protected void loadActive(JSONObject config) {
        // The superclass must run first, because it creates active through newActiveInstance and
        // fills the options JSON that is read below.
        super.loadActive(config);

        ActiveTowerInfo activeTowerInfo = (ActiveTowerInfo) active;
        JSONArray jsonArray = config.optJSONArray("medal_frames");
        ((ActiveTowerInfo) active).setRankRewards(jsonArray);

        //active coin
        File publish = new File(activeDir + activeId);
        // listFiles returns null when the activity directory is missing or unreadable; the early
        // return then leaves every field set below unassigned.
        File[] files = publish.listFiles(file -> file.getName().startsWith("active_medal_img_"));
        if (files == null) {
            return;
        }
        List<String> coins = new ArrayList<>();
        for (File file : files) {
            coins.add(file.getAbsolutePath());
        }

        List<String> medalFrames = new ArrayList<>();
        File[] frames = publish.listFiles(file -> file.getName().startsWith("active_medal_frame_"));
        if (frames != null) {
            for (File file : frames) {
                medalFrames.add(file.getAbsolutePath());
            }
        }
        // Each list is ordered by the single character just before ".png", so
        // "active_medal_frame_3.png" sorts by '3'. File names must contain ".png" with at least
        // one character before it.
        Collections.sort(medalFrames, (o1, o2) -> o1.charAt(o1.indexOf(".png") - 1) - o2.charAt(o2.indexOf(".png") - 1));
        Collections.sort(coins, (o1, o2) -> o1.charAt(o1.indexOf(".png") - 1) - o2.charAt(o2.indexOf(".png") - 1));

        List<String> rankRewards = new ArrayList<>();
        File[] texts = publish.listFiles(file -> file.getName().startsWith("active_medal_thumbnail_"));
        if (texts != null) {
            for (File file : texts) {
                rankRewards.add(file.getAbsolutePath());
            }
        }
        Collections.sort(rankRewards, (o1, o2) -> o1.charAt(o1.indexOf(".png") - 1) - o2.charAt(o2.indexOf(".png") - 1));

        // Thumbnails become bonus texts, frames become rank texts, and the medal images become the
        // stage names that the level loop reads back as titles.
        activeTowerInfo.setBonusTexts(rankRewards);
        activeTowerInfo.setRankTexts(medalFrames);
        activeTowerInfo.setDecorates(loadDecorates());
        active.setStageNames(coins);

        String questionJson = activeDir + activeId + "/active_question.json";
        List<TowerLevel> activeQuestionBeans = new ArrayList<>();
        String content = FileUtils.readFileToString(new File(questionJson));
        try {
            JSONArray questionArray = new JSONArray(content);
            // When the options array is null, no levels are built and an empty list is stored.
            JSONArray rankArray = activeTowerInfo.getOptionsJson();
            List<String> bonus = active.getStageNames();
            if (rankArray != null) {
                // i walks every question, while index advances only on reward levels and picks
                // their medal slot.
                for (int i = 0, index = 0; i < questionArray.length(); i++) {
                    JSONObject itemObj = questionArray.optJSONObject(i);
                    if (itemObj == null) {
                        continue;
                    }
                    TowerLevel activeQuestionBean = new TowerLevel();
                    GameMode gameMode = GameMode.fromString(itemObj.optString("difficulty", ""));
                    activeQuestionBean.setGameMode(gameMode);
                    int level = itemObj.optInt("level", 0);
                    activeQuestionBean.setLevelNumber(level);
                    int reward = itemObj.optInt("reward", 0);
                    activeQuestionBean.setRank(reward);
                    // With rewards [0,1,0,1], question 1 takes slot 0 and question 3 takes slot 1.
                    // If index runs past the options array, the description falls back to element
                    // 0; titles and icons are simply left unset.
                    if (reward == 1) {
                        String title = rankArray.optString(0);
                        if (index < rankArray.length()) {
                            title = rankArray.optString(index);
                        }
                        activeQuestionBean.setDescription(title);
                        // bonus holds the sorted medal image paths stored through setStageNames
                        // above, so a level's title is an image path.
                        if (index < bonus.size()) {
                            activeQuestionBean.setTitle(bonus.get(index));
                        }
                        if (index < rankRewards.size()) {
                            activeQuestionBean.setIcon(rankRewards.get(index));
                        }
                        index += 1;
                        activeQuestionBeans.add(activeQuestionBean);
                    } else {
                        activeQuestionBeans.add(activeQuestionBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activeTowerInfo.setTowerLevels(activeQuestionBeans);
        // These fixed file names are assigned whether or not the files exist.
        activeTowerInfo.setCoverImage(activeDir + activeId + "/active_guide.png");
        activeTowerInfo.setTowerTip(activeDir + activeId + "/coming_dialog.png");
        activeTowerInfo.setTowerIcon(activeDir + activeId + "/active_over_dialog.png");
        activeTowerInfo.setTowerJoinText(activeDir + activeId + "/game_opening_dialog.png");
        activeTowerInfo.setTowerWarning(activeDir + activeId + "/coming_full_screen_img.png");
        activeTowerInfo.setTowerName(activeDir + activeId + "/tower_top_percentage.png");
        activeTowerInfo.setTowerDescription(activeDir + activeId + "/tower_banner.png");
    }
}
