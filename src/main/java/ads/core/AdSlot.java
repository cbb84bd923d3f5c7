/*
 * Holds one placement's ad setup from a config strategy result and keeps it current across config
 * updates. The constructor and update both bucket the units with groupByMediation. Each mediation
 * gets a UnitChain the first time it appears, and later groups are appended to that chain, so a
 * chain is never dropped from the map. update rebuilds removedMediations from scratch, so
 * isMediationRemoved reflects only the latest update. The placement name and type are fixed at
 * construction, while the plan, the strategy ids and the units follow the latest update.
 */
package ads.core;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.Plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One placement of the ad config: its plan and strategy ids, its mediation units in priority
 * order, and per mediation a chain of unit groups whose tail is the group to load. A config update
 * appends the new group to each chain and marks the mediations it no longer lists as removed.
 */
public class AdSlot {
    private final String placementName;
    private final AdType placementType;
    private AdType adType;
    private AdConfigResult.StrategyResult strategyResult;
    private Plan plan;
    private List<MediationUnit> units;
    private final Map<Mediation, UnitChain> chains = new LinkedHashMap<>();
    private final Set<Mediation> removedMediations = new HashSet<>();

    public AdSlot(AdConfigResult.StrategyResult strategyResult, List<MediationUnit> units) {
        this.strategyResult = strategyResult;
        this.plan = strategyResult.getPlan();
        this.placementName = plan.getPlacementName();
        this.placementType = AdType.fromStr(plan.getPlacementType());
        // adType starts equal to placementType and may later be replaced through setAdType, while
        // placementType keeps the config's value.
        this.adType = placementType;
        // The list is copied, so later changes to the caller's list don't alter this slot's units.
        this.units = new ArrayList<>(units);
        for (Map.Entry<Mediation, List<MediationUnit>> group : groupByMediation(units).entrySet()) {
            chains.put(group.getKey(), new UnitChain(group.getKey(), plan.getPlanId(), group.getValue()));
        }
    }

    /**
     * Buckets units per mediation in the order each mediation first appears. Example: units A(m1),
     * B(m2), C(m1) give m1=[A,C] and m2=[B]. An empty list gives an empty map, so no chain is
     * made.
     */
    private static Map<Mediation, List<MediationUnit>> groupByMediation(List<MediationUnit> units) {
        Map<Mediation, List<MediationUnit>> groups = new LinkedHashMap<>();
        for (MediationUnit unit : units) {
            List<MediationUnit> group = groups.get(unit.getMediation());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(unit.getMediation(), group);
            }
            group.add(unit);
        }
        return groups;
    }

    public void update(AdConfigResult.StrategyResult strategyResult, List<MediationUnit> units) {
        this.strategyResult = strategyResult;
        this.plan = strategyResult.getPlan();
        this.units = new ArrayList<>(units);
        Map<Mediation, List<MediationUnit>> groups = groupByMediation(units);
        // Cleared first, so a mediation marked removed by an earlier update and listed again now
        // no longer counts as removed.
        removedMediations.clear();
        // Example: with chains for m1 and m2, an update listing only m1 marks m2 as removed, yet
        // m2's chain stays in the map.
        for (Mediation mediation : chains.keySet()) {
            if (!groups.containsKey(mediation)) {
                removedMediations.add(mediation);
            }
        }
        for (Map.Entry<Mediation, List<MediationUnit>> group : groups.entrySet()) {
            UnitChain chain = chains.get(group.getKey());
            // A mediation new to this update gets its own chain built with the current plan id; a
            // known one has the new group appended to its existing chain.
            if (chain == null) {
                chains.put(group.getKey(), new UnitChain(group.getKey(), plan.getPlanId(), group.getValue()));
            } else {
                chain.append(group.getValue());
            }
        }
    }

    public String getUnitId() {
        return placementName;
    }

    public String getSlotName() {
        return placementName;
    }

    public String getSlotKey() {
        return placementName;
    }

    public String getPlacementId() {
        return placementName;
    }

    public AdType getPlacementType() {
        return placementType;
    }

    /**
     * The placement type, until AdFactory picks native or banner for a slot that has both.
     */
    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    /**
     * True when any current unit has the type; with no units it is false.
     */
    public boolean supports(AdType type) {
        for (MediationUnit unit : units) {
            if (unit.getAdType() == type) {
                return true;
            }
        }
        return false;
    }

    public List<MediationUnit> getMediationUnits() {
        return units;
    }

    public List<MediationUnit> getAllUnits() {
        return units;
    }

    public List<MediationUnit> getUnits() {
        return units;
    }

    /**
     * Both chain getters return the live map, so callers also see chains added by later updates.
     */
    public Map<Mediation, UnitChain> getChainMap() {
        return chains;
    }

    public Map<Mediation, UnitChain> getMediationChains() {
        return chains;
    }

    public boolean isMediationRemoved(Mediation mediation) {
        return removedMediations.contains(mediation);
    }

    /**
     * Once loads carry prices, the units are ordered by price, highest first, so the best-paying
     * ad is shown first; units of equal price keep their config order.
     */
    public void onPricedAdLoaded() {
        // Sorts a copy and then swaps it in, so a list handed out earlier by getUnits keeps its
        // old order. Example: values 0.5, 2.0, 1.0 become 2.0, 1.0, 0.5.
        List<MediationUnit> sorted = new ArrayList<>(units);
        Collections.sort(sorted, Comparator.comparingDouble(MediationUnit::getAdValueRaw).reversed());
        units = sorted;
    }

    public String getPlacementAdType() {
        return plan.getPlacementAdType();
    }

    public boolean getSampleChoose() {
        return plan.isSampleChoose();
    }

    public boolean isSampled() {
        return plan.isSampleChoose();
    }

    public boolean isEventReportEnabled() {
        return plan.isEventReport();
    }

    public int getRefreshSeconds() {
        return plan.getRefreshSeconds();
    }

    public int getRefreshInterval() {
        return plan.getRefreshSeconds();
    }

    public int getDefaultRefreshInterval() {
        return plan.getRefreshSeconds();
    }

    public int getAdapterRefreshInterval(String adapter) {
        return plan.getAdapterRefreshSeconds(adapter);
    }

    /**
     * These ids come from the latest strategy result, set by the constructor or by update.
     */
    public String getStrategyId() {
        return strategyResult.getStrategyId();
    }

    public String getDomainId() {
        return strategyResult.getDomainId();
    }

    public String getPlanId() {
        return strategyResult.getPlanId();
    }

    public String getPlanGroupId() {
        return strategyResult.getPlanGroupId();
    }

    public String getPlanGroupConditionId() {
        return strategyResult.getPlanGroupConditionId();
    }
}
