/*
 * Adapts ViewModelModule.createActiveProgressViewModel to the javax.inject Provider interface, so
 * the injection graph can hand out an ActiveProgressViewModel on demand. Each get() resolves a
 * Context and a SudokuRepository from the stored providers and passes them to the module. A null
 * result is turned into a NullPointerException.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import achievement.SudokuRepository;
import app.active2.ActiveProgressViewModel;
import dagger.internal.Preconditions;

public final class ActiveProgressViewModelFactory implements Provider<ActiveProgressViewModel> {
    private final ViewModelModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SudokuRepository> repositoryProvider;

    public ActiveProgressViewModelFactory(ViewModelModule module, Provider<Context> contextProvider,
                                    Provider<SudokuRepository> repositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ActiveProgressViewModel get() {
        // Both providers are queried on every call. This happens even when the activity already
        // holds the ViewModel, in which case the module returns the existing instance and the new
        // arguments go unused.
        return Preconditions.checkNotNull(
                module.createActiveProgressViewModel(contextProvider.get(), repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ActiveProgressViewModelFactory create(ViewModelModule module, Provider<Context> contextProvider,
                                                  Provider<SudokuRepository> repositoryProvider) {
        return new ActiveProgressViewModelFactory(module, contextProvider, repositoryProvider);
    }
}
