package caltatec.com.setlocale.provider;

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

import garvilor.com.setlocale.provider.LocaleContract;

/**
 * Content provider for the locales table; code 1 is the whole table and code 2 is one row whose
 * _id is the last path segment.
 */
public class LocaleProvider extends ContentProvider {

    private LocaleDbHelper dbHelper;
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The authority must match the one declared for this provider, or no URI resolves and
        // every call throws IllegalArgumentException.
        uriMatcher.addURI("caltatec.com.setlocale.provider.LocaleLanguage", "locales", 1);
        uriMatcher.addURI("caltatec.com.setlocale.provider.LocaleLanguage", "locales/#", 2);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new LocaleDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        String whereClause;
        switch (uriMatcher.match(uri)) {
            case 1: // Return a cursor for all locales.
                whereClause = selection;
                break;
            case 2: // Return a cursor for a single locale selected by ID.
                // Restrict the result to a single row by adding an "_id=<id>"
                // where clause to query.
                whereClause = (TextUtils.isEmpty(selection))
                        ? "_id=" + uri.getLastPathSegment()
                        : "(" + selection + ") AND _id=" + uri.getLastPathSegment();
                break;
            default:
                throw new IllegalArgumentException("Unknown URI :" + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                "locales", columns,
                whereClause, selectionArgs,
                null, null, sortOrder);
        // Registering the requested URI lets this cursor observe the notifyChange calls made by
        // insert, update and delete.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Return a string that identifies the MIME type for a Content Provider URI.
        String mimeType;
        switch (uriMatcher.match(uri)) {
            case 1: // A list of locales.
                mimeType = "vnd.android.cursor.dir/vnd.caltatec.locale";
                break;
            case 2: // A single locale.
                mimeType = "vnd.android.cursor.item/vnd.caltatec.locale";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return mimeType;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // Insert a new locale into the database.
        Uri returnUri;
        // Values are copied so the defaults added below never change the caller's ContentValues;
        // null becomes an empty set.
        ContentValues contentValues = (values != null) ? new ContentValues(values) : new ContentValues();

        long time = System.currentTimeMillis();

        switch (uriMatcher.match(uri)) {
            case 1:
                returnUri = LocaleContract.LocaleColumns.CONTENT_URI;
                // Timestamps are set only when absent, so callers can supply their own times, such
                // as when importing rows.
                if (!contentValues.containsKey("last_time")) {
                    contentValues.put("last_time", time);
                }
                if (!contentValues.containsKey("create_time")) {
                    contentValues.put("create_time", time);
                }
                if (!contentValues.containsKey("preset_flg")) {
                    contentValues.put("preset_flg", 0);
                }

                //Insert the new row, will return the rowID of the new row.
                long rowID = 0;
                try {
                    rowID = dbHelper.getWritableDatabase()
                            .insert("locales",
                                    "language",
                                    contentValues);
                    // SQLiteDatabase.insert returns -1 on failure; anything not positive, or an
                    // exception, ends in the SQLException below.
                    if (rowID > 0) {
                        returnUri = ContentUris.withAppendedId(returnUri, rowID);
                        getContext().getContentResolver().notifyChange(returnUri, null);
                        return returnUri;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                throw new SQLException("Failed to insert row into " + uri);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Delete one or more locales from the database.
        int returnVal;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1: // Delete all locales specified by the criteria.
                returnVal = db.delete("locales", selection, selectionArgs);
                break;
            case 2: // Delete a single locale selected by unique id.
                String whereId = "_id = " + uri.getLastPathSegment();
                // For a single row the id condition comes first and the caller's selection is
                // appended, so selectionArgs bind only to the caller's placeholders.
                whereId = (!TextUtils.isEmpty(selection)) ? whereId + " AND (" + selection + ")" : whereId;
                returnVal = db.delete("locales", whereId, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Listeners are notified even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnVal;
    }

    @Override
    public int update(@NonNull Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        int returnVal;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1:
                // update all rows that match criteria specified by the WHERE clause.
                returnVal = db.update("locales",
                        values, selection, selectionArgs);
                break;
            case 2:
                // Update a single row for which id is specified by the _id = <id> where
                // clause in the selection string.
                String whereId = "_id = " + uri.getLastPathSegment();
                whereId = (!TextUtils.isEmpty(selection)) ? whereId + " AND (" + selection + ")" : whereId;
                returnVal = db.update("locales",
                        values, whereId, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return returnVal;
    }

    static class LocaleDbHelper extends SQLiteOpenHelper {

        private static final String DB_NAME = "locale_language.db";
        /**
         * Raising the version runs onUpgrade, which drops the table and recreates it, discarding
         * every stored locale.
         */
        private static final int DB_VERSION = 1;

        public LocaleDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE locales ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "label TEXT,"
                    + "language TEXT,"
                    + "country TEXT,"
                    + "variant TEXT,"
                    + "last_time INTEGER,"
                    + "preset_flg INTEGER,"
                    + "create_time INTEGER,"
                    + "extra_data1 INTEGER,"
                    + "extra_data2 TEXT,"
                    + "extra_data3 TEXT"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS locales");
            onCreate(db);
        }
    }
}
