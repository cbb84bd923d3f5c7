/*
 * Keeps two sorted tag lists in shared preferences: the server's full tag list and the dyed
 * subset. Each list is mirrored into an event property through setAllTag and setDyeingTag. init
 * must run first, because it stores the params every other tag method reads and republishes the
 * saved lists; setServerTag and dyeingServerTag return early while params are null. With dyeing
 * off, the dyed property simply equals the full list. With dyeing on, dyed tags accumulate from
 * setServerTag's second argument and from dyeingServerTag.
 */
package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AbServerTagManager {
    private AbInitParams mAbInitParams;

    /**
     * The nested holder is only initialized on the first get call, and JVM class initialization
     * makes that single instance creation thread-safe.
     */
    private static final class Holder {
        private static final AbServerTagManager instance = new AbServerTagManager();
    }

    public static AbServerTagManager get() {
        return AbServerTagManager.Holder.instance;
    }

    public void init(AbInitParams abInitParams) {
        this.mAbInitParams = abInitParams;
        initTag();
    }

    /**
     * Republishes what earlier runs saved; if no full list is stored, neither property is set.
     */
    private void initTag() {
        try {
            Context context = mAbInitParams.getContext();
            List<String> allTag = AbCenterUtil.getListFromJson(AbCenterSharedUtil.getStringValue(context, "abtest_ser_all_tag"));


            if (CheckUtil.isListNullOrEmpty(allTag)) {
                return;
            }
            setAllTag(allTag);

            //不染色
            if (!mAbInitParams.isDyeing()) {
                setDyeingTag(allTag);
                return;
            }
            // Saved dyed tags are filtered to those still in the full list, sorted and written
            // back. For example, full [a, b] with saved dyed [c, a] stores and publishes [a].
            List<String> list = AbCenterUtil.getListFromJson(AbCenterSharedUtil.getStringValue(context, "abtest_ser_dyeing_tag"));


            // In dyeing mode with no saved dyed tags, the dyed property is left unset here.
            if (CheckUtil.isListNullOrEmpty(list)) {
                return;
            }
            List<String> dyeingTags = new ArrayList<>();
            for (String s : list) {
                if (allTag.contains(s)) {
                    dyeingTags.add(s);
                }
            }

            Collections.sort(dyeingTags);

            AbCenterSharedUtil.setStringValue(context, "abtest_ser_dyeing_tag", AbCenterUtil.getGson().toJson(dyeingTags));
            setDyeingTag(dyeingTags);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Appends each non-empty tag of newList that sourceList lacks, keeping order, so merging [b,
     * "", b, a] into [a] gives [a, b]. A null sourceList or an empty newList changes nothing.
     */
    private void mergeList(List<String> sourceList, List<String> newList) {
        if (sourceList == null || CheckUtil.isListNullOrEmpty(newList)) {
            return;
        }
        for (String tag : newList) {
            if (!TextUtils.isEmpty(tag) && !sourceList.contains(tag)) {
                sourceList.add(tag);
            }
        }
    }

    private void setAllTag(List<String> tagList) {
        AbUtil.setEventProperty("serAbTestAllTag", AbUtil.collectionToString(tagList));
    }

    private void setDyeingTag(List<String> tagList) {
        AbUtil.setEventProperty("serAbTestTag", AbUtil.collectionToString(tagList));
    }

    private void setServerAllTag(List<String> tagList) {
        try {
            if (mAbInitParams == null) {
                return;
            }
            Context context = mAbInitParams.getContext();
            // Merging into a fresh list drops empty and repeated tags, and the result replaces the
            // stored full list rather than extending it. An empty result keeps the previously
            // stored list.
            List<String> list = new ArrayList<>();
            mergeList(list, tagList);

            if (CheckUtil.isListNullOrEmpty(list)) {
                return;
            }

            Collections.sort(list);
            AbCenterSharedUtil.setStringValue(context, "abtest_ser_all_tag", AbCenterUtil.getGson().toJson(list));
            setAllTag(list);

            //如果不染色，设置全部tag为染色tag
            if (!mAbInitParams.isDyeing()) {
                setDyeingTag(list);
            }

        } catch (Throwable ignored) {

        }
    }

    /**
     * Dyeing mode only: the given tags are merged into the saved dyed list, so dyed tags
     * accumulate across calls and are never removed here.
     */
    private void setServerEmptyTag(List<String> tagList) {
        if (mAbInitParams == null || !mAbInitParams.isDyeing()) {
            return;
        }

        Context context = mAbInitParams.getContext();
        List<String> list = AbCenterUtil.getListFromJson(AbCenterSharedUtil.getStringValue(context, "abtest_ser_dyeing_tag"));

        if (list == null) {
            list = new ArrayList<>();
        }
        mergeList(list, tagList);

        if (CheckUtil.isListNullOrEmpty(list)) {
            return;
        }
        Collections.sort(list);
        AbCenterSharedUtil.setStringValue(context, "abtest_ser_dyeing_tag", AbCenterUtil.getGson().toJson(list));
        setDyeingTag(list);
    }

    /**
     * Replaces the full list, then adds emptyTag entries to the dyed list.
     */
    public void setServerTag(List<String> allTag, List<String> emptyTag) {
        setServerAllTag(allTag);
        setServerEmptyTag(emptyTag);
    }

    /**
     * Adds one tag to the saved dyed list. A tag already present returns before saving, so the
     * dyeing event with status "unset" is sent only the first time that tag is added.
     */
    public void dyeingServerTag(String serverTag) {
        try {

            if (mAbInitParams == null || !mAbInitParams.isDyeing() || TextUtils.isEmpty(serverTag)) {
                return;
            }

            Context context = mAbInitParams.getContext();
            List<String> list = AbCenterUtil.getListFromJson(AbCenterSharedUtil.getStringValue(context, "abtest_ser_dyeing_tag"));

            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.contains(serverTag)) {
                return;
            }
            list.add(serverTag);
            Collections.sort(list);
            AbCenterSharedUtil.setStringValue(context, "abtest_ser_dyeing_tag", AbCenterUtil.getGson().toJson(list));
            setDyeingTag(list);

            AbEventManager.sendServerDyeingEvent(serverTag, "unset");

        } catch (Throwable ignored) {

        }

    }

    /**
     * Returns an empty string for a null context. Otherwise the dyed list read straight from
     * preferences replaces the dyed list of the bridge-built data before it is serialized.
     */
    public String getAbUserInfoJson(Context context) {
        if (context == null) {
            return "";
        }
        AbUserTagData abUserTagData = AbUserTagManager.get().generaAbUserTagData();

        abUserTagData.setDyeingTagsList(AbCenterUtil.getListFromJson(AbCenterSharedUtil.getStringValue(context, "abtest_ser_dyeing_tag")));

        return abUserTagData.toJson(context);
    }
}
