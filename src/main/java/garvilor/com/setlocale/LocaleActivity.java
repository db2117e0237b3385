/*
 * Lists locales stored by a content provider, switches the system-wide locale to the one the user
 * taps, and lets the user check, edit, delete and copy entries. The rows come from a CursorLoader
 * whose selection and order are rebuilt from three inputs: the list mode picked in the toolbar
 * spinner, the sort mode from the options menu, and the search text. Each change to one of these
 * stores the value and calls initOrRestartLoader, which hands the new cursor to
 * LocaleCursorAdapter. A row tap goes through showInterstitialThen and then switchLocaleAt, which
 * applies the locale by reflection when CHANGE_CONFIGURATION is held, or else offers to grant that
 * permission through a root shell on a background thread. A successful switch writes last_time for
 * the row, which the two recency sort orders read back.
 */
package garvilor.com.setlocale;

import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.google.android.gms.ads.MobileAds;
import com.stericson.RootTools.CommandCapture;
import com.stericson.RootTools.RootTools;
import com.stericson.RootTools.Shell;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import caltatec.com.setlocale.R;
import caltatec.com.setlocale.SettingsActivity;

import garvilor.com.setlocale.provider.LocaleContract;
import garvilor.com.setlocale.util.LocaleHelper;
import garvilin.com.ads.AdHelper;
import garvilin.com.common.KeyboardUtils;
import garvilin.com.common.MarketOpener;
import garvilin.com.common.RateDialog;

public class LocaleActivity extends AppCompatActivity{

    /**
     * Mode value handed to every AdHelper call; onCreate sets it to 4 when the configuration
     * permission is already held and to 1 otherwise.
     */
    private static int adMode = 1;

