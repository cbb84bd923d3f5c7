/*
 * Fetches server-side rights for the current user and applies their awards. The constructor builds
 * the props mapping and calls loadUserRights, which injects userRightsApi through the app
 * component and then fetches on the IO scheduler. Messages with remind_user false are confirmed to
 * the server through consumeRight, and their awards are granted once the upload succeeds; the
 * other messages are kept in pendingRights. Subscription awards become a date-based VIP expiry on
 * PurchaseManager2, and hint or ticket awards become props.
 */
package com.minovex.iap.hepler;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.data.bean.BaseResponse;
import com.minovex.library.base.GsonUtil;
import com.minovex.sudoku.props.PropsType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import schedulers.MainSchedulers;

import app.network2.UserService;

import org.joda.time.DateTime;

import props.PropsManager;

import rx.CallbackObserver;

import schedulers.IoSchedulers;

public class UserRightsHandler {

    /**
     * Package-private so UserRightsInjector can set it. fetchRights and consumeRight need it, so
     * the injection in loadUserRights must come first.
     */
    UserService userRightsApi;

    private final PurchaseManager2 purchaseManager;
    private final PropsManager propsWallet;
    /**
     * Holds rights flagged remind_user; each loadUserRights call starts a new list.
     */
    private List<UserRightsMsg> pendingRights;
    /**
     * Keys are lowercase award types; subscription awards are handled separately in grantAwards.
     */
    private final Map<String, PropsType> propsTypeMap;


    public UserRightsHandler(PurchaseManager2 purchaseManager,
                             PropsManager wallet) {
        this.purchaseManager = purchaseManager;
        this.propsWallet = wallet;
        propsTypeMap = new HashMap<>();
        propsTypeMap.put("hint", PropsType.HINT);
        propsTypeMap.put("ticket", PropsType.TICKET);
        loadUserRights();
    }

    /**
     * Expects r.data to be a Gson JsonArray. A failed cast or parse throws inside map, so it
     * reaches the observer as an error.
     */
    private List<UserRightsMsg> parseRights(BaseResponse r) throws Exception {
        TypeToken<List<UserRightsMsg>> token = new UserRightsListToken(this);
        return GsonUtil.fromJson(((JsonArray) r.data).toString(), token.getType());
    }

    /**
     * Types are compared in lowercase with Locale.ROOT, so Ticket and TICKET match. A subscription
     * award of N days sets the expiry to now plus N days, e.g. 7 gives one week from now, and
     * replaces any earlier expiry instead of extending it. It then queries purchases, so an empty
     * store result can grant VIP by date. A type with no mapping ends the loop, so awards after it
     * are not granted.
     */
    public void grantAwards(List<UserRightsAward> awards) {
        for (UserRightsAward award : awards) {
            String t = award.getType().toLowerCase(Locale.ROOT);
            int amount = award.getCount();
            if ("subscription".equals(t)) {
                DateTime expiryTime = new DateTime().plusDays(amount);
                purchaseManager.setLocalVipInvalidDate(expiryTime.getMillis());
                purchaseManager.refreshPurchases();
                continue;
            }
            if (propsTypeMap.get(t) == null) {
                break;
            }
            propsWallet.addProps(propsTypeMap.get(t), amount);
        }
    }

    public void loadUserRights() {
        // Injection comes before the fetch, which needs userRightsApi. Each call also replaces
        // pendingRights.
        App.getInstance().getAppComponent().inject(this);
        pendingRights = new ArrayList<>();
        fetchRights()
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<List<UserRightsMsg>>(null) {
                    @Override
                    public void onNext(@NonNull List<UserRightsMsg> msgs) {
                        if (msgs.size() == 0) {
                            return;
                        }
                        for (UserRightsMsg msg : msgs) {
                            // Messages without the flag are confirmed at once; flagged ones wait
                            // in pendingRights.
                            if (!msg.isRemind_user()) {
                                consumeRight(msg);
                            } else {
                                pendingRights.add(msg);
                            }
                        }
                    }
                });
    }

    public Observable<List<UserRightsMsg>> fetchRights() {
        // The user is identified by the local user id from AppConfig.
        return userRightsApi.getAwards(AppConfig.INSTANCE.getUserLuid(App.getInstance()))
                .map(r -> parseRights(r));
    }

    /**
     * Awards are granted only after the server accepts the uploaded id, so a failed upload grants
     * nothing. No schedulers are set on this call.
     */
    public void consumeRight(UserRightsMsg msg) {
        JsonObject data = new JsonObject();
        data.addProperty("id", msg.id);
                userRightsApi.uploadAwards(data).subscribe(new CallbackObserver<BaseResponse<JsonObject>>(null) {
                    @Override
                    public void onNext(@NonNull BaseResponse<JsonObject> r) {
                        //just grant
                        grantAwards(msg.getAwards());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
