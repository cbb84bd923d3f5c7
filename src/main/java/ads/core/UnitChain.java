/*
 * Singly linked list of unit groups that all share one mediation and group key. append walks to
 * the end on each call and adds a new link there. It ignores null or empty lists.
 */
package ads.core;

import com.drarania.abcenter.util.CheckUtil;
import com.minovex.adsdk.common.Mediation;

import java.util.List;

public class UnitChain {

    private Mediation mediation;
    private final String groupKey;
    private final List<MediationUnit> units;
    private UnitChain next;


    public UnitChain(Mediation mediation, String groupKey, List<MediationUnit> units) {
        this.units = units;
        this.mediation = mediation;
        this.groupKey = groupKey;
    }

    public void append(List<MediationUnit> units) {
        if(CheckUtil.isListNullOrEmpty(units)){
            return;
        }
        getTail().setNext(new UnitChain(mediation, groupKey,units));
    }

    /**
     * Returns this node itself when there is no next link.
     */
    public UnitChain getTail() {
        UnitChain tail = this;
        while (tail.getNext() != null) {
            tail = tail.getNext();
        }
        return tail;
    }

    public Mediation getMediation() {
        return mediation;
    }

    public List<MediationUnit> getUnits() {
        return units;
    }

    public UnitChain getNext() {
        return next;
    }

    public void setNext(UnitChain next) {
        this.next = next;
    }

}
