/*
 * Describes one ad placement: ids for mediation, placement, strategy, domain, plan and plan group,
 * a sample flag, the mediation ad type, and the list of ad units under it. The copy constructor
 * copies the scalar fields directly and either rebuilds or shares the subIds list, depending on
 * isDeepCopy.
 */
package com.minovex.adsdk.inhouse.core.config.model;

import java.util.ArrayList;
import java.util.List;

public class AdPlacementAdUnit {

    private String mediationId;
    private String placement;
    private String placementType;
    private String strategyId;
    private String domainId;
    private String planId;
    private boolean sampleChoose;
    private String planGroupId;
    private String planGroupConditionId;
    private String mediationAdType;
    /**
     * Public, so callers can replace or edit the list directly as well as through getSubIds.
     */
    public List<AdUnit> subIds;

    /**
     * Strings are immutable, so copying their references is enough even for a deep copy; only the
     * list needs rebuilding.
     */
    public AdPlacementAdUnit(AdPlacementAdUnit adPlacementAdUnit, boolean isDeepCopy) {
        this.mediationId = adPlacementAdUnit.mediationId;
        this.placement = adPlacementAdUnit.placement;
        this.placementType = adPlacementAdUnit.placementType;
        this.strategyId = adPlacementAdUnit.strategyId;
        this.domainId = adPlacementAdUnit.domainId;
        this.planId = adPlacementAdUnit.planId;
        this.sampleChoose = adPlacementAdUnit.sampleChoose;
        this.planGroupId = adPlacementAdUnit.planGroupId;
        this.planGroupConditionId = adPlacementAdUnit.planGroupConditionId;
        this.mediationAdType = adPlacementAdUnit.mediationAdType;

        if (isDeepCopy) {
            // A null list stays null rather than becoming empty, so callers of getSubIds must
            // check for null.
            if (adPlacementAdUnit.subIds != null) {
                this.subIds = new ArrayList<>();
                for (AdUnit adUnit : adPlacementAdUnit.subIds) {
                    this.subIds.add(new AdUnit(adUnit, true));
                }
            } else {
                this.subIds = null;
            }
        } else {
            // In the shallow case both placements share one list, so adding or removing a unit
            // shows in both.
            this.subIds = adPlacementAdUnit.subIds;
        }
    }

    public String getDomainId() {
        return domainId;
    }

    public String getMediationAdType() {
        return mediationAdType;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPlacementType() {
        return placementType;
    }

    public String getPlanGroupConditionId() {
        return planGroupConditionId;
    }

    public String getPlanGroupId() {
        return planGroupId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    /**
     * Returns the live list, not a copy, so changes made to it affect this placement.
     */
    public List<AdUnit> getSubIds() {
        return subIds;
    }

    public boolean isSampleChoose() {
        return sampleChoose;
    }
}
