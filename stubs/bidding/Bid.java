package bidding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Prebid Mobile's bid model (under the name MSP's code imports it): the OpenRTB bid
 * fields MSP reports, read from a bid's JSON.
 */
public class Bid {
    public String id;
    public String impid;
    public double price;
    public String adid;
    public String nurl;
    public String adm;
    public List<String> adomain = new ArrayList<>();
    public String bundle;
    public String cid;
    public String crid;
    public String tactic;
    public List<String> cat = new ArrayList<>();
    public List<Integer> attr = new ArrayList<>();
    public int protocol;
    public String language;
    public String dealid;

    /**
     * Prebid Mobile's Bid also reads the creative's w and h and its ext object, but this stub
     * keeps neither, so a bid built here has no size.
     */
    public static Bid fromJSONObject(JSONObject json) {
        Bid bid = new Bid();
        bid.id = json.optString("id", null);
        bid.impid = json.optString("impid", null);
        bid.price = json.optDouble("price", 0);
        bid.adid = json.optString("adid", null);
        bid.nurl = json.optString("nurl", null);
        bid.adm = json.optString("adm", null);
        bid.bundle = json.optString("bundle", null);
        bid.cid = json.optString("cid", null);
        bid.crid = json.optString("crid", null);
        bid.tactic = json.optString("tactic", null);
        bid.protocol = json.optInt("protocol");
        bid.language = json.optString("language", null);
        bid.dealid = json.optString("dealid", null);
        JSONArray adomain = json.optJSONArray("adomain");
        for (int i = 0; adomain != null && i < adomain.length(); i++) {
            bid.adomain.add(adomain.optString(i));
        }
        JSONArray cat = json.optJSONArray("cat");
        for (int i = 0; cat != null && i < cat.length(); i++) {
            bid.cat.add(cat.optString(i));
        }
        JSONArray attr = json.optJSONArray("attr");
        for (int i = 0; attr != null && i < attr.length(); i++) {
            bid.attr.add(attr.optInt(i));
        }
        return bid;
    }
}
