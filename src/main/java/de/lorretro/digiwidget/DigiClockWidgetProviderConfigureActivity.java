/*
 * Lets the user set up the digital clock widget before it is placed. The user picks colors for the
 * time, date and day, turns seconds on or off, and chooses a language from an expandable list.
 * Each choice is written to the WidgetPrefs preferences file as soon as it is made, so the stored
 * values are ready before the add button asks the provider to redraw the widget. onCreate loads
 * the saved colors, sets a cancelled result, starts the banner and interstitial ads and reads the
 * widget id from the launching intent; only with a valid id does it build the language list and
 * wire the add button and checkbox. A second preferences file, keyed per widget id, backs the
 * static title helpers.
 */
package de.lorretro.digiwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.coloromatic.ColorOMaticDialog;
import es.dmoral.coloromatic.IndicatorMode;
import es.dmoral.coloromatic.OnColorSelectedListener;
import es.dmoral.coloromatic.colormode.ColorMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The configuration screen for the {@link DigiClockWidgetProvider DigiClockWidgetProvider} AppWidget.
 */
public class DigiClockWidgetProviderConfigureActivity extends AppCompatActivity {

    /**
     * Each button's background and hex label mirror the current color for one widget part, and its
     * color callback refreshes both.
     */
    Button timeColorBtn;
    Button dateColorBtn;
    Button dayColorBtn;


    /**
     * Current colors as ARGB ints, loaded from preferences in onCreate and replaced by each pick
     * before being stored back.
     */
    Integer timeColor;
    Integer dateColor;
    Integer actualDayColor;

