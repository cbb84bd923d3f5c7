/*
 * Builds a section-based activity: after the superclass load, each page directory in pageDirs is
 * turned into an ActiveSection. The section comes from the page's trip_config.json, matched by
 * position with the questions in its active_question.json. Pages that fail to parse are dropped.
 * The remaining sections then take names from the options JSON, aligned from the last section
 * backwards, and descriptions from the stage names, by index.
 */
package app.active;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import active.model.ActiveInfo;
import active.model.ActiveQuestionItem;
import active.model.ActiveSection;
import active.model.ActiveSectionHeader;
import active.model.ActiveSectionsInfo;
import app.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ActiveTripService extends ActiveParser {
    public ActiveTripService(Context context) {
        super(context);
    }

    /**
     * Returns null when the config is empty or lacks viewList or backgroundView, or when anything
     * throws; loadActive skips a null result.
     */
    private ActiveSection parseTripConfig(final File dir, File viewConfigFile) {
        // The lock and finish icon paths use this shared prefix plus activeId, not the page
        // directory, so every page points at the same two images.
        String prefix = FileUtils.getFilePath(context, "active", false);
        try {
            String viewConfig = FileUtils.readFileToString(viewConfigFile);
            if (TextUtils.isEmpty(viewConfig)) {
                LogUtils.verbose("ActiveService", "ParseRemoteConfig TripLevelViewBean is Fail, local view config is null");
                return null;
            }
            List<ActiveQuestionItem> activeQuestionItems = new ArrayList<>();
            JSONObject json = new JSONObject(viewConfig);
            JSONArray jsonArray = json.optJSONArray("viewList");
            if (jsonArray == null) {
                LogUtils.verbose("ActiveService", "ParseRemoteConfig TripLevelViewBean is Fail, jsonArray is null");
                return null;
            }
            // Questions are paired with view entries by the raw index i, which also counts skipped
            // null entries.
            final List<ActiveQuestionBean> activeQuestionBeans = parseQuestions(new File(dir, "active_question.json"));
            for (int i = 0, n = jsonArray.length(); i < n; ++i) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (obj == null) {
                    continue;
                }

                ActiveQuestionItem item = new ActiveQuestionItem();
                item.setQuestionId(obj.optInt("levelId", 0));
                // The layout values go into setters whose names differ from the keys: leftPercent
                // into weight, topPercent into height and sizePercent into width. The colour
                // strings go into text, note, imageUrl and label.
                item.setWeight((float) obj.optDouble("leftPercent", 0));
                item.setHeight((float) obj.optDouble("topPercent", 0));
                item.setWidth((float) obj.optDouble("sizePercent", 0));
                item.setText(obj.optString("backgroundColor"));
                item.setNote(obj.optString("progressColor"));
                item.setImageUrl(obj.optString("innerCircleColor"));
                // The inner circle size defaults to 0.8 when absent.
                item.setScale((float) obj.optDouble("innerCircleSizePercent", 0.8));
                item.setAudioUrl(String.format("%s/%s/active_trip_lock.png", prefix, activeId));
                item.setHint(String.format("%s/%s/question_finish_icon.png", prefix, activeId));
                item.setLabel(obj.optString("textColor"));
                // With no default given, optDouble returns NaN for a missing textSize.
                item.setSpeed((float) obj.optDouble("textSize"));

                // An item with no matching question is still added, without one, after a warning
                // is logged.
                if (activeQuestionBeans != null && i < activeQuestionBeans.size()) {
                    item.setQuestion(activeQuestionBeans.get(i));
                } else {
                    String tip = "ParseRemoteConfig activeQuestionBeans array error " + dir.getName();
                    if (activeQuestionBeans != null) {
                        tip += " index:" + i + " question size:" + activeQuestionBeans.size();
                    }
                    LogUtils.warn("ActiveService", tip);
                }
                activeQuestionItems.add(item);
            }

            JSONObject background = json.optJSONObject("backgroundView");
            if (background == null) {
                LogUtils.verbose("ActiveService", "ParseRemoteConfig TripLevelViewBean is Fail, backgroundView is null");
                return null;
            }

            // optInt without a default yields 0 for a missing width or height.
            int backgroundWidth = background.optInt("width");
            int backgroundHeight = background.optInt("height");
            String backgroundImageName = new File(dir, "active_activity_background.jpg").getAbsolutePath();

            ActiveSectionHeader activeSectionHeader = new ActiveSectionHeader(backgroundWidth, backgroundHeight);
            activeSectionHeader.setImagePath(backgroundImageName);

            ActiveSection section = new ActiveSection();
            section.setHeader(activeSectionHeader);
            section.setQuestions(activeQuestionItems);
            return section;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.verbose("ActiveService", "ParseRemoteConfig TripLevelViewBean is Fail, " + e.getMessage());
            return null;
        }
    }

    @Override
    protected ActiveInfo newActiveInstance() {
        return new ActiveSectionsInfo();
    }

    @Override
    protected void loadActive(JSONObject config) {
        super.loadActive(config);

        File[] pages = pageDirs;
        ActiveSectionsInfo sectionsInfo = (ActiveSectionsInfo) active;

        List<ActiveSection> sections = new ArrayList<>();
        JSONArray changeNameJson = sectionsInfo.getOptionsJson();

        // Pages are visited in the order of the inherited pageDirs array, which fixes the section
        // order used for naming.
        for (File page : pages) {
            ActiveSection section = parseTripConfig(page, new File(page, "trip_config.json"));
            if (section != null) {
                sections.add(section);
            }
        }

        sectionsInfo.setSections(sections);
        // Names are aligned from the end. With 4 sections and names [A,B,C], sections 3, 2 and 1
        // get C, B and A, and section 0 falls back to element 0, A.
        if (changeNameJson != null) {
            String defaultName = changeNameJson.optString(0);
            int nameIdx = changeNameJson.length() - 1;
            for (int i = sections.size() - 1; i >= 0; --i) {
                ActiveSection section = sections.get(i);
                section.setName(nameIdx >= 0 ? changeNameJson.optString(nameIdx) : defaultName);
                --nameIdx;
            }
        }

        // Descriptions map by index; sections beyond the stage names list keep none.
        List<String> descriptions = active.getStageNames();
        for (int i = 0, n = sections.size(); i < n; ++i) {
            ActiveSection section = sections.get(i);
            if (i < descriptions.size()) {
                section.setDescription(descriptions.get(i));
            }
        }
    }

    @Override
    public File[] listPageFiles() {
        // Delegates unchanged to the superclass listing.
        return super.listPageFiles();
    }


}
