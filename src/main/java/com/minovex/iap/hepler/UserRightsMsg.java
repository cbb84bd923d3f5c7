/*
 * One user-rights record as filled by Gson. It holds an id that is sent back to the server when
 * consumed, a remind_user flag that chooses between immediate consumption and deferral, a title,
 * and the awards to grant.
 */
package com.minovex.iap.hepler;

import java.util.List;

public class UserRightsMsg {

    String id;
    boolean remind_user;
    String title;
    List<UserRightsAward> awards;

    public List<UserRightsAward> getAwards() {
        return awards;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRemind_user() {
        return remind_user;
    }

    public void setAwards(List<UserRightsAward> awards) {
        this.awards = awards;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemind_user(boolean remind) {
        this.remind_user = remind;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
