/*
 * Immutable value pairing a template id with string resource ids for title and content and a
 * NotificationType.
 */
package notification;

import com.minovex.common.alarm.NotificationType;

public class NotificationTemplate {

  public NotificationTemplate(int id, int titleRes, int contentRes, NotificationType type) {
    this.id = id;
    this.titleRes = titleRes;
    this.contentRes = contentRes;
    this.type = type;
  }

  /**
   * Defaults the type to START_OR_RESUME_NEW_GAME. The general and normal pools are built with
   * this constructor.
   */
  public NotificationTemplate(int id, int titleRes, int contentRes) {
    this.id = id;
    this.titleRes = titleRes;
    this.contentRes = contentRes;
    this.type = NotificationType.START_OR_RESUME_NEW_GAME;
  }

  private final int id;

  private final int titleRes;

  private final int contentRes;

  private final NotificationType type;

  public int getContentRes() {
    return contentRes;
  }

  public int getId() {
    return id;
  }

  public int getTitleRes() {
    return titleRes;
  }

  public NotificationType getType() {
    return type;
  }

}
