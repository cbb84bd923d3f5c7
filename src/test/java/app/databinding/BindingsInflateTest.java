/*
 * Checks under Robolectric that each binding listed in IN_USE inflates through its own static
 * inflate method, and that the data-binding mapper returns the expected implementation class. The
 * test first sets up the theme state that some custom views read while they are built. It then
 * builds one themed inflater and, for each pair, inflates the binding, checks its concrete class
 * and that DataBindingUtil finds the same binding on its root. Finally it walks every public
 * instance field of a View type by reflection and checks that the field is non-null, unique and
 * inside the inflated tree.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.common.utils.MmkvPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.achievement2.KeyValueStore;
import app.provider.Provider;
import app.res.ServiceLocator;
import app.settings.ThemeColors;
import app.settings.ThemeProvider;
import app.theme.ThemeManager;
import easy.killer.sudoku.puzzle.solver.free.R;

/** Each binding the app inflates comes from its layout through the mapper, with every view field bound. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** The bindings the app's dialogs and views inflate, each with the class the mapper makes for its layout. */
    private static final Class<?>[][] IN_USE = {
        {ApproveBinding.class, ApproveBindingImpl.class},
        {SudokuFunctionBinding.class, GameToolsBindingImpl.class},
        {QuaneRioDetailBinding.class, QuaneRioDetailBindingImpl.class},
        {DialogInputAbtestIdBinding.class, MessageDialogBindingImpl.class},
        {DialogUserGuideDivideBinding.class, DialogUserGuideDivideBindingImpl.class},
        {DialogSubscribeSuccessBinding.class, DialogSubscribeSuccessBindingImpl.class},
        {DialogBonusGameFailBinding.class, DialogBonusGameFailBindingImpl.class},
        {DialogDeleteAccountSuccessBinding.class, DialogTitleConfirmBinding.class},
        {DialogPauseBinding.class, PausePanelBinding.class},
        {DialogCommonMessageBinding.class, DialogCommonMessageBindingImpl.class},
        {UiUpdateDialogBindingBase.class, UiUpdateDialogBindingImpl.class},
        {DialogActiveFirstEnterBinding.class, DialogActiveFirstEnterBindingImpl.class},
        {BattleApproveBinding.class, CommentItemBinding.class},
        {RestoreDialogBinding.class, RestoreStateBindingImpl.class},
        {DebugAddStarDialogBinding.class, DialogDebugInfoBindingImpl.class},
        {DcGiftDialogBinding.class, PropsRewardBinding.class},
        {DialogDebugInfoBinding.class, DialogInputBindingImpl.class},
        {AbstractNewGameInfoBinding.class, RateBinding.class},
        {DialogActiveComingSoonBinding.class, DialogMessageBindingImpl.class},
        {DialogActiveExplanationBinding2.class, DialogActiveExplanationBinding.class},
        {ActiveTowerPlayBinding.class, ActiveTowerPlayBindingImpl.class},
        {DialogBonusGameGuideBinding.class, DialogBonusGameGuideBinding2.class},
        {QuaneRioDialogBinding.class, QuaneRioDialogBindingImpl.class},
        {DialogChallengeModeNewGameInfoBinding.class, ChallengeTipDialogBindingImpl.class},
        {ComeBackDialogBinding.class, WatchAdBindingImpl.class},
        {DialogExitConfirmBinding.class, DialogExitConfirmBinding2.class},
        {GameResultStimulateBinding.class, RateUsDialogBinding.class},
        {GiftDialogBinding.class, GiftDialogBindingImpl.class},
        {LightModeDialogBinding.class, DialogBindingImpl.class},
        {DialogLoginGuideBinding.class, LoginGuideDialogBindingImpl.class},
        {NoAdsDialogBinding.class, DialogNotificationPermissionBindingImpl.class},
        {DialogNotificationPermissionBinding.class, DialogOkBindingImpl.class},
        {LogoutDialogBinding.class, LogoutDialogBindingImpl.class},
        {PrivacyPolicyBinding.class, PrivacyDialogBinding.class},
        {DialogSyncGuideBinding.class, SyncGuideDialogBindingImpl.class},
        {TeachCopyDialogBinding.class, CopyTeachBinding.class},
    };

    @Test
    public void everyBindingInUseInflatesWithAllViewsBound() throws Exception {
        // Runs once for the whole loop, so the theme state it installs is shared by every binding
        // inflated below.
        setUpThemes();
        // Wrapping the application in AppTheme gives the layouts' theme attributes a theme to
        // resolve against.
        LayoutInflater inflater =
                LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Class<?>[] pair : IN_USE) {
            // pair[0] is the declared binding type whose inflate is called, and pair[1] is the
            // exact class the mapper should produce for that layout.
            ViewDataBinding binding = inflate(pair[0], inflater);
            String name = pair[0].getSimpleName();
            // The exact class is compared with equals, so a subclass of pair[1] would fail too,
            // and the message starts with the binding's name.
            assertEquals(name, pair[1], binding.getClass());
            // assertSame needs the very instance the inflate returned, which proves the binding is
            // registered on its own root view.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Made fresh for each binding, so it only catches two fields of the same binding that
            // point at one view.
            Set<View> views = new HashSet<>();
            // getFields returns only public fields, including those inherited from superclasses of
            // the declared type.
            for (Field field : pair[0].getFields()) {
                // Static fields and fields whose type is not View or a View subclass are skipped,
                // for example a field holding a ViewDataBinding.
                if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                // The field is declared on pair[0] but read from the generated subclass instance,
                // which inherits it.
                View view = (View) field.get(binding);
                assertNotNull(name + "." + field.getName(), view);
                // HashSet.add returns false when the view is already present, so a view reached
                // through two fields fails here.
                assertTrue(name + "." + field.getName() + " bound twice", views.add(view));
                // A view that exists but was never attached under the root fails here, even though
                // it passed the null check.
                assertTrue(name + "." + field.getName() + " outside the layout", isWithin(view, binding.getRoot()));
            }
        }
    }

    /** MinovexButton and GuidePageIndicator take their colours from ThemeManager, as the app starts it. */
    private static void setUpThemes() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvPrefs.init(app);
        ServiceLocator.getInstance().register(KeyValueStore.class.getName(), new Provider<KeyValueStore>() {
            @Override
            protected KeyValueStore create() {
                KeyValueStore store = new KeyValueStore();
                store.init(app);
                return store;
            }
        });
        ThemeManager.getInstance().init(app, new ThemeColors(), new ThemeProvider());
    }

    /** Calls the binding's own inflate the way its caller does: detached, or into a parent view. */
    private static ViewDataBinding inflate(Class<?> type, LayoutInflater inflater) throws Exception {
        try {
            // The one-argument form is tried first; a binding that lacks it throws
            // NoSuchMethodException and falls through to the attached form.
            return (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException attachedOnly) {
            // A fresh FrameLayout on the inflater's own context is the parent, and passing true
            // makes the inflated views children of it.
            FrameLayout parent = new FrameLayout(inflater.getContext());
            return (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class,
                    boolean.class).invoke(null, inflater, parent, true);
        }
    }

    /**
     * Walks from view up through getParent until it meets root and returns true; it returns false
     * once the chain reaches a parent that is not a View, or null. The root itself counts as
     * within, since the first step compares view with root.
     */
    private static boolean isWithin(View view, View root) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }
}
