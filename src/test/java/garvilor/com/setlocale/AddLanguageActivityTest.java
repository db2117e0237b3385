/*
 * Robolectric tests of AddLanguageActivity, reached through LocaleActivity's menus: adding,
 * editing, refusing an ill-formed part, filling a field from the picker, and opening the help
 * screen. They drive the app through the Launcher helpers and check the results both on screen and
 * in the locale provider.
 */
package garvilor.com.setlocale;

import static garvilor.com.setlocale.Launcher.addCustom;
import static garvilor.com.setlocale.Launcher.code;
import static garvilor.com.setlocale.Launcher.contextMenu;
import static garvilor.com.setlocale.Launcher.count;
import static garvilor.com.setlocale.Launcher.idle;
import static garvilor.com.setlocale.Launcher.list;
import static garvilor.com.setlocale.Launcher.menu;
import static garvilor.com.setlocale.Launcher.row;
import static garvilor.com.setlocale.Launcher.selectMode;
import static garvilor.com.setlocale.Launcher.start;
import static garvilor.com.setlocale.Launcher.text;
import static garvilor.com.setlocale.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import caltatec.com.setlocale.R;

@RunWith(RobolectricTestRunner.class)
public class AddLanguageActivityTest {

    @Test
    public void addedLocaleShowsInCustomMode() {
        LocaleActivity main = start();
        // Mode 2 is Custom, so the list should hold only the row this test adds.
        selectMode(main, 2);
        AddLanguageActivity add = open(menu(main, R.id.menu_add_language));
        field(add, R.id.add_label_et).setText("Wien");
        field(add, R.id.add_language_et).setText("de");
        field(add, R.id.add_country_et).setText("AT");
        add.findViewById(R.id.add_save_btn).performClick();

        assertTrue(add.isFinishing());
        // The new row appears only after the looper has run, so the test waits for it.
        waitFor(() -> list(main).getCount() == 1);
        // Language "de" and country "AT" are shown as the code "de_AT".
        assertEquals("de_AT", code(main, 0));
        assertEquals("Wien", text(row(main, 0).findViewById(R.id.localelabelTv)));
    }

    @Test
    public void editChangesCustomRow() {
        addCustom("Mine", "de", "AT");
        LocaleActivity main = start();
        selectMode(main, 2);
        contextMenu(main, 0, R.string.edit_locale);
        // The Edit item starts AddLanguageActivity; its intent is reused here so that the row id
        // it carries reaches the new screen.
        AddLanguageActivity edit = open(shadowOf(main).getNextStartedActivity());
        assertEquals("Mine", field(edit, R.id.add_label_et).getText().toString());
        assertEquals("de", field(edit, R.id.add_language_et).getText().toString());
        assertEquals("AT", field(edit, R.id.add_country_et).getText().toString());

        field(edit, R.id.add_label_et).setText("Schweiz");
        field(edit, R.id.add_country_et).setText("CH");
        edit.findViewById(R.id.add_save_btn).performClick();

        waitFor(() -> code(main, 0).equals("de_CH"));
        assertEquals("Schweiz", text(row(main, 0).findViewById(R.id.localelabelTv)));
        // Still one row: the save updated the existing record rather than inserting a second one.
        assertEquals(1, list(main).getCount());
    }

    @Test
    public void illformedPartIsRefusedAndNothingSaved() {
        AddLanguageActivity add = open(menu(start(), R.id.menu_add_language));
        // A language part of "e1" makes buildLocale throw.
        field(add, R.id.add_language_et).setText("e1");
        add.findViewById(R.id.add_save_btn).performClick();

        assertFalse(add.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ill-formed locale: "));
        // preset_flg = 0 selects custom rows; there are none, so nothing was inserted.
        assertEquals(0, count("preset_flg = 0"));
    }

    @Test
    public void pickFromLanguageListFillsField() {
        AddLanguageActivity add = open(menu(start(), R.id.menu_add_language));
        add.findViewById(R.id.add_language_btn).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Finds the German entry by its prefix; an entry holds the code, two spaces, then the
            // names in parentheses.
            if (items.getItemAtPosition(i).toString().startsWith("de  ( German / ")) {
                items.performItemClick(null, i, i);
            }
        }
        // idle runs the dialog's click handler, which is what fills the field.
        idle();
        assertEquals("de", field(add, R.id.add_language_et).getText().toString());
    }

    @Test
    public void helpOpensFromMenu() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, menu(start(), R.id.action_menu_help))
                .setup().get();
        ViewGroup content = (ViewGroup) help.findViewById(android.R.id.content);
        // The help text is the first child of the layout's root view.
        String shown = text(((ViewGroup) content.getChildAt(0)).getChildAt(0));
        assertTrue(shown.contains("adb shell pm grant caltatec.com.setlocale android.permission.CHANGE_CONFIGURATION"));
    }

    private static AddLanguageActivity open(Intent intent) {
        // Fails at once if the intent targets a different screen.
        assertEquals(AddLanguageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddLanguageActivity.class, intent).setup().get();
    }

    private static EditText field(AddLanguageActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }
}
