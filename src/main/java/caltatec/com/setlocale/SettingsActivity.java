package caltatec.com.setlocale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.utils.appcompatconfig.AppCompatPreferenceActivity;

import java.util.Locale;

import garvilor.com.setlocale.util.LocaleHelper;

import garvilin.com.common.CommonHelper;
import garvilin.com.common.CommonUtil;
import garvilin.com.common.MarketOpener;
import garvilin.com.common.RateDialog;

/**
 * Settings screen; changes to the theme or the fixed display language are written to preferences
 * and then the app exits through LocaleHelper.exitApp; the next start applies them.
 */
public class SettingsActivity extends AppCompatPreferenceActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //>>-------------set locale before setContentView or super.onCreate--------------->
        LocaleHelper.applyFixedLocale(SettingsActivity.this);
        //<<-------------set locale before setContentView or super.onCreate---------------<
        LocaleHelper.applyLightTheme(SettingsActivity.this);
        // The locale and theme are applied before super.onCreate so the preference screen inflates
        // with the chosen language and theme; moving them after this call would leave the first
        // render in the old settings.
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.setting);

        Preference versionPref = findPreference("app_version_morelange");
        versionPref.setSummary(
                CommonHelper.isProVersion() ? CommonUtil.getVersionName(this) + " PRO"
                        : CommonUtil.getVersionName(this) + " Free");

        CheckBoxPreference lightThemePref = (CheckBoxPreference) findPreference("SP_APP_LIGHT_THEME");
        lightThemePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg) {
                // The checkbox state is written with commit, which is synchronous, so the value is
                // already stored when the app exits on the next line.
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this)
                        .edit().putBoolean("SP_APP_LIGHT_THEME", ((CheckBoxPreference) arg).isChecked()).commit();
                LocaleHelper.exitApp();
                return true;
            }
        });
        if (RateDialog.shouldShowRateUs(this)) {
            Preference ratePref = findPreference("RATE_US");
            ratePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    MarketOpener.openMarket(SettingsActivity.this);
                    // Returning false leaves the click unhandled, so the framework's default
                    // preference handling still runs after the rate action.
                    return false;
                }
            });
        } else {
            // Removal is wrapped so that a layout without the parent group or the RATE_US entry
            // only logs instead of crashing the screen.
            try {
                PreferenceGroup appearance = (PreferenceGroup) findPreference("theparentperference");
                appearance.removePreference(findPreference("RATE_US"));
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        Preference sharePref = findPreference("share_to_friend");
        sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CommonUtil.shareText(SettingsActivity.this,
                        getString(R.string.share_subject),
                        getString(R.string.share_app_text) + CommonUtil.getAppUrl(SettingsActivity.this));
                return false;
            }
        });

        updateFixedLanguageSummary();
    }

    /**
     * Called on create and again after the dialog saves a different tag, so the summary and click
     * listener are reset each time.
     */
    private void updateFixedLanguageSummary() {
        Preference languagePref = findPreference("sp_fixed_display_language");

        Locale fixedLocale = LocaleHelper.getFixedLocale(this);
        // A null fixed locale means follow the system; otherwise the summary shows the code and
        // its name in the display locale, for example "fr_CA  French (Canada)".
        languagePref.setSummary(
                getString(R.string.fixed_display_language_summary,
                        (fixedLocale == null)
                                ? getString(R.string.system_default)
                                : fixedLocale.toString() + "  " + fixedLocale.getDisplayName(LocaleHelper.getSystemLocale(this))));

        languagePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showFixedLanguageDialog();

                return true;
            }
        });
    }

    /**
     * Shows a dialog to choose between the system language and a custom language plus optional
     * country; an empty tag stored means system default.
     */
    private void showFixedLanguageDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_fixed_display_language, null, false);

        RelativeLayout customLayout = (RelativeLayout) dialogView.findViewById(R.id.fixed_parent_custom);
        final AppCompatRadioButton customRadio = (AppCompatRadioButton) dialogView.findViewById(R.id.fixed_radio_custom);
        final AppCompatRadioButton systemRadio = (AppCompatRadioButton) dialogView.findViewById(R.id.fixed_radio_system);
        final AppCompatEditText lanET = (AppCompatEditText) dialogView.findViewById(R.id.fixed_language_et);
        final AppCompatEditText countryET = (AppCompatEditText) dialogView.findViewById(R.id.fixed_country_et);
        // The two radio buttons are not in a RadioGroup, so every click handler clears the other
        // one by hand to keep exactly one checked.
        customLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customRadio.setChecked(true);
                systemRadio.setChecked(false);
            }
        });
        customRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customRadio.setChecked(true);
                systemRadio.setChecked(false);
            }
        });
        systemRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customRadio.setChecked(false);
                systemRadio.setChecked(true);
            }
        });

        final String saved = LocaleHelper.getFixedLanguage(this);
        if (TextUtils.isEmpty(saved)) {
            lanET.setText("");
            countryET.setText("");
            customRadio.setChecked(false);
            systemRadio.setChecked(true);
        } else {
            // A saved tag is split at the first hyphen only, so "zh-Hant-TW" gives language "zh"
            // and country "Hant-TW".
            if (saved.contains("-")) {
                int index = saved.indexOf("-");
                lanET.setText(saved.substring(0, index));
                countryET.setText(saved.substring(index + 1));
            } else {
                lanET.setText(saved);
                countryET.setText("");
            }

            customRadio.setChecked(true);
            systemRadio.setChecked(false);
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.fixed_display_language_title)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The empty tag is what gets stored for the system choice and for a blank
                        // language field; a country without a language is dropped.
                        String tag = "";
                        if (systemRadio.isChecked()) {
                            LocaleHelper.saveFixedLanguage(SettingsActivity.this, tag);
                        } else {
                            String language = lanET.getText().toString().trim();
                            String country = countryET.getText().toString().trim();
                            if (TextUtils.isEmpty(language)) {
                                LocaleHelper.saveFixedLanguage(SettingsActivity.this, tag);
                            } else {
                                tag += language;
                                if (!TextUtils.isEmpty(country)) {
                                    // Builds "language-country", for example "pt" and "BR" give
                                    // "pt-BR", matching the split used when the dialog opens.
                                    tag += "-" + country;
                                }
                                LocaleHelper.saveFixedLanguage(SettingsActivity.this, tag);
                            }
                        }

                        // Comparison ignores case, so changing only letter case, such as "en-us"
                        // to "en-US", saves the new text but skips the summary refresh and the
                        // exit.
                        if (!saved.equalsIgnoreCase(tag)) {
                            updateFixedLanguageSummary();
                            LocaleHelper.exitApp();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }
}
