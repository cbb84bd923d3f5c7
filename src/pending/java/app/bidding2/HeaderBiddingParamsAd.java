/*
 * AdParams built from a bid response and its HeaderBiddingAd. Client parameters are copied into
 * the params map first and server parameters second, so a server value replaces a client value
 * with the same key. This ad always reports itself as fullscreen.
 */
package app.bidding2;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;

import app.adparams.AdParams;

class HeaderBiddingParamsAd extends AdParams {

    HeaderBiddingParamsAd(@NonNull Ad params, @NonNull HeaderBiddingAd headerBiddingAd) {
        super(params);
        getParams().putAll(headerBiddingAd.getClientParamsMap());
        getParams().putAll(headerBiddingAd.getServerParamsMap());
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }
}
