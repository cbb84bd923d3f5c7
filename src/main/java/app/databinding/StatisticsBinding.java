/*
 * Declares final references to a statistics layout's root ConstraintLayout, a RecyclerView and a
 * StatisticsRecycleView, each set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.statistics.view.StatisticsRecycleView;

public abstract class StatisticsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatisticsRecycleView statisticsView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Passes the base arguments up and stores the three views in parameter order.
   */
  protected StatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StatisticsRecycleView statisticsView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statisticsView = statisticsView;
    this.rootLayout = rootLayout;
  }
}
