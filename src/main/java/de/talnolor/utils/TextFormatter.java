package de.talnolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import de.talnolor.app.DialogButton;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Journey2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Labeled;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.TimedRange;
import de.talnolor.data.TypedValue2;
import de.talnolor.data.ValueList;
import de.talnolor.data.request.connection.IVConnectionOptions;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.ui.span.CachedImageSpan;

import java.math.RoundingMode;
import java.text.Collator;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers that turn journey data into display text and HTML, using string resources and
 * MainConfig settings.
 */
public class TextFormatter {

  private static final String FORMAT_DISTANCE_TRANSFER_LENGTH = "DISTANCE";
  private static final String FORMAT_DURATION_DISTANCE_TRANSFER_LENGTH = "DURATION_DISTANCE";
  private static final String FORMAT_DURATION_TRANSFER_LENGTH = "DURATION";

  /**
   * Sucht einen String aus den Resources anhand eines übergebenen Namens. Gibt es kein String-Resource mit dem passenden Namen, wird der über die ID
   * übergebene Text zurückgegeben.
   *
   * @param context  App-Context
   * @param name     Name des Textes
   * @param defaulId R.string.*-ID, die als Standard-Text verwendet werden soll. Wenn -1 übergeben wird, kommt null zürück.
   * @return Der Name aus der Stringressource oder, falls nicht vorhanden, aus R.string.*.
   */
  public static String getResourceString(Context context, String name, int defaulId) {
    Resources res = context.getResources();

    // getIdentifier returns 0 when no string with this name exists, so the default id, or null for
    // -1, is used instead.
    int id = res.getIdentifier(name, "string", context.getPackageName());

    if (id != 0) {
      return res.getString(id);
    }
    else if (defaulId != -1) {
      return res.getString(defaulId);
    }
    else {
      return null;
    }
  }

  /**
   * Returns a formatted date using the format as defined in the string resources.
   * If the date matches "today", "tomorrow" or "yesterday", a translated String is prepended.
   *
   * @param context App-Context
   * @param date    A TalnolorDateTime object.
   * @return Formatted date
   */
  public static String formatDate(Context context, @NonNull TalnolorDateTime date) {
    return formatDateStyled(context, date, false, TimeFormatStyle.NORMAL);
  }

  @SuppressLint("StringFormatMatches")
  public static String formatDateStyled(Context context, @NonNull TalnolorDateTime date,
      boolean noRelative, TimeFormatStyle style) {
    // Locale abfragen. Wenn es dazu eine Resource-Datei für aktuelle Sprache gibt, wird der Text in der Systemsprache zurückgegeben.
    Locale locale = context.getResources().getConfiguration().locale;

    int resource_id = R.string.haf_date_format;
    if (style.equals(TimeFormatStyle.DESCRIPTION)) {
      resource_id = R.string.haf_descr_date_format;
    }
    else if (style.equals(TimeFormatStyle.SHORT)) {
      resource_id = R.string.haf_date_format_short;
    }
    else if (style.equals(TimeFormatStyle.SHORT_NODAY)) {
      resource_id = R.string.haf_date_format_short_noday;
    }
    else if (style.equals(TimeFormatStyle.VERY_SHORT)) {
      resource_id = R.string.haf_date_format_xshort;
    }
    else if (style.equals(TimeFormatStyle.LONG)) {
      resource_id = R.string.haf_date_format_long;
    }

    String dataFormat = context.getString(resource_id);

    SimpleDateFormat df = new SimpleDateFormat(dataFormat, locale);
    String dateString = df.format(new Date(date.getUtcMillis()));

    if (noRelative) {
      return dateString;
    }

    // Herausfinden, ob Datum = heute, Morgen oder gestern
    String strRelative = "";

    // Builds today's midnight from the day count with time 0, so the today, yesterday and tomorrow
    // windows below are whole 24-hour spans starting there.
    TalnolorDateTime talnolorDateNow = TalnolorDateTime.fromDateTimeInt(new TalnolorDateTime().getDaysSince1980(), 0);
    long lngNowAtMidnight = talnolorDateNow.getUtcMillis();

    // Each window includes its start and excludes its end, so exactly midnight tomorrow counts as
    // tomorrow, not today.
    if (lngNowAtMidnight <= date.getUtcMillis()
        && date.getUtcMillis() < lngNowAtMidnight + 24 * 60 * 60 * 1000) {
      // heute
      strRelative = context.getString(R.string.haf_date_today);
    }
    else if (lngNowAtMidnight - 24 * 60 * 60 * 1000 <= date.getUtcMillis()
        && date.getUtcMillis() < lngNowAtMidnight) {
      // gestern
      strRelative = context.getString(R.string.haf_date_yesterday);
    }
    else if (lngNowAtMidnight + 24 * 60 * 60 * 1000 <= date.getUtcMillis()
        && date.getUtcMillis() < lngNowAtMidnight + 48 * 60 * 60 * 1000) {
      // morgen
      strRelative = context.getString(R.string.haf_date_tomorrow);
    }

    // The relative word is only prepended when one of the three windows matched; other dates
    // return the plain formatted date.
    if (strRelative.length() != 0) {
      return context.getString(R.string.haf_date_format_relative, strRelative, dateString);
    }
    else {
      return dateString;
    }
  }

  /**
   * Gibt einen formatierten String für die übergebene Zeit zurück. <br/>
   * Das Format ist in den String-Resourcen hinterlegt.
   *
   * @param context       App-Context
   * @param dateTime      Zu formatierende Zeitangabe
   * @param withSeconds   true, wenn die Sekunden-Angabe erwünscht ist
   * @return              Formatierter String
   */
  public static String formatTime(Context context, @NonNull TalnolorDateTime dateTime, boolean withSeconds) {

    // Locale über den ApplicationContext abfragen
    Locale locale = context.getApplicationContext().getResources().getConfiguration().locale;

    int res;
    if (MainConfig.getInstance2().is24HoursTime()) {
      if (withSeconds) {
        res = R.string.haf_time_format_seconds_24;
      }
      else {
        res = R.string.haf_time_format_24;
      }
    }
    else {
      if (withSeconds) {
        res = R.string.haf_time_format_seconds_12;
      }
      else {
        res = R.string.haf_time_format_12;
      }
    }

    SimpleDateFormat df = new SimpleDateFormat(context.getString(res), locale);
    String time = df.format(new Date(dateTime.getUtcMillis()));

    if (!MainConfig.getInstance2().is24HoursTime()) {
      // The AM/PM suffix is taken from the HHMM value, not from the pattern; for example, 1345
      // gives hour 13, which is PM. The suffix is added after the pattern output.
      int hour = (dateTime.getHourMinute()/100) % 100;

      if (hour < 12) {
        time += context.getResources().getString(R.string.haf_time_am);
      } else {
        time += context.getResources().getString(R.string.haf_time_pm);
      }
    }

    return time;
  }