    private ListView localeListView;
    private LocaleCursorAdapter localeAdapter;
    /**
     * Last cursor delivered by the loader, or null after a reset; it is also what the adapter is
     * constructed with on the first initOrRestartLoader call.
     */
    private Cursor cursor;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * Column order here fixes the cursor indexes used across the class: 0 _id, 1 label, 2
     * language, 3 country, 4 preset_flg, 5 extra_data1, 6 variant, 7 script; reordering it breaks
     * getLocaleAt, isPresetAt and bindView.
     */
    private final String[] projection = new String[]{
            "_id",
            "label",
            "language",
            "country",
            "preset_flg",
            "extra_data1",
            "variant",
            "script",
    };
    private AppCompatTextView currentLocaleTv;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate and setContentView so the inflated
        // layout already uses them.
        LocaleHelper.applyFixedLocale(this);
        LocaleHelper.applyLightThemeNoActionBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locale_main);
        setupToolbar();
        // Must run before initOrRestartLoader, which calls setAdapter on the list view that
        // setupListView looks up.
        setupListView();
        // With the permission already granted, the rate prompt is offered and a different ad mode
        // is used.
        if (LocaleHelper.hasChangeConfigPermission(this)) {
            RateDialog.maybeShowRateDialog(this, getString(R.string.app_name), 2);
            adMode = 4;
        } else {
            adMode = 1;
        }
        findViewById(R.id.adViewParent).setVisibility(View.VISIBLE);
        AdHelper.loadBanner(findViewById(R.id.adViewParent));
        loadInterstitial(this);
        initOrRestartLoader();
    }

    /**
     * Initializes the ads SDK, creates the interstitial with its unit id and passes it with adMode
     * to AdHelper; showInterstitialThen later checks whether it has loaded.
     */
    private void loadInterstitial(Context context) {
        MobileAds.initialize(this, getString(R.string.app_name_app));
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.app_name_x3));
        AdHelper.showInterstitial(context, interstitialAd, adMode);
    }

    /**
     * Runs the callback once by one of three paths: with no ad object it runs at once; with a
     * loaded ad it runs when the ad is closed; with an ad not yet loaded it runs at once and the
     * ad goes back to AdHelper.
     */
    private void showInterstitialThen(final Context context, final Callback callback){
        if (interstitialAd!=null) {
            if (interstitialAd.isLoaded()) {
                // The listener is replaced on each call, so only the callback of the latest
                // request fires when the ad closes.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        callback.onReady();
                        // After the callback, the same ad object is passed back to AdHelper with
                        // adMode.
                        AdHelper.showInterstitial(context, interstitialAd, adMode);
                    }
                });
                AdHelper.resetInterstitial(context, adMode);
                interstitialAd.show();
            } else {
                callback.onReady();
                AdHelper.showInterstitial(context, interstitialAd, adMode);
            }
        } else {
            callback.onReady();
        }
    }
    /**
     * Also called after a failed root grant in switchLocaleAt and from the help menu item.
     */
    public void startHelpActivity() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search view; only when none was open does the activity
        // handle it as usual.
        if (!closeSearchIfOpen()) {
            super.onBackPressed();
        }
    }

    /**
     * Inflates a spinner into the toolbar; its position is stored directly as the list mode that
     * onCreateLoader turns into a WHERE clause.
     */
    void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        View navContainer = LayoutInflater.from(this).inflate(
                R.layout.toolbar_spinner, toolbar, false);

        toolbar.addView(navContainer, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LocaleActivity.LocaleSpinnerAdapter adapter = new LocaleActivity.LocaleSpinnerAdapter();
        final AppCompatSpinner navSpinner = (AppCompatSpinner) navContainer.findViewById(R.id.toolbar_spinner);
        navSpinner.setAdapter(adapter);
        navSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {
                // The comparison skips a store and a loader restart when the spinner reports the
                // mode already saved, as happens after the setSelection call below.
                if(position!=getSelectedListMode()){
                    setSelectedListMode(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Restores the saved mode (0 when nothing was stored) as the spinner's selection.
        navSpinner.setSelection(getSelectedListMode());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so the header shows the process default locale after a switch
        // made here or elsewhere.
        showCurrentLocale(Locale.getDefault());

    }

    /**
     * Wires the list: a tap switches locale after the interstitial step, and a long press opens a
     * context menu whose entries depend on whether the row is a preset.
     */
    void setupListView(){
        localeListView = (ListView)findViewById(R.id.localeListView);
        currentLocaleTv = (AppCompatTextView)findViewById(R.id.localeCurrentTv) ;
        localeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The tapped position is captured and read back from the adapter's cursor only
                // when the callback runs.
                showInterstitialThen(LocaleActivity.this, new Callback() {
                    @Override
                    public void onReady() {
                        switchLocaleAt(position);
                    }
                });
            }
        });

        localeListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)contextMenuInfo;
                int position = info.position;
                // Edit is offered only for non-preset rows; Delete and Copy are always added, and
                // Delete is refused for presets in onContextItemSelected.
                if(!isPresetAt(position)){
                    contextMenu.add(0, MENU_ID_EDIT, 0, R.string.edit_locale);
                }
                contextMenu.add(0, MENU_ID_DELETE, 0, R.string.delete);
                contextMenu.add(0, MENU_ID_COPY, 0, R.string.label_menu_copy);
            }
        });
    }
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // menuInfo.id is the row's _id as reported by the cursor adapter, so it can be appended to
        // the provider URI directly.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        switch (menuItem.getItemId()) {
            case MENU_ID_EDIT:
                Intent intent = new Intent(this, AddLanguageActivity.class);
                // The row id is passed as a long extra so the editor opens that entry.
                intent.putExtra(AddLanguageActivity.extraEdit, menuInfo.id);
                startActivity(intent);
                return true;
            case MENU_ID_DELETE:
                // Presets stay in the table; only rows with preset_flg other than 1 are deleted.
                if (!isPresetAt(menuInfo.position)) {
                    getContentResolver().delete(
                            ContentUris.withAppendedId(LocaleContract.LocaleColumns.CONTENT_URI, menuInfo.id), null, null);
                } else {
                    showToast(R.string.preset_can_not_delete);
                }
                return true;
            case MENU_ID_COPY:
                // Column indexes 1 to 4 of this projection line up with the parameter order of
                // formatLocaleLabel.
                Cursor cursor = getContentResolver().query(
                        ContentUris.withAppendedId(LocaleContract.LocaleColumns.CONTENT_URI, menuInfo.id),
                        new String[]{
                            "label",
                            "language",
                            "country",
                            "script",
                            "variant",
                        }, null, null, null);
                // Reads the single row returned for this id and closes the cursor right after
                // building the text.
                cursor.moveToFirst();
                String text = formatLocaleLabel(cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4));
                cursor.close();
                MarketOpener.copyText(this, text);
                Toast.makeText(this,R.string.copy_success,Toast.LENGTH_SHORT).show();
                return true;
        }
        return super.onContextItemSelected(menuItem);
    }
    /**
     * Joins the raw columns as language_country_variant#script and appends the display name in the
     * default locale and in the locale itself; for example "zh", "TW", "Hant" and "" give
     * "zh_TW_#Hant ( … / … ) ". Null columns appear as the text "null" since no empty-string
     * substitution is done here.
     */
    private String formatLocaleLabel(String language, String country, String script, String variant){
        Locale locale = LocaleHelper.buildLocale(language, country, script, variant);
        String localeLabel = language + "_" + country + "_" + variant + "#" + script;
        localeLabel = localeLabel + " ( " + locale.getDisplayName() + " / " + locale.getDisplayName(locale) + " ) ";
        return localeLabel;
    }
    /**
     * With the permission held, the locale applies at once; otherwise a dialog offers to get it
     * through root, and dismissing the dialog does nothing further.
     */
    void switchLocaleAt(final int position) {
        if (hasChangePermission()) {
            applyLocale(getLocaleAt(position), position);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(android.R.string.dialog_alert_title);
            builder.setMessage(R.string.not_work_directly_tips);
            builder.setPositiveButton(R.string.make_it_work, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The root shell may take up to ten seconds, so it is asked off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean granted = grantPermissionViaRoot();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the same position is applied; on failure the help
                                    // screen is opened instead.
                                    if(granted) {
                                        applyLocale(getLocaleAt(position), position);
                                    } else {
                                        startHelpActivity();
                                    }
                                }
                            });
                        }
                    }).start();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Builds the Locale for a row, with null or empty columns turned into "" before
     * LocaleHelper.buildLocale; returns null when there is no cursor or the position is out of
     * range. It moves the adapter's shared cursor.
     */
    Locale getLocaleAt(int position) {
        Locale toLocale = null;
        Cursor cursor = localeAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            String language = cursor.getString(2);
            if (TextUtils.isEmpty(language)) {
                language = "";
            }
            String country = cursor.getString(3);
            if (TextUtils.isEmpty(country)) {
                country = "";
            }
            String script = cursor.getString(7);
            if (TextUtils.isEmpty(script)) {
                script = "";
            }
            String variant = cursor.getString(6);
            if (TextUtils.isEmpty(variant)) {
                variant = "";
            }
            toLocale = LocaleHelper.buildLocale(language, country, script, variant);
        }

        return toLocale;
    }

    /**
     * A row counts as a preset only when preset_flg is exactly 1; a missing cursor or bad position
     * yields false.
     */
    boolean isPresetAt(int position) {
        Cursor cursor = localeAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            return cursor.getInt(4) == 1;
        }

        return false;
    }

    /**
     * Shows the locale code and its name in the system locale, e.g. "fr_CA  French (Canada)" when
     * the system locale is English.
     */
    private void showCurrentLocale(Locale locale) {
        currentLocaleTv.setText(locale.toString() + "  " + locale.getDisplayName(LocaleHelper.getSystemLocale(this)));
    }

    /**
     * Builds the callbacks only once; initOrRestartLoader uses a null loaderCallbacks to tell a
     * first call from later ones.
     */
    private void createLoaderCallbacks(){
        if(loaderCallbacks == null) {
            loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                    onCursorLoaded(loader, cursor);
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {
                    // Drops both references so the adapter stops reading a cursor the loader is
                    // resetting.
                    cursor = null;
                    localeAdapter.changeCursor(null);
                }

                public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
                    LocaleActivity.this.cursor = cursor;
                    localeAdapter.changeCursor(LocaleActivity.this.cursor);
                }

                // Reads the list mode, filter text and sort mode at creation time, so a restart is
                // needed for any change to them to take effect.
                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                    String where = "";
                    int spMode = getSelectedListMode();
                    // Mode 0 adds no condition, mode 1 keeps rows with extra_data1 = 1, mode 2
                    // keeps rows with preset_flg = 0.
                    if(spMode==1){//checked
                        where = "(" + "extra_data1" + " = 1)" ;
                    } else if(spMode==2){//custom
                        where = "(" + "preset_flg" + " = 0)" ;
                    }
                    // The search adds one bracketed OR group, ANDed with the mode condition, over
                    // the label, language||country and the full code; with mode 2 and "fr" the
                    // clause starts "(preset_flg = 0) and (label like '%fr%' or …".
                    if(!TextUtils.isEmpty(filterText)){
                        // quotes are doubled so the search text stays inside the SQL string literal
                        String filter = filterText.replace("'", "''");
                        where += (TextUtils.isEmpty(where) ? "" : " and ") + "(" + "label"
                                + " like '%" + filter + "%' or " + "language" + "||"
                                + "country" + " like '%" + filter + "%' or "
                                + "language" + "||'_'||"
                                + "country" + "||'_'||"
                                + "variant" + "||'#'||"
                                + "script" + " like '%" + filter + "%'" + " )";
                    }
                    String sortOrder = getSortOrder();
                    // Sorting by country leaves out rows with an empty country, except in mode 1
                    // where checked rows are all shown.
                    if("country,language asc".equalsIgnoreCase(sortOrder)){
                        if (spMode != 1) {
                            where += (TextUtils.isEmpty(where) ? "" : " and ") + "country" + " <> " + "''";
                        }
                    }
                    CursorLoader loader = new CursorLoader(LocaleActivity.this, LocaleContract.LocaleColumns.CONTENT_URI, projection,
                            where, null, sortOrder);
                    // Limits reloads to one per 500 ms, so bursts of provider updates such as
                    // quick checkbox taps do not requery each time.
                    loader.setUpdateThrottle(500);
                    return loader;
                }
            };
        }
    }

    /**
     * The first call creates the callbacks and inits loader 888; later calls restart the same id
     * so onCreateLoader rebuilds the query. The adapter is created and attached to the list only
     * once.
     */
    private void initOrRestartLoader(){
        if(loaderCallbacks == null) {
            createLoaderCallbacks();
            getSupportLoaderManager().initLoader(888, null, loaderCallbacks);
        } else {
            getSupportLoaderManager().restartLoader(888, null, loaderCallbacks);
        }
        if (localeAdapter == null) {
            localeAdapter = new LocaleCursorAdapter(this, R.layout.locale_list_item,
                    cursor, new String[]{}, new int[]{});
            localeListView.setAdapter(localeAdapter);
        }
    }

    private int getSelectedListMode(){
        // Defaults to 0, the unfiltered list, when nothing has been stored.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("sp_key_selected_list", 0);
    }
    /**
     * The mode is saved before the restart, since onCreateLoader reads it back from preferences
     * instead of taking it as an argument.
     */
    private void setSelectedListMode(int mode){
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("sp_key_selected_list", mode).commit();
        initOrRestartLoader();
    }

    /**
     * Maps the stored mode to an ORDER BY clause: 1 country then language, 2 newest last_time
     * first, 3 oldest first, and 0 or any other value language then country. The string for mode 1
     * is compared again in onCreateLoader, so both must stay equal.
     */
    private String getSortOrder(){
        int sortMode  = PreferenceManager.getDefaultSharedPreferences(this).getInt("sp_key_my_sort_mode", 0);
        return sortMode==1 ? "country,language asc" : (sortMode==2 ? "last_time desc" : (sortMode==3 ? "last_time asc" : "language,country asc"));
    }
    /**
     * Like setSelectedListMode, the value is stored first because onCreateLoader reads it back
     * through getSortOrder.
     */
    private void setSortMode(int sortMode){
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("sp_key_my_sort_mode", sortMode).commit();
        initOrRestartLoader();
    }

    /**
     * Set in onCreateOptionsMenu; closeSearchIfOpen and applyLocale use it, so they expect the
     * options menu to have been created.
     */
    SearchView searchView;
    MenuItem searchMenuItem;
    /**
     * Each text change that differs from the current filter restarts the loader; closing the view
     * clears the filter.
     */
    private void setupSearchView(Menu menu) {
        searchMenuItem = menu.findItem(R.id.action_menu_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submission to the SearchView's default handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The check avoids a reload when the same text is reported again, for
                        // example when closeSearchIfOpen clears an already empty query.
                        if(!filterText.equals(newText)){
                            setFilter(newText);
                        }
                        return false;
                    }


                });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                setFilter("");
                return false;
            }
        });
    }
    /**
     * Returns true only when it collapsed an expanded search view; clearing the query with submit
     * set fires onQueryTextChange, which resets the filter.
     */
    private boolean closeSearchIfOpen(){
        boolean res = false;
        if(!searchView.isIconified()){
            searchView.setQuery("", true);
            searchView.setIconified(true);
            res = true;
        }
        return res;
    }
    /**
     * One field feeds both the SQL in onCreateLoader and the highlighting in bindView, so the two
     * stay in step after the reload.
     */
    private void setFilter(String filterStr){
        filterText = filterStr;
        initOrRestartLoader();
    }
    /**
     * Starts empty so equals and isEmpty calls work before any search has happened.
     */
    private String filterText="";

    /**
     * Context menu item ids, matched in onContextItemSelected.
     */
    private static final int MENU_ID_EDIT = 8;
    private static final int MENU_ID_DELETE = 18;
    private static final int MENU_ID_COPY = 28;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.locale, menu);
        setupSearchView(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Marks the menu item for the stored sort mode; an unknown value marks none, while
        // getSortOrder falls back to language order.
        int sortMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("sp_key_my_sort_mode", 0);
        switch (sortMode){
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_menu_help: {
                // Help and Add go through the interstitial step first; sorting, settings and the
                // market link do not.
                showInterstitialThen(this, new Callback() {
                    @Override
                    public void onReady() {
                        startHelpActivity();
                    }
                });
                return true;
            }
            case R.id.menu_sort_by_language_code: {
                // Each sort item stores its mode, which restarts the loader, and then marks itself
                // checked.
                setSortMode(0);
                item.setChecked(true);
                return true;
            }
            case R.id.menu_sort_by_locale_code:{
                setSortMode(1);
                item.setChecked(true);
                return true;
            }
            case R.id.menu_sort_by_recently_desc:{
                setSortMode(2);
                item.setChecked(true);
                return true;
            }
            case R.id.menu_sort_by_recently_asc:{
                setSortMode(3);
                item.setChecked(true);
                return true;
            }
            case R.id.main_menu_more_app:{
                MarketOpener.openMarket(this, getString(R.string.link_website));
                return true;
            }
            case R.id.menu_add_language: {
                showInterstitialThen(this, new Callback() {
                    @Override
                    public void onReady() {
                        Intent intent = new Intent(LocaleActivity.this, AddLanguageActivity.class);
                        // -1 is passed in place of a row id when opening the editor for a new
                        // entry.
                        intent.putExtra(AddLanguageActivity.extraEdit, -1);
                        startActivity(intent);
                    }
                });
                return true;
            }
            case R.id.menu_settings: {
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            }

        }

        return super.onOptionsItemSelected(item);
    }

    private void applyLocale(Locale locale, int bindPosition){
        // The keyboard is hidden and the search closed before the switch, which also resets the
        // filter.
        KeyboardUtils.hideKeyboard(this, searchView.getWindowToken());
        closeSearchIfOpen();
        // updates the system-wide configuration through the hidden ActivityManagerNative API
        try {
            // Everything up to updateConfiguration goes through reflection, and any failure lands
            // in the catch, which says so. Only a complete run updates the label, records
            // last_time and shows the success toast.
            Class activityMN = Class.forName("android.app.ActivityManagerNative");
            Object am = activityMN.getMethod("getDefault").invoke(activityMN);
            Object config = am.getClass().getMethod("getConfiguration").invoke(am);
            config.getClass().getDeclaredField("locale").set(config, locale);
            config.getClass().getDeclaredField("userSetLocale").setBoolean(config, true);
            am.getClass().getMethod("updateConfiguration", Configuration.class)
                    .invoke(am, config);
            // Label, last_time and toast update only after updateConfiguration returned without an
            // exception.
            showCurrentLocale(locale);
            updateLastTime(bindPosition);
            Toast.makeText(this, R.string.success_to_switch_locale, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.fail_to_switch_locale, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Stamps the row at this adapter position with the current time in milliseconds; the recency
     * sort orders 2 and 3 read this column.
     */
    private void updateLastTime(int position){
        ContentValues values = new ContentValues();
        values.put("last_time", System.currentTimeMillis());
        // The adapter maps the position to the row's _id, so the position must still refer to the
        // same row as when the locale was built.
        getContentResolver().update(ContentUris.withAppendedId(LocaleContract.LocaleColumns.CONTENT_URI, localeAdapter.getItemId(position)), values, null, null);
    }

    /**
     * Binds each row: checkbox from extra_data1, label, display name and code coloured by preset
     * state, and search matches highlighted in green.
     */
    private class LocaleCursorAdapter extends SimpleCursorAdapter{
        /**
         * Reused for every checkbox update and cleared each time, so an update only ever sends
         * extra_data1.
         */
        ContentValues pendingValues = new ContentValues();
        public LocaleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public void changeCursor(Cursor cursor) {
            super.changeCursor(cursor);
        }

        @Override
        public void bindView(View v, Context context, Cursor cursor) {
            final AppCompatTextView localeTv = (AppCompatTextView)v.findViewById(R.id.localeItemTv) ;
            final AppCompatTextView localeCodeTv = (AppCompatTextView)v.findViewById(R.id.localeItemCodeTv) ;
            final AppCompatTextView labelTv = (AppCompatTextView)v.findViewById(R.id.localelabelTv) ;
            final AppCompatCheckBox cb = (AppCompatCheckBox) v.findViewById(R.id.localeItemCB);
            // extra_data1 (index 5) holds the checked flag; only the value 1 counts as checked.
            boolean checked = cursor.getInt(5) == 1;
            cb.setChecked(checked);
            final long id = cursor.getLong(0);
            // Listeners are set on every bind because row views are recycled; the id captured here
            // is the row being bound.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = cb.isChecked();
                    cb.setChecked(checked);
                    pendingValues.clear();
                    pendingValues.put("extra_data1", checked ? 1 : 0);
                    getContentResolver().update(
                            ContentUris.withAppendedId(LocaleContract.LocaleColumns.CONTENT_URI, id),
                            pendingValues,
                            null,
                            null);
                }
            });
            // Presets and user-added rows get different text colours.
            boolean preset = cursor.getInt(4) == 1;
            Locale locale = LocaleHelper.buildLocale(cursor.getString(2), cursor.getString(3),
                    cursor.getString(7) , cursor.getString(6));
            String label = cursor.getString(1);
            // An empty label falls back to the language name in the system locale.
            if(TextUtils.isEmpty(label)){
                label = locale.getDisplayLanguage(LocaleHelper.getSystemLocale(context));
            }
            labelTv.setText(label);

            int color = preset ? ContextCompat.getColor(mContext, R.color.primary) : ContextCompat.getColor(mContext, R.color.color_add);
            localeTv.setTextColor(color);
            localeCodeTv.setTextColor(color);
            localeTv.setText(locale.getDisplayName(LocaleHelper.getSystemLocale(context)));
            String code = locale.toString();
            localeCodeTv.setText(code);

            // With no search the display name stays visible; during a search it is hidden and the
            // matches in label and code are highlighted.
            if(TextUtils.isEmpty(filterText)){
                localeTv.setVisibility(View.VISIBLE);
            } else {
                // Matched char by char, so the offsets hold in the label even where its upper-case
                // form is longer ("ß" becomes "SS").
                Matcher labelMatch = Pattern.compile(Pattern.quote(filterText),
                        Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(label);
                if(labelMatch.find()){
                    SpannableStringBuilder builder = new SpannableStringBuilder(label);
                    int start = labelMatch.start();
                    int end = labelMatch.end();
                    builder.setSpan(new BackgroundColorSpan(Color.GREEN), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    labelTv.setText(builder);
                }
                // Direct match in the code, ignoring case; for "en_US" and filter "n_u" the span
                // covers offsets 1 to 4.
                if(code.toUpperCase().contains(filterText.toUpperCase())){
                    SpannableStringBuilder builder = new SpannableStringBuilder(code);
                    int start = code.toUpperCase().indexOf(filterText.toUpperCase());
                    int end = start + filterText.length();
                    builder.setSpan(new BackgroundColorSpan(Color.GREEN), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    localeCodeTv.setText(builder);
                } else if(code.contains("_")){
                    String codeStr = code.replace("_","");
                    if(codeStr.toUpperCase().contains(filterText.toUpperCase())){
                        SpannableStringBuilder builder = new SpannableStringBuilder(code);
                        int start = codeStr.toUpperCase().indexOf(filterText.toUpperCase());
                        int end = start + filterText.length();
                        // Offsets in codeStr skip the underscores; each one that code holds before
                        // the match moves both ends, each one inside it moves the end.
                        for(int i = 0; i < end; i++){
                            if(code.charAt(i) == '_'){
                                start += i <= start ? 1 : 0;
                                end++;
                            }
                        }
                        builder.setSpan(new BackgroundColorSpan(Color.GREEN), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        localeCodeTv.setText(builder);
                    }
                }
                localeTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Supplies the spinner labels from a string array; the position of each label is the list mode
     * it selects.
     */
    private class LocaleSpinnerAdapter extends BaseAdapter {

        private String[] items;

        public LocaleSpinnerAdapter() {
            items = getResources().getStringArray(R.array.locale_nav_list);
        }

        @Override
        public int getCount() {
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items[position] : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Views are tagged by layout so a recycled view from the other layout is not reused
            // for the drop-down.
            if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
                convertView = getLayoutInflater().inflate(R.layout.toolbar_spinner_item_dropdown,
                        parent, false);
                convertView.setTag("DROPDOWN");
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItemLabel(position));
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same tag check for the closed spinner view, which uses its own layout.
            if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
                convertView = getLayoutInflater().inflate(
                        R.layout.toolbar_spinner_item_actionbar, parent, false);
                convertView.setTag("NON_DROPDOWN");
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItemLabel(position));
            return convertView;
        }

        private String getItemLabel(int position) {
            // Positions outside the array give an empty label.
            return position >= 0 && items != null && position < items.length ? items[position] : "";
        }

    }

    /**
     * Runs "pm grant" for this package in a root shell and waits up to 10000 ms; it is called off
     * the UI thread. The result is true when no exception or error was thrown, and false
     * otherwise, including when root is unavailable.
     */
    private boolean grantPermissionViaRoot() {
        boolean isGranted = false;
        try {
            Shell shell = RootTools.getShell(true);
            CommandCapture command = new CommandCapture(0,
                    "pm grant " + getPackageName() + " android.permission.CHANGE_CONFIGURATION");
            shell.add(command).waitForFinish(10000);
            isGranted = true;
        } catch (Error | Exception e) {
            isGranted = false;
            e.printStackTrace();
        }
        return isGranted;
    }

    /**
     * Checks whether CHANGE_CONFIGURATION is granted to this app; switchLocaleAt uses it to choose
     * between applying at once and asking for root.
     */
    private boolean hasChangePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.CHANGE_CONFIGURATION")
                == PackageManager.PERMISSION_GRANTED;
    }

    private void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
    /**
     * Work deferred until showInterstitialThen has dealt with the interstitial, run once per
     * request.
     */
    interface Callback{
        void onReady();
    }
}
