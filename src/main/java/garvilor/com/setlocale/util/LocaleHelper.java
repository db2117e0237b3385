/*
 * Reads and applies the app's stored preferences, a theme choice and a fixed language, and turns
 * codes from the merge_codes array resource into Locale objects and display lists.
 * parseLocaleEntry splits each code into parts, and buildLocale assembles them into a Locale. The
 * four get*Names methods run over the same array, keep the first code for each distinct part and
 * return sorted display strings. The fixed-language methods share one preference key:
 * saveFixedLanguage writes it, getFixedLocale parses it and applyFixedLocale pushes it into the
 * resources.
 */
package garvilor.com.setlocale.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import caltatec.com.setlocale.R;

public class LocaleHelper {

    public static void applyLightTheme(final Activity context) {
        // The default true means the light theme is used until the preference is stored as false.
        // Like any setTheme, this must run before the activity inflates its views.
        boolean useLightTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SP_APP_LIGHT_THEME", true);
        int appTheme = useLightTheme ? R.style.AppThemeLight : R.style.AppThemeDark;
        context.setTheme(appTheme);
    }

    public static void applyLightThemeNoActionBar(final Activity context) {
        // Same preference and default as applyLightTheme, choosing between the NoActionBar styles
        // instead.
        boolean useLightTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SP_APP_LIGHT_THEME", true);
        int appTheme = useLightTheme ? R.style.AppThemeLightNoActionBar : R.style.AppThemeDarkNoActionBar;
        context.setTheme(appTheme);
    }

    public static boolean hasChangeConfigPermission(Context context) {
        // Check if the permission has been granted
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.CHANGE_CONFIGURATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getFixedLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("sp_fixed_language", "");
    }

    public static void saveFixedLanguage(Context context, String fixedLanguage) {
        // commit writes synchronously, so a following getFixedLanguage or applyFixedLocale sees
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("sp_fixed_language", fixedLanguage).commit();
    }

    /**
     * Returns null when nothing is stored. "pt-BR" splits at the first dash into Locale("pt",
     * "BR"), and "fr" becomes Locale("fr").
     */
    public static Locale getFixedLocale(Context context) {
        String fixedLanguage = getFixedLanguage(context);
        Locale localeFixed = null;
        if (!TextUtils.isEmpty(fixedLanguage)) {
            if (fixedLanguage.contains("-")) {
                int dashIdx = fixedLanguage.indexOf("-");
                localeFixed = new Locale(fixedLanguage.substring(0, dashIdx), fixedLanguage.substring(dashIdx + 1));
            } else {
                localeFixed = new Locale(fixedLanguage);
            }
        }
        return localeFixed;
    }

    public static Locale getSystemLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Does nothing when getFixedLocale returns null. Otherwise it updates the context's resources
     * with a Configuration carrying only the fixed locale.
     */
    public static void applyFixedLocale(Context context) {
        Locale localeFixed = getFixedLocale(context);
        if (localeFixed != null) {
            Configuration localeCfg = new Configuration();
            localeCfg.locale = localeFixed;
            Resources resources = context.getResources();
            resources.updateConfiguration(localeCfg, resources.getDisplayMetrics());
        }
    }

    public static void exitApp() {
        // Ends the whole process at once.
        System.exit(0);
    }

    public static ArrayList<String> getLanguageNames(Context context) {
        // The set keeps only the first code seen for each language, so "en_US" and "en_GB" give
        // one entry.
        Set<String> langSet = new HashSet<>();

        ArrayList<String> languageNames = new ArrayList<>();
        String[] mergeLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale en = new Locale("en");
        for (String mergeLocale : mergeLocales) {
            LocaleEntry entry = parseLocaleEntry(mergeLocale);
            boolean isAdded = langSet.add(entry.language);
            if (isAdded) {
                Locale locale = buildLocale(entry.language, entry.country, entry.script, entry.variant);
                // For example, "fr" under a German default locale yields "fr  ( French /
                // Französisch )"; the sort below therefore orders the entries by code.
                languageNames.add(locale.getLanguage() + "  ( " + locale.getDisplayLanguage(en) + " / " + locale.getDisplayLanguage() + " )");
            }
        }

        Collections.sort(languageNames);
        return languageNames;
    }