  /**
   * Gibt einen formatierten String für die übergebene Zeit zurück. <br/>
   * Das Format ist in den String-Resourcen hinterlegt.
   *
   * @param context App-Context
   * @param date    Zu formatierende Zeitangabe
   * @return Formatierter String
   */
  public static String formatTimeShort(Context context, TalnolorDateTime date) {
    return formatTime(context, date, false);
  }

  /**
   * Formats the given time of day.
   * If the given time is not set (i.e. < 0) the returned value depends on the placeholder parameter.
   *
   * @param context    the parent's context
   * @param time       time of day
   * @param showPlaceholder if true return a placeholder if the time is not set else return an empty string
   * @return the formatted time, the placeholder or an empty string
   */
  public static String formatTimeOrPlaceholder(Context context, int time, boolean showPlaceholder) {

    // A negative time means "not set".
    if(time < 0)
      return showPlaceholder ? context.getString(R.string.haf_stop_time_placeholder) : "";

    TalnolorDateTime ht = new TalnolorDateTime(0, time);
    return TextFormatter.formatTimeShort(context, ht);
  }

  // Statischer Platzhaltertext; die Verbindung wird nicht ausgewertet
  public static Spanned getTicketInfoHtml(Context c, Connection2 conn) {

    String mytextE = "<b>ich</b> bin ein ";

    HtmlImageGetter imageGetter = new HtmlImageGetter(c);

    return Html.fromHtml(mytextE + "<img src='haf_ic_ticket' align='top' />" + "text", imageGetter, null);
  }

  public static String describeConnection(Context context, Connection2 connection, boolean noMinutes,
      boolean mayOmitPrice, boolean shortDuration) {

    Resources res = context.getResources();

    StringBuilder text = new StringBuilder();

    // Total duration.
    text.append(formatDurationDetailed(context, connection.getTripDuration(), noMinutes, shortDuration)).append(", ");

    // Determine if this connection consists of GIS sections only.
    boolean gisOnly = true;
    int templ = 0;

    // Loop over all legs to check type
    for (int i = 0; i < connection.getLegCount(); i++) {
      JourneySection js = connection.getSection(i);

      if (!(js instanceof GisElement)) {
        gisOnly = false;
      }
      else {
          int dt = js.getDepartureDelay();
          if (dt > 0) {
            templ += dt;
          }
      }
    }

    // Display total walking distance
    if (gisOnly) {
      text.append(formatDistance(context, templ));
    }

    // Number of changes.
    if (!gisOnly) {
      int changes = connection.getNumberOfChanges();

      text.append(res.getQuantityString(de.talnolor.android.sbahnberlin.R.plurals.haf_changes, changes, changes));
    }

    //Preis des Reiseangebots
    if (mayOmitPrice) {
      // The price is appended only when the flag is set and the price text is not empty.
      String price = PriceFormatter.getOverviewPrice(context, connection.getRouteData());
      if (price.length() > 0) {
        text.append(", ").append(price);
      }
    }

    return text.toString();
  }

  public static String describeSection(Context context, JourneySection section, boolean dep,
      boolean showStopCount, boolean showPlatform, boolean noMinutes) {
    StringBuilder text = new StringBuilder();

    // Total duration.
    text.append(formatDuration(context, section.getSectionDuration(), noMinutes));

    //Anzahl der Zwischenhalte dazu schreiben
    if (showStopCount && section instanceof ConnectionSet) {
      text.append(", ").append(getIntermediateStopsText(context, (ConnectionSet) section));
    }


    //Gleis-Information dazu schreiben
    if (showPlatform) {
      String strPlatform = formatPlatform(context, section, dep);
      if (strPlatform != null) {
        text.append(", ").append(strPlatform);
      }
    }

    return text.toString();
  }

  @NonNull
  public static String getIntermediateStopsText(Context context, ConnectionSet set) {
    return formatIntermediateStopCount(context, set, false, -1);

  }

  @NonNull
  public static String formatIntermediateStopCount(Context context, ConnectionSet set, boolean reversed, int startIndex) {
    // A stop count is only shown for modified sets; otherwise the "not available" text is
    // returned.
    if (set.isModified()) {
      int count = ConnectionChecksums.countAffectedStops(set,
              MainConfig.getInstance2().isHideStopsWithNoTimes(), reversed, startIndex);
      return context.getResources().getQuantityString(de.talnolor.android.sbahnberlin.R.plurals.haf_stopcount_total_format, count, count);
    }
    return context.getResources().getString(R.string.haf_intermediate_stops_not_available);
  }

  /**
   * Erzeugt einen String mit der Gleis-Angabe eines Abschnitts.
   *
   * @param context App-Context.
   * @param section Abschnitt.
   * @param dep     Gibt an, ob die Abfahrts-Information (true) oder die Ankunfts-Information (false) zurückgegeben werden soll.
   * @return Gleis-Angabe oder null, wenn es kein Gleis gibt.
   */
  public static String formatPlatform(Context context, JourneySection section, boolean dep) {
    Resources res = context.getResources();

    String platform;

    if (dep) {
      platform = section.getDeparture().getDeparturePlatform();
    }
    else {
      platform = section.getArrival().getArrivalPlatform();
    }

    // "---" marks a missing platform. Unlike formatPlatformDescription, an empty platform string
    // still gets formatted.
    if (platform != null && !"---".equals(platform)) {
      return res.getString(R.string.haf_platform_format, platform);
    }
    else {
      return null;
    }
  }

  /**
   * For use within accessibility descriptions. Returns no small prefix nor the arrow.
   *
   * @param context  App-Context
   * @param platform Platform text
   * @return if platform is null or no valid platform an empty String is returned
   */
  public static String formatPlatformDescription(Context context, String platform) {
    if (platform == null || "---".equals(platform) || platform.length() == 0) {
      return "";
    }
    else {
      return context.getResources().getString(R.string.haf_descr_platform, platform);
    }
  }

