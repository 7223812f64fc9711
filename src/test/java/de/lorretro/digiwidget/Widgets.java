package de.lorretro.digiwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.ImageView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** What the tests share: the host's widgets, the clock's tick, and how a day cell looks. */
final class Widgets {

    /**
     * The tests broadcast this action directly instead of waiting for the one-second alarm.
     */
    static final String TICK = "de.lorretro.digiwidget.SECONDS_UPDATE";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // the settings that the screen stores and the widget reads
    static SharedPreferences prefs() {
        // Same file as the provider's PREFS, so what the settings screen stores is what the widget
        // reads.
        return app().getSharedPreferences(DigiClockWidgetProvider.PREFS, Context.MODE_PRIVATE);
    }

    static ShadowAppWidgetManager host() {
        return shadowOf(AppWidgetManager.getInstance(app()));
    }

    // the launcher places a widget of this provider
    static int place() {
        // Each call adds another widget with a new id.
        return host().createWidget(DigiClockWidgetProvider.class, R.layout.digi_clock_widget_provider);
    }

    static void send(Intent intent) {
        app().sendBroadcast(intent);
        // sendBroadcast only queues the intent. Idling delivers it before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a tap on the widget's settings icon, time or date opens its settings
    static void assertOpensSettings(int widgetId) {
        for (int view : new int[]{R.id.settings, R.id.time, R.id.date}) {
            host().getViewFor(widgetId).findViewById(view).performClick();
            // Each call takes the next started activity off the queue. If a tap starts nothing it
            // gives null, and the test fails on getComponent.
            Intent settings = shadowOf(app()).getNextStartedActivity();
            assertEquals(DigiClockWidgetProviderConfigureActivity.class.getName(), settings.getComponent().getClassName());
            assertEquals(widgetId, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        }
    }

    static Bitmap bitmap(int widgetId, int viewId) {
        ImageView view = host().getViewFor(widgetId).findViewById(viewId);
        // The view must hold a BitmapDrawable, that is, the widget must have set a bitmap on it.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    // whether any pixel in the columns fromX to toX has exactly this colour
    static boolean drawn(Bitmap bitmap, int color, int fromX, int toX) {
        // toX is exclusive and must not exceed the width. Only an exact match counts, so
        // antialiased edge pixels never do.
        for (int x = fromX; x < toX; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean drawn(Bitmap bitmap, int color) {
        return drawn(bitmap, color, 0, bitmap.getWidth());
    }

    // a day's name as the widget draws it in its 60x60 cell; highlight, if not 0, covers today's cell
    static Bitmap cell(String name, int color, int size, int y, int highlight) {
        // sameAs() needs identical pixels. Font, size, flags, position and drawing order here must
        // stay as the widget draws a cell.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(Typeface.createFromAsset(app().getAssets(), "fonts/DS-DIGI.TTF"));
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        canvas.drawText(name, 30, y, paint);
        if (highlight != 0) {
            paint.setColor(highlight);
            // Drawn after the text, so it lies over the text.
            canvas.drawRect(0, 0, 60, 60, paint);
        }
        return bitmap;
    }

    static Bitmap weekday(String name) {
        return cell(name, Color.WHITE, 45, 40, 0);
    }

    static Bitmap today(String name) {
        return cell(name, Color.WHITE, 55, 45, app().getResources().getColor(R.color.Tblue));
    }

    // while a test runs, it is Saturday in the default time zone, so that the widget highlights Saturday
    static TestRule saturday() {
        return new ExternalResource() {
            // Captured when the rule is made, so after() can restore the zone the other tests
            // expect.
            private final TimeZone mZone = TimeZone.getDefault();

            @Override
            protected void before() {
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. If UTC says Monday (2), days = 7 -
                // 2 = 5, and a zone five days ahead reads Saturday.
                int days = Calendar.SATURDAY - utc.get(Calendar.DAY_OF_WEEK);
                TimeZone.setDefault(new SimpleTimeZone((int) (days * DateUtils.DAY_IN_MILLIS), "Saturday"));
            }

            @Override
            protected void after() {
                TimeZone.setDefault(mZone);
            }
        };
    }
}
