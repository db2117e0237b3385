/*
 * Tests LocaleHelper's parsing of underscore locale codes into language, country, script and
 * variant. They also cover its rejection of ill-formed parts and the saving and reading of a fixed
 * language. A fixed language is stored as a dash-separated string and read back as a Locale.
 */
package garvilor.com.setlocale.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.IllformedLocaleException;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void parsesEachCodeForm() {
        // The codes follow Locale.toString's form: language_country_#script, with a double
        // underscore when there is no country, and a variant after the country.
        assertEntry(LocaleHelper.parseLocaleEntry("en"), "en", "", "", "");
        assertEntry(LocaleHelper.parseLocaleEntry("en_GB"), "en", "GB", "", "");
        assertEntry(LocaleHelper.parseLocaleEntry("zh__#Hans"), "zh", "", "Hans", "");
        assertEntry(LocaleHelper.parseLocaleEntry("zh_CN_#Hans"), "zh", "CN", "Hans", "");
        assertEntry(LocaleHelper.parseLocaleEntry("ca_ES_VALENCIA"), "ca", "ES", "", "VALENCIA");
        // The display name is given in the locale itself, for example "français (France)" for
        // fr_FR.
        assertEquals("français (France)", LocaleHelper.parseLocaleEntry("fr_FR").displayName);
    }

    @Test
    public void illformedPartsAreRefused() {
        // Each case expects IllformedLocaleException, the error Locale.Builder raises.
        assertThrows(IllformedLocaleException.class, () -> LocaleHelper.parseLocaleEntry("ja_JP_JP_#u-ca-japanese"));
        // "e1" contains a digit and is not a language code, and "AUT" is three letters, while a
        // region is two letters or three digits.
        assertThrows(IllformedLocaleException.class, () -> LocaleHelper.buildLocale("e1", "", "", ""));
        assertThrows(IllformedLocaleException.class, () -> LocaleHelper.buildLocale("de", "AUT", "", ""));
    }

    @Test
    public void fixedLanguageSplitsAtTheFirstDash() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application has no stored fixed language, so null is returned.
        assertNull(LocaleHelper.getFixedLocale(context));
        LocaleHelper.saveFixedLanguage(context, "pt-BR");
        // "pt-BR" is split at the dash into language pt and country BR, and "de" with no dash
        // becomes a language alone.
        assertEquals(new Locale("pt", "BR"), LocaleHelper.getFixedLocale(context));
        LocaleHelper.saveFixedLanguage(context, "de");
        assertEquals(new Locale("de"), LocaleHelper.getFixedLocale(context));
    }

    private static void assertEntry(LocaleEntry entry, String language, String country, String script, String variant) {
        assertEquals(language, entry.language);
        assertEquals(country, entry.country);
        assertEquals(script, entry.script);
        assertEquals(variant, entry.variant);
    }
}
