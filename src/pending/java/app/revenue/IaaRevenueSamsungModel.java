/*
 * Builds a revenue event model that holds an event name and a set of destinations, wraps it in a
 * SamsungIaaConfig and appends it to a list the caller passes in. The static helper creates the
 * model, attaches a Destinations object parsed from an empty JSON object, then adds two
 * destination names to that same object.
 */
package app.revenue;

import java.util.List;

import org.json.JSONObject;

import events.AnalyticsEvent;
import events.SamsungIaaConfig;

public class IaaRevenueSamsungModel extends BaseEventModel {

    private String eventName;

    private BaseEventModel.Destinations eventAreaModel;

    public static void addSamsungRevenueModel(List<AnalyticsEvent> revenueAnalyticsEventList) {

        IaaRevenueSamsungModel iaaRevenueSamsungModel = new IaaRevenueSamsungModel();
        iaaRevenueSamsungModel.setEventName("grt_client_revenue_samsung");
        BaseEventModel.Destinations destinations = BaseEventModel.Destinations.fromJson(new JSONObject());
        iaaRevenueSamsungModel.setEventAreaModel(destinations);
        // These adds happen after setEventAreaModel but still reach the model, because it holds a
        // reference to the same Destinations object.
        destinations.getDestinations().add("appsflyer");
        destinations.getDestinations().add("learnings");

        // The caller's list is changed in place, so it must be non-null and modifiable.
        revenueAnalyticsEventList.add(new SamsungIaaConfig(iaaRevenueSamsungModel));

    }

    public Destinations getEventAreaModel() {
        return eventAreaModel;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventAreaModel(Destinations eventAreaModel) {
        this.eventAreaModel = eventAreaModel;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "IaaRevenueSamsungModel\n" +
                "{\n" +
                "eventName='" + eventName + '\'' +
                ", \neventAreaModel=" + eventAreaModel +
                "\n}";
    }
}
