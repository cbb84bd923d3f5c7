/*
 * Holds configuration that Gson parses, grouping InterceptBean entries into three lists, one for
 * each handler category.
 */
package com.minovex.hookhandler.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HookBean {

    @SerializedName("activityThreadHandler")
    private List<InterceptBean> activityThreadHandlerIntercepts;

    @SerializedName("choreographerHandler")
    private List<InterceptBean> choreographerHandlerIntercepts;

    @SerializedName("viewAttachInfoHandler")
    private List<InterceptBean> viewAttachInfoIntercepts;

    /**
     * The getters return the stored list itself, so any change made through a returned list alters
     * this bean.
     */
    public List<InterceptBean> getActivityThreadHandlerIntercepts() {
        return activityThreadHandlerIntercepts;
    }

    public List<InterceptBean> getChoreographerHandlerIntercepts() {
        return choreographerHandlerIntercepts;
    }

    public List<InterceptBean> getViewAttachInfoIntercepts() {
        return viewAttachInfoIntercepts;
    }

    public void setActivityThreadHandlerIntercepts(final List<InterceptBean> activityThreadHandlerIntercepts) {
        this.activityThreadHandlerIntercepts = activityThreadHandlerIntercepts;
    }

    public void setChoreographerHandlerIntercepts(final List<InterceptBean> choreographerHandlerIntercepts) {
        this.choreographerHandlerIntercepts = choreographerHandlerIntercepts;
    }

    public void setViewAttachInfoIntercepts(final List<InterceptBean> viewAttachInfoIntercepts) {
        this.viewAttachInfoIntercepts = viewAttachInfoIntercepts;
    }
}
