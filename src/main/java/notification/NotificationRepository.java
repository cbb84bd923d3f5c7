/*
 * Holds four fixed pools of notification templates (general, normal, DC, home). Each pool is built
 * on first use and cached in a static field for the life of the process. pickNotification chooses
 * a pool, then a random template from it. When an alarm is given and the A/B check passes, it
 * draws from the DC, home or normal pools, with DC templates picked at most once per day via a
 * persisted timestamp. Otherwise it draws from the general pool. findById searches only the
 * general pool. Ids are distinct across pools: general 1–47, home 101–107, normal 201–211, DC
 * 301–305.
 */
package notification;

import android.content.Context;

import com.minovex.abtest.AbTestService;
import com.minovex.common.alarm.NotificationType;
import com.minovex.common.utils.MmkvPrefs;

import app.room.entity.Alarm;
import app.res.StringIds;
import com.minovex.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NotificationRepository {
  /**
   * Null until loadGeneralItems runs. Callers receive this cached list itself, so anything added
   * to it stays for later calls.
   */
  private static List<NotificationTemplate> generalItems;

  /**
   * Builds 21 templates with non-contiguous ids. All use the three-argument constructor, so each
   * has type START_OR_RESUME_NEW_GAME.
   */
  private static List<NotificationTemplate> loadGeneralItems() {
    if (generalItems != null) {
      return generalItems;
    }
    generalItems = new ArrayList<>();

    generalItems.add(new NotificationTemplate(
        1,
        StringIds.notification_title_1,
        StringIds.notification_content_1)
    );

    // Id 4 reuses title 1, and ids 5–7 share title 2. Only their content differs.
    generalItems.add(new NotificationTemplate(
        4,
        StringIds.notification_title_1,
        StringIds.notification_content_4));

    generalItems.add(new NotificationTemplate(
        5,
        StringIds.notification_title_2,
        StringIds.notification_content_5));

    generalItems.add(new NotificationTemplate(
        6,
        StringIds.notification_title_2,
        StringIds.notification_content_6));

    generalItems.add(new NotificationTemplate(
        7,
        StringIds.notification_title_2,
        StringIds.notification_content_7));

    generalItems.add(new NotificationTemplate(
        26,
        StringIds.notification_title_26,
        StringIds.notification_content_26));

    generalItems.add(new NotificationTemplate(
        27,
        StringIds.notification_title_27,
        StringIds.notification_content_27));

    generalItems.add(new NotificationTemplate(
        28,
        StringIds.notification_title_28,
        StringIds.notification_content_28));

    generalItems.add(new NotificationTemplate(
        29,
        StringIds.notification_title_29,
        StringIds.notification_content_29));

    generalItems.add(new NotificationTemplate(
        30,
        StringIds.notification_title_30,
        StringIds.notification_content_30));

    generalItems.add(new NotificationTemplate(
        31,
        StringIds.notification_title_31,
        StringIds.notification_content_31));

    generalItems.add(new NotificationTemplate(
        33,
        StringIds.notification_title_33,
        StringIds.notification_content_33));

    generalItems.add(new NotificationTemplate(
        34,
        StringIds.notification_title_34,
        StringIds.notification_content_34));

    generalItems.add(new NotificationTemplate(
        36,
        StringIds.notification_title_36,
        StringIds.notification_content_36));

    generalItems.add(new NotificationTemplate(
        41,
        StringIds.notification_title_41,
        StringIds.notification_content_41));

    generalItems.add(new NotificationTemplate(
        42,
        StringIds.notification_title_42,
        StringIds.notification_content_42));

    generalItems.add(new NotificationTemplate(
        43,
        StringIds.notification_title_43,
        StringIds.notification_content_43));

    generalItems.add(new NotificationTemplate(
        44,
        StringIds.notification_title_44,
        StringIds.notification_content_44));

    generalItems.add(new NotificationTemplate(
        45,
        StringIds.notification_title_45,
        StringIds.notification_content_45));

    generalItems.add(new NotificationTemplate(
        46,
        StringIds.notification_title_46,
        StringIds.notification_content_46));

    generalItems.add(new NotificationTemplate(
        47,
        StringIds.notification_title_47,
        StringIds.notification_content_47));

    return generalItems;
  }

  /**
   * Cached like generalItems, filled on first loadNormalItems call.
   */
  private static List<NotificationTemplate> normalItems;

  /**
   * Eleven templates, ids 201–211, with resources numbered 8–18 and the default game type. This
   * pool is always offered on the A/B path.
   */
  private static List<NotificationTemplate> loadNormalItems() {
    if (normalItems != null) {
      return normalItems;
    }
    normalItems = new ArrayList<>();

    normalItems.add(new NotificationTemplate(
        201,
        StringIds.notification_normal_title_8,
        StringIds.notification_normal_content_8));

    normalItems.add(new NotificationTemplate(
        202,
        StringIds.notification_normal_title_9,
        StringIds.notification_normal_content_9));

    normalItems.add(new NotificationTemplate(
        203,
        StringIds.notification_normal_title_10,
        StringIds.notification_normal_content_10));

    normalItems.add(new NotificationTemplate(
        204,
        StringIds.notification_normal_title_11,
        StringIds.notification_normal_content_11));

    normalItems.add(new NotificationTemplate(
        205,
        StringIds.notification_normal_title_12,
        StringIds.notification_normal_content_12));

    normalItems.add(new NotificationTemplate(
        206,
        StringIds.notification_normal_title_13,
        StringIds.notification_normal_content_13));

    normalItems.add(new NotificationTemplate(
        207,
        StringIds.notification_normal_title_14,
        StringIds.notification_normal_content_14));

    normalItems.add(new NotificationTemplate(
        208,
        StringIds.notification_normal_title_15,
        StringIds.notification_normal_content_15));

    normalItems.add(new NotificationTemplate(
        209,
        StringIds.notification_normal_title_16,
        StringIds.notification_normal_content_16));

    normalItems.add(new NotificationTemplate(
        210,
        StringIds.notification_normal_title_17,
        StringIds.notification_normal_content_17));

    normalItems.add(new NotificationTemplate(
        211,
        StringIds.notification_normal_title_18,
        StringIds.notification_normal_content_18));

    return normalItems;
  }

  /**
   * Cached like the other pools. Choosing any of these DC templates stamps the day in
   * pickNotification.
   */
  private static List<NotificationTemplate> dcItems;

  /**
   * Five templates of type DC, ids 301–305. Their type is what pickNotification checks before
   * writing the timestamp.
   */
  private static List<NotificationTemplate> loadDcItems() {
    if (dcItems != null) {
      return dcItems;
    }
    dcItems = new ArrayList<>();
    dcItems.add(new NotificationTemplate(
        301,
        StringIds.notification_dc_title_19,
        StringIds.notification_dc_content_19,
        NotificationType.DC));
    dcItems.add(new NotificationTemplate(
        302,
        StringIds.notification_dc_title_20,
        StringIds.notification_dc_content_20,
        NotificationType.DC));
    dcItems.add(new NotificationTemplate(
        303,
        StringIds.notification_dc_title_21,
        StringIds.notification_dc_content_21,
        NotificationType.DC));
    dcItems.add(new NotificationTemplate(
        304,
        StringIds.notification_dc_title_22,
        StringIds.notification_dc_content_22,
        NotificationType.DC));
    dcItems.add(new NotificationTemplate(
        305,
        StringIds.notification_dc_title_23,
        StringIds.notification_dc_content_23,
        NotificationType.DC));
    return dcItems;
  }

  /**
   * Cached like the other pools, built on first loadHomeItems call.
   */
  private static List<NotificationTemplate> homeItems;

  /**
   * Seven templates, ids 101–107, typed DEFAULT rather than the game type.
   */
  private static List<NotificationTemplate> loadHomeItems() {
    if (homeItems != null) {
      return homeItems;
    }

    homeItems = new ArrayList<>();
    homeItems.add(new NotificationTemplate(
        101,
        StringIds.notification_home_title_1,
        StringIds.notification_home_content_1,
        NotificationType.DEFAULT));
    homeItems.add(new NotificationTemplate(
        102,
        StringIds.notification_home_title_2,
        StringIds.notification_home_content_2,
        NotificationType.DEFAULT));
    homeItems.add(new NotificationTemplate(
        103,
        StringIds.notification_home_title_3,
        StringIds.notification_home_content_3,
        NotificationType.DEFAULT));
    homeItems.add(new NotificationTemplate(
        104,
        StringIds.notification_home_title_4,
        StringIds.notification_home_content_4,
        NotificationType.DEFAULT));
    homeItems.add(new NotificationTemplate(
        105,
        StringIds.notification_home_title_5,
        StringIds.notification_home_content_5,
        NotificationType.DEFAULT));
    homeItems.add(new NotificationTemplate(
        106,
        StringIds.notification_home_title_6,
        StringIds.notification_home_content_6,
        NotificationType.DEFAULT));
    homeItems.add(new NotificationTemplate(
        107,
        StringIds.notification_home_title_7,
        StringIds.notification_home_content_7,
        NotificationType.DEFAULT));
    return homeItems;
  }


  /**
   * Linear scan of the general pool only. An unknown id falls back to the first entry, id 1. For
   * example, findById(2) or findById(101) both return template 1, since home, normal and DC ids
   * are not in this pool.
   */
  public static NotificationTemplate findById(int noId) {
    List<NotificationTemplate> dataList = loadGeneralItems();
    try {
      for (NotificationTemplate item : dataList) {
        if (item.getId() == noId) {
          return item;
        }
      }
      // 没找到相同的
      return dataList.get(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dataList.get(0);
  }

  /**
   * A new Random per call. The pool and the template are each drawn uniformly.
   */
  public static NotificationTemplate pickNotification(Context context, Alarm alarm) {
    Random rand = new Random();
    List<NotificationTemplate> dataList;
    // With no alarm, or when the A/B check fails, only general templates are used.
    if (alarm != null && AbTestService.isPushBetterOne(context)) {

      long dcRandomTime = MmkvPrefs.getLong("key_notification_dc_random_time",0L);
      List<List<NotificationTemplate>>  remindRandItems = new ArrayList<>();
      // Leaves out the DC pool once a DC template was already picked on the same day as the stored
      // time.
      if (!TimeUtils.isSameDay(dcRandomTime)) {
        remindRandItems.add(loadDcItems());
      }
      // An alarm id of -8 excludes the home pool.
      if (alarm.getAlarmId() != -8) {
        remindRandItems.add(loadHomeItems());
      }
      remindRandItems.add(loadNormalItems());
      // Choosing a pool first means a template's odds depend on its pool's size. With all three
      // pools offered, a DC template has 1/3 × 1/5 = 1/15 and a normal one 1/3 × 1/11 = 1/33. The
      // normal pool is always added, so the list is never empty here.
      dataList = remindRandItems.get(rand.nextInt(remindRandItems.size()));
    } else {
      dataList = loadGeneralItems();
    }
    // Adds an app-name placeholder into the cached pool itself, so it stays in that pool for later
    // calls. The pools shown here are all non-empty.
    if (dataList.size() == 0) {
      dataList.add(new NotificationTemplate(-1, StringIds.appName, StringIds.appName));
    }
    NotificationTemplate n = dataList.get(rand.nextInt(dataList.size()));
    // Stamping the time is what drops the DC pool for the rest of the day at the check above.
    if (n.getType() == NotificationType.DC) {
      MmkvPrefs.putLong("key_notification_dc_random_time", System.currentTimeMillis());

    }
    return n;
  }
}
