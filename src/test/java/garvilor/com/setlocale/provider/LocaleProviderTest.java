/*
 * Tests the locale content provider through the application's ContentResolver and also by calling
 * providers directly. They cover URI matching for the table and for single rows, the preset rows,
 * the defaults insert fills in, and how a row URI limits a caller's selection. Each operation on
 * an unknown path must throw IllegalArgumentException.
 */
package garvilor.com.setlocale.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleProviderTest {
    private static final Uri LOCALES = LocaleContract.LocaleColumns.CONTENT_URI;

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void matchesTableAndRowUrisAndRefusesOthers() {
        // The table URI maps to the dir MIME type, and a URI with an appended id maps to the item
        // type.
        assertEquals("vnd.android.cursor.dir/vnd.caltatec.locale", resolver.getType(LOCALES));
        assertEquals("vnd.android.cursor.item/vnd.caltatec.locale", resolver.getType(ContentUris.withAppendedId(LOCALES, 3)));

        Uri unknown = Uri.parse("content://caltatec.com.setlocale.provider.LocaleLanguage/other");
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, values("x"), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
        // rows are inserted into the table only
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ContentUris.withAppendedId(LOCALES, 3), values("x")));
    }

    @Test
    public void createsOnePresetRowPerMergeCode() {
        // The test expects exactly 1013 rows with preset_flg set.
        assertEquals(1013, count(LOCALES, "preset_flg = 1", null));
        Cursor cursor = resolver.query(LOCALES, new String[]{"label", "variant"},
                "language = 'zh' AND country = 'CN' AND script = 'Hans'", null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        Locale zh = Locale.forLanguageTag("zh-Hans-CN");
        // The zh-Hans-CN row is labelled with its display name in its own language, and its
        // variant is an empty string, not null.
        assertEquals(zh.getDisplayName(zh), cursor.getString(0));
        assertEquals("", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void insertMarksRowCustomAndStampsTimesNotGiven() {
        long id = ContentUris.parseId(resolver.insert(LOCALES, values("de")));
        Cursor cursor = resolver.query(ContentUris.withAppendedId(LOCALES, id),
                new String[]{"preset_flg", "create_time", "last_time"}, null, null, null);
        cursor.moveToFirst();
        // An insert without preset_flg stores 0. create_time gets a positive stamp, and last_time
        // gets the same value.
        assertEquals(0, cursor.getInt(0));
        assertTrue(cursor.getLong(1) > 0);
        assertEquals(cursor.getLong(1), cursor.getLong(2));
        cursor.close();

        // Values the caller gives, such as last_time 42 and preset_flg 1, are kept instead of
        // being replaced by defaults.
        ContentValues given = values("fr");
        given.put("last_time", 42L);
        given.put("preset_flg", 1);
        long givenId = ContentUris.parseId(resolver.insert(LOCALES, given));
        assertEquals(1, count(ContentUris.withAppendedId(LOCALES, givenId), "last_time = 42 AND preset_flg = 1", null));
    }

    @Test
    public void rowUriSelectionsAddTheCallersWhere() {
        Uri row = ContentUris.withAppendedId(LOCALES, ContentUris.parseId(resolver.insert(LOCALES, values("de"))));
        assertEquals(1, count(row, "language = ?", new String[]{"de"}));
        assertEquals(0, count(row, "language = ?", new String[]{"fr"}));

        // The row's id and the caller's where must both match: "fr" matches nothing on the "de"
        // row, so 0 rows change.
        assertEquals(0, resolver.update(row, values("it"), "language = ?", new String[]{"fr"}));
        assertEquals(1, resolver.update(row, values("it"), "language = ?", new String[]{"de"}));
        assertEquals(1, count(LOCALES, "language = 'it' AND preset_flg = 0", null));

        // After the update the row holds "it", so a "de" selection deletes nothing, while no
        // selection deletes the row.
        assertEquals(0, resolver.delete(row, "language = ?", new String[]{"de"}));
        assertEquals(1, resolver.delete(row, null, null));
        assertEquals(0, count(LOCALES, "preset_flg = 0", null));
    }

    @Test
    public void rowUriSelectionWithOrStaysOnTheRow() {
        // The same check runs on the provider object registered with the resolver.
        orSelectionStaysOnTheRow(resolver.acquireContentProviderClient(LOCALES).getLocalContentProvider());
    }

    @Test
    public void otherVersionsProviderKeepsOrSelectionOnTheRow() {
        // The same check runs on a provider built directly from the
        // caltatec.com.setlocale.provider class.
        orSelectionStaysOnTheRow(Robolectric.buildContentProvider(caltatec.com.setlocale.provider.LocaleProvider.class).create().get());
    }

    /** "fr" or "de" on a "de" row reaches that row alone, though other "fr" and "de" rows exist. */
    private static void orSelectionStaysOnTheRow(ContentProvider provider) {
        Uri row = provider.insert(LOCALES, values("de"));
        provider.insert(LOCALES, values("de"));
        provider.insert(LOCALES, values("fr"));
        // There are three rows, two "de" and one "fr", and all of them match this OR on its own. A
        // count of 1 shows the selection stays grouped and is joined to the row's id with AND.
        String either = "language = ? OR language = ?";
        String[] args = {"fr", "de"};

        Cursor cursor = provider.query(row, null, either, args, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertEquals(1, provider.update(row, values("de"), either, args));
        assertEquals(1, provider.delete(row, either, args));
    }

    private static ContentValues values(String language) {
        ContentValues values = new ContentValues();
        values.put("language", language);
        return values;
    }

    /**
     * The cursor must be non-null, and it is closed before its count is returned.
     */
    private int count(Uri uri, String where, String[] args) {
        Cursor cursor = resolver.query(uri, null, where, args, null);
        assertNotNull(cursor);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
