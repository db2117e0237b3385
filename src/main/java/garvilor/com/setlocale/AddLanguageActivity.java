/*
 * Form screen that builds a locale from four typed or picked parts and writes it, with a label, to
 * the locale content provider. onCreate wires the four pick buttons to one listener, which opens a
 * list dialog for the matching field. When an edit id is passed, onCreate also fills the fields
 * from that row. save checks the parts through LocaleHelper.buildLocale, then inserts a new row or
 * updates the edited one, and closes the screen.
 */
package garvilor.com.setlocale;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.IllformedLocaleException;
import java.util.Locale;

import caltatec.com.setlocale.R;

import garvilor.com.setlocale.provider.LocaleContract;
import garvilor.com.setlocale.util.LocaleHelper;

/**
 * Adds a custom locale, or edits one when extraEdit holds a row id (-1 adds).
 */
public class AddLanguageActivity extends AppCompatActivity {

    public static final String extraEdit = "extraEdit";

    private long editId;
    private EditText labelEt;
    private EditText languageEt;
    private EditText countryEt;
    private EditText scriptEt;
    private EditText variantEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate and setContentView, so they are in
        // place before any view of this screen is inflated.
        LocaleHelper.applyFixedLocale(this);
        LocaleHelper.applyLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_language);
        labelEt = (EditText) findViewById(R.id.add_label_et);
        languageEt = (EditText) findViewById(R.id.add_language_et);
        countryEt = (EditText) findViewById(R.id.add_country_et);
        scriptEt = (EditText) findViewById(R.id.add_script_et);
        variantEt = (EditText) findViewById(R.id.add_variant_et);

        // The lists are built when a pick button is tapped, not on every start.
        View.OnClickListener pickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all four pick buttons; the clicked view's id decides which
                // list is shown and which field receives the pick.
                switch (v.getId()) {
                    case R.id.add_language_btn:
                        showPicker(languageEt, LocaleHelper.getLanguageNames(AddLanguageActivity.this));
                        break;
                    case R.id.add_country_btn:
                        showPicker(countryEt, LocaleHelper.getCountryNames(AddLanguageActivity.this));
                        break;
                    case R.id.add_script_btn:
                        showPicker(scriptEt, LocaleHelper.getScriptNames(AddLanguageActivity.this));
                        break;
                    case R.id.add_variant_btn:
                        showPicker(variantEt, LocaleHelper.getVariantNames(AddLanguageActivity.this));
                        break;
                }
            }
        };
        findViewById(R.id.add_language_btn).setOnClickListener(pickListener);
        findViewById(R.id.add_country_btn).setOnClickListener(pickListener);
        findViewById(R.id.add_script_btn).setOnClickListener(pickListener);
        findViewById(R.id.add_variant_btn).setOnClickListener(pickListener);
        findViewById(R.id.add_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // -1 is the value when the extra is absent, and save also reads it as add mode.
        editId = getIntent().getLongExtra(extraEdit, -1);
        if (editId != -1) {
            // The projection order here is what getString(0) to getString(4) below rely on.
            Cursor cursor = getContentResolver().query(
                    ContentUris.withAppendedId(LocaleContract.LocaleColumns.CONTENT_URI, editId),
                    new String[]{"label", "language", "country", "script", "variant"}, null, null, null);
            // With no matching row the fields stay empty, but editId keeps its value, so save
            // still goes to update.
            if (cursor.moveToFirst()) {
                labelEt.setText(cursor.getString(0));
                languageEt.setText(cursor.getString(1));
                countryEt.setText(cursor.getString(2));
                scriptEt.setText(cursor.getString(3));
                variantEt.setText(cursor.getString(4));
            }
            cursor.close();
        }
    }

    /**
     * Each entry starts with its code, as the LocaleHelper lists give it; a pick puts that code
     * into the field.
     */
    private void showPicker(final EditText field, ArrayList<String> names) {
        final String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps the text before the first space: the entry "de  ( German / …" puts
                        // "de" into the field.
                        field.setText(items[which].split(" ")[0]);
                    }
                })
                .show();
    }

    /**
     * An ill-formed part is refused with a message and nothing is saved.
     */
    private void save() {
        Locale locale;
        try {
            // A blank field reaches buildLocale as an empty string, because text trims it.
            locale = LocaleHelper.buildLocale(text(languageEt), text(countryEt), text(scriptEt), text(variantEt));
        } catch (IllformedLocaleException e) {
            Toast.makeText(this, getString(R.string.illformed_locale, e.getMessage()), Toast.LENGTH_LONG).show();
            // Returning before finish keeps the screen open with the typed values, so they can be
            // corrected.
            return;
        }
        ContentValues values = new ContentValues();
        values.put("label", text(labelEt));
        // The stored parts are read back from the built Locale, not from the raw fields, so the
        // row holds the form the Locale gives.
        values.put("language", locale.getLanguage());
        values.put("country", locale.getCountry());
        values.put("script", locale.getScript());
        values.put("variant", locale.getVariant());
        // editId chooses between inserting a new row and updating the row named in the intent.
        if (editId == -1) {
            getContentResolver().insert(LocaleContract.LocaleColumns.CONTENT_URI, values);
        } else {
            getContentResolver().update(
                    ContentUris.withAppendedId(LocaleContract.LocaleColumns.CONTENT_URI, editId), values, null, null);
        }
        finish();
    }

    private static String text(EditText field) {
        // Leading and trailing whitespace is trimmed, and an empty field gives an empty string.
        return field.getText().toString().trim();
    }
}
