/*
 * Static entry points for kit setup and privacy consent. init sets the app context holder, the log
 * switch and the merged privacy result on the calling thread, then initKitInternal continues on
 * BackgroundExecutor. If the country is blocked, it shows a block dialog and stops. Otherwise it
 * initializes the UMP consent manager, logs the state and starts ModuleManager, adding
 * privacy-dependent modules only if the policy is already agreed; agreePrivacy starts them later.
 * The remaining methods query consent state, show privacy options in the background or pass a
 * check task to UmpConsentManager.
 */
package kit.entry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.kit.KitInitParams;
import app.learnings.ChannelUtil;
import app.learnings.LearningsLogger;
import app.sanctions.SanctionsChecker;

import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.common.AppContextHolder;

import executor.BackgroundExecutor;

import module.ModuleManager;

import privacy.PrivacyManager;
import privacy.UmpConsentManager;

public class LearningsKit {

    public static void notifyCallback(UmpConsentManager.CheckTask checkTask) {
        // Passes the task, which may be null as it is from CallbackTask, straight to the UMP
        // consent manager singleton.
        UmpConsentManager.getInstance().onCheckCmpTask(checkTask);
    }

    /**
     * 代理同意隐私政策
     *
     * @param context 上下文
     */
    public static void agreePrivacy(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        // Agreement is recorded synchronously, but modules start later on the background executor,
        // so this method returns before they are ready.
        PrivacyManager.agreePrivacy(context);
        BackgroundExecutor.execute(() -> {
            // This is the other half of initKitInternal, which skips this step when the policy was
            // not yet agreed at init time.
            ModuleManager.getInstance().initPrivacyModules(context);
        });
    }

    public static void initDefault() {
        // Same as initWithCallback with no task.
        initWithCallback(null);
    }

    // 在后台执行 CallbackTask
    public static void initWithCallback(UmpConsentManager.CheckTask xpDialogScreenSubmit) {
        BackgroundExecutor.execute(new CallbackTask(xpDialogScreenSubmit));
    }

    /**
     * 返回隐私选项入口状态。
     *
     * @return 是否允许显示隐私选项
     */
    public static boolean isInitialized() {
        // The result comes from UmpConsentManager.isPrivacyOptionsRequired, not from any
        // initialization flag kept in this class.
        return UmpConsentManager.getInstance().isPrivacyOptionsRequired();
    }

    public static boolean hasConsent(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // Returns whether PrivacyManager says privacy UI is required, not a stored consent value;
        // a null context throws NullPointerException first.
        return PrivacyManager.isPrivacyUiRequired(context);

    }

    public static String toLanguageParam(String tag) {
        // Delegates to ChannelUtil.appendParam with the parameter name "hl".
        return ChannelUtil.appendParam(tag, "hl");
    }

    /**
     * 初始化 LearningsKit
     *
     * @param kitInitParams   初始化参数
     */
    private static void initKitInternal(@NonNull final KitInitParams kitInitParams) {
        // Every step below runs off the calling thread, so init returns before the sanctions check
        // or module setup has finished.
        BackgroundExecutor.execute(() -> {
            Context context = kitInitParams.getContext();
            // A blocked country ends initialization here, so neither the consent manager nor any
            // module is initialized.
            if (SanctionsChecker.isBlockedCountry(context)) {
                SanctionsChecker.showBlockDialog();
                return;
            }
            // init UMP consent manager
            UmpConsentManager.getInstance().init(context);

            // read privacy agreement state
            boolean isPrivacyPolicyAgreed = isPrivacyPolicyAgreed(context);

            LearningsLogger.init("LearningsKit init KitInitParams: "
                                 + kitInitParams);
            LearningsLogger.init("LearningsKit init isPrivacyPolicyAgreed: "
                                 + isPrivacyPolicyAgreed);
            LearningsLogger.init("LearningsKit init privacyAgreeData: "
                                 + AbCenterUtil.toJsonString(PrivacyManager.getPrivacyAgreeData(context)));
            LearningsLogger.init("LearningsKit init userData: "
                                 + AbCenterUtil.toJsonString(PrivacyManager.getUserData(context)));

            // initialize modules
            ModuleManager.getInstance().setConfig(kitInitParams);
            // Base modules start whether or not the policy is agreed; only initPrivacyModules
            // waits for agreement.
            ModuleManager.getInstance().init();
            // Without agreement, privacy modules stay off until agreePrivacy starts them.
            if (isPrivacyPolicyAgreed) {
                ModuleManager.getInstance().initPrivacyModules(context);
            } else {
                LearningsLogger.init("LearningsKit initModulesRelyPrivacy wait agreePrivacyPolicy");
            }
        });
    }

    /**
     * 初始化 LearningsKit
     *
     * @param kitInitParams 初始化配置
     */
    public static void init(KitInitParams kitInitParams, boolean gdprApplies) {
        if (kitInitParams == null) {
            throw new NullPointerException("kitInitParams is null");
        }
        // The context holder the kit's parts read (consent, sanctions, logging, analytics) starts
        // following the app's activities here.
        AppContextHolder.getInstance().init((Application) kitInitParams.getContext().getApplicationContext());
        // init log switch
        LearningsLogger.setDebugEnabled(kitInitParams.isShowLog());
        // Runs on the calling thread before initKitInternal is queued, so the merged result is in
        // place before the background task reads the agreement state.
        PrivacyManager.mergePrivacyResult(kitInitParams.getContext(), gdprApplies);
        // initialize kit
        initKitInternal(kitInitParams);
    }

    /**
     * 返回隐私政策是否已同意。
     *
     * @param context 上下文
     * @return 是否已同意
     */
    public static boolean isPrivacyPolicyAgreed(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // A null context throws NullPointerException above; otherwise the answer comes from
        // PrivacyManager.isPrivacyAgreed.
        return PrivacyManager.isPrivacyAgreed(context);
    }

    /**
     * 显示隐私对话框
     *
     * @param activity                    活动
     * @param formDismissCallback         表单关闭回调
     */
    public static void showPrivacyDialog(Activity activity, UmpConsentManager.FormDismissCallback formDismissCallback) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        // showPrivacyOptions is called from the background executor rather than the calling
        // thread, and formDismissCallback is passed through unchanged.
        BackgroundExecutor.execute(() -> {
            UmpConsentManager.getInstance().showPrivacyOptions(activity, formDismissCallback);
        });
    }
}
