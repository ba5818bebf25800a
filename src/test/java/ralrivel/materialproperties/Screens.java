package ralrivel.materialproperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Walks the app as a user does: starts it as the launcher does, taps, and opens the screen that a
 * tap started.
 */
class Screens {
    /**
     * Weak keys, so a controller does not keep its destroyed screen in memory. Back needs the
     * controller of each screen that open built.
     */
    private static final Map<Activity, ActivityController<?>> started = new WeakHashMap<>();

    static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Uses the launch intent from the package manager, so the screen starts as the launcher
        // would start it.
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Taps the grid entry with this label on the main screen and opens what it starts. */
    static <T extends Activity> T fromMenu(String label, Class<T> screen) {
        return open(tapMenu(label), screen);
    }

    static MainActivity tapMenu(String label) {
        MainActivity main = start();
        GridView grid = main.findViewById(R.id.gridMenu);
        for (int i = 0; i < grid.getCount(); i++) {
            // Compares grid items to the label with equals, so each grid item must be the label
            // string itself.
            if (label.equals(grid.getItemAtPosition(i))) {
                tap(grid, i);
                return main;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    static void tap(AdapterView<?> list, int position) {
        // The listener gets a null view, and the position doubles as the item id.
        list.performItemClick(null, position, position);
    }

    /** Opens the screen that the last tap on from started, which must be of this class. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the started intent off the queue. It is null if the tap started nothing, and then
        // the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        // Kept so that back can pause and resume this screen later.
        started.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Opens the screen that the last tap on from started and leaves it before the database has
     * answered; the answer that comes later must build no banner on the finished screen.
     */
    static void leaveBeforeTheDatabaseAnswers(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity left = Robolectric.buildActivity(screen, next).create().start().resume()
                .pause().stop().destroy().get();
        // Runs the callbacks that were posted before destroy, such as a database cancellation,
        // against the destroyed screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) left.findViewById(R.id.adsLayout)).getChildCount());
    }

    /** Comes back to a screen that open started, once the screen above it has finished. */
    static void back(Activity above, Activity to) {
        assertTrue(above.isFinishing());
        // The to screen must come from open. Otherwise it has no controller and this throws.
        started.get(to).pause().resume();
    }

    static AlertDialog latestDialog() {
        // Dialogs shown from posted callbacks exist only once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
