/*
 * Robolectric tests of the widget's settings screen, each opening it with open(...) through a
 * configure intent for a widget that the shadow host has placed. The screen and the widget read
 * and write the same preferences from Widgets.prefs(), so a test can store values before opening
 * and check them after a click. The tests cover how stored settings show on the buttons, how
 * colours are picked through the picker dialog, language taps with their toast, the seconds
 * checkbox, and the add button, which redraws the widget and ends with RESULT_OK. A configure
 * intent without a widget id ends canceled.
 */
package de.lorretro.digiwidget;

import static de.lorretro.digiwidget.Widgets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow passes provider-wide updates on to every placed widget, and NATIVE graphics gives
 * real pixels for drawn() and sameAs() to compare.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DigiClockWidgetProviderConfigureActivityTest {

    /**
     * This rule makes today Saturday in the default time zone and restores the zone afterwards,
     * which the highlighted "ZA" cell in the language test depends on.
     */
    @Rule
    public final TestRule mSaturday = saturday();

    // the launcher opens the settings of a widget it has just placed
    private Activity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and getGlobalVisibleRect has real bounds.
        return Robolectric.buildActivity(DigiClockWidgetProviderConfigureActivity.class, intent).setup().get();
    }

    private Activity open(int widget) {
        return open(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
    }

    private void assertShows(Button button, int color, String text) {
        // The cast fails unless the button's background is a plain colour.
        assertEquals(color, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(text, button.getText().toString());
    }

    @Test
    public void addButtonDrawsTheWidgetLinksItToTheSettingsAndEndsWithOk() {
        int widget = place();
        // The colour is stored before opening, so the add click has to draw the time from the
        // stored setting.
        prefs().edit().putInt("colorTime", Color.BLUE).commit();
        Activity activity = open(widget);
        // getGlobalVisibleRect returns false when the button lies outside the visible screen, so
        // this checks that the user can reach it.
        assertTrue("on the screen", activity.findViewById(R.id.add_button).getGlobalVisibleRect(new Rect()));

        activity.findViewById(R.id.add_button).performClick();

        assertTrue(drawn(bitmap(widget, R.id.time), Color.BLUE));
        assertOpensSettings(widget);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of 0 makes the check fail if the result intent carries no id.
        assertEquals(widget, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void opensWithTheStoredSettingsAndTwelveLanguages() {
        // Time and date colours are opaque, while the day colour has alpha 0x80; this lets the
        // test check six-digit text for the first two and the full value for the last.
        prefs().edit().putInt("colorTime", 0xFF123456).putInt("dateColor", 0xFFABCDEF)
                .putInt("actualDayColor", 0x80112233).putBoolean("showTime", false).commit();

        Activity activity = open(place());

        // For an opaque colour only six hex digits show, so 0xFF123456 reads "#123456".
        assertShows((Button) activity.findViewById(R.id.time_color), 0xFF123456, "#123456");
        assertShows((Button) activity.findViewById(R.id.date_color), 0xFFABCDEF, "#ABCDEF");
        assertEquals(0x80112233, ((ColorDrawable) activity.findViewById(R.id.day_color).getBackground()).getColor());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBox)).isChecked());
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        ExpandableListAdapter languages = list.getExpandableListAdapter();
        assertEquals("Languages", languages.getGroup(0));
        assertEquals(12, languages.getChildrenCount(0));
        // Index 11 is the twelfth and last child. With a null convertView, the adapter builds a
        // fresh row.
        View serbian = languages.getChildView(0, 11, true, null, list);
        assertEquals("Serbian", ((TextView) serbian.findViewById(R.id.tv_listItem)).getText().toString());
        ImageView flag = serbian.findViewById(R.id.imageView2);
        // The flag must come from the serbia drawable resource, not just be some image.
        assertEquals(R.drawable.serbia, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutAWidgetIdItEndsCanceled() {
        Activity activity = open(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    // opens the colour picker of a button, sets its sliders and presses OK
    private void pick(Activity activity, int button, int... channels) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup sliders = (ViewGroup) shadowOf(dialog).getView();
        assertTrue(sliders.getChildAt(channels.length) instanceof TextView);
        for (int i = 0; i < channels.length; i++) {
            ((SeekBar) sliders.getChildAt(i)).setProgress(channels[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Three values pick an RGB colour and four an ARGB colour, matching the slider count of each
     * button's dialog.
     */
    @Test
    public void colourButtonsStoreAndShowTheChosenColour() {
        Activity activity = open(place());

        // An RGB picker forces alpha to 0xFF, so 0x12, 0x34, 0x56 is stored as 0xFF123456.
        pick(activity, R.id.time_color, 0x12, 0x34, 0x56);
        pick(activity, R.id.date_color, 0xAB, 0xCD, 0xEF);
        // The four ARGB sliders give 0x80112233, and its text keeps all eight digits, "#80112233".
        pick(activity, R.id.day_color, 0x80, 0x11, 0x22, 0x33);

        assertEquals(0xFF123456, prefs().getInt("colorTime", 0));
        assertEquals(0xFFABCDEF, prefs().getInt("dateColor", 0));
        assertEquals(0x80112233, prefs().getInt("actualDayColor", 0));
        assertShows((Button) activity.findViewById(R.id.time_color), 0xFF123456, "#123456");
        assertShows((Button) activity.findViewById(R.id.date_color), 0xFFABCDEF, "#ABCDEF");
        assertShows((Button) activity.findViewById(R.id.day_color), 0x80112233, "#80112233");
    }

    @Test
    public void tappingALanguageStoresItAndTheWidgetDrawsItsDayNames() {
        int widget = place();
        Activity activity = open(widget);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        // The group must be expanded so that its children get flat list positions.
        list.expandGroup(0);

        // Flat position 0 is the group header and positions 1 to 12 its children, so position 4 is
        // child index 3, which the test expects to be Dutch.
        list.performItemClick(null, 4, 3);

        assertEquals("nl", prefs().getString("language", null));
        assertEquals("Set to Dutch", ShadowToast.getTextOfLatestToast());
        // A tick redraws the widget in the newly stored language: "MA" in the first cell and a
        // highlighted "ZA" for Saturday.
        send(new Intent(TICK));
        assertTrue(bitmap(widget, R.id.imageView1).sameAs(weekday("MA")));
        assertTrue("Saturday is today", bitmap(widget, R.id.imageView6).sameAs(today("ZA")));
        activity.findViewById(R.id.add_button).performClick();
        // The add button's redraw must keep the same language and highlight.
        assertTrue(bitmap(widget, R.id.imageView6).sameAs(today("ZA")));
    }

    @Test
    public void secondsCheckboxStoresTheChoiceAndSaysSo() {
        CheckBox seconds = (CheckBox) open(place()).findViewById(R.id.checkBox);
        // With no stored value, seconds start out shown.
        assertTrue(seconds.isChecked());

        seconds.performClick();
        // Each getBoolean default is the opposite of the expected value, so an unwritten key fails
        // the check.
        assertFalse(prefs().getBoolean("showTime", true));
        assertEquals("Seconds are NOT shown", ShadowToast.getTextOfLatestToast());

        seconds.performClick();
        assertTrue(prefs().getBoolean("showTime", false));
        assertEquals("Seconds are shown", ShadowToast.getTextOfLatestToast());
    }
}
