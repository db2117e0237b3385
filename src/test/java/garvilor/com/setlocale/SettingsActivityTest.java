/*
 * Robolectric tests that open the settings screen through the launcher activity's settings menu
 * item, click preferences and dialog buttons, and check what a later start of the app sees. Saving
 * a fixed language or the theme ends the app, so a SecurityManager installed before each test
 * turns System.exit into an Exit exception, and exits() asserts that it was thrown. The manager is
 * removed after each test. Settings are re-opened after a save so that stored values are read back
 * through a new activity.
 */
package garvilor.com.setlocale;

import static garvilor.com.setlocale.Launcher.idle;
import static garvilor.com.setlocale.Launcher.menu;
import static garvilor.com.setlocale.Launcher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Locale;

import caltatec.com.setlocale.R;
import caltatec.com.setlocale.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("removal")
public class SettingsActivityTest {

    /** Thrown in place of System.exit, which would end the test JVM. */
    private static class Exit extends SecurityException {
    }

    @Before
    public void catchExit() {
        // Every permission check except exit is allowed by the empty checkPermission, so only
        // System.exit is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The runtime calls checkExit before exiting, so this throw unwinds out of
                // System.exit and back into the test code that caused it.
                throw new Exit();
            }
        });
    }

    @After
    public void releaseExit() {
        // Removing the manager again lets the next test install its own and lets the test runner
        // exit normally.
        System.setSecurityManager(null);
    }

    @Test
    public void fixedLanguageIsSavedAndUsedByNextStart() {
        SettingsActivity settings = open();
        AlertDialog dialog = fixedLanguageDialog(settings);
        ((EditText) dialog.findViewById(R.id.fixed_language_et)).setText("pt");
        ((EditText) dialog.findViewById(R.id.fixed_country_et)).setText("BR");
        // The custom radio is chosen after the fields are filled, so the positive button saves
        // language pt and country BR together.
        dialog.findViewById(R.id.fixed_radio_custom).performClick();
        // Both the click and idle() are inside exits, so an Exit thrown from either one counts as
        // the expected exit.
        exits(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        });

        // A fresh start must come up in the saved locale, pt_BR.
        LocaleActivity next = start();
        assertEquals(new Locale("pt", "BR"), next.getResources().getConfiguration().locale);
        // The summary is built as "Current: " followed by the code and its display name in that
        // locale.
        assertEquals("Current: pt_BR  português (Brasil)", summary(open(), "sp_fixed_display_language"));
    }

    @Test
    public void systemChoiceStoresEmptyAndSummaryShowsSystemDefault() {
        SettingsActivity settings = open();
        AlertDialog dialog = fixedLanguageDialog(settings);
        ((EditText) dialog.findViewById(R.id.fixed_language_et)).setText("fr");
        dialog.findViewById(R.id.fixed_radio_custom).performClick();
        exits(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        });

        // Re-opening the dialog still shows the earlier custom language "fr", even though the
        // system radio is chosen next.
        AlertDialog again = fixedLanguageDialog(open());
        assertEquals("fr", ((EditText) again.findViewById(R.id.fixed_language_et)).getText().toString());
        again.findViewById(R.id.fixed_radio_system).performClick();
        exits(() -> {
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        });
        // Choosing the system radio makes the summary show "System default".
        assertEquals("Current: System default", summary(open(), "sp_fixed_display_language"));
    }

    @Test
    public void themeCheckboxStoresFalseAndNextStartIsDark() {
        // The app starts light by default; clicking the checkbox saves false and exits, and the
        // next start is dark.
        assertTrue(isLightTheme(start()));
        SettingsActivity settings = open();
        exits(() -> click(settings, "SP_APP_LIGHT_THEME"));
        assertFalse(isLightTheme(start()));
    }

    @Test
    public void rateUsOpensStoreAndIsGoneOnceThePromptWasAccepted() {
        SettingsActivity settings = open();
        click(settings, "RATE_US");
        // The Robolectric shadow records the intent the activity tried to start, so the store link
        // can be checked without a store app.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=caltatec.com.setlocale", store.getDataString());

        // The permission is granted before the two starts; the second start leaves a dialog whose
        // positive button accepts the prompt, after which RATE_US is no longer on the settings
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CHANGE_CONFIGURATION");
        start();
        start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(open().findPreference("RATE_US"));
    }

    @Test
    public void shareStartsChooserWithAppUrl() {
        SettingsActivity settings = open();
        click(settings, "share_to_friend");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Switch your device's locale in one tap: "
                + "https://play.google.com/store/apps/details?id=caltatec.com.setlocale",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void versionSummaryEndsInFree() {
        assertEquals("1.0 Free", summary(open(), "app_version_morelange"));
    }

    /**
     * The intent comes from the launcher activity's settings menu item, as in the app. setup()
     * runs create, start and resume.
     */
    private static SettingsActivity open() {
        Intent intent = menu(start(), R.id.menu_settings);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static void click(SettingsActivity settings, String key) {
        // The preference screen is passed as the parent of the click. idle() then lets the click's
        // queued work finish.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
        idle();
    }

    private static AlertDialog fixedLanguageDialog(SettingsActivity settings) {
        click(settings, "sp_fixed_display_language");
        // getLatestDialog is the dialog shown most recently, which here is the one the click
        // opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String summary(SettingsActivity settings, String key) {
        Preference preference = settings.findPreference(key);
        return preference.getSummary().toString();
    }

    /**
     * resolveAttribute follows references (true). A boolean attribute that is set to true resolves
     * to non-zero data.
     */
    private static boolean isLightTheme(LocaleActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    /**
     * fail throws an AssertionError, not Exit, so it escapes the catch. If the action returns
     * normally, the test fails.
     */
    private static void exits(Runnable action) {
        try {
            action.run();
            fail("the app did not exit");
        } catch (Exit expected) {
        }
    }
}
