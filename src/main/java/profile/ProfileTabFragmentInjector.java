/*
 * Writes ProfileTabFragment's view model field, which its onResume calls, so it has to be set
 * before the tab resumes.
 */
package profile;

import app.sudoku.viewmodel.ActiveListViewModel;

/**
 * Sets ProfileTabFragment's injected field.
 */
public final class ProfileTabFragmentInjector {
    public static void setViewModel(ProfileTabFragment instance, ActiveListViewModel value) {
        instance.viewModel = value;
    }
}
