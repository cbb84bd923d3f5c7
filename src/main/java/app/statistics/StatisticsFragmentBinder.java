package app.statistics;

/** Sets the presenter field of the fragment. */
public final class StatisticsFragmentBinder {
  /**
   * Sets the field directly. It must run before onResume, which uses presenter.
   */
  public static void injectPresenter(StatisticsFragment target, StatisticsPresenter value) {
    target.presenter = value;
  }
}
