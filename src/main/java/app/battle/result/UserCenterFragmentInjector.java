/*
 * Assigns the fragment's package-private reward view model during dependency injection.
 */
package app.battle.result;

import ui.viewmodel.LiveValueViewModel;

public final class UserCenterFragmentInjector {
    public static void injectRewardViewModel(UserCenterFragment fragment, LiveValueViewModel rewardViewModel) {
        fragment.rewardViewModel = rewardViewModel;
    }
}
