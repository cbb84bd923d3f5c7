/*
 * Carries an event's tag, labels, numeric value and extra Bundle in plain mutable fields; getters
 * return exactly the references the setters stored, with no defaults.
 */
package data;

import android.os.Bundle;

import java.util.List;

public class EventParams {
    private String tag;
    private List<String> labels;
    /**
     * Boxed Double, so null can mark an event that has no value.
     */
    private Double value;
    private Bundle extras;

    public Bundle getExtras() {
        return extras;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getLabels() {
        return labels;
    }

    public Double getValue() {
        return value;
    }

    public EventParams() { }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
