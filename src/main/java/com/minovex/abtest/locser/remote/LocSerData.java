/*
 * Parsed form of a server-split payload: a version code, a list of per-key params, the full tag
 * list, the tags that have no experiment, and optionally the raw JSON for persistence. getFromJson
 * builds it from the fields "params", "all_tag", "empty_test_tag" and "version_code".
 * checkResultError validates the result, and getAllTagString gives a sorted, joined form of the
 * tags. LocSerParam holds one entry's key, value, extra info, tag and tag time.
 */
package com.minovex.abtest.locser.remote;

import android.text.TextUtils;

import com.drarania.abcenter.model.v6.AbValue;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.util.AbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocSerData {

    private long versionCode;
    /**
     * Filled only when parsing with keepOriginJsonData set to true.
     */
    private String originJsonData; // 返回的原始数据

    /**
     * Null when "params" is absent or its parsing throws; individual entries may be null.
     */
    private List<LocSerParam> paramsList;

    /**
     * 全量用户画像待测Tag
     */
    private List<String> allTagList;

    /**
     * 没有参加AB实验的 tag
     */
    private List<String> emptyTestTagList;

    /**
     * Used for the disk cache, where the raw text is not kept.
     */
    public static LocSerData getFromJson(String jsonDataStr) {
        return getFromJson(jsonDataStr, false);
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. A missing
     * version_code becomes -1, which checkResultError reports as an error.
     */
    public static LocSerData getFromJson(String jsonDataStr, boolean keepOriginJsonData) {
        try {
            if (!TextUtils.isEmpty(jsonDataStr)) {
                JSONObject jsonObject = new JSONObject(jsonDataStr);

                LocSerData locSerData = new LocSerData();
                if (keepOriginJsonData) {
                    locSerData.setOriginJsonData(jsonDataStr);
                }
                locSerData.setParamsList(getLocalServerParamListFromJson(jsonObject.optJSONArray("params")));
                locSerData.setAllTagList(AbCenterUtil.jsonArrayToStringList(jsonObject.optJSONArray("all_tag")));
                locSerData.setEmptyTestTagList(AbCenterUtil.jsonArrayToStringList(jsonObject.optJSONArray("empty_test_tag")));
                locSerData.setVersionCode(jsonObject.optLong("version_code", -1));
                return locSerData;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Each element goes through LocSerParam.getFromJson, so an element that is not an object adds
     * a null entry instead of being skipped. The list size therefore always equals the array
     * length.
     */
    private static List<LocSerParam> getLocalServerParamListFromJson(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        try {
            List<LocSerParam> paramList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LocSerParam param = LocSerParam.getFromJson(jsonArray.optJSONObject(i));
                paramList.add(param);
            }
            return paramList;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 检测服务器下发的数据是否正确，返回true，表示错误
     */
    public boolean checkResultError() {
        // Catches the -1 default set when version_code is missing.
        if (versionCode < 0) {
            return true;
        }
        List<LocSerParam> paramList = getParamsList();
        Set<String> allKeySet = new HashSet<>();
        // Null entries are skipped. The first repeated key returns true; for example, two params
        // keyed "a" fail on the second add. A HashSet holds one null, so a second param with a
        // null key also counts as a duplicate.
        if (!CheckUtil.isCollectionNullOrEmpty(paramList)) {
            for (LocSerParam param : paramList) {
                if (null == param) {
                    continue;
                }
                if (!allKeySet.add(param.getKey())) {//添加失败，说明集合中已存在
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> getAllTagList() {
        return allTagList;
    }

    /**
     * 获取所有标签值（排序后拼接）
     */
    public String getAllTagString() {
        // Sorts the stored list in place in natural string order, so getAllTagList returns the
        // sorted order afterwards. For example, ["b","a"] becomes ["a","b"] before joining, which
        // gives the same string whatever order the server sent.
        if (!CheckUtil.isCollectionNullOrEmpty(allTagList)) {
            Collections.sort(allTagList);
        }
        return AbUtil.collectionToString(allTagList);
    }

    public List<String> getEmptyTestTagList() {
        return emptyTestTagList;
    }

    public String getOriginJsonData() {
        return originJsonData;
    }

    public List<LocSerParam> getParamsList() {
        return paramsList;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setAllTagList(List<String> allTagList) {
        this.allTagList = allTagList;
    }

    public void setEmptyTestTagList(List<String> emptyTestTagList) {
        this.emptyTestTagList = emptyTestTagList;
    }

    public void setOriginJsonData(String originJsonData) {
        this.originJsonData = originJsonData;
    }

    public void setParamsList(List<LocSerParam> paramsList) {
        this.paramsList = paramsList;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * One parameter entry from the "params" array.
     */
    public static class LocSerParam {

        private String key;
        private Object value;
        private Map<String, Object> extraInfo;
        private String tag;
        private String expTagTime;

        /**
         * Returns null for null input or if any helper throws. Value and extra info are both read
         * by AbValue from the same object.
         */
        public static LocSerParam getFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            try {
                LocSerParam param = new LocSerParam();
                param.setKey(AbCenterUtil.optString(jsonObject, "key"));
                param.setValue(AbValue.getValue(jsonObject));
                param.setExtraInfo(AbValue.getExtraInfo(jsonObject));
                param.setTag(AbCenterUtil.optString(jsonObject, "tag"));
                param.setExpTagTime(AbCenterUtil.optString(jsonObject, "exp_tag_time"));
                return param;
            } catch (Throwable e) {
            }
            return null;
        }

        public String getExpTagTime() {
            return expTagTime;
        }

        public Map<String, Object> getExtraInfo() {
            return extraInfo;
        }

        public String getKey() {
            return key;
        }

        public String getTag() {
            return tag;
        }

        public Object getValue() {
            return value;
        }

        public void setExpTagTime(String expTagTime) {
            this.expTagTime = expTagTime;
        }

        public void setExtraInfo(Map<String, Object> extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