  /**
   * Formatiert eine Dauer. Anzeige wie 2:44h.
   *
   * @param context Applikations-Context
   * @param min     Dauer in Minuten.
   * @return Text mit formatierter Dauer.
   */
  public static String formatDurationShort(Context context, int min) {
    // This variant takes plain minutes, not HHMM; for example, 164 becomes "2:44".
    int h = min / 60;
    int m = min % 60;

    // Nutze US-Gebietsschema, damit die Zahlen immer gleich formatiert werden.
    String duration = String.format(Locale.US, "%d:%02d", h, m);

    Resources res = context.getResources();

    return res.getString(R.string.haf_duration_short, duration);
  }

  /**
   * Formatiert eine Dauer in der Form "2 Stunden 42 Minuten".
   *
   * @param context       Applikations-Kontext.
   * @param duration      Dauer in der Form HHMM.
   * @param longNames     Ob die einfachen Stunden-/Minuten-Texte (true) oder die Plural-Texte (false) verwendet werden sollen
   * @param shortDuration Ob die Kurzform wie 2:42 verwendet werden soll
   * @return Formatiertes String.
   */
  public static String formatDurationDetailed(Context context, int duration,
      boolean longNames, boolean shortDuration) {
    Resources res = context.getResources();

    if (shortDuration) {
      // The short form splits HHMM directly; for example, 244 becomes "2:44". The US locale keeps
      // the digits ASCII in every language.
      String durationStr = String.format(Locale.US, "%d:%02d", duration / 100, duration % 100);

      return res.getString(R.string.haf_duration_short, durationStr);
    }

    String text = "";

    int hours = duration / 100;
    int minutes = duration % 100;

    if (hours > 0) {
      if (longNames) {
        text += res.getString(R.string.haf_duration_hours, hours);
      }
      else {
        text += res.getQuantityString(de.talnolor.android.sbahnberlin.R.plurals.haf_plural_hours, hours, hours);
      }
    }

    // Minutes are shown when non-zero or when there are no hours, so 0 prints "0 minutes" and 300
    // prints only the hours.
    if (minutes > 0 || hours == 0) {
      if (hours > 0) {
        text += " ";
      }

      if (longNames) {
        text += res.getString(R.string.haf_duration_minutes, minutes);
      }
      else {
        text += res.getQuantityString(de.talnolor.android.sbahnberlin.R.plurals.haf_plural_minutes, minutes, minutes);
      }
    }

    return text;
  }

  /**
   * Formatiert die übergebene Dauer in ein lesbares String. Diese Methode ist ein Alias von {@link #formatDurationDetailed(Context,
   * int, boolean, boolean)}.
   *
   * @param context  Applikations-Kontext.
   * @param duration Dauer in der Form HHMM.
   * @return Formatiertes String.
   */
  public static String formatDuration(Context context, int duration, boolean shortDuration) {
    return formatDurationDetailed(context, duration, shortDuration, false);
  }

  /**
   * Gibt den beschreibenden Text für einen Abschnitt zurück.
   *
   * @param context Applikations-Kontext.
   * @param section Abschnitt.
   * @return Beschreibender String für den Abschnitt.
   */
  public static String getSectionDescription(Context context, JourneySection section) {
    if (section instanceof LocationInfo) {
      return ((LocationInfo) section).getTitle();
    }
    if (section instanceof GisElement) {
      GisElement gs = (GisElement) section;
      TalnolorDataTypes.IVGisType type = gs.getGisType();

      // The deviation text replaces the transfer text only when the config flag is set.
      if (MainConfig.getInstance2().isDisplayDeviationSectionFromAttributes() && type == TalnolorDataTypes.IVGisType.DEVIATION) {
        return context.getString(R.string.haf_deviation);
      }
      else {
        return formatTransferChange(context, gs);
      }
    }
    return "";
  }

  /**
   * Returns the name for a given journey section (= connections, gispoints, etc.).
   *
   * @param context The application's context.
   * @param section The section to be described.
   * @return The section's type name.
   */
    @NonNull
    public static String getSectionName(Context context, @Nullable JourneySection section) {
      if (section == null) {
        return "";
      }
    // A section title always wins; the GIS type name is only a fallback, and other sections
    // without a title give "".
    String title =  section.getTitle();
      if (title != null) {
          return title;
      }
      else if (section instanceof GisElement) {
          return getTransportTypeName(context, (GisElement) section);

      }
      return "";
  }

  @NonNull
  private static String getTransportTypeName(Context context, @NonNull GisElement gisSection) {
    // Get type name.
    switch (gisSection.getGisType()) {
      case TRANSFER:
        return context.getString(R.string.haf_transfer);
      case BIKE:
        return context.getString(R.string.haf_bike);
      case TETA:
        return context.getString(R.string.haf_teletaxi);
      case CHECKIN:
        return context.getString(R.string.haf_checkin);
      case CHECKOUT:
        return context.getString(R.string.haf_checkout);
    // UNKNOWN shares the walk text; any type not listed falls back to the driving route text.
    case WALK:
    case UNKNOWN:
        return context.getString(R.string.haf_walk);
    default:
        return context.getString(R.string.haf_driving_route);
    }
  }

  /**
   * Returns the name of connection group
   * @param context application context
   * @param cgc connection group configuration
   * @return the name of connection group
   */
  public static String getConnectionGroupName(Context context, ConnectionGroupConfiguration cgc) {
    // A string resource named "haf_group_" plus the id overrides the configured group name.
    String result = getResourceString(context, "haf_group_" + cgc.getId(), -1);
    return result != null ? result : cgc.getName();
  }

  private static String formatTransferChange(Context c, GisElement g) {
    int resid;

    // The config value selects the wording; any unknown value falls back to duration plus
    // distance.
    String fmt = MainConfig.getInstance2().getString("DETAILS_TRANSFER_LENGTH_FORMAT", FORMAT_DURATION_DISTANCE_TRANSFER_LENGTH);
    switch(fmt) {
      case FORMAT_DURATION_TRANSFER_LENGTH:
        resid = R.string.haf_change_format_duration;
        break;
      case FORMAT_DISTANCE_TRANSFER_LENGTH:
        resid = R.string.haf_change_format_distance;
        break;
      default:
        resid = R.string.haf_change_format_duration_distance;
        break;
    }

    // Falls back to duration only when the distance is negative or for check-in and check-out
    // sections, whatever format is configured.
    if (g.getDepartureDelay() < 0 || g.getGisType() == TalnolorDataTypes.IVGisType.CHECKIN
        || g.getGisType() == TalnolorDataTypes.IVGisType.CHECKOUT) {
      resid = R.string.haf_change_format_duration;
    }

    String desc = getSectionName(c, g);
    String duration = formatDuration(c, g.getSectionDuration(), false);
    // The format string always receives three arguments; in duration-only mode the distance is
    // passed as an empty string.
    String distance = resid != R.string.haf_change_format_duration ? formatDistance(c, g.getDepartureDelay()) : "";

    return c.getString(resid, desc, duration, distance);
  }

