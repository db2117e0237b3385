/*
 * Robolectric tests of LocaleActivity's main screen. They cover the mode spinner, the list of
 * preset and custom locales, search with highlighting and sort orders. They also cover switching
 * the system locale with and without CHANGE_CONFIGURATION, the row context menu, the rate prompt
 * and ad handling. Each test starts the screen through Launcher.start and checks what it shows,
 * plus what the locale provider and the default shared preferences hold afterwards. In the switch
 * test SystemActivityManager is installed as a shadow, and its static updated field exposes the
 * last update it received.
 */
package garvilor.com.setlocale;

import static garvilor.com.setlocale.Launcher.PRESETS;
import static garvilor.com.setlocale.Launcher.addCustom;
import static garvilor.com.setlocale.Launcher.code;
import static garvilor.com.setlocale.Launcher.count;
import static garvilor.com.setlocale.Launcher.contextMenu;
import static garvilor.com.setlocale.Launcher.idle;
import static garvilor.com.setlocale.Launcher.list;
import static garvilor.com.setlocale.Launcher.menu;
import static garvilor.com.setlocale.Launcher.position;
import static garvilor.com.setlocale.Launcher.row;
import static garvilor.com.setlocale.Launcher.selectMode;
import static garvilor.com.setlocale.Launcher.start;
import static garvilor.com.setlocale.Launcher.text;
import static garvilor.com.setlocale.Launcher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import caltatec.com.setlocale.R;

import garvilor.com.setlocale.provider.LocaleContract;

@RunWith(RobolectricTestRunner.class)
public class LocaleActivityTest {
    private static final String CHANGE_CONFIGURATION = "android.permission.CHANGE_CONFIGURATION";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startShowsModesCurrentLocaleAndPresets() {
        LocaleActivity activity = start();

        AppCompatSpinner spinner = (AppCompatSpinner) activity.findViewById(R.id.toolbar_spinner);
        assertEquals(3, spinner.getCount());
        assertEquals("All", spinner.getAdapter().getItem(0));
        assertEquals("Checked", spinner.getAdapter().getItem(1));
        assertEquals("Custom", spinner.getAdapter().getItem(2));
        // The current-locale line is the default Locale's code, two spaces, then its display name.
        assertEquals(Locale.getDefault() + "  " + Locale.getDefault().getDisplayName(),
                text(activity.findViewById(R.id.localeCurrentTv)));
        // In All mode every preset is listed, with "af" / Afrikaans first.
        assertEquals(PRESETS, list(activity).getCount());
        View first = row(activity, 0);
        assertEquals("af", text(first.findViewById(R.id.localeItemCodeTv)));
        assertEquals("Afrikaans", text(first.findViewById(R.id.localelabelTv)));
    }

    @Test
    public void listModesFilterAndPersist() {
        addCustom("Mine", "de", "AT");
        LocaleActivity activity = start();

        // Mode 2 is Custom, so only the added de_AT row shows.
        selectMode(activity, 2);
        assertEquals(1, list(activity).getCount());
        assertEquals("de_AT", text(row(activity, 0).findViewById(R.id.localeItemCodeTv)));

        // A second start reopens in Custom mode, so the chosen mode persists.
        LocaleActivity again = start();
        assertEquals(2, ((AppCompatSpinner) again.findViewById(R.id.toolbar_spinner)).getSelectedItemPosition());
        assertEquals(1, list(again).getCount());

        selectMode(again, 1);
        // Checked mode is empty because nothing has been checked.
        assertEquals(0, list(again).getCount());
        selectMode(again, 0);
        // All mode shows the presets plus the one custom row.
        assertEquals(PRESETS + 1, list(again).getCount());
    }

    @Test
    public void checkedRowShowsInCheckedMode() {
        LocaleActivity activity = start();
        CheckBox checkBox = (CheckBox) row(activity, 0).findViewById(R.id.localeItemCB);
        // Checking a row writes extra_data1 = 1 to the provider; the wait lets that write land
        // before the mode switch.
        checkBox.performClick();
        waitFor(() -> count("extra_data1 = 1") == 1);

        selectMode(activity, 1);
        assertEquals(1, list(activity).getCount());
        View checked = row(activity, 0);
        assertEquals("af", text(checked.findViewById(R.id.localeItemCodeTv)));
        assertTrue(((CheckBox) checked.findViewById(R.id.localeItemCB)).isChecked());
    }

