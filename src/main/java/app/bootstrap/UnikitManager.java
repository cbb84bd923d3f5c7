/*
 * Starts the LearningsKit SDK for the application and reports foldable-device data to analytics.
 * init fills a KitInitParams builder with build flags, install date, startup-count tags,
 * notification settings, product SKU lists and a KitListener. That listener's callbacks log, send
 * analytics events, store the campaign tag or post one-shot EventBus keys. init then clears stored
 * A/B data, initializes the kit and registers a lifecycle callback. On the first resumed activity,
 * that callback registers a window layout listener held in static fields, records whether a
 * folding feature appears along with hinge sensor support, tabletop support and elapsed time,
 * sends one event and unregisters.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.window.WindowSdkExtensions;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.SupportedPosture;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.minovex.AppConfig;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.util.AbDataUtil;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.iap.hepler.PurchaseManager2;

import ads.util.AdError2;
import app.analytics.event.BaseEvent;
import app.kit.KitInitParams;
import app.kit.KitListener;
import app.log.LogUtils;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import startup.AppStartup;
import module.AnalyzeModule;
import notification.NotificationDisplayFilter;
import kit.entry.LearningsKit;
import filter.DefaultFilter;
import filtermodel.FilterInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnikitManager {

   /**
    * Static guard for the foldable check, shared across all lifecycle callbacks; it is set true on
    * the first handled resume.
    */
   private static boolean inProgress;

   static boolean isInProgress() {
      return inProgress;
   }

   static void setInProgress(boolean inProgress) {
      UnikitManager.inProgress = inProgress;
   }

   /**
    * Holds the single active layout registration. listenFoldingFeatures overwrites both fields,
    * and stopListening unregisters the listener and nulls both together.
    */
   private static WindowInfoTrackerCallbackAdapter trackerAdapter;
   private static Consumer<WindowLayoutInfo> layoutListener;

   /**
    * Wraps WindowInfoTracker in the callback adapter and reports, for every layout update, whether
    * any display feature is a FoldingFeature. For example, an empty feature list yields false. The
    * consumer keeps receiving updates until stopListening runs.
    */
   public static void listenFoldingFeatures(Activity activity, Consumer<Boolean> consumer) {
      trackerAdapter = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(activity));
      layoutListener = newLayoutInfo -> {
         final List<DisplayFeature> displayFeature = newLayoutInfo.getDisplayFeatures();
         LogUtils.logDebugWithTag("UnikitManager", "DisplayFeatures: " + displayFeature);
         final boolean foldingFeature = displayFeature.stream().anyMatch(x -> x instanceof FoldingFeature);
         consumer.accept(foldingFeature);
      };
      // The Runnable::run executor invokes the listener directly on whatever thread delivers the
      // update, with no hand-off to another thread.
      trackerAdapter.addWindowLayoutInfoListener(activity, Runnable::run, layoutListener);
   }

   /**
    * Only onActivityResumed does work; the other lifecycle methods are empty.
    */
   public static void registerFoldableCheck() {
      AppContextHolder.getInstance()
                      .registerCallback(new AppContextHolder.LifecycleCallback() {
                         @Override
                         public void onActivityCreated(Activity activity) {

                         }

                         @Override
                         public void onActivityResumed(Activity activity) {
                            // Nothing in this class sets the flag back to false, so every later
                            // resume, including those after the event was sent, skips the check.
                            if (isInProgress()) {
                               return;
                            }
                            setInProgress(true);
                            // Start point for measuring how long the first layout update takes to
                            // arrive. elapsedRealtime is monotonic, so wall-clock changes do not
                            // skew the cost.
                            final long s = SystemClock.elapsedRealtime();
                            listenFoldingFeatures(activity, fold -> {
                               // Hinge sensor and tabletop support are read synchronously inside
                               // the callback, next to the asynchronous fold result.
                               boolean hardware = hasHingeSensor(activity);
                               boolean tabletop = isTabletop(activity);
                               long end = SystemClock.elapsedRealtime() - s;
                               Bundle bundle = new Bundle();
                               // The cost is in milliseconds stored as a double; for example, an
                               // update arriving 350 ms after the resume gives 350.0. Each boolean
                               // is encoded as 1 or 0.
                               bundle.putDouble("result_async_cost", end);
                               bundle.putInt("result_hardware", hardware ? 1 : 0);
                               bundle.putInt("result_tabletop", tabletop ? 1 : 0);
                               bundle.putInt("result_async", fold ? 1 : 0);
                               AnalyzeModule.sendEvent(new BaseEvent.Builder("learnings_foldable_device")
                                     .setParams(bundle).build());
                               // Unregistering after the first update limits the check to one
                               // analytics event.
                               stopListening();
                            });

                         }

                         @Override
                         public void onBackToForeground() {

                         }

                         @Override
                         public void onBackground() {

                         }

                         @Override
                         public void onActivityDestroyed(Activity activity) {
                         }

                         @Override
                         public void onActivityPaused(Activity activity) {
                         }

                      });
   }

   /**
    * Lazy singleton: the holder class, and with it the instance, is initialized on the first call,
    * and JVM class initialization makes that thread-safe.
    */
   public static UnikitManager getInstance() {
      return UnikitManagerHolder.getInstance();
   }

   /**
    * Both tag maps carry the same current startup count under different keys. For example, a count
    * of 3 gives {"fixed_start_num": "3"} here.
    */
   private Map<String, String> fixedStartParams() {
      final Map<String, String> params = new HashMap<>();
      final int startupCount = AppStartup.getStartNum();
      params.put("fixed_start_num", String.valueOf(startupCount));

      return params;
   }

   /**
    * Same count as fixedStartParams, keyed as variable_start_num; init reads both while building
    * the parameters.
    */
   private Map<String, String> variableStartParams() {
      final Map<String, String> params = new HashMap<>();
      final int startupCount = AppStartup.getStartNum();
      params.put("variable_start_num", String.valueOf(startupCount));

      return params;
   }

   /**
    * True only when the package manager reports the hinge angle sensor system feature.
    */
   public static boolean hasHingeSensor(Context context) {
      PackageManager packageManager = context.getPackageManager();
      return packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle");
   }

   /**
    * Supported postures are queried only when the window extension version is at least 6. Below
    * that, the method returns false without asking the tracker.
    */
   public static boolean isTabletop(Context context) {
      if (WindowSdkExtensions.getInstance().getExtensionVersion() >= 6) {
         WindowInfoTracker windowInfoTracker = WindowInfoTracker.getOrCreate(context);
         List<SupportedPosture> hs =  windowInfoTracker.getSupportedPostures();
         return hs.contains(SupportedPosture.TABLETOP);
      } else {
         return false;
      }
   }

   /**
    * No-op unless a listener is registered. Clearing both fields afterwards makes repeated calls
    * harmless and lets listenFoldingFeatures register again.
    */
   public static void stopListening() {
      if (trackerAdapter != null && layoutListener != null) {
         trackerAdapter.removeWindowLayoutInfoListener(layoutListener);
         trackerAdapter = null;
         layoutListener = null;
      }
   }

   /**
    * Order matters: the builder is fully configured first, stored A/B data is cleared, the kit is
    * initialized with the built parameters and the privacy-agreement flag from AppConfig, and the
    * foldable check is registered last. Debug and log output both follow the build's debug flag.
    */
   public void init(final Application app) {

      KitInitParams.Builder builder = new KitInitParams.Builder(BuildInfo.getBuildId(), app)
            .setDebug(BuildInfo.isDebug())
            .setShowLog(BuildInfo.isDebug())
            .setFirstOpenTime(AppConfig.INSTANCE.getInstallDate())
            .setFixedTags(fixedStartParams())
            .setVariableTags(variableStartParams())
            .setAnalyzeSecret("YOUR_ANALYZE_SECRET")
            .setAnalyzeKeyId("YOUR_ANALYZE_KEY_ID")
            .setPushApiKey("YOUR_PUSH_API_KEY")
            .setPushSecret("YOUR_PUSH_SECRET")
            .setAdConfig(new DefaultFilter(app) {
               @Override
               public boolean filter(FilterInfo filterInfo) {
                  return false;
               }
            })
            .setNotificationFilter(new NotificationDisplayFilter(DrawableRes2.ic_sudoku_notification))
            .setSmallIconResId(DrawableRes2.ic_sudoku_notification)
            .setSmallIconBgColor("#ffffff")
            .setSwitchAdConfig(true)
            .setUpdateByAccountId(true)
            .setPurchaseCustomVerify(false)
            .setEntitledProductList((PurchaseManager2.getRemoveAdsSkus()))
            .setConsumableProductList(PurchaseManager2.getTicketSkus())
            .setSubscriptionProductList(PurchaseManager2.getSubscriptionSkus())
            .setListener(new KitListener() {

               // Per-listener flag, so onMessage sends the failure event only for the first
               // message it receives.
               boolean analyzeFailReported = false;

               @Override
               public void onInitStart() {
                  LogUtils.logDebugWithTag("UnikitManager", "onGrtInitSuccess");
               }

               @Override
               public void onInitFinished() {
                  LogUtils.logDebugWithTag("UnikitManager", "onUserTagInitSuccess");
                  // Startup initialization waits until the kit reports that its init has finished.
                  AppStartup.initialize(app);
               }

               @Override
               public void onAbTestUpdate(AbTestManager.UpdateType updateType, Map<String, Object> data) {
                  LogUtils.logDebugWithTag("UnikitManager", "onAbTestResultUpdate: " + updateType);
               }

               @Override
               public void onPurchaseError(PurchaseError purchaseError) {
                  LogUtils.logDebugWithTag("UnikitManager", "onPurchaseInitFail: " + purchaseError);
               }

               @Override
               public void onPaidEvent(AdError2 message) {
                  LogUtils.logDebugWithTag("UnikitManager", "onAdInitError: " + message);
               }

               @Override
               public void onEventTracked(Map<String, Object> map) {
                  LogUtils.logDebugWithTag("UnikitManager", "onAbTestInit");
                  // The key goes through EventBus, so a task that registers later still receives
                  // it once. A repeat post before delivery is dropped.
                  EventBus.getInstance().post("task_key_abtest_init_success");
               }

               @Override
               public void onTagsUpdated(Map<String, String> stringStringMap) {
                  LogUtils.logDebugWithTag("UnikitManager", "onAnalyzeAfCallbackSuccess: " + stringStringMap);
                  // A null map sends nothing. Otherwise every entry is copied as a string into the
                  // event bundle.
                  if (stringStringMap != null) {
                     Bundle bundle = new Bundle();
                     for (String s : stringStringMap.keySet()) {
                        bundle.putString(s, stringStringMap.get(s));
                     }
                     SudokuAnalyze.getInstance().sendBundleEvent("dev_af_data_success", bundle);
                     // Only a non-empty campaign value is stored, so a missing or empty one leaves
                     // any earlier stored campaign in place.
                     if (!TextUtils.isEmpty(stringStringMap.get("campaign"))) {
                        MmkvPrefs.putString("campaign", stringStringMap.get("campaign"));
                     }
                  }
               }

               @Override
               public void onMessage(String s) {
                  LogUtils.logDebugWithTag("UnikitManager", "onAnalyzeAfCallbackFail: " + s);
                  // The failure event is sent once per listener; later failure messages are only
                  // logged.
                  if (!analyzeFailReported) {
                     SudokuAnalyze.getInstance().sendStartEvent("dev_af_data_fail");
                     analyzeFailReported = true;
                  }
               }

               @Override
               public void onReset() {
                  LogUtils.logDebugWithTag("UnikitManager", "onPushInitSuccess");
               }

               @Override
               public void onAppForeground() {
                  LogUtils.logDebugWithTag("UnikitManager", "onPurchaseInitSuccess");
                  // One-shot post: the waiting task runs on registration if it registers after
                  // this post.
                  EventBus.getInstance().post("task_key_purchase_init_success");
               }

               @Override
               public void onAppBackground() {
                  LogUtils.logDebugWithTag("UnikitManager", "onAnalyzeInitSuccess");
               }

               @Override
               public void onPurchaseRestored(PurchaseData purchaseData) {
                  LogUtils.logDebugWithTag("UnikitManager", "onPurchaseRestored: " + purchaseData);
                  // purchaseData becomes the single stored argument and reaches the listener as
                  // extras[0]. A null purchaseData still stores a one-element array.
                  EventBus.getInstance().post("task_key_purchase_restore", purchaseData);
               }

               @Override
               public void onAdLoaded() {
                  LogUtils.logDebugWithTag("UnikitManager", "onAdInitSuccess");
                  // Same pending-until-registered behavior as the other posted keys.
                  EventBus.getInstance().post("task_key_ad_init_success");
               }

               @Override
               public void onAdClosed() {
                  LogUtils.logDebugWithTag("UnikitManager", "onAbTestRemoteConfigResult");
               }

            });

      // Stored A/B data is cleared before kit init, so the kit starts without it.
      AbDataUtil.clearV5Data(app);
      LearningsKit.init(builder.build(), AppConfig.INSTANCE.isAgreedPrivacyOld());
      registerFoldableCheck();
   }

   private UnikitManager() {
   }

   /**
    * Holder idiom: the instance is created when this nested class is first loaded.
    */
   private static final class UnikitManagerHolder {
      private final static UnikitManager instance = new UnikitManager();

      static UnikitManager getInstance() {
         return instance;
      }
   }
}