  /**
   * Formatiert die Richtung eines Serviceabschnittes, falls diese vorhanden ist
   * (siehe #getDirection(ConnectionSet)).
   * Als Zeichen wird immer ein Pfeil nach rechts geliefert.
   * <p>
   * Der zurückgegebene String ist getrimmt.
   *
   * @param ctx Applikations-Kontext.
   * @param cs  Abschitt des Typs ConnectionSet.
   * @return Formatierter String mit Richtungsanzeige.
   */
  public static String formatDirection(Context ctx, ConnectionSet cs) {
    String dir = getDirection(cs);

    dir = dir == null ? "" : ctx.getResources().getString(R.string.haf_arrow_right) + " " + dir;

    return dir.trim();
  }

  /**
   * Versucht, das Richtungs-Attribut einer Section zu bekommen.
   * Wenn im 'direction'-Feld kein String, ein leerer String oder "---" enthalten ist, wird im Attribute-Value-Feld
   * nach einem Richtungs-Attribut gesucht. Wenn ein Richtungs-Attribut gefunden wurde, wird dasselbe ausgegeben. Sonst wird null zurückgegeben.
   *
   * @param cs Aktuelle Section.
   * @return Richtungsangabe oder null, wenn keine vorhanden.
   */
  public static String getDirection(ConnectionSet cs) {
    String direction = cs.getEndName();

    // wenn kein String enthalten ist oder "---" enthalten ist
    if (direction == null
        || direction.trim().length() == 0
        || direction.trim().equals("---")) {
      direction = null;

      ValueList<String> attrsVal = cs.getAlerts();

      // Fallback: only the first attribute value is used, and it is skipped when it is "---".
      if (attrsVal != null && attrsVal.getCount() > 0
          && attrsVal.getValueAt(0).getValue() != null && !attrsVal.getValueAt(0).getValue().trim().equals("---")) {
        direction = attrsVal.getValueAt(0).getValue();
      }
    }

    return direction;
  }

  /**
   * The direction of a station board entry without an arrow (its row shows the arrow apart): the
   * destination of a departure, the origin of an arrival.
   */
  @Nullable
  public static CharSequence formatEntryTime(@NonNull Context context, @NonNull Connection entry,
      boolean departure) {
    return departure ? entry.getEndName() : entry.getStartName();
  }

  @Nullable
  public static CharSequence getDirectionText(@NonNull Context context, @NonNull ConnectionSet set,
      boolean forward) {
    return buildDirectionSpan(context, getDirection(set), forward);
  }

  @Nullable
  public static CharSequence getDirectionText(@NonNull Context context, @NonNull Connection journey,
      boolean forward) {
    return buildDirectionSpan(context, forward ? journey.getEndName() : journey.getStartName(), forward);
  }