    @Test
    public void searchFiltersHighlightsAndRestores() {
        LocaleActivity activity = start();
        SearchView searchView = searchView(activity);
        searchView.setIconified(false);

        // The query "enUS" has no underscore, yet it matches codes that start with en_US.
        search(activity, "enUS");
        assertTrue(list(activity).getCount() > 0);
        for (int i = 0; i < list(activity).getCount(); i++) {
            assertTrue(text(row(activity, i).findViewById(R.id.localeItemCodeTv)).startsWith("en_US"));
        }
        CharSequence code = ((TextView) row(activity, 0).findViewById(R.id.localeItemCodeTv)).getText();
        BackgroundColorSpan[] spans = ((Spanned) code).getSpans(0, code.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        // The highlight covers characters 0 to 5 of the code, all of "en_US", although the query
        // has only four characters.
        assertEquals(0, ((Spanned) code).getSpanStart(spans[0]));
        assertEquals(5, ((Spanned) code).getSpanEnd(spans[0]));

        // A query that includes the script part matches exactly one row.
        search(activity, "zh_CN_#Hans");
        assertEquals(1, list(activity).getCount());
        assertEquals("zh_CN_#Hans", text(row(activity, 0).findViewById(R.id.localeItemCodeTv)));

        // A native display name also finds its row.
        search(activity, "Deutsch (Österreich)");
        assertEquals(1, list(activity).getCount());
        assertEquals("de_AT", text(row(activity, 0).findViewById(R.id.localeItemCodeTv)));

        // Back closes the search instead of finishing the screen, and the full list returns.
        activity.onBackPressed();
        waitFor(() -> list(activity).getCount() == PRESETS);
        assertFalse(activity.isFinishing());
        assertTrue(searchView.isIconified());
        assertEquals(PRESETS, list(activity).getCount());

        searchView.setIconified(false);
        search(activity, "enUS");
        // The close button restores the full list too.
        searchView.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        waitFor(() -> list(activity).getCount() == PRESETS);
        assertEquals(PRESETS, list(activity).getCount());
    }

    @Test
    public void searchHighlightsLabelThatGrowsWhenUpperCased() {
        // Worked case: "Große" upper-cases to "GROSSE", six letters instead of five, yet the span
        // is expected on the label's own "e" at 4..5.
        addCustom("Große", "de", "DE");
        LocaleActivity activity = start();
        searchView(activity).setIconified(false);
        // The search comes first and Custom mode second, so the only row left is the added one.
        search(activity, "e");
        selectMode(activity, 2);

        CharSequence label = ((TextView) row(activity, 0).findViewById(R.id.localelabelTv)).getText();
        BackgroundColorSpan[] spans = ((Spanned) label).getSpans(0, label.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(4, ((Spanned) label).getSpanStart(spans[0]));
        assertEquals(5, ((Spanned) label).getSpanEnd(spans[0]));
    }

    @Test
    public void sortOrdersPersistAndCountryOrderHidesRowsWithoutCountry() {
        LocaleActivity activity = start();
        ((CheckBox) row(activity, 0).findViewById(R.id.localeItemCB)).performClick();
        // The checked "af" row is the one Checked mode shows later; the wait lets the write land.
        waitFor(() -> count("extra_data1 = 1") == 1);

        menu(activity, R.id.menu_sort_by_locale_code);
        // Sorting by locale code hides rows without a country, so the count drops below PRESETS
        // and equals the provider's count of rows that have a country.
        waitFor(() -> list(activity).getCount() < PRESETS);
        int withCountry = count("country <> ''");
        assertEquals(withCountry, list(activity).getCount());
        assertEquals("ar_001", code(activity, 0));

        selectMode(activity, 1);
        // In Checked mode the checked "af" row is still listed, although it has no country.
        assertEquals("af", code(activity, 0));

        LocaleActivity again = start();
        // The chosen sort survives a restart.
        assertTrue(menuItemChecked(again, R.id.menu_sort_by_locale_code));
        assertFalse(menuItemChecked(again, R.id.menu_sort_by_language_code));

        selectMode(again, 0);
        // zu_ZA gets a later stamp than af_NA, so recent-first puts zu_ZA at 0 and af_NA at 1.
        stamp("zu_ZA", 2000);
        stamp("af_NA", 1000);
        menu(again, R.id.menu_sort_by_recently_desc);
        waitFor(() -> code(again, 0).equals("zu_ZA"));
        assertEquals("af_NA", code(again, 1));
        // Recent-first sorting keeps every preset, unlike the locale-code sort.
        assertEquals(PRESETS, list(again).getCount());

        menu(again, R.id.menu_sort_by_recently_asc);
        // Oldest-first puts both stamped rows at the end: zu_ZA last, with af_NA just before it.
        waitFor(() -> code(again, PRESETS - 1).equals("zu_ZA"));
        assertEquals("af_NA", code(again, PRESETS - 2));
        assertTrue(menuItemChecked(again, R.id.menu_sort_by_recently_asc));

        menu(again, R.id.menu_sort_by_language_code);
        // Language-code order puts "af" first and "af_NA" right after it.
        waitFor(() -> code(again, 0).equals("af"));
        assertEquals("af_NA", code(again, 1));
    }

    @Test
    @Config(shadows = SystemActivityManager.class)
    public void switchWithPermissionSetsSystemLocale() {
        // With the permission granted the switch runs without a prompt; updated is cleared so that
        // only this test's switch counts.
        shadowOf(app).grantPermissions(CHANGE_CONFIGURATION);
        SystemActivityManager.updated = null;
        LocaleActivity activity = start();
        int position = position(activity, "de_AT");

        list(activity).performItemClick(null, position, list(activity).getItemIdAtPosition(position));
        idle();

        assertNotNull(SystemActivityManager.updated);
        // The shadow received a configuration with locale de_AT and userSetLocale set.
        assertEquals(new Locale("de", "AT"), SystemActivityManager.updated.locale);
        assertTrue(SystemActivityManager.updated.userSetLocale);
        assertTrue(text(activity.findViewById(R.id.localeCurrentTv)).startsWith("de_AT  "));
        // The switched row gets a last_time stamp, which the recent sorts order by.
        assertEquals(1, count("last_time IS NOT NULL AND language = 'de' AND country = 'AT'"));
        assertEquals(app.getString(R.string.success_to_switch_locale), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchWithoutPermissionAsksRootThenOpensHelp() {
        LocaleActivity activity = start();
        // Without the permission, a click opens a dialog instead of switching.
        list(activity).performItemClick(null, 0, list(activity).getItemIdAtPosition(0));
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button leads to HelpActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
        // The current-locale line still shows the default locale.
        assertEquals(Locale.getDefault().toString(), text(activity.findViewById(R.id.localeCurrentTv)).split(" ")[0]);
    }

    @Test
    public void deleteRemovesCustomRowAndRefusesPreset() {
        addCustom("Mine", "de", "AT");
        LocaleActivity activity = start();
        selectMode(activity, 2);

        // Custom rows offer Edit, Delete and Copy; picking Delete removes the only custom row.
        CharSequence[] customItems = contextMenu(activity, 0, R.string.delete);
        assertArrayEquals(new String[]{"Edit", "Delete", "Copy"}, strings(customItems));
        waitFor(() -> list(activity).getCount() == 0);
        assertEquals(0, count("preset_flg = 0"));

        selectMode(activity, 0);
        // Presets offer no Edit, and Delete only shows a refusal toast, so every preset row stays.
        CharSequence[] presetItems = contextMenu(activity, 0, R.string.delete);
        assertArrayEquals(new String[]{"Delete", "Copy"}, strings(presetItems));
        assertEquals(app.getString(R.string.preset_can_not_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(PRESETS, count("preset_flg = 1"));
    }

    @Test
    public void copyPutsCodeAndNamesOnClipboard() {
        LocaleActivity activity = start();
        // Copying de_AT puts on the clipboard the code, then the English and native names in
        // parentheses, and a toast follows.
        contextMenu(activity, position(activity, "de_AT"), R.string.label_menu_copy);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("de_AT_# ( German (Austria) / Deutsch (Österreich) ) ",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensWebsiteLink() {
        LocaleActivity activity = start();
        // The more-apps item opens the website string resource with ACTION_VIEW.
        Intent started = menu(activity, R.id.main_menu_more_app);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(app.getString(R.string.link_website), started.getDataString());
    }

    @Test
    public void ratePromptEverySecondStartWhilePermitted() {
        // The prompt behaviour below is checked with the permission granted, across several starts
        // within one application.
        shadowOf(app).grantPermissions(CHANGE_CONFIGURATION);
        start();
        // The first start shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());

        LocaleActivity second = start();
        // The second start shows the prompt; its negative button closes it and opens nothing.
        AlertDialog later = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(later.isShowing());
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(later.isShowing());
        assertNull(shadowOf(second).getNextStartedActivity());

        start();
        // getLatestDialog still returns the old dialog, so the third start showed none.
        assertEquals(later, ShadowDialog.getLatestDialog());
        LocaleActivity fourth = start();
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        // The fourth start shows a new prompt, and its positive button opens this app's market
        // page.
        assertTrue(ok != later && ok.isShowing());
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(fourth).getNextStartedActivity();
        assertEquals("market://details?id=caltatec.com.setlocale", store.getDataString());

        start();
        start();
        // After the prompt was accepted, the fifth and sixth starts show no prompt.
        assertEquals(ok, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsGoThroughAdHelperAndInterstitialRunsEachJobOnce() {
        LocaleActivity activity = start();
        // The ad container is visible, and its AdView shows "Ad" under test.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewParent).getVisibility());
        AdView adView = (AdView) activity.findViewById(garvilin.com.ads.AppResources.ViewId.adView);
        assertEquals("Ad", adView.getText().toString());

        Intent help = menu(activity, R.id.action_menu_help);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Exactly one activity is started per menu job; the null check shows that no second start
        // follows.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Intent add = menu(activity, R.id.menu_add_language);
        assertEquals(AddLanguageActivity.class.getName(), add.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adModeFollowsThePermission() {
        shadowOf(app).grantPermissions(CHANGE_CONFIGURATION);
        LocaleActivity activity = start();
        // adMode 4: the counter of key 4 rose to 2 at start, and each job moves it on.
        assertEquals(2, prefs().getInt("sp_show_full_screen4", 0));
        // The help job moves the counter of key 4 from 2 to 3.
        menu(activity, R.id.action_menu_help);
        assertEquals(3, prefs().getInt("sp_show_full_screen4", 0));
    }

    private android.content.SharedPreferences prefs() {
        // The ad counters are kept in the default shared preferences.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(app);
    }

    static SearchView searchView(LocaleActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The search box is the action view of the toolbar's search item.
        return (SearchView) toolbar.getMenu().findItem(R.id.action_menu_search).getActionView();
    }

    private static void search(LocaleActivity activity, String query) {
        int before = list(activity).getCount();
        searchView(activity).setQuery(query, false);
        // Waits for the row count to change, so each query must change it, then runs one more idle
        // round.
        waitFor(() -> list(activity).getCount() != before);
        idle();
    }

    private static boolean menuItemChecked(LocaleActivity activity, int itemId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // onPrepareOptionsMenu runs first, so that the checked flags match the current sort.
        activity.onPrepareOptionsMenu(toolbar.getMenu());
        return toolbar.getMenu().findItem(itemId).isChecked();
    }

    private static String[] strings(CharSequence[] items) {
        String[] strings = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            strings[i] = items[i].toString();
        }
        return strings;
    }

    private static void stamp(String code, long time) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("last_time", time);
        // "zu_ZA" splits into language "zu" and country "ZA", the two selection arguments.
        String[] parts = code.split("_");
        // Only the row with that language and country and an empty script gets the stamp.
        RuntimeEnvironment.getApplication().getContentResolver().update(LocaleContract.LocaleColumns.CONTENT_URI,
                values, "language = ? AND country = ? AND script = ''", parts);
    }
}
