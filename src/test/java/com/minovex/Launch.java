/*
 * Runs the Boot test class through JUnitCore, so that Robolectric's runner builds the Android
 * environment, and turns the JUnit result into the process exit status. Boot.start reads the
 * package's providers and launch intent from the package manager and creates each provider. It
 * then drives the launcher activity through setup and visible, and prints the content view tree of
 * that activity, of any dialog left showing, and of the activity it handed on to. dump walks each
 * tree depth first and prints one line per view.
 */
package com.minovex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program outside the test suite: boots Robolectric through its JUnit runner, creates the Application
 * from the manifest, starts the manifest's providers and the MAIN/LAUNCHER activity, and prints its view tree.
 * Run: mvn -q test-compile exec:exec@run
 */
public final class Launch {
    public static void main(String[] args) {
        // Boot is run as a test rather than called directly because the application, resources and
        // shadows that start() uses exist only under RobolectricTestRunner.
        Result r = new JUnitCore().run(Boot.class);
        // A failed assertion or any exception thrown by start() shows up here as a full stack
        // trace on stderr.
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Any failure gives exit status 1, so a calling script can tell a broken start from a good
        // one.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Boot {
        @Test public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            android.content.pm.PackageInfo pkg = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            // providers is null when the manifest declares none, and the loop is then skipped
            // instead of throwing.
            if (pkg.providers != null) for (android.content.pm.ProviderInfo pi : pkg.providers) {
                // create(pi) hands each provider its manifest info, and it runs before the
                // launcher activity starts, so providers that the activity queries already exist.
                Robolectric.buildContentProvider(
                    Class.forName(pi.name).asSubclass(android.content.ContentProvider.class)).create(pi);
                System.out.println("Provider: " + pi.name);
            }
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // getLaunchIntentForPackage returns null when no activity has both the MAIN action and
            // the LAUNCHER category.
            if (launch == null) throw new IllegalStateException("the manifest declares no launcher activity yet");
            Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, postCreate and resume, and
            // visible() then makes its window visible so its views can be found and printed.
            Activity a = Robolectric.buildActivity(cls, launch).setup().visible().get();
            System.out.println("Launcher activity: " + cls.getName() + " resumed, title=" + a.getTitle());
            dump(a.findViewById(android.R.id.content), "  ");
            // getLatestDialog returns the most recently created dialog even if it has been
            // dismissed, so it is printed only when isShowing holds.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog shown: " + dialog.getClass().getName());
                dump(dialog.findViewById(android.R.id.content), "  ");
            }
            // A launcher that finishes at once hands on: start and show the screen it opened.
            Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity consumes the first intent that has not been read yet. It is
            // followed only when the launcher is finishing, so a launcher that stays open is not
            // replaced.
            if (a.isFinishing() && next != null) {
                Activity n = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
                System.out.println("Handed on to: " + n.getClass().getName() + " resumed");
                dump(n.findViewById(android.R.id.content), "  ");
            }
        }

        private static void dump(View v, String indent) {
            // Ids print as eight hex digits: for example, an id of 16908290 prints as #0x01020002.
            // A view with NO_ID prints no id.
            String id = v.getId() == View.NO_ID ? "" : String.format(" #0x%08x", v.getId());
            // Any subclass of TextView, such as a Button, also prints its text in quotes.
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                // Each level of recursion adds two spaces of indent. A ViewGroup with zero
                // children prints only its own line.
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
