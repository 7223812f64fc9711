/*
 * Renders a digital clock home-screen widget entirely from bitmaps: the time, the date and a row
 * of seven weekday cells are drawn onto Canvas objects with a font loaded from the app's assets,
 * then handed to RemoteViews. onUpdate starts a repeating one-second alarm whose broadcast comes
 * back into onReceive. onReceive reads the seconds, language and colour settings from the shared
 * preferences file named by PREFS, redraws everything and pushes it to every placed instance of
 * this provider; onDisabled cancels the alarm. updateAppWidget repeats the same drawing for a
 * single widget id and attaches the taps that open the configure activity. Both drawing paths
 * convert the weekday to Monday=0 through Sunday=6 and highlight the matching cell, so any change
 * to layout, labels or colours has to be made in both.
 */
package de.lorretro.digiwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// eine Digitaluhr ohne TextClock!
public class DigiClockWidgetProvider extends AppWidgetProvider {
    /**
     * Pattern with a 24-hour clock and seconds. It is used when the showTime preference is true or
     * absent; for example, seven seconds after a quarter past nine in the evening renders as
     * 21:15:07.
     */
    private static final SimpleDateFormat timeFormatSeconds = new SimpleDateFormat("HH:mm:ss");
    /**
     * 24-hour pattern without seconds, chosen only when the showTime preference is stored as
     * false, so the same moment renders as 21:15.
     */
    private static final SimpleDateFormat timeFormatMinutes = new SimpleDateFormat("HH:mm");
    /**
     * Two-digit day and month and a four-digit year, separated by dots. This is the only text
     * drawn into the date bitmap.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Prefix that updateAppWidget joins with a widget id to build an action string on the
     * configuration intent, e.g. widget id 7 gives ConfigureWidget7.
     */
    public static String ACTION_WIDGET_CONFIGURE = "ConfigureWidget";
    /**
     * Alarm service handle stored by onUpdate. Its null check decides whether onUpdate schedules
     * the repeating tick on this instance.
     */
    private AlarmManager mAlarmManager;
    /**
     * Broadcast intent that carries nothing but the SECONDS_UPDATE action; onUpdate and onDisabled
     * each build one with the same action so that their PendingIntents compare equal.
     */
    private Intent mIntent;
    /**
     * PendingIntent with request code 0 wrapping mIntent. The alarm fires it, and onDisabled
     * rebuilds an equal one so that AlarmManager.cancel finds the same alarm.
     */
    private PendingIntent mPendingIntent;
    /**
     * Shared preferences file holding showTime, language, colorTime, dateColor and actualDayColor.
     * onReceive and updateAppWidget both read it, so whatever writes these settings must use the
     * same name and keys.
     */
    public static final String PREFS="WidgetPrefs";
   /**
    * Schedules the tick that keeps the clock moving. The drawing itself is done in onReceive,
    * which the framework also calls for each alarm broadcast.
    */
   @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        super.onUpdate(context, appWidgetManager, appWidgetIds);

