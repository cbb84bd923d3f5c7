/*
 * Holds one month's display state for a calendar header. setDate derives the year, month, short
 * month label and day count from a Joda DateTime, while callers set currentDay and visibility
 * separately. isMonthComplete reads both, so it can report true only after setDate has run.
 */
package app.active3;

import org.joda.time.DateTime;

public class MonthInfo {
    private int year;// 年
    private int month;// 月
    private int currentDay; // 当前日
    private int daysInMonth; // 当前月总天数
    private String monthLabel; // 用于显示的月标题
    private DateTime date; // 当前月日期
    private boolean visible; // 页面当前是否展示标题

    public int getDaysInMonth() {
        return daysInMonth;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public DateTime getDate() {
        return date;
    }

    public int getMonth() {
        return month;
    }

    public String getMonthLabel() {
        return monthLabel;
    }

    public int getYear() {
        return year;
    }

    // 判断当前日是否已到达本月最后一天
    public boolean isMonthComplete() {
        // daysInMonth stays 0 until setDate runs, so the check stops before date is read;
        // otherwise the result is true only once currentDay reaches the month's last day, e.g.
        // currentDay 30 in a 30-day month gives true and 29 gives false.
        if (daysInMonth == 0 || currentDay < date.dayOfMonth().getMaximumValue())
            return false;
        return true;
    }

    // 返回月标题当前页面是否展示
    public boolean isVisible() {
        return visible;
    }

    // 设置当前日
    public void setCurrentDay(int day) {
        currentDay = day;
    }

    // 设置展示的月时间点
    public void setDate(DateTime date) {
        year = date.getYear();
        month = date.getMonthOfYear();
        monthLabel = date.toString("MMM");
        daysInMonth = date.dayOfMonth().getMaximumValue();
        this.date = date;
    }

    // 设定月标题当前是否在页面上显示
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
