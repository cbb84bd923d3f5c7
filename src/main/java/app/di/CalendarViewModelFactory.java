/*
 * Creates CalendarViewModel instances from a Context and a SudokuRepository, both fetched from
 * providers inside get() and passed to ViewModelModule.createCalendarViewModel. The constructor
 * and create() only store references.
 */
package app.di;

import android.content.Context;

import achievement.SudokuRepository;
import app.sudoku.viewmodel.CalendarViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarViewModelFactory implements Provider<CalendarViewModel> {
  private final ViewModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SudokuRepository> sudokuRepositoryProvider;

  public CalendarViewModelFactory(ViewModelModule module, Provider<Context> contextProvider,
      Provider<SudokuRepository> sudokuRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sudokuRepositoryProvider = sudokuRepositoryProvider;
  }

  /**
   * Both providers are queried again on each call, context first. A null view model from the
   * module is turned into a NullPointerException with the message below.
   */
  @Override
  public CalendarViewModel get() {
    return Preconditions.checkNotNull(module.createCalendarViewModel(contextProvider.get(), sudokuRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalendarViewModelFactory create(ViewModelModule module,
      Provider<Context> contextProvider, Provider<SudokuRepository> sudokuRepositoryProvider) {
    return new CalendarViewModelFactory(module, contextProvider, sudokuRepositoryProvider);
  }
}
