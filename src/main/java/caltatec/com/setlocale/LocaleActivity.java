/*
 * Lists the stored locales from the locale content provider and, on a tap, makes the chosen one
 * the system locale. A toolbar spinner and the sort menu save their choices in default shared
 * preferences. refreshList then starts or restarts loader 888, whose onCreateLoader builds a where
 * clause and sort order from those preferences and the search text. The loaded cursor feeds
 * LocaleCursorAdapter, which highlights search matches, and getLocaleAt and isPresetAt read rows
 * by list position from that same cursor. A tap goes through chooseLocale, which may first ask to
 * grant CHANGE_CONFIGURATION through a root shell, while menu actions that open other screens may
 * first show an interstitial ad through showAdThen.
 */
package caltatec.com.setlocale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.stericson.RootTools.CommandCapture;
import com.stericson.RootTools.RootTools;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import caltatec.com.setlocale.provider.LocaleContract;
import caltatec.com.setlocale.util.LocaleEntry;
import caltatec.com.setlocale.util.LocalePrefs;
import garvilin.com.ads.AdsHelper;
import garvilin.com.common.CommonHelper;
import garvilin.com.common.InputHelper;
import garvilin.com.common.NotifyHelper;

/**
 * Holds the current search text, cursor and adapter. The adapter and loader callbacks are created
 * lazily by the first refreshList call in onCreate, so setupListView must run before that call.
 */
public class LocaleActivity extends AppCompatActivity {
    /**
     * Other code reads these columns by index: 0 id, 1 label, 2 language, 3 country, 4 preset
     * flag, 5 the check-box flag; reordering them breaks bindView, getLocaleAt and isPresetAt.
     */
    private final String[] projection = new String[]{"_id", "label", "language", "country",
            "preset_flg", "extra_data1"};

    private ListView localeListView;
    private AppCompatTextView currentLocaleText;

    /**
     * Empty means no search filter. It is read both when the loader builds its query and when rows
     * are bound for highlighting, so the two agree after each refreshList.
     */
    private String searchQuery = "";
    private LocaleCursorAdapter localeAdapter;
    /**
     * Last cursor delivered by the loader; null before the first load and after a reset.
     */
    private Cursor cursor;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    MenuItem searchMenuItem;
    SearchView searchView;

    private InterstitialAd interstitialAd;
    /**
     * Static, so the value chosen in onCreate (4 when the notification is shown, else 1) is shared
     * by every instance and used by every AdsHelper call.
     */
    private static int adType = 1;

    /**
     * The interstitial is created and loaded only when the user is not ad-free; otherwise
     * interstitialAd stays null and showAdThen runs its callback directly.
     */
    private void loadInterstitialAd(final Context context) {
        if (!LocalePrefs.isAdFree()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdsHelper.loadInterstitial(context, interstitialAd, adType);
        }
    }

    /**
     * Action to run after an ad closes, or at once when no ad is shown.
     */
    interface ActionCallback {
        void onComplete();
    }