    /**
     * Header titles of the expandable language list; prepareListData builds them and the adapter
     * reads them by group position.
     */
    List<String> listDataHeader;
    /**
     * Drawable ids for group icons, one per header in the same order; each id also serves as the
     * key into childImages.
     */
    public List<Integer> groupImages;
    /**
     * Maps a header title to its child labels; child positions must stay in step with childImages
     * and with the switch in onChildClick.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Maps a group icon drawable id to the flag drawables for that group's children, in the same
     * order as the labels.
     */
    public HashMap<Integer, List<Integer>> childImages;
    /**
     * Static handle to the WidgetPrefs file, assigned in onCreate only after a valid widget id is
     * found.
     */
    public static SharedPreferences settingsPrefs;
    /**
     * Full-screen ad shown after a time or date color is picked; its listener starts loading a new
     * ad each time one is closed.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");
        // These keys carry no widget id, so the stored colors are not tied to one widget; when a
        // key is missing, the resource color is used instead.
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        timeColor = prefs.getInt("colorTime",getResources().getColor(R.color.green));
        dateColor = prefs.getInt("dateColor",getResources().getColor(R.color.white));
        actualDayColor = prefs.getInt("actualDayColor",getResources().getColor(R.color.Tblue));
        // Setting a cancelled result first means that backing out, or finishing early for lack of
        // a widget id, tells the host not to add the widget.
        setResult(RESULT_CANCELED);
        // The layout must be inflated before the findViewById calls below, or those lookups find
        // nothing.
        setContentView(R.layout.digi_clock_widget_provider_configure);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading again on close means a later color pick can find a ready ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The interstitial ad was closed, so load the next ad.
                requestNewInterstitial();
            }
        });

        // Load the first interstitial ad.
        requestNewInterstitial();


        // Create an ad request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A plain request with no extra options; loadAd works in the background, so onCreate does
        // not wait for the banner.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        timeColorBtn = (Button) findViewById(R.id.time_color);

        timeColorBtn.setBackgroundColor(timeColor);
        // Masking with 0xFFFFFF drops the alpha byte so the label shows six hex digits: for
        // example, 0xFF00FF00 becomes 0x0000FF00 and prints as #00FF00.
        timeColorBtn.setText(String.format("#%06X", (0xFFFFFF & timeColor)));
        timeColorBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The picker starts at the current time color and edits only the red, green and
                // blue channels in RGB mode.
                new ColorOMaticDialog.Builder()
                        .initialColor(timeColor)
                        .colorMode(ColorMode.RGB)
                        .indicatorMode(IndicatorMode.HEX)
                        .onColorSelected(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(@ColorInt int color) {
                                // A color has been selected
                                timeColor=color;
                                timeColorBtn.setBackgroundColor(timeColor);
                                timeColorBtn.setText(String.format("#%06X", (0xFFFFFF & timeColor)));
                                //store color as preferred color
                                SharedPreferences getPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
                                // commit writes synchronously on the UI thread, and its boolean
                                // result is ignored; the key colorTime must match the one read in
                                // onCreate.
                                SharedPreferences.Editor prefsEditor = getPrefs.edit();
                                prefsEditor.putInt("colorTime", timeColor);
                                prefsEditor.commit();
                                // The ad is shown only if a load has already finished; otherwise
                                // the pick is saved without one.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }



                            }
                        })
                        .showColorIndicator(true)
                        .create()
                        .show(getSupportFragmentManager(), "ColorOMaticDialog");


            }
        });
        dateColorBtn = (Button) findViewById(R.id.date_color);

        dateColorBtn.setBackgroundColor(dateColor);
        dateColorBtn.setText(String.format("#%06X", (0xFFFFFF & dateColor)));
        dateColorBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same flow as the time picker but for the date color: RGB mode, hex indicator,
                // save, then an interstitial if one is ready.
                new ColorOMaticDialog.Builder()
                        .initialColor(dateColor)
                        .colorMode(ColorMode.RGB)
                        .indicatorMode(IndicatorMode.HEX)
                        .onColorSelected(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(@ColorInt int color) {
                                // A color has been selected
                                dateColor=color;
                                dateColorBtn.setBackgroundColor(dateColor);
                                dateColorBtn.setText(String.format("#%06X", (0xFFFFFF & dateColor)));
                                SharedPreferences getPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor = getPrefs.edit();
                                // Stored under dateColor, the key onCreate reads on the next
                                // launch.
                                prefsEditor.putInt("dateColor", dateColor);
                                prefsEditor.commit();
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }
                            }
                        })
                        .showColorIndicator(true)
                        .create()
                        .show(getSupportFragmentManager(), "ColorOMaticDialog");

            }
        });

        dayColorBtn = (Button) findViewById(R.id.day_color);

        dayColorBtn.setBackgroundColor(actualDayColor);
        // The first label is built from six RGB digits, so any alpha in the stored day color is
        // not shown until a new pick relabels the button.
        dayColorBtn.setText(String.format("#%06X", (0xFFFFFF & actualDayColor)));
        dayColorBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new ColorOMaticDialog.Builder()
                        .initialColor(actualDayColor)
                        .colorMode(ColorMode.ARGB)
                        .indicatorMode(IndicatorMode.HEX)
                        .onColorSelected(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(@ColorInt int color) {
                                // A color has been selected
                                actualDayColor=color;
                                dayColorBtn.setBackgroundColor(actualDayColor);
                                // All eight hex digits are printed so alpha shows; the 0xFFFFFFFF
                                // mask is -1 as an int and leaves the value unchanged, so
                                // 0x800000FF prints as #800000FF.
                                dayColorBtn.setText(String.format("#%08X", (0xFFFFFFFF & actualDayColor)));
                                // Unlike the time and date pickers, this callback saves the color
                                // without showing an interstitial.
                                SharedPreferences getPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor = getPrefs.edit();
                                prefsEditor.putInt("actualDayColor", actualDayColor);
                                prefsEditor.commit();
                            }
                        })
                        .showColorIndicator(true)
                        .create()
                        .show(getSupportFragmentManager(), "ColorOMaticDialog");




            }
        });


        // Find the widget id from the intent.
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras; mAppWidgetId then keeps the
        // INVALID value set by its field initializer.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The result is still RESULT_CANCELED from earlier in onCreate, so the host discards
            // the pending widget.
            finish();
            return;
        }else{
            //Set up the navigation drawer
            setUpDrawer();
            // create the checkbox where you can change showing seconds
            DigiClockWidgetProviderConfigureActivity.settingsPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);

            // mOnClickListener is set by a field initializer at construction, so it already exists
            // when onCreate attaches it here.
            findViewById(R.id.add_button).setOnClickListener(mOnClickListener);

            checkbox = (CheckBox) findViewById(R.id.checkBox);
            // Reads the showTime flag, which defaults to checked when the key has never been
            // stored.
            checkbox.setChecked(DigiClockWidgetProviderConfigureActivity.settingsPrefs.getBoolean("showTime",true));
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs after the box has toggled, so isChecked gives the new
                    // state, which is stored under showTime, the key the toasts describe as
                    // showing seconds.
                    SharedPreferences getPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = getPrefs.edit();

                    // Check which checkbox was clicked
                    if (((CheckBox) v).isChecked()){
                        prefsEditor.putBoolean("showTime",true);
                        Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Seconds are shown", Toast.LENGTH_SHORT).show();
                    }else{
                        prefsEditor.putBoolean("showTime",false);
                        Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Seconds are NOT shown", Toast.LENGTH_SHORT).show();
                    }

                    // Nothing is written until this commit, after exactly one of the two branches
                    // has put the flag.
                    prefsEditor.commit();
                }
            });
        }
    }


    /**
     * Builds a fresh request each time; it is called once in onCreate and again every time the
     * interstitial closes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Handler for the add button, which ends configuration with success.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            final Context context = DigiClockWidgetProviderConfigureActivity.this;

            // Update the app widget
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Redraws this widget now, after the pickers have already saved their values, so it
            // first appears with the chosen settings.
            DigiClockWidgetProvider.updateAppWidget(context, appWidgetManager, mAppWidgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            // The host expects the same widget id back in the result; RESULT_OK then tells it to
            // keep the widget.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    // Write the prefix to the SharedPreferences object for this widget
    static void saveTitlePref(Context context, int appWidgetId, String text) {
        // Titles live in a separate preferences file named after the provider, with one key per
        // widget: id 42 is stored under appwidget_42.
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs.putString(PREF_PREFIX_KEY + appWidgetId, text);
        prefs.commit();
    }

    // Read the prefix from the SharedPreferences object for this widget.
    // If there is no preference saved, get the default from a resource
    static String loadTitlePref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A null default marks a missing key, and the resource string then takes its place.
        String prefix = prefs.getString(PREF_PREFIX_KEY + appWidgetId, null);
        if (prefix != null) {
            return prefix;
        } else {
            return context.getString(R.string.appwidget_text);
        }
    }

    /**
     * Removes only this widget's title key and leaves other widgets' keys in the file.
     */
    static void deleteTitlePref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs.remove(PREF_PREFIX_KEY + appWidgetId);
        prefs.commit();
    }

    /**
     * Id of the widget being configured; INVALID until read from the launching intent.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * File for colors, showTime and language; unlike the title keys, these are shared rather than
     * per widget.
     */
    public static final String PREFS = "WidgetPrefs";
    private static final String PREFS_NAME = "de.lorretro.digiwidget.DigiClockWidgetProvider";
    private static final String PREF_PREFIX_KEY = "appwidget_";
    CheckBox checkbox;

    /**
     * Creates all four collections anew, so a second call replaces the data instead of appending
     * to it.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        groupImages = new ArrayList<>();
        childImages = new HashMap<Integer,List<Integer>>();

        // Adding header data
        listDataHeader.add("Languages");

        // Adding child data
        List<String> languages = new ArrayList<String>();
        // This order fixes child positions: German is 0 and Serbian is 11, matching the cases in
        // onChildClick and the flag order below.
        languages.add("German");
        languages.add("English");
        languages.add("French");
        languages.add("Dutch");
        languages.add("Spanish");
        languages.add("Italian");
        languages.add("Danish");
        languages.add("Swedish");
        languages.add("Finnish");
        languages.add("Polish");
        languages.add("Turkish");
        languages.add("Serbian");

        // Keyed by header text, which is how the adapter finds a group's children.
        listDataChild.put(listDataHeader.get(0), languages); // Header, Child data

        groupImages.add(R.drawable.ic_launcher);

        List<Integer> childImageList = new ArrayList<>();
        // Flags follow the same order as the language names, because getChildView fetches both by
        // child position.
        childImageList.add(R.drawable.germany);
        childImageList.add(R.drawable.england);
        childImageList.add(R.drawable.france);
        childImageList.add(R.drawable.holland);
        childImageList.add(R.drawable.spain);
        childImageList.add(R.drawable.italy);
        childImageList.add(R.drawable.denmark);
        childImageList.add(R.drawable.sweden);
        childImageList.add(R.drawable.finland);
        childImageList.add(R.drawable.poland);
        childImageList.add(R.drawable.turkey);
        childImageList.add(R.drawable.serbia);
        // Keyed by the group icon id rather than the header text; the adapter goes from group
        // position to icon id to this list.
        childImages.put(groupImages.get(0), childImageList);


    }

    private void setUpDrawer() {
        // get the listview
        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // The adapter holds these same collections, so prepareListData must run before this line.
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild, groupImages, childImages);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Returning false leaves the click unhandled, so the list performs its default
                // expand or collapse.
                return false;
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                SharedPreferences getPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = getPrefs.edit();

                // Only group 0 exists; for any other group, or a child position outside 0 to 11,
                // nothing is put and the commit below changes nothing.
                switch (groupPosition) {
                    case 0: {
                        // Each case stores a short code under the language key and shows a toast;
                        // position 6, for example, stores dk and its toast names both Danish and
                        // Norwegian.
                        switch (childPosition) {
                            case 0: {
                                prefsEditor.putString("language", "de");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to German", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 1: {
                                prefsEditor.putString("language", "en");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to English", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 2: {
                                prefsEditor.putString("language", "fr");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to French", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 3: {
                                prefsEditor.putString("language", "nl");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Dutch", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 4: {
                                prefsEditor.putString("language", "es");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Spanish", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 5: {
                                prefsEditor.putString("language", "it");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Italian", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 6: {
                                prefsEditor.putString("language", "dk");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Danish/Norwegian", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 7: {
                                prefsEditor.putString("language", "se");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Swedish", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 8: {
                                prefsEditor.putString("language", "fi");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Finnish", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 9: {
                                prefsEditor.putString("language", "pl");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Polish", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 10: {
                                prefsEditor.putString("language", "tr");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Turkish", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case 11: {
                                prefsEditor.putString("language", "rs");
                                Toast.makeText(DigiClockWidgetProviderConfigureActivity.this,"Set to Serbian", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        break;
                    }
                }
                // One commit covers whichever case ran.
                prefsEditor.commit();
                // Returning false leaves the click unconsumed.
                return false;
            }
        });


    }

    /**
     * Adapter for ExpandableListView
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        /**
         * Group titles indexed by group position.
         */
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;
        /**
         * Group icon ids; each is also the key into _childImages.
         */
        private List<Integer> _groupImages;
        private HashMap<Integer, List<Integer>> _childImages;

        /**
         * Stores references to the collections, so later changes to them show in the list without
         * copying.
         */
        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData, List<Integer> _groupImages, HashMap<Integer,List<Integer>> _childImages) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
            // images are taken from the activity's fields, not from the parameters
            this._groupImages = groupImages;
            this._childImages = childImages;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Looks up the child list by the header title at this group position, then takes the
            // entry at the child position.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, and hasStableIds reports false, so the list does not rely
            // on them staying the same when data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            // A non-null convertView is a recycled row and is reused; only when it is null is
            // list_item inflated, with no parent, so the root's own layout parameters are not
            // applied.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null);
            }

            TextView txtListChild = convertView
                    .findViewById(R.id.tv_listItem);


            txtListChild.setText(childText);
            ImageView imageView = convertView
                    .findViewById(R.id.imageView2);
            // Logs each child row bind at debug level.
            Log.d("getChildView","Getting grouppos "+Integer.toString(groupPosition)+" childpos "+Integer.toString(childPosition));
            // A chained lookup: group position to icon id, icon id to the flag list, then the
            // child position; group 0, child 2 yields the france drawable.
            int childImage = this._childImages.get(this._groupImages.get(groupPosition)).get(childPosition);
            imageView.setImageResource(childImage);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts the children through the same header-title lookup as getChild.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // One group per header title; prepareListData makes exactly one.
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // The header title is the group object, so getGroup and this view agree on the text
            // shown.
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Group rows are recycled and inflated in the same way as child rows.
                convertView = inflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = convertView
                    .findViewById(R.id.tv_listGroup);

            lblListHeader.setText(headerTitle);
            ImageView imageView = convertView
                    .findViewById(R.id.imageView1);
            // Group icons are indexed by position, so groupImages must hold one entry per header.
            int groupImage = this._groupImages.get(groupPosition);
            imageView.setImageResource(groupImage);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the list would not report their clicks to
            // onChildClick.
            return true;
        }
    }
}
