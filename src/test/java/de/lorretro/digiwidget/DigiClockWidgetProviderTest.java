/*
 * Robolectric tests of how the clock provider handles broadcasts. A TICK broadcast redraws every
 * placed widget from the stored preferences, checked pixel by pixel against cells drawn by
 * Widgets. An update schedules a repeating one-second RTC alarm whose PendingIntent ticks, and
 * disabling the provider cancels it. Deleting a widget removes only that widget's title
 * preference, and the widget's tap targets still open the settings after a tick has replaced its
 * views.
 */
package de.lorretro.digiwidget;

import static de.lorretro.digiwidget.Widgets.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DigiClockWidgetProviderTest {

    @Rule
    public final TestRule mSaturday = saturday();

    /**
     * The explicit component delivers the intent to this provider only, and the fixed id 1 matches
     * the title stored for widget 1 in the deletion test.
     */
    private Intent toProvider(String action) {
        return new Intent(action).setComponent(new ComponentName(app(), DigiClockWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1});
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void tickRedrawsEveryWidgetWithTheStoredSettings() {
        // Two widgets check that a tick reaches each of them, not just the first.
        int[] widgets = {place(), place()};
        prefs().edit().putInt("colorTime", Color.BLUE)
                .putInt("dateColor", Color.YELLOW).putString("language", "fr").commit();

        send(new Intent(TICK));

        for (int widget : widgets) {
            // Columns 0 to 60 are scanned against the full-width time that includes seconds; the
            // no-seconds test expects no time colour in those columns.
            assertTrue("HH:mm:ss fills the width", drawn(bitmap(widget, R.id.time), Color.BLUE, 0, 60));
            assertTrue(drawn(bitmap(widget, R.id.date), Color.YELLOW));
            // With "fr" stored, Monday shows "LU", Saturday is highlighted, and Sunday's cell "DI"
            // is expected in red at the normal size.
            assertTrue(bitmap(widget, R.id.imageView1).sameAs(weekday("LU")));
            assertTrue(bitmap(widget, R.id.imageView6).sameAs(today("SA")));
            assertTrue(bitmap(widget, R.id.imageView7).sameAs(cell("DI", Color.RED, 45, 40, 0)));
        }
    }

    @Test
    public void afterATickTapsStillOpenTheSettings() {
        int widget = place();

        send(new Intent(TICK));

        // Rebuilding the view replays the last views sent, so the click targets must be part of
        // the views the tick sends, not only the first update's.
        host().reconstructWidgetViewAsIfPhoneWasRotated(widget);
        assertOpensSettings(widget);
    }

    @Test
    public void tickWithoutSecondsDrawsHoursAndMinutesOnly() {
        int widget = place();
        prefs().edit().putBoolean("showTime", false).commit();

        send(new Intent(TICK));

        Bitmap time = bitmap(widget, R.id.time);
        // With no colorTime stored, the time is expected in the green colour resource.
        int green = app().getResources().getColor(R.color.green);
        assertTrue(drawn(time, green));
        assertFalse(drawn(time, green, 0, 60));
    }

    @Test
    public void placingAWidgetSetsTheOneSecondAlarmThatTicks() throws Exception {
        send(toProvider(AppWidgetManager.ACTION_APPWIDGET_UPDATE));

        // The alarm that the update just set is taken as the first scheduled one.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(1000, alarm.interval);
        // The widget and the colour are added only after the alarm is set, so the alarm's tick
        // must read the widgets and settings current when it fires.
        int widget = place();
        prefs().edit().putInt("colorTime", Color.BLUE).commit();
        alarm.operation.send();
        // Idling delivers the broadcast sent by the PendingIntent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the alarm ticks", drawn(bitmap(widget, R.id.time), Color.BLUE));
    }

    @Test
    public void removingTheLastWidgetCancelsTheAlarm() {
        send(toProvider(AppWidgetManager.ACTION_APPWIDGET_UPDATE));

        send(toProvider(AppWidgetManager.ACTION_APPWIDGET_DISABLED));

        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void deletingAWidgetRemovesOnlyItsTitle() {
        DigiClockWidgetProviderConfigureActivity.saveTitlePref(app(), 1, "Kitchen");
        DigiClockWidgetProviderConfigureActivity.saveTitlePref(app(), 2, "Hall");

        send(toProvider(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));

        // Once its title is removed, widget 1 falls back to the appwidget_text string.
        assertEquals(app().getString(R.string.appwidget_text), DigiClockWidgetProviderConfigureActivity.loadTitlePref(app(), 1));
        assertEquals("Hall", DigiClockWidgetProviderConfigureActivity.loadTitlePref(app(), 2));
    }
}