    /**
     * Runs the callback once on each path: after the ad closes when one is loaded, or straight
     * away when it is still loading or there is none. On both ad paths a new load is requested
     * afterwards so the next action can get an ad.
     */
    private void showAdThen(final Context context, final ActionCallback callback) {
        if (!LocalePrefs.isAdFree() && interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                // The listener is set again on each show so it holds this call's callback; a
                // listener left over from an earlier call would run the wrong action.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        callback.onComplete();
                        AdsHelper.loadInterstitial(context, interstitialAd, adType);
                    }
                });
                AdsHelper.onInterstitialShown(context, adType);

                interstitialAd.show();
            } else {
                callback.onComplete();
                AdsHelper.loadInterstitial(context, interstitialAd, adType);
            }
        } else {
            callback.onComplete();
        }
    }

    /**
     * Called from onCreateOptionsMenu, so searchView stays null until the options menu has been
     * built; switchLocale and closeSearch depend on it.
     */
    private void setupSearchView(Menu menu) {
        //Get the menu item and turn it into a search view
        searchMenuItem = menu.findItem(R.id.action_menu_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the filter
                // has already been applied on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Skips the reload when the text has not changed, for example when closeSearch
                // clears a query that is already empty.
                if (!searchQuery.equals(newText)) {
                    applySearchQuery(newText);
                }

                return false;
            }
        });
        // Detect SearchView close
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clears the filter so the full list comes back when the view collapses.
                applySearchQuery("");
                return false;
            }
        });
    }

    /**
     * The text is stored first because the loader reads searchQuery when refreshList makes it
     * rebuild its query.
     */
    private void applySearchQuery(String searchText) {
        searchQuery = searchText;
        refreshList();
    }

    /**
     * Shows the locale code, two spaces, then its display name in the display locale from
     * LocalePrefs.
     */
    private void showCurrentLocale(Locale locale) {
        currentLocaleText.setText(locale.toString() + "  " + locale.getDisplayName(LocalePrefs.getDisplayLocale(this)));
    }

    /**
     * Hides the keyboard and collapses the search before the change. position must index the
     * adapter's current cursor, because updateLastTime resolves the row id from it.
     */
    private void switchLocale(LocaleEntry localeEntry, int position) {
        InputHelper.hideKeyboard(this, searchView.getWindowToken());
        closeSearch();
        try {
            // The locale is changed through reflection on the system activity manager: read its
            // configuration, set the locale with userSetLocale true, then write it back. This
            // needs CHANGE_CONFIGURATION; on any failure a toast says so, and no time is
            // recorded.
            Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
            // getDefault is static, so invoke ignores the class object passed as the receiver.
            Object am = activityManagerNative.getMethod("getDefault").invoke(activityManagerNative);
            Object config = am.getClass().getMethod("getConfiguration").invoke(am);
            config.getClass().getDeclaredField("locale").set(config, localeEntry.locale);
            config.getClass().getDeclaredField("userSetLocale").setBoolean(config, true);
            am.getClass().getMethod("updateConfiguration", android.content.res.Configuration.class).invoke(am, config);

            // Reached only when updateConfiguration returned without throwing, so the label and
            // last_time change only on success.
            showCurrentLocale(localeEntry.locale);
            updateLastTime(position);

            Toast.makeText(LocaleActivity.this, R.string.success_to_switch_locale, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LocaleActivity.this, R.string.fail_to_switch_locale, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isLocaleItem reaches SelectActivity as EXTRA_FIND_LANGUAGE: true from the find-language
     * item, false from find-country.
     */
    private void openSelectActivity(final boolean isLocaleItem) {
        showAdThen(this, new ActionCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(LocaleActivity.this, SelectActivity.class);
                intent.putExtra(SelectActivity.EXTRA_FIND_LANGUAGE, isLocaleItem);
                intent.putExtra(SelectActivity.EXTRA_FROM_LOCALE_LIST, true);
                startActivity(intent);
            }
        });
    }

    /**
     * Saves the spinner position, which onCreateLoader reads as the list number (1 checked, 2
     * non-preset). commit writes before returning, so the reload below sees the new value.
     */
    private void saveSelectedList(int itemPosition) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putInt("sp_key_selected_list", itemPosition).commit();
        refreshList();
    }

    /**
     * Built only once. They read the preferences and searchQuery on every onCreateLoader call, so
     * restarting the loader is enough to apply new settings.
     */
    private void initLoaderCallbacks() {
        if (loaderCallbacks == null) {
            loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {

                    int selectedList = getSelectedList();

                    // An empty clause selects all rows. List 1 keeps only checked rows and list 2
                    // only non-preset rows; any other value shows everything.
                    String whereClause = "";
                    if (selectedList == 1) {
                        whereClause = "(extra_data1 = 1)";
                    } else if (selectedList == 2) {
                        whereClause = "(preset_flg = 0)";
                    }

                    if (!TextUtils.isEmpty(searchQuery)) {
                        // quotes are doubled so the query text stays inside the SQL literals
                        String escapedQuery = searchQuery.replace("'", "''");

                        String searchClause = "("
                                + "label" + " like '%" + escapedQuery + "%'"
                                + " or "
                                + "language" + " like '%" + escapedQuery + "%'"
                                + " or "
                                + "country" + " like '%" + escapedQuery + "%'"
                                + " or "
                                + "language" + "||" + "country" + " like '%" + escapedQuery + "%'"
                                + " or "
                                + "language" + "||'_'||" + "country" + " like '%" + escapedQuery + "%'"
                                + " )";

                        // Joined with "and" so the search narrows the chosen list; e.g. list 2
                        // with query de gives (preset_flg = 0) and (label like '%de%' or ... ).
                        whereClause += (TextUtils.isEmpty(whereClause) ? "" : " and ") + searchClause;
                    }

                    String sortOrder = getSortOrder();

                    // Only sort mode 1 produces this exact string. Under it, rows with an empty
                    // country are dropped, so a plain "en" row disappears; list 1 is excluded, so
                    // every checked row still shows.
                    if ("country,language asc".equalsIgnoreCase(sortOrder) && selectedList != 1) {
                        String hideDefaultLocale = "country" + " <> " + "''";
                        whereClause += (TextUtils.isEmpty(whereClause) ? "" : " and ") + hideDefaultLocale;
                    }

                    // Selection args are null because the values are already written into
                    // whereClause.
                    CursorLoader loader = new CursorLoader(LocaleActivity.this, LocaleContract.Locales.CONTENT_URI, projection,
                            whereClause,
                            null, sortOrder);
                    // Spaces reloads caused by content changes at least 500 ms apart, so rapid
                    // writes such as check-box toggles don't rebind the list on each one.
                    loader.setUpdateThrottle(500);
                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                    setCursor(loader, data);
                }

                @Override
                public void onLoaderReset(Loader loader) {
                    // Clears both the field and the adapter so nothing keeps reading the cursor
                    // the loader is releasing.
                    cursor = null;
                    localeAdapter.changeCursor(null);
                }

                public void setCursor(Loader<Cursor> loader, Cursor data) {
                    cursor = data;
                    localeAdapter.changeCursor(cursor);
                }
            };
        }
    }

    private void saveSortMode(int sortMode) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putInt("sp_key_my_sort_mode", sortMode).commit();
        refreshList();
    }

    /**
     * The first call creates the callbacks and starts loader 888; later calls restart it, so
     * onCreateLoader runs again with the current list, sort and search. The adapter is made once,
     * with a null cursor on the first call, and filled when onLoadFinished delivers data.
     */
    private void refreshList() {
        if (loaderCallbacks == null) {
            initLoaderCallbacks();
            getSupportLoaderManager().initLoader(888, null, loaderCallbacks);
        } else {
            getSupportLoaderManager().restartLoader(888, null, loaderCallbacks);
        }
        if (localeAdapter == null) {
            // Empty from/to arrays, because bindView fills every view itself.
            localeAdapter = new LocaleCursorAdapter(this, R.layout.locale_list_item, cursor, new String[0], new int[0]);
            localeListView.setAdapter(localeAdapter);
        }
    }

    /**
     * Stamps the row at position with the current time in milliseconds, which drives the recent
     * sort modes 2 and 3.
     */
    private void updateLastTime(int position) {
        ContentValues values = new ContentValues();
        values.put("last_time", System.currentTimeMillis());
        LocaleActivity.this.getContentResolver().update(ContentUris.withAppendedId(LocaleContract.Locales.CONTENT_URI, localeAdapter.getItemId(position)),
                values, null, null);
    }



    /**
     * Returns 0 when nothing has been saved yet, and 0 adds no filter to the query.
     */
    private int getSelectedList() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int selectedItem = sp.getInt("sp_key_selected_list", 0);
        return selectedItem;
    }

    private void showToastMessage(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds each row by the column indexes of projection. While a search is active it highlights
     * matches in the label and the locale code and hides the display name.
     */
    private class LocaleCursorAdapter extends SimpleCursorAdapter {
        /**
         * One ContentValues shared by all check-box clicks; it is cleared before each use.
         */
        ContentValues values = new ContentValues();

        public LocaleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            return count;
        }

        @Override
        public void changeCursor(Cursor cursor) {
            super.changeCursor(cursor);
        }

        @Override
        public void bindView(View view, final Context context, final Cursor cursor) {
            AppCompatTextView localeItemTv = (AppCompatTextView) view.findViewById(R.id.localeItemTv);
            AppCompatTextView localeItemCodeTv = (AppCompatTextView) view.findViewById(R.id.localeItemCodeTv);
            AppCompatTextView localelabelTv = (AppCompatTextView) view.findViewById(R.id.localelabelTv);
            final AppCompatCheckBox localeItemCB = (AppCompatCheckBox) view.findViewById(R.id.localeItemCB);
            //extra_data1
            localeItemCB.setChecked(cursor.getInt(5) == 1 ? true : false);

            final long itemId = cursor.getLong(0);

            // Set again on each bind because row views are recycled; itemId is captured at bind
            // time, so a reused view always updates the row it now shows.
            localeItemCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs the box has already toggled, so isChecked is the
                    // new state to save.
                    boolean checked = localeItemCB.isChecked();
                    localeItemCB.setChecked(checked);
                    values.clear();
                    values.put("extra_data1", checked ? 1 : 0);
                    // Writes only extra_data1 for this row id, the column that list 1 filters on.
                    LocaleActivity.this.getContentResolver().update(ContentUris.withAppendedId(LocaleContract.Locales.CONTENT_URI, itemId),
                            values, null, null);
                }
            });

            // Column 4 is preset_flg. Presets take the primary color and user-added rows take the
            // add color.
            boolean isPreset = cursor.getInt(4) == 1;
            Locale locale = new Locale(cursor.getString(2), cursor.getString(3));

            String label = cursor.getString(1);
            // A null or empty label falls back to the language name in the display locale.
            label = TextUtils.isEmpty(label) ? locale.getDisplayLanguage(LocalePrefs.getDisplayLocale(context)) : label;

            localelabelTv.setText(label);

            int textColor;
            if (isPreset) {
                textColor = ContextCompat.getColor(mContext, R.color.primary);
            } else {
                textColor = ContextCompat.getColor(mContext, R.color.color_add);
            }
            localeItemTv.setTextColor(textColor);
            localeItemCodeTv.setTextColor(textColor);
            localeItemTv.setText(locale.getDisplayName(LocalePrefs.getDisplayLocale(context)));
            String localeText = locale.toString();
            localeItemCodeTv.setText(localeText);

            // With no search the display-name row shows. With one, it is hidden at the end of this
            // branch and only the label and code carry highlights.
            if (TextUtils.isEmpty(searchQuery)) {
                localeItemTv.setVisibility(View.VISIBLE);
            } else {
                // Pattern.quote makes the query literal, so characters such as . or * in the
                // search match themselves.
                Matcher labelMatch = Pattern.compile(Pattern.quote(searchQuery),
                        Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(label);
                // Only the first match is highlighted; without a match the plain label set above
                // stays.
                if (labelMatch.find()) {
                    //设置高亮
                    SpannableStringBuilder builder = new SpannableStringBuilder(label);
                    // The match is case-insensitive char by char, so its offsets hold in the label
                    // even where upper-casing would make it longer ("ß" becomes "SS").
                    int begin = labelMatch.start();
                    int end = labelMatch.end();
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.GREEN);
                    builder.setSpan(backgroundColorSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    localelabelTv.setText(builder);
                }

                // Plain case-insensitive substring test on the code; e.g. query us on en_US gives
                // begin 3 and end 5, which covers "US".
                if (localeText.toUpperCase().contains(searchQuery.toUpperCase())) {
                    //设置高亮
                    SpannableStringBuilder builder = new SpannableStringBuilder(localeText);
                    int begin = localeText.toUpperCase().indexOf(searchQuery.toUpperCase());
                    int end = searchQuery.length() + begin;
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.GREEN);
                    builder.setSpan(backgroundColorSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    localeItemCodeTv.setText(builder);
                } else {
                    // Tried only when the direct test failed, so a query that leaves out the
                    // underscore can still match the code.
                    if (localeText.contains("_")) {
                        String localeTextWithoutUnderscores = localeText.replace("_", "");
                        if (localeTextWithoutUnderscores.toUpperCase().contains(searchQuery.toUpperCase())) {
                            //设置高亮
                            SpannableStringBuilder builder = new SpannableStringBuilder(localeText);
                            // Begin is found in the underscore-free text but the span is set on
                            // the original text, so each underscore before the match moves both
                            // ends and each one inside it moves the end. Example: "en_US" with
                            // query "enus" gives begin 0 and end 5, the whole code.
                            int begin = localeTextWithoutUnderscores.toUpperCase().indexOf(searchQuery.toUpperCase());
                            int end = searchQuery.length() + begin;
                            // The bound end grows with each underscore found, so the scan also
                            // reaches underscores that fall inside the match.
                            for (int i = 0; i < end; i++) {
                                if (localeText.charAt(i) == '_') {
                                    // begin moves only for underscores at or before it; e.g. zh_TW
                                    // with query tw gives begin 2 in ZHTW, and the underscore at 2
                                    // moves begin to 3 and end from 4 to 5.
                                    begin += i <= begin ? 1 : 0;
                                    end++;
                                }
                            }
                            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.GREEN);
                            builder.setSpan(backgroundColorSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            localeItemCodeTv.setText(builder);
                        }
                    }
                }

                localeItemTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps saved mode 0 to 3 to an order-by clause, and any other value falls back to language
     * then country. asc or desc applies only to the last column named; the first one sorts
     * ascending by default. The mode 1 string must match the check in onCreateLoader.
     */
    private String getSortOrder() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int sortMode = sp.getInt("sp_key_my_sort_mode", 0);
        String sortOrder = sortMode == 0 ? "language,country asc" :
                (sortMode == 1 ? "country,language asc" :
                        (sortMode == 2 ? "last_time desc" :
                                (sortMode == 3 ? "last_time asc" : "language,country asc")));
        return sortOrder;
    }

    /**
     * Returns true when an open search view was cleared and collapsed, and false when it was
     * already iconified. Setting an empty query with submit also fires the text listener, which
     * resets the filter.
     */
    private boolean closeSearch() {
        boolean isClosed = true;
        if (!searchView.isIconified()) {
            searchView.setQuery("", true);
            searchView.setIconified(true);
        } else {
            isClosed = false;
        }
        return isClosed;
    }

    /**
     * Runs pm grant for CHANGE_CONFIGURATION in a root shell and waits up to 10 seconds. The
     * result shows only whether the wait ended without an exception; the command's exit status is
     * not read here.
     */
    private boolean grantPermissionByRoot() {
        try {
            RootTools.getShell(true).add(new CommandCapture(0, "pm grant "
                            + getPackageName()
                            + " "
                            + Manifest.permission.CHANGE_CONFIGURATION)
            )
                    .waitForFinish(10000);
        } catch (TimeoutException | IOException | InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Checks this package's own grant through the package manager, so a grant made by the root
     * shell is seen the next time this is called.
     */
    private boolean hasChangePermission() {
        return getPackageManager().checkPermission(Manifest.permission.CHANGE_CONFIGURATION, getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onBackPressed() {
        // The first back press closes an open search; only when no search is open does the
        // activity handle back.
        if (closeSearch()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item ids 8 (edit) and 18 (delete) match the ones added by the context-menu listener in
        // setupListView.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 8:
                Intent intent = new Intent(this, AddLanguageActivity.class);
                // Passes the row id so AddLanguageActivity edits that row; the add menu passes -1
                // instead.
                intent.putExtra(AddLanguageActivity.EXTRA_LOCALE_ID, menuInfo.id);
                startActivity(intent);
                return true;
            case 18:
                // Checked again because the cursor may have been reloaded since the menu was
                // built; preset rows are refused with a toast.
                boolean preset = isPresetAt(menuInfo.position);
                if (!preset) {
                    // delete
                    this.getContentResolver().delete(ContentUris.withAppendedId(LocaleContract.Locales.CONTENT_URI, menuInfo.id),
                            null, null);
                } else {
                    showToastMessage(R.string.preset_can_not_delete);
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and language are applied before super.onCreate so the first inflated views already
        // use them.
        LocalePrefs.applyTheme(this);
        LocalePrefs.applyLanguage(this);

        super.onCreate(savedInstanceState);
        CommonHelper.init(this);

        if (!CommonHelper.isPro()) {
            CommonHelper.checkPro(this);
        }

        setContentView(R.layout.locale_main);

        setupToolbar();
        setupListView();

        // adType is chosen before loadInterstitialAd below, so the interstitial and every later ad
        // call use the value set here.
        if (LocalePrefs.shouldShowNotification(this)) {
            NotifyHelper.showNotification(this, getString(R.string.app_name), 2);
            adType = 4;
        } else {
            adType = 1;
        }

        // ad
        if (!CommonHelper.isPro()) {
            findViewById(R.id.adViewParent).setVisibility(View.VISIBLE);
            AdsHelper.loadBanner(findViewById(R.id.adViewParent));
            loadInterstitialAd(this);
        } else {
            findViewById(R.id.adViewParent).setVisibility(View.GONE);
        }

        // Runs after setupListView so localeListView exists when the adapter is attached.
        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.locale, menu);

        // The pro item is hidden for users who already have pro.
        boolean hideAppPro = CommonHelper.isPro();
        menu.findItem(R.id.menu_apppro).setVisible(!hideAppPro);


        // searchView is assigned only here, so code that uses it must run after the options menu
        // has been created.
        setupSearchView(menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each sort item saves its mode number (matching getSortOrder) and reloads the list;
            // onPrepareOptionsMenu checks the matching item the next time the menu is shown.
            case R.id.menu_sort_by_language_code:
                saveSortMode(0);
                item.setChecked(true);
                return true;
            case R.id.menu_sort_by_locale_code:
                saveSortMode(1);
                item.setChecked(true);
                return true;
            case R.id.menu_sort_by_recently_desc:
                saveSortMode(2);
                item.setChecked(true);
                return true;
            case R.id.menu_sort_by_recently_asc:
                saveSortMode(3);
                item.setChecked(true);
                return true;
            case R.id.menu_add_language: {
                showAdThen(this, new ActionCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(LocaleActivity.this, AddLanguageActivity.class);
                        // -1 marks a new entry instead of an existing row id.
                        intent.putExtra(AddLanguageActivity.EXTRA_LOCALE_ID, -1);
                        startActivity(intent);
                    }
                });
                return true;
            }
            case R.id.action_menu_find_language: {
                openSelectActivity(true);
                return true;
            }
            case R.id.action_menu_find_country:
                openSelectActivity(false);
                return true;
            case R.id.action_menu_help:
                openHelp();
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.menu_apppro:
                CommonHelper.openPro(this);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the key that saveSortMode writes; a value outside 0 to 3 checks no item.
        int selectedItem = sp.getInt("sp_key_my_sort_mode", 0);
        switch (selectedItem) {
            case 0:
                menu.findItem(R.id.menu_sort_by_language_code).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.menu_sort_by_locale_code).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.menu_sort_by_recently_desc).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.menu_sort_by_recently_asc).setChecked(true);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default locale is read on every resume, so a change made while away shows on return.
        showCurrentLocale(Locale.getDefault());
    }

    public void openHelp() {
        showAdThen(this, new ActionCallback() {
            @Override
            public void onComplete() {
                startActivity(new Intent(LocaleActivity.this, HelpActivity.class));
            }
        });
    }

    /**
     * p is the list position. With the permission the locale switches at once. Otherwise a dialog
     * offers a root grant, and if that grant call fails the help screen opens instead.
     */
    void chooseLocale(final int p) {
        if (hasChangePermission()) {
            switchLocale(getLocaleAt(p), p);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(LocaleActivity.this);
            builder.setTitle(android.R.string.dialog_alert_title);
            builder.setMessage(R.string.not_work_directly_tips);
            builder.setPositiveButton(R.string.make_it_work, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The root shell may take up to ten seconds, so it is asked off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean granted = grantPermissionByRoot(); // grant "CHANGE_CONFIGURATION"
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (granted) {
                                        // The position is looked up again once the grant returns,
                                        // against the cursor that is current then.
                                        switchLocale(getLocaleAt(p), p);
                                    } else {
                                        openHelp();
                                    }
                                }
                            });
                        }
                    }).start();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Returns null when there is no cursor or the position is out of range. A null or empty label,
     * language or country becomes an empty string, so a plain language row builds a Locale with an
     * empty country.
     */
    LocaleEntry getLocaleAt(int position) {
        LocaleEntry localeEntry = null;

        Cursor cursor = localeAdapter.getCursor();

        if (cursor != null && cursor.moveToPosition(position)) {
            String label = cursor.getString(1);
            label = TextUtils.isEmpty(label) ? "" : label;
            String languageCode = cursor.getString(2);
            languageCode = TextUtils.isEmpty(languageCode) ? "" : languageCode;
            String countryCode = cursor.getString(3);
            countryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode;

            Locale locale = new Locale(languageCode, countryCode);
            localeEntry = new LocaleEntry(label, locale);
        }

        return localeEntry;
    }

    /**
     * Adds a spinner of the list choices to the toolbar; picking one saves it through
     * saveSelectedList and reloads.
     */
    @SuppressLint("InflateParams")
    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        View customNav = LayoutInflater.from(this).inflate(R.layout.toolbar_spinner, toolbar, false);
        toolbar.addView(customNav, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        final ToolbarSpinnerAdapter spinnerAdapter = new ToolbarSpinnerAdapter();
        AppCompatSpinner toolbarSpinner = (AppCompatSpinner) customNav.findViewById(R.id.toolbar_spinner);
        toolbarSpinner.setAdapter(spinnerAdapter);
        toolbarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                             @Override
                             public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                 // setSelection below also fires this listener; the check skips
                                 // the save and reload when the position already equals the stored
                                 // one.
                                 if (position != getSelectedList()) {
                                     saveSelectedList(position);
                                 }
                             }

                             @Override
                             public void onNothingSelected(AdapterView<?> parent) {
                             }
                         }

        );

        // Restores the saved choice, so the order of locale_nav_list must match the list numbers
        // used in onCreateLoader.
        toolbarSpinner.setSelection(getSelectedList());
    }

    /**
     * Looks up the list and the current-locale label, then wires the item tap to chooseLocale and
     * the long press to the context menu.
     */
    void setupListView() {
        localeListView = (ListView) findViewById(R.id.localeListView);
        currentLocaleText = (AppCompatTextView) findViewById(R.id.localeCurrentTv);
        localeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseLocale(position);
            }
        });

        localeListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Edit (id 8) is offered only for non-preset rows.
                AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) menuInfo;
                //show the menu based on preset flag
                if (!isPresetAt(mi.position)) {
                    // add menu item
                    menu.add(0, 8, 0, R.string.edit_locale);
                }
                // Delete is always offered; for preset rows onContextItemSelected refuses it with
                // a toast.
                menu.add(0, 18, 0, R.string.delete);
            }
        });
    }

    /**
     * False when there is no cursor or the position is out of range, so an unknown row is treated
     * as a user row.
     */
    boolean isPresetAt(int position) {
        boolean isPreset = false;
        Cursor cursor = localeAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            isPreset = cursor.getInt(4) == 1 ? true : false;
        }

        return isPreset;
    }

    /**
     * Serves the titles from locale_nav_list, with separate layouts for the closed spinner and its
     * dropdown.
     */
    @SuppressLint("InflateParams")
    private class ToolbarSpinnerAdapter extends BaseAdapter {

        private String[] navItems;

        public ToolbarSpinnerAdapter() {
            navItems = getResources().getStringArray(R.array.locale_nav_list);
        }

        /**
         * A missing array or an out-of-range position gives an empty title instead of throwing.
         */
        private String getNavTitle(int position) {
            String title = "";
            if (position >= 0 && navItems != null && position < navItems.length) {
                title = navItems[position];
            }
            return title;
        }

        @Override
        public int getCount() {
            return navItems != null ? navItems.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return navItems != null ? navItems[position] : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View listItem = view;
            // A view is reused only when its tag shows it was inflated for this role; a view
            // tagged DROPDOWN is inflated anew, because the two roles use different layouts.
            if (view == null || !view.getTag().toString().equals("NON_DROPDOWN")) {
                listItem = getLayoutInflater().inflate(R.layout.toolbar_spinner_item_actionbar, parent, false);
                listItem.setTag("NON_DROPDOWN");
            }

            ((TextView) listItem.findViewById(android.R.id.text1)).setText(getNavTitle(position));

            return listItem;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            View listItem = view;
            // Same reuse rule as getView, with the roles swapped: a NON_DROPDOWN view is replaced
            // by the dropdown layout.
            if (view == null || !view.getTag().toString().equals("DROPDOWN")) {
                listItem = getLayoutInflater().inflate(R.layout.toolbar_spinner_item_dropdown, parent, false);
                listItem.setTag("DROPDOWN");
            }

            ((TextView) listItem.findViewById(android.R.id.text1)).setText(getNavTitle(position));

            return listItem;
        }
    }
}