  private static CharSequence buildDirectionSpan(@NonNull Context context, String dir,
      boolean forward) {
    // Returns null, not an empty span, when there is no direction, so callers can hide the view.
    if (!TextUtils.isEmpty(dir)) {
      SpannableStringBuilder sb = new SpannableStringBuilder();

      // In right-to-left layouts the name comes before the arrow. The non-breaking space keeps the
      // arrow and the name on one line.
      if (ContextUtils.isRtlLayout(context)) {
        sb.append(dir);
        sb.append("\u00a0");
      }

      // The arrow character stays in the text underneath the image span, so the text still reads
      // as an arrow when the image is not drawn.
      TextFormatter
          .appendSpan(sb, forward ? "\u2192" : "\u2190", new CachedImageSpan(context,
              forward ? de.talnolor.android.sbahnberlin.R.drawable.haf_ic_direction_to : de.talnolor.android.sbahnberlin.R.drawable.haf_ic_direction_from),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      if (!ContextUtils.isRtlLayout(context)) {
        sb.append("\u00a0");
        sb.append(dir);
      }

      return sb;
    }

    return null;
  }

  /**
   * Gibt den Produkt-Filter für einen Verbindungsabruf in formatiertem Zustand zurück. Diese Methode schaut nach, ob mehrere Produkte ausgewählt sind,
   * oder mehrere Produkte nicht ausgewählt sind.<br/> Je nachdem, was weniger Text benötigt, wird der entsprechende Satz gebildet.
   *
   * @param ctx            Zur Auslese verwendeter Applikations-Kontext.
   * @param req            Verbindungsabruf, dessen Produkt-Filter formatiert werden soll.
   * @param useUserDefault Wenn gesetzt, wird kein Default-Filter zum Vergleich herangezogen. Ansonsten wird das Default-Tab als Referenz genommen.
   * @return Formatierter Filter-String oder leer, wenn der Filter dem Default entspricht.
   */
  public static String getConnectionProductsText(Context ctx,
      de.talnolor.data.request.connection.ConnectionRequest req, boolean useUserDefault) {
    return buildProductsText(ctx, req, useUserDefault ? null
        : TextUtils2.reverseBinaryString(MainConfig.getInstance2().getDefaultConnectionProducts()));
  }

  /**
   * Gibt den Produkt-Filter für Abfahrtstafeln in formatiertem Zustand zurück. Diese Methode schaut nach, ob mehrere Produkte ausgewählt
   * sind, oder mehrere Produkte nicht ausgewählt sind.<br/> Je nachdem, was weniger Text benötigt, wird der entsprechende Satz gebildet.
   *
   * @param ctx            Zur Auslese verwendeter Applikations-Kontext.
   * @param req            Abruf der Abfahrtstafel, dessen Produkt-Filter formatiert werden soll.
   * @param useUserDefault Wenn gesetzt, wird kein Default-Filter zum Vergleich herangezogen. Ansonsten wird der Default-Modus als Referenz genommen.
   * @return Formatierter Filter-String oder leer, wenn der Filter dem Default entspricht.
   */
  public static String getProductsText(Context ctx,
      de.talnolor.data.request.hybrid.StationBoardRequest req, boolean useUserDefault) {
    return buildProductsText(ctx, req, useUserDefault ? null
        : TextUtils2.reverseBinaryString(MainConfig.getInstance2().getDefaultStationTableProducts()));
  }

  /**
   * Erzeugt aus einem Produkt-Filter und einem Standard-Filter den zu nutzenden Text.
   *
   * @param ctx            Applikations-Kontext.
   * @param req            Request, dessen Filter übergeben wird.
   * @param defautProducts Default-Filter oder null.
   * @return Formatierter Filter-String oder leer, wenn der Filter dem Default entspricht.
   */
  private static String buildProductsText(Context ctx, de.talnolor.data.request.RequestParams req,
      String defautProducts) {
    // Positiv- und Negativliste der Produkt-Filter generieren
    String positiveList = buildProductList(ctx, req, defautProducts, true);
    String negativeList = buildProductList(ctx, req, defautProducts, false);

    // The negative list wins only when it is strictly shorter and not empty; on a tie the positive
    // wording is kept.
    if (negativeList.length() < positiveList.length() && negativeList.length() > 0) {
      return negativeList;
    }
    else {
      return positiveList;
    }
  }

  private static String buildProductList(Context ctx, de.talnolor.data.request.RequestParams req,
      String defautProducts, boolean positive) {
    Resources res = ctx.getResources();
    ProductGroupHelper pgh = new ProductGroupHelper(ctx, de.talnolor.android.sbahnberlin.R.array.haf_prodgroups_default);
    String[] names = pgh.getNames();
    String productsField = req.getProductsField();
    StringBuilder sb = new StringBuilder();
    int added = 0;
    boolean selected;
    int bf;

    if (productsField == null) {
      return "";
    }

    if (productsField.equals("")) {
      return "";
    }

    // If the user set other filters than default, we need to show them
    if (!productsField.equals(defautProducts)
        || (req instanceof de.talnolor.data.request.connection.ConnectionRequest && MobilityChangeDetector
        .hasChangedMobilityProducts((de.talnolor.data.request.connection.ConnectionRequest) req))) {

      //Trennen der Produktgruppen
      bf = TextUtils2.parseReversedBinary(productsField);

      // Namen der ausgewählten oder nicht ausgewählten Produkte anfügen
      for (int i = 0; i < names.length; i++) {
        // A product counts as selected only if every bit of its group is set in the filter; for
        // example, group bits 0110 with filter 0100 is not selected, so a partly set group shows
        // as unselected.
        selected = ((pgh.getBitfield(i) & bf) == pgh.getBitfield(i));
        if (!positive) {
          selected = !selected;
        }
        if (selected) {
          if (sb.length() > 0) {
            sb.append(", ");
          }
          sb.append(names[i]);
          added++;
        }
      }

      //Erweiterte Produktfilter Verarbeiten
      if (req instanceof de.talnolor.data.request.connection.ConnectionRequest) {
        IVConnectionOptions des = MainConfig.getInstance2().getConnectionOptions();
        Map<String, Boolean> mpois = ((de.talnolor.data.request.connection.ConnectionRequest) req)
            .getIvConnectionOptions();
        if (des != null) {
          for (IVConnectionOptions.MobilityProductCategory mcats : des
              .getCategories()) {
            for (IVConnectionOptions.MobilityProduct mprods : mcats
                .getProducts()) {
              if (mprods.hasOptionDescription()) {
                String innerNames = mprods.getName();
                selected = mprods.isSelectedByDefault();
                // The configured default applies unless the request holds an explicit entry; a
                // null entry counts as not selected.
                if (mpois.containsKey(innerNames)) {
                  Boolean cb = mpois.get(innerNames);
                  selected = cb != null && cb;
                }

                if (!positive) {
                  selected = !selected;

                }
                if (selected) {
                  if (sb.length() > 0) {
                    sb.append(", ");
                  }
                  sb.append(getResourceString(ctx, innerNames, R.string.haf_unknown));
                  added++;
                }
              }
            }
          }
        }
      }

      // Formatieren
      int resid;

      // Umgekehrt ist kein Fehler: Wenn nichts ausgewählt (added = 0) und
      // positiv gewählt, meint man "keine", also den keine-Text, wobei
      // nichts ausgewählt und negativ gewählt "alle" ergeben würde.
      if (added == 0) {
        resid = positive ? R.string.haf_products_none : R.string.haf_products_all;
        return res.getString(resid);
      }
      else {
        resid = positive ? R.string.haf_products_positive : R.string.haf_products_negative;
        return res.getString(resid, sb.toString());
      }

    }

    return "";
  }

  /**
   * Erzeugt einen String für die Anzeige, wie lange es bis zur Verfügbarkeit einer P2W-Relation dauert.
   *
   * @param context    App-Context
   * @param now        Aktuelle Zeit
   * @param avail_time Zeitpunkt der Verfügbarkeit
   * @param b_short    Kurzform verwenden
   */
  public static String formatRelationAvailability(Context context, TalnolorDateTime now,
      TalnolorDateTime avail_time, boolean b_short) {
    Resources res = context.getResources();
    long avail_dtime = avail_time.getMinutes() - now.getMinutes();

    // Converts a minute difference into the HHMM form that formatDuration expects; for example,
    // 135 minutes becomes 2 * 100 + 15 = 215.
    final int avail_timeint = (int) (avail_dtime / 60 * 100 + avail_dtime % 60);

    // Zero or negative differences, meaning already available or overdue, always show the "soon"
    // text instead of a duration.
    if (avail_dtime > 0) {
      return res.getString(b_short ? R.string.haf_p2w_relation_available_in_short : R.string.haf_p2w_relation_available_in,
          formatDuration(context, avail_timeint, b_short));
    }
    else {
      return res.getString(b_short ? R.string.haf_p2w_relation_available_soon_short : R.string.haf_p2w_relation_available_soon);
    }
  }

  /**
   * Gibt die Hinweise zu einem Reiseangebot. <br/>
   */
  @SuppressLint("StringFormatInvalid")
  public static Spanned getJourneyNotesHtml(Context context, ConnectionSet2 result) {
    Resources res = context.getResources();

    // Informationen zur Echtzeit
    String text = "";
    // A missing realtime note is added only when the result is not complete and the config
    // enables the hint.
    if (!result.isComplete() && MainConfig.getInstance2().isDisplayNoRtHint()) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_realtime));
    }

    // Hinweis zur Haftung
    String noLiability = res.getString(R.string.haf_note_without_liability);
    // Each note is added only when its resource text is non-empty, so a build can switch a note
    // off by leaving the string empty.
    if (noLiability.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_without_liability));
    }

    // Hinweis auf "keine Gewähr" zu den angezeigten Daten.
    String noWarranty = res.getString(R.string.haf_note_no_guarantee);
    if (noWarranty.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_guarantee));
    }

    // Copyright-Hinweis
    String copyright = res.getString(R.string.haf_note_copyright);
    if (copyright.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res
          .getString(R.string.haf_note_copyright, ContextUtils.getBuildYear()));
    }

    // Vor die Hinweise noch einen Header voranstellen
    if (text.length() > 0) {
      text = res.getString(R.string.haf_note_head_format, res.getString(R.string.haf_note_head)) + text;
    }

    return Html.fromHtml(text);
  }

  /**
   * Returns the notes of a connection.
   */
  @SuppressLint("StringFormatInvalid")
  public static Spanned getConnectionNotesHtml(Context context, Connection2 conn, ConnectionSet2 result, boolean hasMissingTariffInfos) {

    Resources res = context.getResources();
    String text = "";

    if (hasMissingTariffInfos) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_tariff));
    }

    // Informationen zur Echtzeit
    if ((result == null || !result.isComplete()) && MainConfig.getInstance2().isDisplayNoRtHint()) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_realtime));
    }

    String copyright;

    // Hinweis zur Haftung
    String noLiability = res.getString(R.string.haf_note_without_liability);
    if (noLiability.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_without_liability));
    }


    // Hinweis auf "keine Gewähr" zu den angezeigten Daten.
    String noWarranty = res.getString(R.string.haf_note_no_guarantee);
    if (noWarranty.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_guarantee));
    }

    // Copyright-Hinweis
    copyright = res.getString(R.string.haf_note_copyright);
    if (copyright.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res
          .getString(R.string.haf_note_copyright, ContextUtils.getBuildYear()));
    }

    // Hinweis falls ein oder mehrere Halte entfallen
    for (int i = 0; i < conn.getLegCount(); i++) {
      if (conn.getSection(i) instanceof ConnectionSet) {
        if (hasCancelledStop((ConnectionSet) conn.getSection(i))) {
          text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_stop_cancelled_html));
          break;
        }
      }
    }

    // Vor die Hinweise noch einen Header voranstellen
    if (text.length() > 0) {
      text = res.getString(R.string.haf_note_head_format, res.getString(R.string.haf_note_head)) + text;
    }

    return Html.fromHtml(text, new HtmlImageGetter(context), null);
  }

  /**
   * Checks whether any stop of the given stop sequence is cancelled.
   *
   * @param connectionSet the stop sequence
   * @return true if a stop is cancelled
   */
  private static boolean hasCancelledStop(Journey2 connectionSet) {

    for (int i = 0; i < connectionSet.getLegCount(); i++) {
      if (connectionSet.getLeg(i).isArrivalCancelled() || connectionSet.getLeg(i).isDepartureCancelled()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the notes for a stop.
   *
   * @return the notes as a HTML text
   */
  @SuppressLint("StringFormatInvalid")
  public static Spanned getStopNotesHtml(Context context, Connection journey) {
    Resources res = context.getResources();
    String text = "";

    String copyright;
    // Hinweis auf "ohne Gewähr"
    String noLiability = res.getString(R.string.haf_note_without_liability);
    if (noLiability.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_without_liability));
    }

    // Hinweis auf "keine Gewähr" zu den angezeigten Daten.
    String noWarranty = res.getString(R.string.haf_note_no_guarantee);
    if (noWarranty.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_guarantee));
    }

    // Copyright-Hinweis
    copyright = res.getString(R.string.haf_note_copyright);
    if (copyright.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res
          .getString(R.string.haf_note_copyright, ContextUtils.getBuildYear()));
    }

    // Hinweis falls der Halt entfällt
    if (journey.hasRealtime()) {
      if (hasCancelledStop(journey.getJourney())) {
        text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_stop_cancelled_html));
      }
    }

    // Vor die Hinweise noch einen Header voranstellen
    if (text.length() > 0) {
      text = res.getString(R.string.haf_note_head_format, res.getString(R.string.haf_note_head)) + text;
    }

    return Html.fromHtml(text, new HtmlImageGetter(context), null);
  }

  /**
   * Returns the notes (app disclaimer) of a page where we do not know enough context to generate any of the more specific texts.
   *
   * @param context App-Context
   */
  @SuppressLint("StringFormatInvalid")
  public static Spanned getGeneralNotesHtml(Context context) {

    Resources res = context.getResources();
    String text = "";

    String copyright;

    // Hinweis auf "ohne Gewähr"
    String noLiability = res.getString(R.string.haf_note_without_liability);
    if (noLiability.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_without_liability));
    }

    // Hinweis auf "keine Gewähr" zu den angezeigten Daten.
    String noWarranty = res.getString(R.string.haf_note_no_guarantee);
    if (noWarranty.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res.getString(R.string.haf_note_no_guarantee));
    }

    // Copyright-Hinweis
    copyright = res.getString(R.string.haf_note_copyright);
    if (copyright.length() > 0) {
      text += res.getString(R.string.haf_note_content_format, res
          .getString(R.string.haf_note_copyright, ContextUtils.getBuildYear()));
    }

    // Vor die Hinweise noch einen Header voranstellen
    if (text.length() > 0) {
      text = res.getString(R.string.haf_note_head_format, res.getString(R.string.haf_note_head)) + text;
    }
    return Html.fromHtml(text);
  }

  /**
   * getOfflineHint()
   *
   * @param context      - Context
   * @param validDateFrom - optional first valid Date, or null
   * @return HTML text for "offline hint" field
   */
  public static Spanned getOfflineHint(Context context, TalnolorDateTime validDateFrom) {

    if (validDateFrom == null) {
      return Html.fromHtml(context.getString(R.string.haf_offline_hint));
    }
    else {
      String hint;
      String date = formatDate(context, validDateFrom);

      // Bei 00:00 ohne Sekundenanteil wird keine Uhrzeit angezeigt

      if (validDateFrom.getHourMinute() == 0 && (validDateFrom.getMillis() % 60000) == 0) {
        hint = date;
      }
      else {
        String time = formatTimeShort(context, validDateFrom);
        hint = date + ", " + time;
      }

      return Html.fromHtml(context.getString(R.string.haf_offline_hint_with_time, hint));
    }
  }

  public static String formatDistance(Context context, int d) {

    StringBuilder ds = new StringBuilder();
    // Negative distances mean "no distance" and produce an empty string, not "0 m".
    if (d < 0) {
      return ds.toString();
    }

    Resources res = context.getResources();

    boolean bMile = MainConfig.getInstance2().isUseMileDistance();

    if (bMile) {
      // The result is truncated to whole feet before the 500-foot threshold is checked.
      int feet = (int) (d * 3.281);
      if (feet < 500) {
        // Return feet only if less than 500 feet
        ds.append(res.getString(R.string.haf_distance_feet, feet));
      }
      else {
        // The factor is about 1/5280 feet per mile; for example, 1000 m gives 3281 ft, which is
        // 0.62 miles with two decimals.
        double miles = feet * 0.000189393;
        NumberFormat nf = NumberFormat.getInstance();
        // Precision drops as the value grows: two decimals below 10 miles, one below 100, none
        // above.
        int fraction = miles < 10 ? 2 : (miles < 100 ? 1 : 0);
        nf.setMinimumFractionDigits(fraction);
        nf.setMaximumFractionDigits(fraction);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        String s = nf.format(miles);
        ds.append(res.getString(R.string.haf_distance_mile, s));
      }
    }
    else {
      if (d < 1000) {
        // Return meter only if less than 1km
        ds.append(res.getString(R.string.haf_distance_meter, d));
      }
      else {
        NumberFormat nf = NumberFormat.getInstance();
        // One decimal below 10 km, none above; for example, 2500 m gives "2.5" and 12345 m gives
        // "12" (the decimal mark depends on the locale).
        int fraction = d < 10000 ? 1 : 0;
        nf.setMinimumFractionDigits(fraction);
        nf.setMaximumFractionDigits(fraction);
        double km = d / 1000.;
        String s = nf.format(km);
        ds.append(res.getString(R.string.haf_distance_kilometer, s));
      }
    }
    return ds.toString();
  }

  /**
   * Formats the given altitude (divided by 100) with the meter resource string.
   */
  public static String formatAltitude(Context context, int altitude) {
    Resources res = context.getResources();
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(0);

    // Altitude arrives in hundredths of a meter; for example, 123456 becomes 1234.56, which prints
    // as 1,235 with no fraction digits.
    double meter = altitude / 100.0;
    return res.getString(R.string.haf_altitude_meter, nf.format(meter));
  }

  public static String lookupTextByValue(int value, String[] lvalues, int[] lids) {
    // Rejects arrays of different lengths up front so the index into lvalues can never run past
    // its end.
    if (lvalues.length != lids.length) {
      throw new IllegalArgumentException("Texte und Werte müssen gleich lang sein!");
    }

    int b = 0;
    String r = null;
    // Returns the first text whose id matches, or null if none does; both arrays are read as
    // parallel by index.
    while (b < lids.length && r == null) {
      if (lids[b] == value) {
        r = lvalues[b];
      }
      else {
        b++;
      }
    }

    return r;
  }

  public static boolean isDigitChar(char c) {
    return c >= '0' && c <= '9';
  }

  public static String getSectionRangeText(Context context, TimedRange section, Journey2 location) {
    if (section == null) {
      return "";
    }

    StringBuilder sb = new StringBuilder();
    int a = section.getStartMinutes();
    int b = section.getEndMinutes();
    if (a >= 0 && location != null) {
      // A negative start index or a missing sequence gives an empty text. A range where the end is
      // not after the start shows only the start stop.
      if (!(a == 0 && b == location.getLegCount() - 1)) { // no range text if the range covers the whole sequence
        sb.append(location.getLeg(a).getLocation().getName());

        if (b > a) {
          sb.append(" ");
          sb.append(context.getString(R.string.haf_arrow_right));
          sb.append(" ");
          sb.append(location.getLeg(b).getLocation().getName());
        }
      }
    }

    return sb.toString();
  }

  public static String getRangeRemark(TimedRange section) {
    if (section == null || section.getTimedEntity() == null) {
      return "";
    }

    String remark = section.getTimedEntity().toString();
    if (remark == null) {
      remark = "";
    }

    return remark;
  }

  public static String buildRangeLine(Context context, TimedRange section, Journey2 location,
      String linePrefix, String remarkSeparator, String lineSuffix) {
    String range = getSectionRangeText(context, section, location);
    String remark = getRangeRemark(section);
    if (range.isEmpty() && remark.isEmpty()) {
      return "";
    }

    StringBuilder result = new StringBuilder();
    result.append(linePrefix);
    result.append(range);
    // The separator is only placed between a range and a remark that are both present.
    if (!range.isEmpty() && !remark.isEmpty()) {
      result.append(remarkSeparator);
    }
    result.append(remark);
    result.append(lineSuffix);

    return result.toString();
  }

  public static String getRemarksText(Context context, Connection journey) {
    if (journey.getJourney() == null) {
      return null;
    }

    ValueList warnings = journey.getJourney().getWarnings();
    if (warnings == null || warnings.getCount() == 0) {
      return null;
    }

    String content = "";
    for (int i = 0; i < warnings.getCount(); ++i) {
      if (warnings.getValueAt(i).getValue().toString() == null) {
        return null;
      }

      // Entries are separated by newlines. A remark whose range has no text appears without the
      // "range: " prefix.
      if (i > 0) {
        content += "\n";
      }

      String rangeText = TextFormatter.getSectionRangeText(context, warnings.getValueAt(i).getKind(), journey.getJourney());
      if (!rangeText.isEmpty()) {
        content += rangeText + ": ";
        content += warnings.getValueAt(i).getValue().toString();
      } else {
        content += warnings.getValueAt(i).getValue().toString();
      }
    }
    // Returns null instead of an empty string, matching the other early exits.
    if (!content.isEmpty()) {
      return content;
    }

    return null;
  }

  public static String getCoordinatesText(Context context, GeoPoint location) {
    NumberFormat degreeFormat = NumberFormat.getInstance();
    degreeFormat.setMaximumFractionDigits(5);

    // The hemisphere comes from the sign of the E6 value and only the magnitude is printed; for
    // example, -33.8688 prints as 33.8688 plus the south text. Zero counts as north or east.
    String latitudeDirection = context.getResources().getString(location.getLatitudeE6() < 0 ? R.string.haf_geo_degree_south : R.string.haf_geo_degree_north);
    String longitudeDirection = context.getResources().getString(location.getLongitudeE6() < 0 ? R.string.haf_geo_degree_west : R.string.haf_geo_degree_east);

    return degreeFormat.format(Math.abs(location.getLatitude())) + latitudeDirection + " " + degreeFormat.format(Math.abs(location.getLongitude())) + longitudeDirection;
  }

  /**
   * Reads one run of digits or one run of non-digits starting at idx; the first character is
   * always taken. For example, "ab12c" at idx 2 gives "12". idx must be below len, and len must
   * not exceed the string length.
   */
  public static String readWordAt(String s, int len, int idx) {
    StringBuilder word = new StringBuilder();
    char firstChar = s.charAt(idx);
    word.append(firstChar);
    idx++;
    if (TextFormatter.isDigitChar(firstChar)) {
      while (idx < len) {
        char c = s.charAt(idx);
        if (!TextFormatter.isDigitChar(c)) {
          break;
        }

        word.append(c);
        idx++;
      }
    }
    else {
      while (idx < len) {
        char c = s.charAt(idx);
        if (TextFormatter.isDigitChar(c)) {
          break;
        }

        word.append(c);
        idx++;
      }
    }

    return word.toString();
  }

  /**
   * case insensitive station name comparison
   *
   * @return negative, zero or positive. 0 for equal strings.
   */
  public static int compareStationNames(String nameA, String nameB) {
    // replace null appearances with "---"
    if (nameA == null) {
      nameA = "---";
    }
    if (nameB == null) {
      nameB = "---";
    }

    Collator coll = Collator.getInstance();
    // SECONDARY strength ignores case but still tells accented letters apart; the order follows
    // the default locale.
    coll.setStrength(Collator.SECONDARY);

    return coll.compare(nameA, nameB);
  }

  public static void appendSpan(SpannableStringBuilder string, CharSequence text, Object span,
      int spanFlags) {

    // The append overload that takes a span only exists from API 21; older versions append first
    // and then set the span over the appended range.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      int before = string.length();
      string.append(text);
      string.setSpan(span, before, string.length(), spanFlags);
    }
    else {
      string.append(text, span, spanFlags);
    }
  }

  public static Spanned buildProductLineHtml(Context context, JourneySection entity,
      List<TypedValue2<Labeled>> attributes) {
    String lineRep = context.getResources().getString(R.string.haf_productline_format);
    //product name
    lineRep = lineRep
        .replace(context.getResources().getString(R.string.haf_productline_product_key),
            entity instanceof LocationInfo
                ? ((LocationInfo) entity).getOriginName()
                : getSectionDescription(context, entity));
    //attribute icons
    StringBuilder strBdr = new StringBuilder();
    // Each attribute becomes an img tag whose src is the icon name, which HtmlImageGetter resolves
    // when the HTML is parsed.
    for (TypedValue2<Labeled> item : attributes) {
      strBdr.append("<img src='").append(item.getValue().getLabel()).append("' /> ");
    }
    lineRep = lineRep.replace(
        context.getResources().getString(R.string.haf_productline_attribute_icon_key),
        strBdr.toString());
    //direction
    String dir = entity instanceof ConnectionSet ? TextFormatter
        .formatDirection(context, (ConnectionSet) entity) : "";
    lineRep = lineRep
        .replace(context.getResources().getString(R.string.haf_productline_direction_key), dir);
    //Cut off trailing BR tags
    if (lineRep.toUpperCase(Locale.ROOT).endsWith("<BR />")) {
      lineRep = lineRep.substring(0, lineRep.length() - 6);
    }
    if (lineRep.toUpperCase(Locale.ROOT).endsWith("<BR/>")) {
      lineRep = lineRep.substring(0, lineRep.length() - 5);
    }
    if (lineRep.toUpperCase(Locale.ROOT).endsWith("<BR>")) {
      lineRep = lineRep.substring(0, lineRep.length() - 4);
    }

    Resources res = context.getResources();

    new ProductIconHelper(context, entity);

    HtmlImageGetter imageGetter = new HtmlImageGetter(context);

    boolean isGisSection = entity instanceof GisElement;
    return Html.fromHtml(lineRep, imageGetter, null);

  }

  public static CharSequence getFrequencyText(Context context, JourneySection section) {
    if (!(section instanceof ConnectionSet)) {
      return null;
    }

    ConnectionGroup group = ((ConnectionSet) section).getGroup();
    if (group == null) {
      return null;
    }

    int minCycle = group.getStartIndex();
    int maxCycle = group.getEndIndex();
    int minCycleToShowGroup = MainConfig.getInstance2()
        .getInt("DETAILS_JOURNEY_ALTERNATIVES_MIN_CYCLE", 60);

    String frequencyText;

    // Alternative departure times are listed only when the minimum cycle exceeds the configured
    // threshold (default 60) and alternatives exist.
    if (group.getItems() != null && group.getItems().size() > 0 && minCycle > minCycleToShowGroup) {
      StringBuilder sb = new StringBuilder();
      for (Connection journey : group.getItems()) {
        Journey2 journeyLegs = journey.getJourney();
        // Alternatives without legs are skipped; if none remain, no frequency text is shown.
        if (journeyLegs == null || journeyLegs.getLegCount() == 0) {
          continue;
        }

        if (sb.length() > 0) {
          sb.append(context.getString(R.string.haf_frequency_alternative_divider));
        }
        sb.append(formatTimeOrPlaceholder(context, journeyLegs.getLeg(0).getDepartureTime(), false));
      }
      if (sb.length() == 0) {
        return null;
      }
      frequencyText = context.getString(R.string.haf_frequency_alternatives, sb.toString());
    }
    else if (minCycle == maxCycle || minCycle > maxCycle) {
      frequencyText = context.getString(R.string.haf_frequency_exact, minCycle);
    }
    else {
      frequencyText = context.getString(R.string.haf_frequency_span, minCycle, maxCycle);
    }
    return frequencyText;
  }

  public static String getSubscriptionText(Context context, String businessArea) {
    int resId = R.string.haf_connection_subscription_sub;
    // Any setting other than POSITIVE selects the negative wording.
    if (!MainConfig.getInstance2().getConsectionSubscriptionInfo().equals(DialogButton.POSITIVE)) {
      resId = R.string.haf_connection_subscription_sub_negative;
    }
    return context.getResources().getString(resId, businessArea);
  }
}
