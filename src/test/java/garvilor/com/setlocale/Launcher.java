/*
 * Test helpers that start LocaleActivity under Robolectric, drive its toolbar, spinner, list and
 * context menus, and read rows back from the screen or from the locale content provider. menu,
 * contextMenu and selectMode end with idle, which pauses in real time and then runs the main
 * looper, because the list's content arrives only after looper work. waitFor repeats idle until a
 * condition holds. Rows are read from views the adapter builds, so positions that are off screen
 * can be read as well.
 */
package garvilor.com.setlocale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.database.Cursor;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import caltatec.com.setlocale.R;

import garvilor.com.setlocale.provider.LocaleContract;

/** Test helper: starts the app as the launcher does and drives its screens. */
final class Launcher {
    /**
     * Number of preset rows: the All list shows this many at start, and the tests compare provider
     * counts of preset rows against it.
     */
    static final int PRESETS = 1013;

    static LocaleActivity start() {
        LocaleActivity activity = Robolectric.buildActivity(LocaleActivity.class).setup().get();
        // The list fills only after looper work, so returning at once would hand back an empty
        // list.
        waitFor(() -> list(activity).getCount() > 0);
        return activity;
    }

    /** Runs the main looper, and the time it waits for, until the condition holds (3 s at most). */
    static void waitFor(BooleanSupplier condition) {
        // A timeout raises no error: the loop stops after 60 rounds, and the caller's own asserts
        // decide the outcome.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    static void idle() {
        try {
            // A real pause, for work that does not run on the main looper, before the looper's
            // queued tasks are run.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        // Runs the tasks that fall due within the next 100 ms of the looper's clock, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.localeListView);
    }

    /** Picks a toolbar menu item as the user does; returns the activity it started, if any. */
    static Intent menu(Activity activity, int itemId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
        // getNextStartedActivity consumes the intent, and it gives null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Long-presses a row and returns its context menu's titles, then picks the given one. */
    static CharSequence[] contextMenu(Activity activity, int position, int titleRes) {
        ListView list = list(activity);
        list.setSelection(position);
        // Layout makes the selected row exist as a child view; without it, getChildAt would find
        // nothing.
        layout(activity);
        // The child index is relative to the first visible row: position 5 with row 5 first on
        // screen is child 0.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.showContextMenuForChild(row);
        idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The context menu appears as an alert dialog whose adapter items are the MenuItems.
        ListAdapter adapter = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = ((MenuItem) adapter.getItem(i)).getTitle();
        }
        String title = activity.getString(titleRes);
        for (int i = 0; i < items.length; i++) {
            // Every item whose title matches the string resource is clicked.
            if (title.contentEquals(items[i])) {
                dialog.clickOnItem(i);
            }
        }
        idle();
        return items;
    }

    static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // A fixed, exact 480×800 size, so that measure and layout give the list real children.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
    }

    static Uri addCustom(String label, String language, String country) {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("language", language);
        values.put("country", country);
        // Only label, language and country are set; the other columns take whatever the provider
        // gives them.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(LocaleContract.LocaleColumns.CONTENT_URI, values);
    }

    static void selectMode(LocaleActivity activity, int mode) {
        ((AppCompatSpinner) activity.findViewById(R.id.toolbar_spinner)).setSelection(mode);
        // Waits a fixed three idle rounds rather than on a condition, which also covers a mode
        // change that leaves the row count the same.
        idle();
        idle();
        idle();
    }

    static View row(LocaleActivity activity, int position) {
        ListView list = list(activity);
        // Builds a fresh row view from the adapter instead of reading the on-screen child, so any
        // position can be read without layout.
        return list.getAdapter().getView(position, null, list);
    }

    static String code(LocaleActivity activity, int position) {
        return text(row(activity, position).findViewById(R.id.localeItemCodeTv));
    }

    static int position(LocaleActivity activity, String code) {
        // Scans the rows in order; a code that is not found fails the test with an AssertionError.
        for (int i = 0; i < list(activity).getCount(); i++) {
            if (code(activity, i).equals(code)) {
                return i;
            }
        }
        throw new AssertionError("no row " + code);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int count(String where) {
        // where is a raw SQL selection with no arguments, and the null projection asks for all
        // columns.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(LocaleContract.LocaleColumns.CONTENT_URI, null, where, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
