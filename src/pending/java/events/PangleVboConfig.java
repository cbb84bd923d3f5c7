/*
 * On each ad impression, after the parent handles it, sends the Pangle VBO event unless the
 * destination model filters out the impression by group code, country or slot id.
 */
package events;

import app.revenue.BaseEventModel;
import data.VboSender;
import logging.Logger2;

public class PangleVboConfig extends AnalyticsEvent<app.revenue.PangleVboConfig> {

    private final String eventName = "GRT_PangleVboEvent";

    public PangleVboConfig(app.revenue.PangleVboConfig model) {
        super(model);
    }

    @Override
    public void onImpression() {
        super.onImpression();
        BaseEventModel.Destinations model = getModel().getEventAreaModel();
        EventParams params = getParams();

        // 判断groupCode过滤
        String groupCode = params.getGroupCode();
        // Each filter applies only when it is enabled. Any filter that rejects stops the send, so
        // all enabled filters must pass.
        if (model.isGroupFilterEnabled() && model.isGroupFiltered(groupCode)) {
            return;
        }
        BaseEventModel.Destinations.StringFilter countryFilter = model.getCountryFilter();
        // 判断country过滤
        String country = params.getCountry();
        if (countryFilter.isEnabled() && countryFilter.isFiltered(country)) {
            return;
        }
        // 判断slotId过滤
        int slotId = params.getSlotId();
        BaseEventModel.Destinations.IntFilter slotIdFilter = model.getSlotIdFilter();
        if (slotIdFilter.isEnabled() && slotIdFilter.isFiltered(slotId)) {
            return;
        }

        // 发送pangle VBO事件
        Logger2.log(eventName, "send pangle VBO event");
        VboSender.sendVboEvent();
    }

}
