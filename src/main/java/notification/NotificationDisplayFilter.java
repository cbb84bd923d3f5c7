/*
 * Decides whether a pushed notification may be shown. Beans whose extras JSON has "filter" set to
 * true are dropped when the app was already opened today. Any notification is then held to one
 * display per half hour while NotificationScheduler reports time limiting. Otherwise the show time
 * is recorded and the superclass check decides.
 */
package notification;

import android.content.Context;

import com.minovex.AppConfig;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.TimeUtils;
import com.minovex.push.data.NotificationBean;

import app.log.LogUtils;
import app.push.NotificationModel;
import app.push.NotificationTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDisplayFilter extends NotificationTask {

  public NotificationDisplayFilter(int priority){
    super(priority);
  }


  /**
   * Flattens only top-level keys. optString turns nested objects or arrays into their JSON text.
   * Malformed JSON throws JSONException, which shouldFilter treats as "do not filter".
   */
  private Map<String, String> parseExtras(String extras) throws JSONException {
    if (extras == null) {
      return null;
    }
    JSONObject jsonObject = new JSONObject(extras);
    Map<String, String> map = new HashMap<>();
    Iterator<String> keys = jsonObject.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      String value = jsonObject.optString(key);
      map.put(key, value);
    }
    return map;
  }


  private boolean shouldFilter(NotificationBean bean) {
    String extras = bean.getExtras();
    if (extras == null) {
      return false;
    }
    try {
      Map<String, String> map = parseExtras(extras);
      if (map == null) {
        return false;
      }
      // A missing key, a non-true value or a parse error all let the notification through.
      if (map.get("filter") != null) {
        return isTrue(map.get("filter"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      return false;
    }
    return false;
  }

  @Override
  public boolean canDisplay(Context context, NotificationModel model) {

    if (model instanceof NotificationBean){
      if(shouldFilter((NotificationBean) model)){
        DateTime lastOpen = new DateTime(AppConfig.INSTANCE.getAppOpenTime());
        DateTime today = new DateTime();
        if(TimeUtils.isSameDay(lastOpen,today)){
          LogUtils.logDebug("filter push");
          return false;
        }
      }

    }
    // 半小时只可以显示一次通知
    long lastShowTime = MmkvPrefs.getLong("push_last_show_time",0L);
    // 1000*60*30 = 1,800,000 ms, which fits in an int. Because the test is <=, a notification
    // shown at 12:00 still blocks one at exactly 12:30.
    if (System.currentTimeMillis()-lastShowTime <= 1000*60*30 && NotificationScheduler.isTimeLimited()){
      LogUtils.logVerbose("Notification display failed because the notification has been displayed within half an hour");
      return false;
    }
    // The timestamp is written before super.canDisplay. If the superclass then rejects, the
    // half-hour window has still restarted.
    MmkvPrefs.putLong("push_last_show_time",System.currentTimeMillis());
    return super.canDisplay(context,model);
  }

  public boolean isTrue(String s) {
    if (s == null){
      return false;
    }
    // Locale.ROOT keeps lowercasing independent of device language, so "TRUE" and "True" both
    // match.
    s = s.toLowerCase(Locale.ROOT);
    if ("true".equals(s)){
      return true;
    }else {
      return false;
    }
  }

}