    public static ArrayList<String> getCountryNames(Context context) {
        Set<String> countrySet = new HashSet<>();

        ArrayList<String> countryNames = new ArrayList<>();
        String[] mergeLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale en = new Locale("en");
        for (String mergeLocale : mergeLocales) {
            LocaleEntry entry = parseLocaleEntry(mergeLocale);
            // Codes without a country are skipped.
            if (!TextUtils.isEmpty(entry.country)) {
                boolean isAdded = countrySet.add(entry.country);
                if (isAdded) {
                    Locale locale = buildLocale(entry.language, entry.country, entry.script, entry.variant);
                    countryNames.add(locale.getCountry() + "  ( " + locale.getDisplayCountry(en) + " / " + locale.getDisplayCountry() + " )");
                }
            }
        }
        Collections.sort(countryNames);
        return countryNames;
    }

    public static ArrayList<String> getScriptNames(Context context) {
        Set<String> scriptSet = new HashSet<>();

        ArrayList<String> scriptNames = new ArrayList<>();
        String[] mergeLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale en = new Locale("en");
        for (String mergeLocale : mergeLocales) {
            LocaleEntry entry = parseLocaleEntry(mergeLocale);
            if (!TextUtils.isEmpty(entry.script)) {
                boolean isAdded = scriptSet.add(entry.script);
                if (isAdded) {
                    // Before Lollipop there is no Locale.getDisplayScript, so the bare script code
                    // is listed instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Locale locale = buildLocale(entry.language, entry.country, entry.script, entry.variant);
                        scriptNames.add(locale.getScript() + "  ( " + locale.getDisplayScript(en) + " / " + locale.getDisplayScript() + " )");
                    } else {
                        scriptNames.add(entry.script);
                    }
                }
            }
        }
        Collections.sort(scriptNames);
        return scriptNames;
    }

    public static ArrayList<String> getVariantNames(Context context) {
        Set<String> variantSet = new HashSet<>();

        ArrayList<String> variantNames = new ArrayList<>();
        String[] mergeLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale en = new Locale("en");
        for (String mergeLocale : mergeLocales) {
            LocaleEntry entry = parseLocaleEntry(mergeLocale);
            if (!TextUtils.isEmpty(entry.variant)) {
                boolean isAdded = variantSet.add(entry.variant);
                if (isAdded) {
                    Locale locale = buildLocale(entry.language, entry.country, entry.script, entry.variant);
                    variantNames.add(locale.getVariant() + "  ( " + locale.getDisplayVariant(en) + " / " + locale.getDisplayVariant() + " )");
                }
            }
        }

        Collections.sort(variantNames);
        return variantNames;
    }

    /**
     * Splits at underscores: "en" gives language only, "en_US" adds a country, and "de_DE_POSIX"
     * adds a variant. A third part starting with "#" is read as a script instead, so "sr_RS_#Latn"
     * gives country "RS" and script "Latn". For "zh__#Hans" the second underscore is at index 0,
     * so country stays empty.
     */
    public static LocaleEntry parseLocaleEntry(String localeLang) {
        String language;
        String script = "";
        String country = "";
        String variant = "";
        if (localeLang.contains("_")) {
            int firstScoreIdx = localeLang.indexOf("_");
            language = localeLang.substring(0, firstScoreIdx);
            String cv = localeLang.substring(firstScoreIdx + 1);
            if (cv.contains("_")) {
                int secondScoreIdx = cv.indexOf("_");

                if (secondScoreIdx > 0) {
                    country = cv.substring(0, secondScoreIdx);

                }
                variant = cv.substring(secondScoreIdx + 1);
                if (variant.contains("#")) {
                    script = variant.substring(1);
                    variant = "";
                }
            } else {
                country = cv;
            }
        } else {
            language = localeLang;
        }
        Locale localeCurrent = buildLocale(language, country, script, variant);
        // The display name is rendered in the locale itself, for example "français (France)" for
        // fr_FR.
        return new LocaleEntry(localeCurrent.getDisplayName(localeCurrent), language, country, script, variant);
    }

    public static Locale buildLocale(String language, String country, String script, String variant) {
        Locale locale;
        // Locale.Builder validates each part and can throw on ill-formed values. The pre-Lollipop
        // constructor accepts any strings but drops the script.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            locale = new Locale.Builder().setLanguage(language).setRegion(country).setScript(script).setVariant(variant).build();
        } else {
            locale = new Locale(language, country, variant);
        }
        return locale;
    }
}
