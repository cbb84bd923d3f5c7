package app.di;

import android.content.Context;

import achievement.SudokuRepository;
import app.sudoku.viewmodel.CalendarViewModel;

import checks.ProvisionChecks;

import provider.InstanceProvider;

/**
 * Builds a CalendarViewModel from a context and a sudoku repository. Nothing is cached here.
 */
public final class ConfigRepositoryFactory implements InstanceProvider<CalendarViewModel> {
  private final ViewModelModule module;

  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<SudokuRepository> sudokuRepositoryProvider;

  public ConfigRepositoryFactory(ViewModelModule module, InstanceProvider<Context> contextProvider,
      InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sudokuRepositoryProvider = sudokuRepositoryProvider;
  }

  /**
   * The context is fetched before the repository, and a null from the module throws with the
   * message below.
   */
  @Override
  public CalendarViewModel get() {
    return ProvisionChecks.checkNotNull(module.createCalendarViewModel(contextProvider.get(), sudokuRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigRepositoryFactory create(ViewModelModule module,
      InstanceProvider<Context> contextProvider, InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
    return new ConfigRepositoryFactory(module, contextProvider, sudokuRepositoryProvider);
  }
}
