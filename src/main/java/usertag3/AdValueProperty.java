/*
 * Pairs an ad-value tag with a price. fromName scans every AdValueTag for a name equal to the
 * given one; if nothing matches, it returns UNSET with 0.0 and drops the price.
 */
package usertag3;

import androidx.annotation.NonNull;

import com.drarania.usertag.data.tag.AdValueTag;

import util.CollectionUtils;

public class AdValueProperty extends TaggedValue<AdValueTag, Double> {
    /**
     * A tag alone gets the value 0.0.
     */
    public AdValueProperty(AdValueTag tag) {
        super(tag, 0.0);
    }

    public static AdValueProperty fromName(String name, double price){
        AdValueTag[] values = AdValueTag.values();
        for (AdValueTag value : values) {
            if (CollectionUtils.isEqual(value.getName(), name)){
                return new AdValueProperty(value, price);
            }
        }
        return new AdValueProperty(AdValueTag.UNSET);
    }

    public AdValueProperty(@NonNull AdValueTag tag, @NonNull Double value) {
        super(tag, value);
    }
}
