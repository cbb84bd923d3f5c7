/*
 * Builds analytics bundles for login and logout outcomes and passes them to the event logger held
 * by AuthSdk; when none is set, nothing is sent. Login events carry phase durations computed from
 * the timestamp holder, while logout events carry only status, version, provider and error fields.
 */
package auth2;

import android.os.Bundle;

import auth3.AuthCallback;

/**
 * @Description 登录等事件上报
 */
public class LoginEventReporter {
   /**
    * Each phase is the difference of consecutive timestamps, clamped to zero. For example,
    * firebaseEnd 1000, providerEnd 1800, serverEnd 2100 and startTime 2600 give 800, 300 and 500,
    * for a total of 1600.
    */
   private static void addTimings(AuthResultListener result, Bundle extras){
       double providerTime = Math.max(result.getProviderEnd() - result.getFirebaseEnd(), 0);
       extras.putDouble("provider_duration", providerTime);

       double firebaseTime = Math.max(result.getServerEnd() - result.getProviderEnd(), 0);
       extras.putDouble("firebase_duration", firebaseTime);

       double serverTime = Math.max(result.getStartTime() - result.getServerEnd(), 0);
       extras.putDouble("server_duration", serverTime);

       extras.putDouble("total_duration", providerTime+firebaseTime+serverTime);
   }

    /**
     * Failures always report has_email as false, whatever the user's profile holds.
     */
    public static void reportLoginFailure(String providerId, int code, String msg,
                                          AuthResultListener result){
        AuthCallback eventLogger = AuthSdk.getEventLogger();
       if(eventLogger != null){
           Bundle extras = new Bundle();
           extras.putString("is_succeed", "false");
           extras.putString("error_extra", msg);
           extras.putInt("error_code", code);
           extras.putString("sdk_version", "1.4.0.0");
           extras.putString("login_provider", providerId);
           extras.putString("has_email", String.valueOf(false));
           addTimings(result, extras);
           eventLogger.logEvent("lxauth_user_login", extras);
       }
    }

    /**
     * Logout events carry no timings, because no timestamp holder is passed.
     */
    public static void reportLogoutFailure(String providerId, int code, String msg){
       AuthCallback eventLogger = AuthSdk.getEventLogger();
       if(eventLogger != null){
           Bundle extras = new Bundle();
           extras.putString("is_succeed", "false");
           extras.putString("error_extra", msg);
           extras.putInt("error_code", code);
           extras.putString("sdk_version", "1.4.0.0");
           extras.putString("login_provider", providerId);
           eventLogger.logEvent("lxauth_user_logout", extras);
       }
    }

   public static void reportLogoutSuccess(String providerId){
      AuthCallback eventLogger = AuthSdk.getEventLogger();
      if(eventLogger != null){
          Bundle extras = new Bundle();
          extras.putString("is_succeed", "true");
          extras.putString("sdk_version", "1.4.0.0");
          extras.putString("login_provider", providerId);
          eventLogger.logEvent("lxauth_user_logout", extras);
      }
   }

    /**
     * hasEmail comes from whether the profile's email was non-empty when completeLogin read it.
     */
    public static void reportLoginSuccess(String providerId, boolean hasEmail,
                                          AuthResultListener result){
        AuthCallback eventLogger = AuthSdk.getEventLogger();
        if(eventLogger != null){
            Bundle extras = new Bundle();
            extras.putString("is_succeed", "true");
            extras.putString("sdk_version", "1.4.0.0");
            extras.putString("has_email", String.valueOf(hasEmail));
            extras.putString("login_provider", providerId);
            addTimings(result, extras);
            eventLogger.logEvent("lxauth_user_login", extras);
        }
    }
}
