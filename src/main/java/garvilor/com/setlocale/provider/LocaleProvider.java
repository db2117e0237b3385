/*
 * Exposes one SQLite table of locale rows through the ContentProvider interface. A static
 * UriMatcher sorts each incoming URI into either the whole table or a single numeric row id. For a
 * row id, query, delete and update narrow their selection to that id. DatabaseHelper builds the
 * table and seeds it with one preset row per entry of the merge_codes resource, parsed through
 * LocaleHelper. Insert fills in timestamps and the preset flag, and each write notifies observers
 * so that cursors registered in query can requery.
 */
package garvilor.com.setlocale.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import caltatec.com.setlocale.R;

import garvilor.com.setlocale.util.LocaleEntry;
import garvilor.com.setlocale.util.LocaleHelper;

public class LocaleProvider extends ContentProvider {

    /**
     * Set in onCreate and used by every query and write method; the database itself is only opened
     * on the first getReadableDatabase or getWritableDatabase call.
     */
    private DatabaseHelper dbHelper;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Match codes returned by URI_MATCHER; any other URI yields NO_MATCH and is rejected with
     * IllegalArgumentException by each method.
     */
    private static final int ALL_LOCALES = 1;
    private static final int LOCALE_ID = 2;

    static {
        // "locales" matches only the table, while "#" matches only a numeric segment. So in the
        // LOCALE_ID branches getLastPathSegment is always digits before it is concatenated into
        // SQL.
        URI_MATCHER.addURI("caltatec.com.setlocale.provider.LocaleLanguage", "locales", ALL_LOCALES);
        URI_MATCHER.addURI("caltatec.com.setlocale.provider.LocaleLanguage", "locales/#", LOCALE_ID);
    }

    static class DatabaseHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "locale_language.db";
        /**
         * Raising this makes onUpgrade drop and rebuild the table, which discards rows added
         * through insert and restores only the presets.
         */
        public static final int DATABASE_VERSION = 1;

