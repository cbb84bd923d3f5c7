package bidding;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Prebid Mobile's bid response model (under the name MSP's code imports it): the
 * response id, its winning bid and its ext map.
 */
public class BidResponse2 {
    public String id;
    public Bid bid;
    public Ext ext = new Ext();

    public static class Ext {
        public Map<String, Object> map = new HashMap<>();
    }
}
