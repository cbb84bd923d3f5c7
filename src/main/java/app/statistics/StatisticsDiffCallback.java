/*
 * Compares two lists of statistic cards for DiffUtil. Rows match when their statistic type is the
 * same, and a matched row counts as unchanged when its content value is equal. Differences in
 * other fields, such as the changed value or the rank, do not by themselves produce a change
 * notification.
 */
package app.statistics;

import androidx.recyclerview.widget.DiffUtil;

import com.minovex.statistics.bean.StatisticsBean;

import java.util.List;

public class StatisticsDiffCallback extends DiffUtil.Callback {

    private final List<StatisticsBean> newList;
    private final List<StatisticsBean> oldList;

    public StatisticsDiffCallback(List<StatisticsBean> oldList, List<StatisticsBean> newList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty. Because its size is 0, the get calls below are never
        // reached for it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        StatisticsBean oldItem = oldList.get(oldItemPosition);
        StatisticsBean newItem = newList.get(newItemPosition);

        // 判断两个对象是否是相同的item。
        return oldItem.getType() == newItem.getType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        StatisticsBean oldItem = oldList.get(oldItemPosition);
        StatisticsBean newItem = newList.get(newItemPosition);

        // 代码来到这里，两个item就是相同的（被areItemsTheSame()方法返回为true）
        // 再判断这个item的内容是否有变化。
        // 如果这里返回false，会触发RecyclerView播放Item更改动画
        return oldItem.getContentValue() == newItem.getContentValue();
    }

}