        /**
         * Kept so that onCreate can read the merge_codes array resource.
         */
        private final Context context;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is declared INTEGER PRIMARY KEY, so it is the rowid that insert returns and that
            // item URIs carry.
            db.execSQL("CREATE TABLE locales ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "label TEXT,"
                    + "language TEXT,"
                    + "country TEXT,"
                    + "variant TEXT,"
                    + "script TEXT,"
                    + "last_time INTEGER,"
                    + "preset_flg INTEGER,"
                    + "create_time INTEGER,"
                    + "extra_data1 INTEGER,"
                    + "extra_data2 TEXT,"
                    + "extra_data3 TEXT);");
            // One preset row per merge code; onCreate runs in a single transaction.
            for (String code : context.getResources().getStringArray(R.array.merge_codes)) {
                LocaleEntry entry = LocaleHelper.parseLocaleEntry(code);
                ContentValues values = new ContentValues();
                values.put("label", entry.displayName);
                values.put("language", entry.language);
                values.put("country", entry.country);
                values.put("script", entry.script);
                values.put("variant", entry.variant);
                // Seeded rows get preset_flg 1, while provider inserts default to 0. These rows
                // bypass the provider's insert, so last_time and create_time stay null for them.
                values.put("preset_flg", 1);
                db.insert("locales", null, values);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS locales");
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper, so provider startup does no disk work; returning true reports a
        // successful load.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {

        // For ALL_LOCALES the caller's selection is used unchanged.
        String whereClause = where;
        switch (URI_MATCHER.match(uri)) {
            case ALL_LOCALES:
                break;
            case LOCALE_ID:
                if (!TextUtils.isEmpty(where)) {
                    // For "locales/5" with where "language=?" the clause becomes "(language=?) AND
                    // _id=5".
                    whereClause = "(" + where + ") AND _id=" + uri.getLastPathSegment();
                } else {
                    whereClause = "_id=" + uri.getLastPathSegment();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI :" + uri);
        }

        // whereArgs pass through as given, and the added id clause has no placeholder, so they
        // bind only to the caller's "?" marks.
        Cursor cursor = dbHelper.getReadableDatabase().query(
                "locales",
                projection,
                whereClause,
                whereArgs,
                null,
                null,
                sortOrder
        );

        // Set the notification URI for the cursor to the one passed into the function. This
        // causes the cursor to register a content observer to watch for changes that happen to
        // this URI and any of its descendants.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case ALL_LOCALES:
                // getType returns a directory type for the table URI and an item type for a single
                // row.
                return "vnd.android.cursor.dir/vnd.caltatec.locale";
            case LOCALE_ID:
                return "vnd.android.cursor.item/vnd.caltatec.locale";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {

        ContentValues values;
        if (initialValues != null) {
            // The caller's map is copied so that the defaults added below do not change it.
            values = new ContentValues(initialValues);
        } else {
            // If no values were passed, start with an empty map
            values = new ContentValues();
        }

        // Gets the current system time in milliseconds
        long now = System.currentTimeMillis();

        // Inserts are accepted only on the table URI; posting to a row URI throws.
        switch (URI_MATCHER.match(uri)) {
            case ALL_LOCALES:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Returned row URIs are built from the trailing-slash form with the new row id appended.
        Uri contentUri = LocaleContract.LocaleColumns.CONTENT_URI_TRAILING_SLASH;

        // If the values map doesn't contain the last_time, then the value will be set to
        // the current time.
        if (values.containsKey("last_time") == false) {
            // For example, an insert carrying only language "fr" gets the same now value for both
            // last_time and create_time, plus preset_flg 0.
            values.put("last_time", now);
        }

        // If the values map doesn't contain the create time, then the value will be set to
        // the current time.
        if (values.containsKey("create_time") == false) {
            values.put("create_time", now);
        }

        // If the values map doesn't contain the preset flag, then the value will be set to
        // 0.
        if (values.containsKey("preset_flg") == false) {
            values.put("preset_flg", 0);
        }

        try {
            SQLiteDatabase sqDB = dbHelper.getWritableDatabase();
            // After the defaults above, values always holds at least three keys, so the "language"
            // null-column hack never has to supply a column.
            long rowId = sqDB.insert("locales", "language", values);
            // A failed insert returns -1, and exceptions are printed and swallowed, so both
            // failures end at the SQLException below.
            if (rowId > 0) {
                Uri localeUri = ContentUris.withAppendedId(contentUri, rowId);
                getContext().getContentResolver().notifyChange(localeUri, null);
                return localeUri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(@NonNull Uri uri, String where, String[] whereArgs) {

        int count;
        SQLiteDatabase sqDB = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case ALL_LOCALES:
                count = sqDB.delete("locales", where, whereArgs);
                break;

            case LOCALE_ID:
                // The id test comes first and the caller's clause is wrapped in parentheses, so an
                // OR inside it cannot widen the match. For example, "language='en' OR 1" becomes
                // "_id = 5 AND (language='en' OR 1)".
                String finalWhere = "_id = " + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(where)) {
                    finalWhere = finalWhere + " AND (" + where + ")";
                }

                count = sqDB.delete("locales", finalWhere, whereArgs);
                break;

            default:
                // If the incoming pattern is invalid, throws an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Returns the number of rows deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        // Observers on the request URI are notified even when count is zero.
        return count;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String where, String[] whereArgs) {

        SQLiteDatabase sqDB = dbHelper.getWritableDatabase();
        String finalWhere;
        int count;

        switch (URI_MATCHER.match(uri)) {
            case ALL_LOCALES:
                // A null or empty where updates every row of the table.
                count = sqDB.update("locales", values, where, whereArgs);
                break;
            case LOCALE_ID:
                // Built the same way as in delete: the id test is ANDed with the caller's
                // parenthesised clause.
                finalWhere = "_id = " + uri.getLastPathSegment();
                if (!TextUtils.isEmpty(where)) {
                    finalWhere = finalWhere + " AND (" + where + ")";
                }
                count = sqDB.update("locales", values, finalWhere, whereArgs);
                break;
            default:
                // If the incoming URI is invalid, throws an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Returns the number of rows updated.
        getContext().getContentResolver().notifyChange(uri, null);
        // As with delete, notification happens whether or not any row changed.
        return count;
    }

}
