package bidding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Prebid Mobile's seat bid model: a bidder seat's bids.
 */
public class SeatBid {
    public String seat;
    public List<Bid> bids = new ArrayList<>();
    public int group;
}
