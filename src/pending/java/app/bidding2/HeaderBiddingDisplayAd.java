/*
 * Wraps a bid response Ad that has display content and registers the tracking events from its
 * display part.
 */
package app.bidding2;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.Ad;

class HeaderBiddingDisplayAd extends AdWithEvents {
    HeaderBiddingDisplayAd(@NonNull Ad ad) {
        super(ad);
        addEvents(ad.getDisplay().getEventList());
    }
}
