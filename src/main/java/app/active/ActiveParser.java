/*
 * Builds an ActiveInfo from one event's JSON entry and the files unpacked under active/<id>.
 * Construction creates the ActiveInfo through the subclass's newActiveInstance. loadActive then
 * sets activeDir and activeId, lists the page folders and reads the per-page questions, the
 * language table and the color file, before filling in times and asset paths. Fields set by
 * loadActive are shared with subclasses, which read pageDirs, activeDir and activeId after calling
 * super.loadActive. listPageFiles also reads activeDir and activeId, so it must not run before
 * loadActive has set them.
 */
package app.active;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.common.utils.FileUtils;

import app.res.BuildInfo;
import app.res.StringIds;
import app.log.LogUtils;

import active.model.ActiveInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ActiveParser {
    /**
     * Page folders in display order, set by loadActive through listPageFiles, so an overriding
     * listPageFiles decides how many elements every per-page list gets.
     */
    protected File[] pageDirs;

    protected ActiveInfo active;

    /**
     * Event root with a trailing slash; each event's files sit under activeDir + activeId.
     */
    protected String activeDir;

    /**
     * The entry's id, 0 when absent; it names the event's folder.
     */
    protected int activeId;

    protected Context context;

    public ActiveParser(Context context) {
        this.context = context;
        // newActiveInstance runs inside this constructor, before any subclass constructor body, so
        // an override must not use fields set there.
        this.active = newActiveInstance();
    }

    public ActiveInfo getActive() {
        return active;
    }


    /**
     * Never returns null. An empty path, an empty file or a read or parse error each give an empty
     * map; otherwise the map holds one key, whose value is an empty string when the JSON lacks it.
     */
    @NonNull
    protected ArrayMap<String, String> parseActiveColor(String jsonFile) {
        ArrayMap<String, String> colorMap = new ArrayMap<>();
        try {
            if (!TextUtils.isEmpty(jsonFile)){
                String textContent = FileUtils.readFileToString(new File(jsonFile));
                if (!TextUtils.isEmpty(textContent)) {
                    JSONObject jsonObject = new JSONObject(textContent);
                    String eventCardBottomColor = jsonObject.optString("eventCardBottomColor");
                    colorMap.put("eventCardBottomColor", eventCardBottomColor);
                }
            }
            return colorMap;
        } catch (Exception e) {
            if (BuildInfo.isDebug()) {
                LogUtils.verboseTagged("ActiveService","parseActiveColor error "+e.getMessage());
            }
            e.printStackTrace();
        }
        return colorMap;
    }

    /**
     * Call once per parser, after construction; getActive and the subclass overrides depend on
     * what it fills in. Every path is built from activeDir + activeId, e.g. activeDir ending in
     * active/ and id 42 give active/42/style2.json.
     */
    protected void loadActive(JSONObject object) {
        activeDir = FileUtils.getFilePath(context, "active", false) + "/";
        if (TextUtils.isEmpty(activeDir)) {
            return;
        }
        activeId = object.optInt("id");
        String coverImage = activeDir + activeId + "/active_over_dialog.png";//结束页面的弹窗图片
        String detail = activeDir + activeId + "/event_entrance_img.png";// 活动入口图 图标
        String cardColorPath = activeDir + activeId + "/style2.json"; //颜色
        String textContent = activeDir + activeId + "/active_language"; //语言 是个目录
        String iconUrl = activeDir + activeId + "/coming_dialog.png";//即将开始的弹窗
        String rewardText = activeDir + activeId + "/coming_full_screen_img.png";//即将开始的全屏范围
        String shareText = activeDir + activeId + "/scrolling_entrance.png";
        String linkUrl = activeDir + activeId + "/entrance_lottie_small.json";//入口banner动画 json （小的）
        String optionsJson = activeDir + activeId + "/entrance_lottie_big.json";//入口banner动画 json （大的）
        String extraInfo = activeDir + activeId + "/active_guide.png";
        String extra = activeDir + activeId + "/newgame_active_tip_img.png";

        // Null when the entry has no medal_icons array; it is passed on as is.
        JSONArray ids = object.optJSONArray("medal_icons");


        // Runs only after activeDir and activeId are set, because listPageFiles builds its folder
        // from them; a subclass override of listPageFiles takes effect here.
        pageDirs = listPageFiles();


        ArrayMap<String, String> textMap = parseLanguageMap(textContent);
        ArrayMap<String, String> colorMap = parseActiveColor(cardColorPath);

        List<List<ActiveQuestionBean>> questionsList = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Questions and trophy paths are parallel lists with one element per page, in pageDirs
        // order; a page without a readable question file adds a null element.
        for (File pageDir : pageDirs) {
            File questionFile = new File(pageDir, "active_question.json");
            if (!questionFile.exists()) {
                questionFile = new File(pageDir, "active_question.json");
            }
            List<ActiveQuestionBean> question = parseQuestions(questionFile);

            questionsList.add(question);
            // The trophy path is added whether or not the image exists.
            names.add(pageDir.getAbsolutePath() + "/active_trophy_img.png");
        }

        active.setQuestionGroups(questionsList);
        active.setStageNames(names);
        active.setOptionsJson(ids);
        active.setEntryUrl(activeDir);
        // Missing times read as 0.
        active.setEndTime(object.optLong("release_end_at"));
        long startTime = object.optLong("release_start_at");
        active.setStartTime(startTime);
        active.setCloseTime(startTime);
        active.setPreloadTime(object.optLong("will_start_at"));
        active.setSubjectType(object.optString("theme"));
        // The numeric id doubles as the sort order.
        active.setSortOrder(object.optInt("id"));
        active.setActiveId(object.optString("type"));
        active.setTipText(coverImage);
        active.setColorMap(colorMap);
        active.setIconUrl(iconUrl);
        active.setTextMap(textMap);
        active.setCoverImage(extraInfo);
        active.setDetail(rewardText);
        // The four paths set under an existence check (here and in the next three blocks) are
        // optional; the other paths above are set unconditionally.
        if (FileUtils.fileExists(shareText)) {
            active.setShareText(shareText);
        }
        if (FileUtils.fileExists(linkUrl)) {
            active.setRewardText(linkUrl);
        }
        if (FileUtils.fileExists(optionsJson)) {
            active.setLinkUrl(optionsJson);
        }
        active.setExtraInfo(extra);
        if (new File(detail).exists()) {
            active.setExtra(detail);
        }
    }

    /**
     * Returns the folder's jpg and png files whose base names are numbers, ordered by that number
     * rather than by name. Example: 10.jpg, 2.png, 1.png and notes.txt give 1.png, 2.png, 10.jpg.
     * Returns null for an empty path, a path that is not a folder or a failed listing.
     */
    @Nullable
    protected List<String> listImagePaths(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        List<String> images = new ArrayList<>();
        File imagesFile = new File(path);
        SparseArray<String> imageArray = new SparseArray<>();
        if (!imagesFile.isDirectory()) return null;
        File[] files = imagesFile.listFiles();
        if (files == null) return null;
        for (File file : files) {
            String fileName = file.getName();
            String type = FileUtils.getFileExtension(file);
            if (("jpg".equals(type) || "png".equals(type))) {
                String baseName = FileUtils.getFileBaseName(file);
                if (!TextUtils.isEmpty(baseName)) {
                    // A jpg or png whose base name is not an integer throws NumberFormatException,
                    // which is not caught here; of two files with the same number, only the one
                    // listed later is kept.
                    int index = Integer.parseInt(baseName);
                    imageArray.put(index, path + "/" + fileName);
                }
            }
        }

        // SparseArray keeps its keys sorted ascending, so walking it by index yields numeric
        // order.
        for (int i = 0; i < imageArray.size(); i++) {
            String url = imageArray.get(imageArray.keyAt(i));
            images.add(url);
        }
        return images;
    }


    /**
     * Returns the entries of active/<id> whose names start with page_, sorted by name. When there
     * are none, or the folder cannot be listed, it returns a one-element array holding the event
     * folder itself, so callers always get at least one page.
     */
    public File[] listPageFiles() {
        String pageDirPath = activeDir + activeId;
        File pageDir = new File(pageDirPath);
        File[] files = pageDir.listFiles(file -> file.getName().startsWith("page_"));
        if (files == null || files.length == 0) {
            files = new File[]{pageDir};
        } else {
            // Plain string order, so page_10 sorts before page_2.
            Arrays.sort(files, (file1, file2) -> file1.getName().compareTo(file2.getName()));
        }
        return files;
    }


    /**
     * Reads a JSON array of question objects and skips elements that are not objects. Returns null
     * when the file is missing or when reading or parsing fails, and an empty list for an empty
     * array.
     */
    public List<ActiveQuestionBean> parseQuestions(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        List<ActiveQuestionBean> questionBeans = new ArrayList<>();
        try {
            String questionStr = FileUtils.readFileToString(file);
            JSONArray questionsArray = new JSONArray(questionStr);
            for (int j = 0; j < questionsArray.length(); j++) {
                JSONObject questionObj = questionsArray.optJSONObject(j);
                if (questionObj == null) {
                    continue;
                }
                int id = questionObj.optInt("id");
                String gameMode = questionObj.optString("gameMode");
                String gameQuestion = questionObj.optString("gameQuestion");
                // Absent countDown and mistakeCount fall back to
                // ActiveQuestionBean.DEFAULT_NUMBER; an absent id reads as 0.
                int countDown = questionObj.optInt("countDown", ActiveQuestionBean.DEFAULT_NUMBER);
                int mistakeCount = questionObj.optInt("mistakeCount", ActiveQuestionBean.DEFAULT_NUMBER);

                ActiveQuestionBean questionBean = new ActiveQuestionBean();
                // Empty strings are not set, so the bean keeps whatever value it starts with.
                if (!TextUtils.isEmpty(gameMode)) {
                    questionBean.setGameMode(gameMode);
                }
                if (!TextUtils.isEmpty(gameQuestion)) {
                    questionBean.setGameQuestion(gameQuestion);
                }
                questionBean.setCountDown(countDown);
                questionBean.setMistakeCount(mistakeCount);
                questionBean.setId(id);
                questionBeans.add(questionBean);
            }
            return questionBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads key/value pairs from <folder>/<language code>/active_language.json, falling back to
     * the en folder when the localized file is absent. Returns null for an empty folder path or
     * when reading or parsing fails.
     */
    @Nullable
    private ArrayMap<String, String> parseLanguageMap(String textContent) {
        if (TextUtils.isEmpty(textContent)) {
            return null;
        }
        String languagePath = textContent + "/" + context.getResources().getString(StringIds.languageCode) + "/active_language.json";
        File file = new File(languagePath);
        if (!file.exists()) {
            languagePath = textContent + "/en/active_language.json";
            file = new File(languagePath);
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        try {
            String textStr = FileUtils.readFileToString(file);
            JSONArray array = new JSONArray(textStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    // A later pair with the same key replaces the earlier one; an object without a
                    // key is stored under the empty string.
                    map.put(object.optString("key"), object.optString("value"));
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Called once, from the constructor; the returned object becomes active and is what getActive
     * returns.
     */
    protected abstract ActiveInfo newActiveInstance();


}
