package garvilor.com.setlocale;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import caltatec.com.setlocale.R;

import garvilor.com.setlocale.util.LocaleHelper;

/**
 * Tells why switching needs CHANGE_CONFIGURATION and how to grant it from a computer.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in AddLanguageActivity, the fixed locale and theme are applied before super.onCreate
        // and setContentView.
        LocaleHelper.applyFixedLocale(this);
        LocaleHelper.applyLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
    }
}