      // Schedules only when this instance has not stored an alarm manager yet, so a second
      // onUpdate on the same object does not register the alarm again.
      if(mAlarmManager == null) {
          mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
          mIntent = new Intent();
          // The action is the only thing that identifies the tick broadcast. onDisabled builds an
          // intent with exactly this action, and cancel only works if the two match.
          mIntent.setAction("de.lorretro.digiwidget.SECONDS_UPDATE");
          // Request code 0 plus the same action make this PendingIntent equal to the one
          // onDisabled creates. PendingIntents are matched on the request code and the intent's
          // action, data, type, component and categories, not on extras.
          mPendingIntent = PendingIntent.getBroadcast(context, 0, mIntent, 0);
          // RTC counts in wall-clock time, and a trigger time of 0 lies in the past, so the first
          // tick is delivered at once and later ones follow about every 1000 ms. RTC alarms do not
          // wake a sleeping device, so ticks may pause while it sleeps.
          mAlarmManager.setRepeating(AlarmManager.RTC, 0, 1000, mPendingIntent);
      }
    }

    //wird bei jedem Broadcast aufgerufen (durch den Alarm jede Sekunde) und zeichnet Uhrzeit, Datum und Wochentage neu
    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive routes the standard widget broadcasts to onUpdate, onDeleted, onEnabled
        // and onDisabled. Everything after it runs for every broadcast this provider gets, the
        // alarm tick included, whatever the action is.
        super.onReceive(context, intent);
        // Settings are read fresh on every call, so a change saved to this file shows up on the
        // next tick without any extra signal.
        SharedPreferences widgetPrefs=context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The key is named showTime, but it controls the seconds: true or missing selects
        // HH:mm:ss, and false selects HH:mm. getBoolean returns a primitive, so the boxed value is
        // never null.
        Boolean showSeconds=widgetPrefs.getBoolean("showTime",true);
        // Two-letter code that selects the weekday labels. Only de, en, fr, nl, es, it, dk, se,
        // fi, pl, tr and rs have labels; any other stored value leaves every weekday cell without
        // text. The default keeps language non-null for the equals calls below.
        String language=widgetPrefs.getString("language", "de");
        // Each colour falls back to a colour resource when nothing has been stored. The values are
        // packed ARGB ints, which is the form Paint.setColor takes.
        Integer ChosenColorTime=widgetPrefs.getInt("colorTime", context.getResources().getColor(R.color.green));
        Integer ChosenColorDate=widgetPrefs.getInt("dateColor", context.getResources().getColor(R.color.white));
        // Colour of the rectangle that marks today's cell in the weekday row.
        Integer ChosenColorActualDay=widgetPrefs.getInt("actualDayColor", context.getResources().getColor(R.color.Tblue));

        // Zeit
        Date now = new Date();
        // Starts with the seconds form. The branch below recomputes it with the same format, or
        // replaces it with the minutes form when seconds are switched off.
        String TimeStyle=timeFormatSeconds.format(now);
        if (showSeconds==true) {TimeStyle=timeFormatSeconds.format(now);}
        else if (showSeconds==false){TimeStyle=timeFormatMinutes.format(now);};
        // Datum
        String DateStyle=dateFormat.format(now);
        //  erstelle Views f. Widget-Updates, basierend auf digi_clock_widget_provider.xml
        RemoteViews rv = new RemoteViews(context.getPackageName(),R.layout.digi_clock_widget_provider);

        //lade Font aus assests
        Typeface ds=Typeface.createFromAsset(context.getAssets(),"fonts/DS-DIGI.TTF");
        //Bitmap wird erstellt
        Bitmap timebitmap=Bitmap.createBitmap(520,100,Bitmap.Config.ARGB_8888); //520=Bitmap width *100=height

        // Drawing through this canvas writes straight into timebitmap, which the ImageView with id
        // time shows once rv is sent.
        Canvas timecanvas = new Canvas(timebitmap);//controls the drawing of the Bitmap
        Paint timepaint = new Paint(); //style etc. for Bitmap

        // Antialiasing and subpixel positioning smooth the glyph edges of the segment-style font
        // drawn into the bitmap.
        timepaint.setAntiAlias(true);
        timepaint.setSubpixelText(true);
        // Every paint in this method uses the typeface loaded just above from fonts/DS-DIGI.TTF.
        // That asset is loaded again on each tick.
        timepaint.setTypeface(ds);
        timepaint.setStyle(Paint.Style.FILL);
        timepaint.setColor(ChosenColorTime);//sets text color
        // The text size is larger than the 100 px bitmap height. With the baseline at the bottom
        // edge, anything the font draws below the baseline is cut off, and glyph parts taller than
        // 100 px lose their tops.
        timepaint.setTextSize(160);//set text size
        timepaint.setTextAlign(Paint.Align.CENTER);//aligns text to center in Bitmap

        // With CENTER alignment the x value marks the middle of the string, so 260 centres the
        // time horizontally. y=100 is the baseline, placed on the bitmap's bottom edge.
        timecanvas.drawText(TimeStyle,260,100,timepaint);//520/2=260
        //Einfügen der Bitmap in ImageView
        rv.setImageViewBitmap(R.id.time,timebitmap);

        //--Bitmap Date
        Calendar calender = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives a Sunday-first index
        // from 0 to 6. It is shifted to a Monday-first index further down, before a cell is chosen
        // for the highlight.
        int actualDay = calender.get(Calendar.DAY_OF_WEEK) - 1;  /* calender.SUNDAY=1 -> 0, calender.MONDAY=2 -> 1, calender.TUESDAY=3 ->2...... */

        // The date gets a 280x60 bitmap of its own, separate from the time, so each can have its
        // own colour and size.
        Bitmap datebitmap=Bitmap.createBitmap(280,60,Bitmap.Config.ARGB_8888);
        Canvas datecanvas=new Canvas(datebitmap);
        Paint datepaint=new Paint();
        datepaint.setAntiAlias(true);
        datepaint.setSubpixelText(true);
        datepaint.setTypeface(ds);
        datepaint.setStyle(Paint.Style.FILL);
        // The date colour comes from the dateColor preference and does not depend on the time
        // colour.
        datepaint.setColor(ChosenColorDate);
        // At size 65 with the baseline at y=55, 5 px are left below the digits inside the 60 px
        // height.
        datepaint.setTextSize(65);
        datepaint.setTextAlign(Paint.Align.CENTER);
        // x=140 is half the 280 px width; because the alignment is CENTER, this centres the date
        // string.
        datecanvas.drawText(DateStyle,140,55,datepaint);
        // The date is shown in the ImageView with id date, which is also one of the three tap
        // targets set at the end.
        rv.setImageViewBitmap(R.id.date,datebitmap);

        //--Bitmap of day of week name
        //montag
        Bitmap montagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Each weekday gets its own 60x60 cell with its own canvas and paint. They stay in local
        // variables because, for Monday to Friday, the highlight step further down draws into the
        // same cell again.
        Canvas montagcanvas=new Canvas(montagbitmap);
        Paint montagpaint=new Paint();
        montagpaint.setAntiAlias(true);
        montagpaint.setSubpixelText(true);
        montagpaint.setTypeface(ds);
        montagpaint.setStyle(Paint.Style.FILL);
        // In the normal row, weekday labels are white, Saturday is gray and Sunday is red.
        montagpaint.setColor(Color.WHITE);
        // Size 45 with the centre at x=30 and the baseline at y=40 places the two-letter label in
        // the middle of the 60 px cell.
        montagpaint.setTextSize(45);
        montagpaint.setTextAlign(Paint.Align.CENTER);
        // Adds the underline to whatever flags the Paint constructor already set instead of
        // replacing them, so antialiasing and the other flags stay in effect.
        montagpaint.setFlags(montagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The chain compares the stored code with each supported language in turn. If none
        // matches, nothing is drawn and the cell stays fully transparent, as ARGB_8888 bitmaps
        // start out.
        if(language.equals( "de")){
            montagcanvas.drawText("MO",30,40,montagpaint);
        }else if(language.equals( "en")){
            montagcanvas.drawText("MO",30,40,montagpaint);
        }else if(language.equals("fr")){
            montagcanvas.drawText("LU",30,40,montagpaint);
        }else if(language.equals("nl")){
            montagcanvas.drawText("MA",30,40,montagpaint);
        }else if(language.equals("es")){
            montagcanvas.drawText("LU",30,40,montagpaint);
        }else if(language.equals("it")){
            montagcanvas.drawText("LU",30,40,montagpaint);
        }else if(language.equals("dk")){
            montagcanvas.drawText("MA",30,40,montagpaint);
        }else if(language.equals("se")){
            montagcanvas.drawText("Må",30,40,montagpaint);
        }else if(language.equals("fi")){
            montagcanvas.drawText("MA",30,40,montagpaint);
        }else if(language.equals("pl")){
            montagcanvas.drawText("PO",30,40,montagpaint);
        }else if(language.equals("tr")){
            montagcanvas.drawText("PA",30,40,montagpaint);
        }else if(language.equals("rs")){
            montagcanvas.drawText("PO",30,40,montagpaint);
        }
        // Monday goes to imageView1. The ids imageView1 to imageView7 hold Monday to Sunday, and
        // the highlight code below depends on that order.
        rv.setImageViewBitmap(R.id.imageView1, montagbitmap);

        //dienstag
        Bitmap dienstagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // The Tuesday cell is built exactly like Monday's. Its canvas and paint are used again if
        // Tuesday is today.
        Canvas dienstagcanvas=new Canvas(dienstagbitmap);
        Paint dienstagpaint=new Paint();
        dienstagpaint.setAntiAlias(true);
        dienstagpaint.setSubpixelText(true);
        dienstagpaint.setTypeface(ds);
        dienstagpaint.setStyle(Paint.Style.FILL);
        dienstagpaint.setColor(Color.WHITE);
        dienstagpaint.setTextSize(45);
        dienstagpaint.setTextAlign(Paint.Align.CENTER);
        dienstagpaint.setFlags(dienstagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Same language chain as Monday. Only the label text differs per language, and an unknown
        // code again leaves the cell empty.
        if(language.equals( "de")){
            dienstagcanvas.drawText("DI",30,40,dienstagpaint);
        }else if(language.equals( "en")){
            dienstagcanvas.drawText("TU",30,40,dienstagpaint);
        }else if(language.equals("fr")){
            dienstagcanvas.drawText("MA",30,40,dienstagpaint);
        }else if(language.equals("nl")){
            dienstagcanvas.drawText("DI",30,40,dienstagpaint);
        }else if(language.equals("es")){
            dienstagcanvas.drawText("MA",30,40,dienstagpaint);
        }else if(language.equals("it")){
            dienstagcanvas.drawText("MA",30,40,dienstagpaint);
        }else if(language.equals("dk")){
            dienstagcanvas.drawText("TI",30,40,dienstagpaint);
        }else if(language.equals("se")){
            dienstagcanvas.drawText("TI",30,40,dienstagpaint);
        }else if(language.equals("fi")){
            dienstagcanvas.drawText("TI",30,40,dienstagpaint);
        }else if(language.equals("pl")){
            dienstagcanvas.drawText("WT",30,40,dienstagpaint);
        }else if(language.equals("tr")){
            dienstagcanvas.drawText("SA",30,40,dienstagpaint);
        }else if(language.equals("rs")){
            dienstagcanvas.drawText("UT",30,40,dienstagpaint);
        }
        // Tuesday goes into the second cell, imageView2.
        rv.setImageViewBitmap(R.id.imageView2, dienstagbitmap);

        //mittwoch
        Bitmap mittwochbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Wednesday cell, index 2 after the Monday-first shift below.
        Canvas mittwochcanvas=new Canvas(mittwochbitmap);
        Paint mittwochpaint=new Paint();
        mittwochpaint.setAntiAlias(true);
        mittwochpaint.setSubpixelText(true);
        mittwochpaint.setTypeface(ds);
        mittwochpaint.setStyle(Paint.Style.FILL);
        mittwochpaint.setColor(Color.WHITE);
        mittwochpaint.setTextSize(45);
        mittwochpaint.setTextAlign(Paint.Align.CENTER);
        mittwochpaint.setFlags(mittwochpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            mittwochcanvas.drawText("MI",30,40,mittwochpaint);
        }else if(language.equals( "en")){
            mittwochcanvas.drawText("WE",30,40,mittwochpaint);
        }else if(language.equals("fr")){
            mittwochcanvas.drawText("ME",30,40,mittwochpaint);
        }else if(language.equals("nl")){
            mittwochcanvas.drawText("WO",30,40,mittwochpaint);
        }else if(language.equals("es")){
            mittwochcanvas.drawText("MI",30,40,mittwochpaint);
        }else if(language.equals("it")){
            mittwochcanvas.drawText("ME",30,40,mittwochpaint);
        }else if(language.equals("dk")){
            mittwochcanvas.drawText("ON",30,40,mittwochpaint);
        }else if(language.equals("se")){
            mittwochcanvas.drawText("ON",30,40,mittwochpaint);
        }else if(language.equals("fi")){
            mittwochcanvas.drawText("KE",30,40,mittwochpaint);
        }else if(language.equals("pl")){
            mittwochcanvas.drawText("ŚR",30,40,mittwochpaint);
        }else if(language.equals("tr")){
            mittwochcanvas.drawText("ÇA",30,40,mittwochpaint);
        }else if(language.equals("rs")){
            mittwochcanvas.drawText("SR",30,40,mittwochpaint);
        }
        // Wednesday goes to imageView3.
        rv.setImageViewBitmap(R.id.imageView3, mittwochbitmap);

        //donnerstag
        Bitmap donnerstagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Thursday cell, index 3 after the shift.
        Canvas donnerstagcanvas=new Canvas(donnerstagbitmap);
        Paint donnerstagpaint=new Paint();
        donnerstagpaint.setAntiAlias(true);
        donnerstagpaint.setSubpixelText(true);
        donnerstagpaint.setTypeface(ds);
        donnerstagpaint.setStyle(Paint.Style.FILL);
        donnerstagpaint.setColor(Color.WHITE);
        donnerstagpaint.setTextSize(45);
        donnerstagpaint.setTextAlign(Paint.Align.CENTER);
        donnerstagpaint.setFlags(donnerstagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            donnerstagcanvas.drawText("DO",30,40,donnerstagpaint);
        }else if(language.equals( "en")){
            donnerstagcanvas.drawText("TH",30,40,donnerstagpaint);
        }else if(language.equals("fr")){
            donnerstagcanvas.drawText("JE",30,40,donnerstagpaint);
        }else if(language.equals("nl")){
            donnerstagcanvas.drawText("DO",30,40,donnerstagpaint);
        }else if(language.equals("es")){
            donnerstagcanvas.drawText("JU",30,40,donnerstagpaint);
        }else if(language.equals("it")){
            donnerstagcanvas.drawText("GI",30,40,donnerstagpaint);
        }else if(language.equals("dk")){
            donnerstagcanvas.drawText("TO",30,40,donnerstagpaint);
        }else if(language.equals("se")){
            donnerstagcanvas.drawText("TO",30,40,donnerstagpaint);
        }else if(language.equals("fi")){
            donnerstagcanvas.drawText("TO",30,40,donnerstagpaint);
        }else if(language.equals("pl")){
            donnerstagcanvas.drawText("CZ",30,40,donnerstagpaint);
        }else if(language.equals("tr")){
            donnerstagcanvas.drawText("PE",30,40,donnerstagpaint);
        }else if(language.equals("rs")){
            donnerstagcanvas.drawText("ČE",30,40,donnerstagpaint);
        }
        // Thursday goes to imageView4.
        rv.setImageViewBitmap(R.id.imageView4, donnerstagbitmap);

        //freitag
        Bitmap freitagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Friday cell, index 4 after the shift. It is the last weekday whose original cell is
        // reused for the highlight.
        Canvas freitagcanvas=new Canvas(freitagbitmap);
        Paint freitagpaint=new Paint();
        freitagpaint.setAntiAlias(true);
        freitagpaint.setSubpixelText(true);
        freitagpaint.setTypeface(ds);
        freitagpaint.setStyle(Paint.Style.FILL);
        freitagpaint.setColor(Color.WHITE);
        freitagpaint.setTextSize(45);
        freitagpaint.setTextAlign(Paint.Align.CENTER);
        freitagpaint.setFlags(freitagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals( "en")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals("fr")){
            freitagcanvas.drawText("VE",30,40,freitagpaint);
        }else if(language.equals("nl")){
            freitagcanvas.drawText("VR",30,40,freitagpaint);
        }else if(language.equals("es")){
            freitagcanvas.drawText("VI",30,40,freitagpaint);
        }else if(language.equals("it")){
            freitagcanvas.drawText("VE",30,40,freitagpaint);
        }else if(language.equals("dk")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals("se")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals("fi")){
            freitagcanvas.drawText("PE",30,40,freitagpaint);
        }else if(language.equals("pl")){
            freitagcanvas.drawText("PI",30,40,freitagpaint);
        }else if(language.equals("tr")){
            freitagcanvas.drawText("CU",30,40,freitagpaint);
        }else if(language.equals("rs")){
            freitagcanvas.drawText("PE",30,40,freitagpaint);
        }
        // Friday goes to imageView5.
        rv.setImageViewBitmap(R.id.imageView5, freitagbitmap);

        //samstag
        Bitmap samstagbitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Saturday cell. Unlike Monday to Friday, a highlighted Saturday does not draw into this
        // canvas again; the whole cell is replaced further down.
        Canvas samstagcanvas = new Canvas(samstagbitmap);
        Paint samstagpaint = new Paint();
        samstagpaint.setAntiAlias(true);
        samstagpaint.setSubpixelText(true);
        samstagpaint.setTypeface(ds);
        samstagpaint.setStyle(Paint.Style.FILL);
        // Gray sets Saturday apart from the white working days in the normal row.
        samstagpaint.setColor(Color.GRAY);
        samstagpaint.setTextSize(45);
        samstagpaint.setTextAlign(Paint.Align.CENTER);
        samstagpaint.setFlags(samstagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals( "en")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals("fr")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals("nl")){
            samstagcanvas.drawText("ZA",30,40,samstagpaint);
        }else if(language.equals("es")){
            samstagcanvas.drawText("Sá",30,40,samstagpaint);
        }else if(language.equals("it")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals("dk")){
            samstagcanvas.drawText("Lø",30,40,samstagpaint);
        }else if(language.equals("se")){
            samstagcanvas.drawText("Lö",30,40,samstagpaint);
        }else if(language.equals("fi")){
            samstagcanvas.drawText("LA",30,40,samstagpaint);
        }else if(language.equals("pl")){
            samstagcanvas.drawText("SO",30,40,samstagpaint);
        }else if(language.equals("tr")){
            samstagcanvas.drawText("CU",30,40,samstagpaint);
        }else if(language.equals("rs")){
            samstagcanvas.drawText("SU",30,40,samstagpaint);
        }
        // Saturday goes to imageView6. This bitmap stays in place unless today is Saturday.
        rv.setImageViewBitmap(R.id.imageView6, samstagbitmap);

        //sonntag
        Bitmap sonntagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Sunday cell, drawn in red. When today is Sunday, it is replaced by a separate white,
        // larger cell further down.
        Canvas sonntagcanvas=new Canvas(sonntagbitmap);
        Paint sonntagpaint=new Paint();
        sonntagpaint.setAntiAlias(true);
        sonntagpaint.setSubpixelText(true);
        sonntagpaint.setTypeface(ds);
        sonntagpaint.setStyle(Paint.Style.FILL);
        // Red marks Sunday in the normal row.
        sonntagpaint.setColor(Color.RED);
        sonntagpaint.setTextSize(45);
        sonntagpaint.setTextAlign(Paint.Align.CENTER);
        sonntagpaint.setFlags(sonntagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            sonntagcanvas.drawText("SO",30,40,sonntagpaint);
        }else if(language.equals( "en")){
            sonntagcanvas.drawText("SU",30,40,sonntagpaint);
        }else if(language.equals("fr")){
            sonntagcanvas.drawText("DI",30,40,sonntagpaint);
        }else if(language.equals("nl")){
            sonntagcanvas.drawText("ZO",30,40,sonntagpaint);
        }else if(language.equals("es")){
            sonntagcanvas.drawText("DO",30,40,sonntagpaint);
        }else if(language.equals("it")){
            sonntagcanvas.drawText("DO",30,40,sonntagpaint);
        }else if(language.equals("dk")){
            sonntagcanvas.drawText("Sø",30,40,sonntagpaint);
        }else if(language.equals("se")){
            sonntagcanvas.drawText("Sö",30,40,sonntagpaint);
        }else if(language.equals("fi")){
            sonntagcanvas.drawText("SU",30,40,sonntagpaint);
        }else if(language.equals("pl")){
            sonntagcanvas.drawText("NI",30,40,sonntagpaint);
        }else if(language.equals("tr")){
            sonntagcanvas.drawText("PA",30,40,sonntagpaint);
        }else if(language.equals("rs")){
            sonntagcanvas.drawText("NE",30,40,sonntagpaint);
        }
        // Sunday goes to imageView7, the last cell of the row.
        rv.setImageViewBitmap(R.id.imageView7, sonntagbitmap);

        //Woche beginnt am Montag: Montag=0 ... Sonntag=6


            if (actualDay == 0){actualDay= 6;}
            else  actualDay--;


        // After the shift, Monday is 0 and Sunday is 6. For example, Wednesday has DAY_OF_WEEK 4,
        // which becomes 3 above and 2 here, selecting mittwochcanvas. Sunday has DAY_OF_WEEK 1,
        // which becomes 0 and wraps to 6.
        if (actualDay == 6){
            // Today is Sunday, so a fresh cell is built instead of reusing the red one: white text
            // at size 55 with the baseline at 45, larger than the normal 45/40.
            Bitmap sonntagbitmapw=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
            Canvas sonntagcanvasw=new Canvas(sonntagbitmapw);
            Paint sonntagpaintw=new Paint();
            sonntagpaintw.setAntiAlias(true);
            sonntagpaintw.setSubpixelText(true);
            sonntagpaintw.setTypeface(ds);
            sonntagpaintw.setStyle(Paint.Style.FILL);
            sonntagpaintw.setColor(Color.WHITE);
            // A 55 px label with the baseline at y=45 stays roughly centred in the 60 px cell,
            // like the smaller labels at 40.
            sonntagpaintw.setTextSize(55);
            sonntagpaintw.setTextAlign(Paint.Align.CENTER);
            sonntagpaintw.setFlags(sonntagpaintw.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Same labels as the normal Sunday cell, so the highlighted cell reads the same, only
            // bigger and in a different colour.
            if(language.equals( "de")){
                sonntagcanvasw.drawText("SO",30,45,sonntagpaintw);
            }else if(language.equals( "en")){
                sonntagcanvasw.drawText("SU",30,45,sonntagpaintw);
            }else if(language.equals("fr")){
                sonntagcanvasw.drawText("DI",30,45,sonntagpaintw);
            }else if(language.equals("nl")){
                sonntagcanvasw.drawText("ZO",30,45,sonntagpaintw);
            }else if(language.equals("es")){
                sonntagcanvasw.drawText("DO",30,45,sonntagpaintw);
            }else if(language.equals("it")){
                sonntagcanvasw.drawText("DO",30,45,sonntagpaintw);
            }else if(language.equals("dk")){
                sonntagcanvasw.drawText("Sø",30,45,sonntagpaintw);
            }else if(language.equals("se")){
                sonntagcanvasw.drawText("Sö",30,45,sonntagpaintw);
            }else if(language.equals("fi")){
                sonntagcanvasw.drawText("SU",30,45,sonntagpaintw);
            }else if(language.equals("pl")){
                sonntagcanvasw.drawText("NI",30,45,sonntagpaintw);
            }else if(language.equals("tr")){
                sonntagcanvasw.drawText("PA",30,45,sonntagpaintw);
            }else if(language.equals("rs")){
                sonntagcanvasw.drawText("NE",30,45,sonntagpaintw);
            }

            // This replaces the bitmap set for imageView7 above. The rectangle drawn into it
            // afterwards still appears, because RemoteViews keeps the Bitmap object and reads its
            // pixels only when updateAppWidget sends the views.
            rv.setImageViewBitmap(R.id.imageView7, sonntagbitmapw);

            // The same paint now fills the whole cell in the highlight colour. Because the
            // rectangle is drawn after the label, it lies over the label, and the label shows
            // through only where that colour is not fully opaque.
            sonntagpaintw.setColor(ChosenColorActualDay); //make current day in different color
            sonntagcanvasw.drawRect(0,1,60,60,sonntagpaintw);//draws a rectangle from 0,1 to 60,60 over the whole day cell

        } else if (actualDay == 0){
            // Monday to Friday draw the highlight into the original cell, whose bitmap was already
            // passed to rv. The change still reaches the widget for the same reason as in the
            // Sunday branch.
            montagpaint.setColor(ChosenColorActualDay); //make current day in different color
            montagcanvas.drawRect(0,1,60,60,montagpaint);//draws a rectangle from 0,1 to 60,60 over the whole day cell
        }else if (actualDay == 1){
            // Changing the paint colour here does not affect the label, which was already drawn in
            // white; only the rectangle uses the new colour.
            dienstagpaint.setColor(ChosenColorActualDay);
            dienstagcanvas.drawRect(0,1,60,60,dienstagpaint);
        }else if (actualDay == 2){
            mittwochpaint.setColor(ChosenColorActualDay);
            mittwochcanvas.drawRect(0,1,60,60,mittwochpaint);
        }else if (actualDay == 3){
            donnerstagpaint.setColor(ChosenColorActualDay);
            donnerstagcanvas.drawRect(0,1,60,60,donnerstagpaint);
        }else if (actualDay == 4){
            // Friday is index 4. It is the last case that reuses an existing cell; Saturday and
            // Sunday build replacements.
            freitagpaint.setColor(ChosenColorActualDay);
            freitagcanvas.drawRect(0,1,60,60,freitagpaint);
        }else if (actualDay == 5){
            // Today is Saturday, so a new cell with white size-55 text replaces the gray Saturday
            // cell in imageView6.
            Bitmap samstagbitmapw=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
            Canvas samstagcanvasw=new Canvas(samstagbitmapw);
            Paint samstagpaintw=new Paint();
            samstagpaintw.setAntiAlias(true);
            samstagpaintw.setSubpixelText(true);
            samstagpaintw.setTypeface(ds);
            samstagpaintw.setStyle(Paint.Style.FILL);
            samstagpaintw.setColor(Color.WHITE);
            samstagpaintw.setTextSize(55);
            samstagpaintw.setTextAlign(Paint.Align.CENTER);
            samstagpaintw.setFlags(samstagpaintw.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Same labels as the normal Saturday cell, drawn with the larger highlighted size and
            // baseline.
            if(language.equals( "de")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals( "en")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals("fr")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals("nl")){
                samstagcanvasw.drawText("ZA",30,45,samstagpaintw);
            }else if(language.equals("es")){
                samstagcanvasw.drawText("Sá",30,45,samstagpaintw);
            }else if(language.equals("it")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals("dk")){
                samstagcanvasw.drawText("Lø",30,45,samstagpaintw);
            }else if(language.equals("se")){
                samstagcanvasw.drawText("Lö",30,45,samstagpaintw);
            }else if(language.equals("fi")){
                samstagcanvasw.drawText("LA",30,45,samstagpaintw);
            }else if(language.equals("pl")){
                samstagcanvasw.drawText("SO",30,45,samstagpaintw);
            }else if(language.equals("tr")){
                samstagcanvasw.drawText("CU",30,45,samstagpaintw);
            }else if(language.equals("rs")){
                samstagcanvasw.drawText("SU",30,45,samstagpaintw);
            }
            // Replaces the gray Saturday bitmap; the rectangle drawn next is part of what is sent.
            rv.setImageViewBitmap(R.id.imageView6, samstagbitmapw);
            // The same paint switches to the highlight colour for the fill below.
            samstagpaintw.setColor(ChosenColorActualDay);
            // This rectangle starts at row 0, so it covers the full 60x60 cell. The other
            // highlights start at row 1 and leave the top row untouched.
            samstagcanvasw.drawRect(0,0,60,60,samstagpaintw);
        }

        // Aktualisierung aller Widgets
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Names this provider class, so the lookup below returns every placed instance and all of
        // them show the same drawing.
        ComponentName thisWidget = new ComponentName(context, DigiClockWidgetProvider.class);

        // die neuen Views ersetzen die alten ganz, also braucht jedes Widget wieder seine Klicks auf die Einstellungen
        for (int appWidgetId : appWidgetManager.getAppWidgetIds(thisWidget)) {
            // Each instance gets its own configure intent carrying its widget id.
            Intent configIntent = new Intent(context, DigiClockWidgetProviderConfigureActivity.class);
            // The extra tells the configure activity which instance was tapped.
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Using the widget id as the request code keeps the PendingIntents of different
            // widgets apart. With a shared code, intents that differ only in extras would resolve
            // to one PendingIntent, and every tap would carry the same id.
            PendingIntent configPendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, 0);
            // The same rv object is reused on each pass; the three handlers are overwritten before
            // updateAppWidget sends it, so every widget gets its own intent. Because each tick
            // sends complete new views, the handlers are set again every time.
            rv.setOnClickPendingIntent(R.id.settings, configPendingIntent);
            rv.setOnClickPendingIntent(R.id.time, configPendingIntent);
            rv.setOnClickPendingIntent(R.id.date, configPendingIntent);
            // Sends the drawn views and this widget's click handlers to the host for this one id.
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }

      // Logged once per broadcast, which means about once a second while the alarm runs.
      Log.d("onReceive", "end");



}
    /**
     * Runs once for each deleted widget id and removes that widget's stored title through the
     * configure activity's helper. An empty array does nothing.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        final int N = appWidgetIds.length;
        for (int i=0; i<N; i++) {
            DigiClockWidgetProviderConfigureActivity.deleteTitlePref(context, appWidgetIds[i]);
        }
    }


    /**
     * Nothing happens when the first instance is placed; the tick is scheduled in onUpdate
     * instead.
     */
    @Override
    public void onEnabled(Context context) {

    }
    /**
     * Runs when the last instance of this provider is removed and stops the one-second tick.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The alarm manager is looked up locally here instead of relying on mAlarmManager, which
        // onUpdate may never have set on this instance.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mIntent = new Intent();
        mIntent.setAction("de.lorretro.digiwidget.SECONDS_UPDATE");
        // The same action and request code 0 as in onUpdate make this PendingIntent equal to the
        // one the alarm holds, and that equality is what cancel compares.
        mPendingIntent = PendingIntent.getBroadcast(context, 0, mIntent, 0);
        // Removes the matching repeating alarm. After this, no SECONDS_UPDATE ticks arrive until
        // onUpdate schedules the alarm again.
        alarmManager.cancel(mPendingIntent);
    }

    /**
     * Draws the same time, date and weekday views as onReceive for one widget id, then attaches
     * the taps that open the configure activity. It is static and uses no instance fields, so it
     * depends only on the context, the preferences and the current time.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        DigiClockWidgetProviderConfigureActivity.loadTitlePref(context, appWidgetId);

        // Uses the same preference file, keys and defaults as onReceive, so both paths produce the
        // same picture for the same settings.
        SharedPreferences widgetPrefs=context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Boolean showSeconds=widgetPrefs.getBoolean("showTime",true);
        String language=widgetPrefs.getString("language", "de");
        Integer ChosenColorTime=widgetPrefs.getInt("colorTime", context.getResources().getColor(R.color.green));
        Integer ChosenColorDate=widgetPrefs.getInt("dateColor", context.getResources().getColor(R.color.white));
        Integer ChosenColorActualDay=widgetPrefs.getInt("actualDayColor", context.getResources().getColor(R.color.Tblue));
        // Logs the language code in use, which shows why weekday cells come out empty when the
        // code is not one of the supported ones.
        Log.d("updateApp language", language);

        // Zeit
        Date now = new Date();
        // Seconds form by default; the minutes form applies only when showTime is stored as false.
        String TimeStyle=timeFormatSeconds.format(now);
        if (showSeconds==true) {TimeStyle=timeFormatSeconds.format(now);}
        else if (showSeconds==false){TimeStyle=timeFormatMinutes.format(now);};
        // Datum
        String DateStyle=dateFormat.format(now);

        // Construct the RemoteViews object
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.digi_clock_widget_provider);

        // The font asset is loaded on each call, as in onReceive.
        Typeface ds=Typeface.createFromAsset(context.getAssets(),"fonts/DS-DIGI.TTF");

        // The same 520x100 time bitmap and paint settings as in onReceive. Keep the two in step
        // when changing the layout.
        Bitmap timebitmap=Bitmap.createBitmap(520,100,Bitmap.Config.ARGB_8888); //520=Bitmap width *100=height

        Canvas timecanvas=new Canvas(timebitmap);
        Paint timepaint=new Paint();

        timepaint.setAntiAlias(true);
        timepaint.setSubpixelText(true);
        timepaint.setTypeface(ds);
        timepaint.setStyle(Paint.Style.FILL);
        timepaint.setColor(ChosenColorTime);
        timepaint.setTextSize(160);
        timepaint.setTextAlign(Paint.Align.CENTER);

        // Centre x=260 and baseline y=100, as in onReceive.
        timecanvas.drawText(TimeStyle,260,100,timepaint);//520/2=260
        rv.setImageViewBitmap(R.id.time,timebitmap);

        //--Bitmap Date
        Calendar calender = Calendar.getInstance();
        // Sunday-first index from 0 to 6, converted to Monday-first further down, as in onReceive.
        int actualDay = calender.get(Calendar.DAY_OF_WEEK) - 1;  /* calender.SUNDAY=1 -> 0, calender.MONDAY=2 -> 1, calender.TUESDAY=3 ->2...... */

        // 280x60 date bitmap, with the centre at x=140 and the baseline at y=55 below.
        Bitmap datebitmap=Bitmap.createBitmap(280,60,Bitmap.Config.ARGB_8888);
        Canvas datecanvas=new Canvas(datebitmap);
        Paint datepaint=new Paint();
        datepaint.setAntiAlias(true);
        datepaint.setSubpixelText(true);
        datepaint.setTypeface(ds);
        datepaint.setStyle(Paint.Style.FILL);
        // The date colour comes from the dateColor preference.
        datepaint.setColor(ChosenColorDate);
        datepaint.setTextSize(65);
        datepaint.setTextAlign(Paint.Align.CENTER);
        datecanvas.drawText(DateStyle,140,55,datepaint);
        // Shown in the date ImageView, which also becomes a tap target below.
        rv.setImageViewBitmap(R.id.date,datebitmap);

        //--Bitmap of day of week name
        //montag
        Bitmap montagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Monday cell. Its canvas and paint stay in scope for the highlight step.
        Canvas montagcanvas=new Canvas(montagbitmap);
        Paint montagpaint=new Paint();
        montagpaint.setAntiAlias(true);
        montagpaint.setSubpixelText(true);
        montagpaint.setTypeface(ds);
        montagpaint.setStyle(Paint.Style.FILL);
        // White label at size 45 with the baseline at 40, matching onReceive.
        montagpaint.setColor(Color.WHITE);
        montagpaint.setTextSize(45);
        montagpaint.setTextAlign(Paint.Align.CENTER);
        montagpaint.setFlags(montagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // An unsupported language code draws no label here, just as in onReceive.
        if(language.equals( "de")){
            montagcanvas.drawText("MO",30,40,montagpaint);
        }else if(language.equals( "en")){
            montagcanvas.drawText("MO",30,40,montagpaint);
        }else if(language.equals("fr")){
            montagcanvas.drawText("LU",30,40,montagpaint);
        }else if(language.equals("nl")){
            montagcanvas.drawText("MA",30,40,montagpaint);
        }else if(language.equals("es")){
            montagcanvas.drawText("LU",30,40,montagpaint);
        }else if(language.equals("it")){
            montagcanvas.drawText("LU",30,40,montagpaint);
        }else if(language.equals("dk")){
            montagcanvas.drawText("MA",30,40,montagpaint);
        }else if(language.equals("se")){
            montagcanvas.drawText("Må",30,40,montagpaint);
        }else if(language.equals("fi")){
            montagcanvas.drawText("MA",30,40,montagpaint);
        }else if(language.equals("pl")){
            montagcanvas.drawText("PO",30,40,montagpaint);
        }else if(language.equals("tr")){
            montagcanvas.drawText("PA",30,40,montagpaint);
        }else if(language.equals("rs")){
            montagcanvas.drawText("PO",30,40,montagpaint);
        }
        // Monday goes to imageView1, the first cell of the row.
        rv.setImageViewBitmap(R.id.imageView1, montagbitmap);

        //dienstag
        Bitmap dienstagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Tuesday cell, index 1 after the shift.
        Canvas dienstagcanvas=new Canvas(dienstagbitmap);
        Paint dienstagpaint=new Paint();
        dienstagpaint.setAntiAlias(true);
        dienstagpaint.setSubpixelText(true);
        dienstagpaint.setTypeface(ds);
        dienstagpaint.setStyle(Paint.Style.FILL);
        dienstagpaint.setColor(Color.WHITE);
        dienstagpaint.setTextSize(45);
        dienstagpaint.setTextAlign(Paint.Align.CENTER);
        dienstagpaint.setFlags(dienstagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            dienstagcanvas.drawText("DI",30,40,dienstagpaint);
        }else if(language.equals( "en")){
            dienstagcanvas.drawText("TU",30,40,dienstagpaint);
        }else if(language.equals("fr")){
            dienstagcanvas.drawText("MA",30,40,dienstagpaint);
        }else if(language.equals("nl")){
            dienstagcanvas.drawText("DI",30,40,dienstagpaint);
        }else if(language.equals("es")){
            dienstagcanvas.drawText("MA",30,40,dienstagpaint);
        }else if(language.equals("it")){
            dienstagcanvas.drawText("MA",30,40,dienstagpaint);
        }else if(language.equals("dk")){
            dienstagcanvas.drawText("TI",30,40,dienstagpaint);
        }else if(language.equals("se")){
            dienstagcanvas.drawText("TI",30,40,dienstagpaint);
        }else if(language.equals("fi")){
            dienstagcanvas.drawText("TI",30,40,dienstagpaint);
        }else if(language.equals("pl")){
            dienstagcanvas.drawText("WT",30,40,dienstagpaint);
        }else if(language.equals("tr")){
            dienstagcanvas.drawText("SA",30,40,dienstagpaint);
        }else if(language.equals("rs")){
            dienstagcanvas.drawText("UT",30,40,dienstagpaint);
        }
        // Tuesday goes to imageView2.
        rv.setImageViewBitmap(R.id.imageView2, dienstagbitmap);

        //mittwoch
        Bitmap mittwochbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Wednesday cell, index 2 after the shift.
        Canvas mittwochcanvas=new Canvas(mittwochbitmap);
        Paint mittwochpaint=new Paint();
        mittwochpaint.setAntiAlias(true);
        mittwochpaint.setSubpixelText(true);
        mittwochpaint.setTypeface(ds);
        mittwochpaint.setStyle(Paint.Style.FILL);
        mittwochpaint.setColor(Color.WHITE);
        mittwochpaint.setTextSize(45);
        mittwochpaint.setTextAlign(Paint.Align.CENTER);
        mittwochpaint.setFlags(mittwochpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            mittwochcanvas.drawText("MI",30,40,mittwochpaint);
        }else if(language.equals( "en")){
            mittwochcanvas.drawText("WE",30,40,mittwochpaint);
        }else if(language.equals("fr")){
            mittwochcanvas.drawText("ME",30,40,mittwochpaint);
        }else if(language.equals("nl")){
            mittwochcanvas.drawText("WO",30,40,mittwochpaint);
        }else if(language.equals("es")){
            mittwochcanvas.drawText("MI",30,40,mittwochpaint);
        }else if(language.equals("it")){
            mittwochcanvas.drawText("ME",30,40,mittwochpaint);
        }else if(language.equals("dk")){
            mittwochcanvas.drawText("ON",30,40,mittwochpaint);
        }else if(language.equals("se")){
            mittwochcanvas.drawText("ON",30,40,mittwochpaint);
        }else if(language.equals("fi")){
            mittwochcanvas.drawText("KE",30,40,mittwochpaint);
        }else if(language.equals("pl")){
            mittwochcanvas.drawText("ŚR",30,40,mittwochpaint);
        }else if(language.equals("tr")){
            mittwochcanvas.drawText("ÇA",30,40,mittwochpaint);
        }else if(language.equals("rs")){
            mittwochcanvas.drawText("SR",30,40,mittwochpaint);
        }
        // Wednesday goes to imageView3.
        rv.setImageViewBitmap(R.id.imageView3, mittwochbitmap);

        //donnerstag
        Bitmap donnerstagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Thursday cell, index 3 after the shift.
        Canvas donnerstagcanvas=new Canvas(donnerstagbitmap);
        Paint donnerstagpaint=new Paint();
        donnerstagpaint.setAntiAlias(true);
        donnerstagpaint.setSubpixelText(true);
        donnerstagpaint.setTypeface(ds);
        donnerstagpaint.setStyle(Paint.Style.FILL);
        donnerstagpaint.setColor(Color.WHITE);
        donnerstagpaint.setTextSize(45);
        donnerstagpaint.setTextAlign(Paint.Align.CENTER);
        donnerstagpaint.setFlags(donnerstagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            donnerstagcanvas.drawText("DO",30,40,donnerstagpaint);
        }else if(language.equals( "en")){
            donnerstagcanvas.drawText("TH",30,40,donnerstagpaint);
        }else if(language.equals("fr")){
            donnerstagcanvas.drawText("JE",30,40,donnerstagpaint);
        }else if(language.equals("nl")){
            donnerstagcanvas.drawText("DO",30,40,donnerstagpaint);
        }else if(language.equals("es")){
            donnerstagcanvas.drawText("JU",30,40,donnerstagpaint);
        }else if(language.equals("it")){
            donnerstagcanvas.drawText("GI",30,40,donnerstagpaint);
        }else if(language.equals("dk")){
            donnerstagcanvas.drawText("TO",30,40,donnerstagpaint);
        }else if(language.equals("se")){
            donnerstagcanvas.drawText("TO",30,40,donnerstagpaint);
        }else if(language.equals("fi")){
            donnerstagcanvas.drawText("TO",30,40,donnerstagpaint);
        }else if(language.equals("pl")){
            donnerstagcanvas.drawText("CZ",30,40,donnerstagpaint);
        }else if(language.equals("tr")){
            donnerstagcanvas.drawText("PE",30,40,donnerstagpaint);
        }else if(language.equals("rs")){
            donnerstagcanvas.drawText("ČE",30,40,donnerstagpaint);
        }
        // Thursday goes to imageView4.
        rv.setImageViewBitmap(R.id.imageView4, donnerstagbitmap);

        //freitag
        Bitmap freitagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Friday cell, index 4 after the shift.
        Canvas freitagcanvas=new Canvas(freitagbitmap);
        Paint freitagpaint=new Paint();
        freitagpaint.setAntiAlias(true);
        freitagpaint.setSubpixelText(true);
        freitagpaint.setTypeface(ds);
        freitagpaint.setStyle(Paint.Style.FILL);
        freitagpaint.setColor(Color.WHITE);
        freitagpaint.setTextSize(45);
        freitagpaint.setTextAlign(Paint.Align.CENTER);
        freitagpaint.setFlags(freitagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals( "en")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals("fr")){
            freitagcanvas.drawText("VE",30,40,freitagpaint);
        }else if(language.equals("nl")){
            freitagcanvas.drawText("VR",30,40,freitagpaint);
        }else if(language.equals("es")){
            freitagcanvas.drawText("VI",30,40,freitagpaint);
        }else if(language.equals("it")){
            freitagcanvas.drawText("VE",30,40,freitagpaint);
        }else if(language.equals("dk")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals("se")){
            freitagcanvas.drawText("FR",30,40,freitagpaint);
        }else if(language.equals("fi")){
            freitagcanvas.drawText("PE",30,40,freitagpaint);
        }else if(language.equals("pl")){
            freitagcanvas.drawText("PI",30,40,freitagpaint);
        }else if(language.equals("tr")){
            freitagcanvas.drawText("CU",30,40,freitagpaint);
        }else if(language.equals("rs")){
            freitagcanvas.drawText("PE",30,40,freitagpaint);
        }
        // Friday goes to imageView5.
        rv.setImageViewBitmap(R.id.imageView5, freitagbitmap);

        //samstag
        Bitmap samstagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Saturday cell in gray. A highlighted Saturday is replaced by a new cell further down.
        Canvas samstagcanvas=new Canvas(samstagbitmap);
        Paint samstagpaint=new Paint();
        samstagpaint.setAntiAlias(true);
        samstagpaint.setSubpixelText(true);
        samstagpaint.setTypeface(ds);
        samstagpaint.setStyle(Paint.Style.FILL);
        samstagpaint.setColor(Color.GRAY);
        samstagpaint.setTextSize(45);
        samstagpaint.setTextAlign(Paint.Align.CENTER);
        samstagpaint.setFlags(samstagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals( "en")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals("fr")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals("nl")){
            samstagcanvas.drawText("ZA",30,40,samstagpaint);
        }else if(language.equals("es")){
            samstagcanvas.drawText("Sá",30,40,samstagpaint);
        }else if(language.equals("it")){
            samstagcanvas.drawText("SA",30,40,samstagpaint);
        }else if(language.equals("dk")){
            samstagcanvas.drawText("Lø",30,40,samstagpaint);
        }else if(language.equals("se")){
            samstagcanvas.drawText("Lö",30,40,samstagpaint);
        }else if(language.equals("fi")){
            samstagcanvas.drawText("LA",30,40,samstagpaint);
        }else if(language.equals("pl")){
            samstagcanvas.drawText("SO",30,40,samstagpaint);
        }else if(language.equals("tr")){
            samstagcanvas.drawText("CU",30,40,samstagpaint);
        }else if(language.equals("rs")){
            samstagcanvas.drawText("SU",30,40,samstagpaint);
        }
        // Saturday goes to imageView6.
        rv.setImageViewBitmap(R.id.imageView6, samstagbitmap);

        //sonntag
        Bitmap sonntagbitmap=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
        // Sunday cell in red. A highlighted Sunday is replaced by a new cell further down.
        Canvas sonntagcanvas=new Canvas(sonntagbitmap);
        Paint sonntagpaint=new Paint();
        sonntagpaint.setAntiAlias(true);
        sonntagpaint.setSubpixelText(true);
        sonntagpaint.setTypeface(ds);
        sonntagpaint.setStyle(Paint.Style.FILL);
        sonntagpaint.setColor(Color.RED);
        sonntagpaint.setTextSize(45);
        sonntagpaint.setTextAlign(Paint.Align.CENTER);
        sonntagpaint.setFlags(sonntagpaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if(language.equals( "de")){
            sonntagcanvas.drawText("SO",30,40,sonntagpaint);
        }else if(language.equals( "en")){
            sonntagcanvas.drawText("SU",30,40,sonntagpaint);
        }else if(language.equals("fr")){
            sonntagcanvas.drawText("DI",30,40,sonntagpaint);
        }else if(language.equals("nl")){
            sonntagcanvas.drawText("ZO",30,40,sonntagpaint);
        }else if(language.equals("es")){
            sonntagcanvas.drawText("DO",30,40,sonntagpaint);
        }else if(language.equals("it")){
            sonntagcanvas.drawText("DO",30,40,sonntagpaint);
        }else if(language.equals("dk")){
            sonntagcanvas.drawText("Sø",30,40,sonntagpaint);
        }else if(language.equals("se")){
            sonntagcanvas.drawText("Sö",30,40,sonntagpaint);
        }else if(language.equals("fi")){
            sonntagcanvas.drawText("SU",30,40,sonntagpaint);
        }else if(language.equals("pl")){
            sonntagcanvas.drawText("NI",30,40,sonntagpaint);
        }else if(language.equals("tr")){
            sonntagcanvas.drawText("PA",30,40,sonntagpaint);
        }else if(language.equals("rs")){
            sonntagcanvas.drawText("NE",30,40,sonntagpaint);
        }
        // Sunday goes to imageView7.
        rv.setImageViewBitmap(R.id.imageView7, sonntagbitmap);

        //Woche beginnt am Montag: Montag=0 ... Sonntag=6


        if (actualDay == 0){actualDay= 6;}
        else  actualDay--;


        // Same index mapping as in onReceive. For example, Friday has DAY_OF_WEEK 6, which becomes
        // 5 and then 4 here, selecting freitagcanvas.
        if (actualDay == 6){
            // Today is Sunday, so a white size-55 cell replaces the red one.
            Bitmap sonntagbitmapw=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
            Canvas sonntagcanvasw=new Canvas(sonntagbitmapw);
            Paint sonntagpaintw=new Paint();
            sonntagpaintw.setAntiAlias(true);
            sonntagpaintw.setSubpixelText(true);
            sonntagpaintw.setTypeface(ds);
            sonntagpaintw.setStyle(Paint.Style.FILL);
            sonntagpaintw.setColor(Color.WHITE);
            sonntagpaintw.setTextSize(55);
            sonntagpaintw.setTextAlign(Paint.Align.CENTER);
            sonntagpaintw.setFlags(sonntagpaintw.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if(language.equals( "de")){
                sonntagcanvasw.drawText("SO",30,45,sonntagpaintw);
            }else if(language.equals( "en")){
                sonntagcanvasw.drawText("SU",30,45,sonntagpaintw);
            }else if(language.equals("fr")){
                sonntagcanvasw.drawText("DI",30,45,sonntagpaintw);
            }else if(language.equals("nl")){
                sonntagcanvasw.drawText("ZO",30,45,sonntagpaintw);
            }else if(language.equals("es")){
                sonntagcanvasw.drawText("DO",30,45,sonntagpaintw);
            }else if(language.equals("it")){
                sonntagcanvasw.drawText("DO",30,45,sonntagpaintw);
            }else if(language.equals("dk")){
                sonntagcanvasw.drawText("Sø",30,45,sonntagpaintw);
            }else if(language.equals("se")){
                sonntagcanvasw.drawText("Sö",30,45,sonntagpaintw);
            }else if(language.equals("fi")){
                sonntagcanvasw.drawText("SU",30,45,sonntagpaintw);
            }else if(language.equals("pl")){
                sonntagcanvasw.drawText("NI",30,45,sonntagpaintw);
            }else if(language.equals("tr")){
                sonntagcanvasw.drawText("PA",30,45,sonntagpaintw);
            }else if(language.equals("rs")){
                sonntagcanvasw.drawText("NE",30,45,sonntagpaintw);
            }

            // Replaces the red Sunday bitmap; the highlight drawn next is included when the views
            // are sent below.
            rv.setImageViewBitmap(R.id.imageView7, sonntagbitmapw);

            // The rectangle is drawn over the label in the highlight colour.
            sonntagpaintw.setColor(ChosenColorActualDay); //make current day in different color
            sonntagcanvasw.drawRect(0,1,60,60,sonntagpaintw);//draws a rectangle from 0,1 to 60,60 over the whole day cell

        } else if (actualDay == 0){
            // Monday to Friday draw the highlight into the cell already handed to rv, as in
            // onReceive.
            montagpaint.setColor(ChosenColorActualDay); //make current day in different color
            montagcanvas.drawRect(0,1,60,60,montagpaint);//draws a rectangle from 0,1 to 60,60 over the whole day cell
        }else if (actualDay == 1){
            dienstagpaint.setColor(ChosenColorActualDay);
            dienstagcanvas.drawRect(0,1,60,60,dienstagpaint);
        }else if (actualDay == 2){
            mittwochpaint.setColor(ChosenColorActualDay);
            mittwochcanvas.drawRect(0,1,60,60,mittwochpaint);
        }else if (actualDay == 3){
            donnerstagpaint.setColor(ChosenColorActualDay);
            donnerstagcanvas.drawRect(0,1,60,60,donnerstagpaint);
        }else if (actualDay == 4){
            freitagpaint.setColor(ChosenColorActualDay);
            freitagcanvas.drawRect(0,1,60,60,freitagpaint);
        }else if (actualDay == 5){
            // Today is Saturday, so a new white size-55 cell replaces the gray one in imageView6.
            Bitmap samstagbitmapw=Bitmap.createBitmap(60,60,Bitmap.Config.ARGB_8888);
            Canvas samstagcanvasw=new Canvas(samstagbitmapw);
            Paint samstagpaintw=new Paint();
            samstagpaintw.setAntiAlias(true);
            samstagpaintw.setSubpixelText(true);
            samstagpaintw.setTypeface(ds);
            samstagpaintw.setStyle(Paint.Style.FILL);
            samstagpaintw.setColor(Color.WHITE);
            samstagpaintw.setTextSize(55);
            samstagpaintw.setTextAlign(Paint.Align.CENTER);
            samstagpaintw.setFlags(samstagpaintw.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if(language.equals( "de")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals( "en")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals("fr")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals("nl")){
                samstagcanvasw.drawText("ZA",30,45,samstagpaintw);
            }else if(language.equals("es")){
                samstagcanvasw.drawText("Sá",30,45,samstagpaintw);
            }else if(language.equals("it")){
                samstagcanvasw.drawText("SA",30,45,samstagpaintw);
            }else if(language.equals("dk")){
                samstagcanvasw.drawText("Lø",30,45,samstagpaintw);
            }else if(language.equals("se")){
                samstagcanvasw.drawText("Lö",30,45,samstagpaintw);
            }else if(language.equals("fi")){
                samstagcanvasw.drawText("LA",30,45,samstagpaintw);
            }else if(language.equals("pl")){
                samstagcanvasw.drawText("SO",30,45,samstagpaintw);
            }else if(language.equals("tr")){
                samstagcanvasw.drawText("CU",30,45,samstagpaintw);
            }else if(language.equals("rs")){
                samstagcanvasw.drawText("SU",30,45,samstagpaintw);
            }
            // Replaces the gray Saturday bitmap before the highlight is drawn.
            rv.setImageViewBitmap(R.id.imageView6, samstagbitmapw);
            samstagpaintw.setColor(ChosenColorActualDay);
            // Covers the full 60x60 cell from row 0, unlike the Monday-to-Friday highlights that
            // start at row 1.
            samstagcanvasw.drawRect(0,0,60,60,samstagpaintw);
        }

        // Names this provider class, so the next call updates every placed instance, not just
        // appWidgetId.
        ComponentName thisWidget = new ComponentName(context, DigiClockWidgetProvider.class);

        // This first push sends only the drawings to every instance. The click handlers set below
        // reach only the views sent by the second call, for appWidgetId.
        appWidgetManager.updateAppWidget(thisWidget,rv);

        // The configure intent targets the configure activity directly and carries the id of the
        // widget to edit.
        Intent configIntent = new Intent(context, DigiClockWidgetProviderConfigureActivity.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // Request code appWidgetId keeps this PendingIntent separate from those of other widgets,
        // as in onReceive.
        PendingIntent configPendingIntent = PendingIntent
                .getActivity(context, appWidgetId, configIntent, 0);

        // Tapping the settings view, the time or the date opens the configure activity for this
        // widget.
        rv.setOnClickPendingIntent(R.id.settings, configPendingIntent);
        rv.setOnClickPendingIntent(R.id.time, configPendingIntent);
        rv.setOnClickPendingIntent(R.id.date, configPendingIntent);
        configIntent.setAction(ACTION_WIDGET_CONFIGURE
                + Integer.toString(appWidgetId));

        // Instruct the widget manager to update the widget

        appWidgetManager.updateAppWidget(appWidgetId, rv);


    }
}
