/*
 * Carries one trophy's data for an activity page: its activity type, enabled flag, start day,
 * parent activity title, trophy title and description, required total, progress, reward count and
 * icon address. Each setter stores the value as given, with no range checks and no values derived
 * from other fields.
 */
package app.active3;

import com.minovex.active.manager.ActiveSubjectType;

public class TrophyItem {
    // 活动类型标识
    private ActiveSubjectType subjectType;
    // 奖杯是否激活
    private boolean enabled;
    // 活动任务开始日
    private int startDay;
    // 所属活动标题
    private String title;
    // 奖杯标题
    private String subtitle;
    // 奖杯说明
    private String description;
    // 奖杯任务要求总数
    private int total;
    // 奖杯任务完成进度
    private int progress;
    // 奖杯奖励数量
    private int rewardCount;
    // 奖杯图标地址
    private String imageUrl;

    // 获取活动类型
    public ActiveSubjectType getSubjectType() {
        return subjectType;
    }

    // 获取活动标题
    public String getTitle() {
        return title;
    }

    // 获取奖杯奖励数量
    public int getRewardCount() {
        return rewardCount;
    }

    // 获取奖杯标题
    public String getSubtitle() {
        return subtitle;
    }

    // 获取奖杯图标地址
    public String getImageUrl() {
        return imageUrl;
    }

    // 获取奖杯任务总数
    public int getTotal() {
        return total;
    }

    // 获取奖杯说明
    public String getDescription() {
        return description;
    }

    // 判断奖杯是否激活
    public boolean isEnabled() {
        // Returns only the stored flag; it is not computed from progress against total.
        return enabled;
    }

    // 设置奖杯任务完成进度
    public void setProgress(int progress) {
        // Stored with no clamping, so progress can be above total or negative if a caller passes
        // such a value.
        this.progress = progress;
    }

    // 设置活动类型标识
    public void setSubjectType(ActiveSubjectType subjectType) {
        this.subjectType = subjectType;
    }

    // 设置活动标题
    public void setTitle(String title) {
        this.title = title;
    }

    // 设置奖杯奖励数量
    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    // 设置奖杯标题
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    // 标记奖杯是否激活
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // 设置奖杯图标地址
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // 设置奖杯任务总数
    public void setTotal(int total) {
        // Zero or negative totals are accepted, so code that divides progress by total must handle
        // them.
        this.total = total;
    }

    // 设置奖杯说明
    public void setDescription(String description) {
        this.description = description;
    }

    // 设置活动任务开始日
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }
}
