package de.talnolor.data.hci;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Location2;
import de.talnolor.data.SotInfo;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.clientinfo.ClientInfo;
import de.talnolor.data.clientinfo.ClientInfoCode;
import de.talnolor.data.impl.BitfieldPeriod;
import de.talnolor.data.impl.HimMessageBuilder;
import de.talnolor.data.impl.SotContextData;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCIClientInfo;
import de.talnolor.hci.model.HCIColor;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIHimMessage;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCIMessageTagType;
import de.talnolor.hci.model.HCIRTMode;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCISOTContext;
import de.talnolor.hci.model.HCIServiceDays;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCITrafficMessage;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Utility methods for converting HCI data.
 */
public class HciMessageConverter
{

    /**
     * Adds messages to the list
     */
    public static void addMessages(List<Journey> msgList, List<HCIMessage> msgL, HCICommon common,
            boolean isImportant, String code)
    {
        addMessages(msgList, msgL, common, isImportant, null, code, 0);
    }

    /**
     * Adds messages to the list
     */
    public static void addMessages(List<Journey> msgList, List<HCIMessage> msgL, HCICommon common,
            boolean isImportant, String code, int journeyCoordOffset)
    {
        addMessages(msgList, msgL, common, isImportant, null, code, journeyCoordOffset);
    }

    /**
     * Adds messages to the list
     */
    public static void addMessages(List<Journey> msgList, List<HCIMessage> msgL, HCICommon common,
            boolean isImportant, TalnolorDataTypes.MessageGroup messageGroup, String code, int journeyCoordOffset)
    {
        // A null msgL adds nothing. The messages are appended in their list order.
        for (int i = 0; msgL != null && i < msgL.size(); i++)
        {
            HCIMessage msg = msgL.get(i);
            TalnolorDataTypes.MessageGroup group = messageGroup;
            if (messageGroup == null)
            {
                group = TalnolorDataTypes.MessageGroup.DEFAULT;
                // Without an explicit group, a message with at least one tag goes to TAGGED and
                // every other message to DEFAULT. A non-null messageGroup wins regardless of tags.
                if (msg.getTagL() != null && msg.getTagL().size() > 0)
                {
                    group = TalnolorDataTypes.MessageGroup.TAGGED;
                }
            }
            msgList.add(convertMessage(msg, common, isImportant, group, code, journeyCoordOffset));
        }
    }

    public static Journey convertHimMessage(HCIHimMessage himMsg, HCICommon common,
            boolean isDelayMessage,
            TalnolorDataTypes.MessageGroup messageGroup, String code)
    {
        List<HCIIcon> iconList = common.getIcoL();
        List<HCILocation> locationList = common.getLocL();

        // Inactive messages yield null, and the icon and location lists are then never indexed.
        if (!himMsg.getAct())
        {
            return null;
        }

        String summary = "him";
        // icoX, fLocX and tLocX are used as direct indices, so they must be in range when present.
        if (himMsg.getIcoX() != null && iconList.get(himMsg.getIcoX()).getRes() != null)
        {
            summary = iconList.get(himMsg.getIcoX()).getRes();
        }

        Location2 start = null;
        Location2 end = null;

        HciLocationConverter locationConverter = new HciLocationConverter();

        if (himMsg.getFLocX() != null)
        {
            start = locationConverter.convertLocation(locationList.get(himMsg.getFLocX()), common);
        }
        if (himMsg.getTLocX() != null)
        {
            end = locationConverter.convertLocation(locationList.get(himMsg.getTLocX()), common);
        }

        HimMessageBuilder builder = new HimMessageBuilder();
        builder.withTitle(himMsg.getHid())
                .withHeadline(himMsg.getHead())
                .withDetails(himMsg.getLead())
                .withSource(himMsg.getText())
                .withSummary(summary)
                .withPriority(himMsg.getPrio())
                .withImportant(isDelayMessage)
                .withFromTo(start, end)
                .withCode(code);
        if (messageGroup != null)
        {
            builder.withGroup(messageGroup);
        }
        return builder.build();
    }

    public static Journey convertTrafficMessage(HCITrafficMessage trafficMsg,
            HCICommon common)
    {
        // Avoided traffic messages yield null.
        if (trafficMsg.getAvoided())
        {
            return null;
        }

        String summary = null;
        // Unlike the other converters, the summary stays null when there is no icon.
        HCIIcon himIcon = getOrNull(common.getIcoL(), trafficMsg.getIcoX());
        if (himIcon != null)
        {
            summary = himIcon.getRes();
        }

        HimMessageBuilder builder = new HimMessageBuilder();
        builder.withTitle(String.valueOf(trafficMsg.getTmid()))
                .withSummary(summary)
                .withHeadline(trafficMsg.getName())
                .withSource(trafficMsg.getDesc());
        for (HCIMessageTagType messageTagType : trafficMsg.getTagL())
        {
            builder.addTag(messageTagType.toString());
        }
        return builder.build();
    }

    public static Journey convertMessage(HCIMessage msg, HCICommon common,
            boolean isDelayMessage,
            TalnolorDataTypes.MessageGroup messageGroup, String code, int journeyCoordOffset)
    {
        List<HCIIcon> iconList = common.getIcoL();
        List<HCILocation> locationList = common.getLocL();

        String title = null;
        String headline = null;
        String details = null;
        String source = null;
        String summary = "him";
        int priority = msg.getPrio();
        Location2 start = null;
        Location2 end = null;
        LabelAttribute source2 = null;

        if (msg.getRemX() != null)
        {
            // Uses a direct get, so remX must be a valid index into remL. Start and end locations
            // are only resolved on the HIM branch.
            HCIRemark remark = common.getRemL().get(msg.getRemX());
            headline = remark.getTxtS();
            // txtL becomes the source only when txtN exists. Otherwise txtL is promoted to the
            // details.
            if (remark.getTxtN() != null)
            {
                details = remark.getTxtN();
                if (remark.getTxtL() != null)
                {
                    source = remark.getTxtL();
                }
            }
            else if (remark.getTxtL() != null)
            {
                details = remark.getTxtL();
            }
            title = "1";
            if (remark.getIcoX() != null && common.getIcoL()
                    .get(remark.getIcoX()).getRes() != null)
            {
                summary = common.getIcoL().get(remark.getIcoX()).getRes();
            }
            else
            {
                // Replaces the "him" default, so remark messages without an icon resource get
                // "empty" as their summary.
                summary = "empty";
            }
            if (remark.getJid() != null)
            {
                source2 = new LabelAttribute(remark.getJid());
            }
            // The remark's priority overrides the message priority read above.
            priority = remark.getPrio();

        }
        else
        {
            HCIHimMessage himmsg = getOrNull(common.getHimL(), msg.getHimX());
            if (himmsg == null || !himmsg.getAct())
            {
                // A missing or inactive HIM message yields null. addMessages adds this result
                // unchecked, so msgList may contain null entries.
                return null;
            }

            title = himmsg.getHid();
            headline = himmsg.getHead();
            details = himmsg.getLead();
            source = himmsg.getText();
            HCIIcon himIcon = getOrNull(iconList, himmsg.getIcoX());
            if (himIcon != null)
            {
                summary = himIcon.getRes();
            }
            HciLocationConverter locationConverter = new HciLocationConverter();
            if (msg.getFLocX() != null)
            {
                start = locationConverter.convertLocation(locationList.get(msg.getFLocX()), common);

            }
            if (msg.getTLocX() != null)
            {
                end = locationConverter.convertLocation(locationList.get(msg.getTLocX()), common);
            }
        }

        int flags = 0;
        if (msg.getTxtC() != null)
        {
            // The text colour of the message; a missing txtC leaves the flags at 0.
            flags = parseColor(msg.getTxtC());
        }

        HimMessageBuilder builder = new HimMessageBuilder();
        int start_idx = -1;
        int end_idx = -1;

        if (msg.getFIdx() != null)
        {
            // Indices are shifted by journeyCoordOffset. An absent index stays -1 and is not
            // shifted.
            start_idx = msg.getFIdx() + journeyCoordOffset;
        }
        if (msg.getTIdx() != null)
        {
            end_idx = msg.getTIdx() + journeyCoordOffset;
        }

        builder.withTitle(title)
                .withHeadline(headline)
                .withDetails(details)
                .withFlags(flags)
                .withSource(source)
                .withSummary(summary)
                .withPriority(priority)
                .withImportant(isDelayMessage)
                .withLocation(source2)
                .withFromTo(start, end)
                .withStartEnd(start_idx, end_idx)
                .withCode(code);
        if (messageGroup != null)
        {
            builder.withGroup(messageGroup);
        }
        // tagL is iterated without a null check, so it must be non-null here.
        for (HCIMessageTagType messageTagType : msg.getTagL())
        {
            builder.addTag(messageTagType.toString());
        }
        builder.withDisplayDuration(msg.getSort());
        return builder.build();
    }

    /**
     * Converts a time value of the form [dd]hhmmss to an integer in the format
     * <code>dd*2400+hh*100+mm</code>; the seconds are dropped.
     *
     * @param time the original HciTime value
     * @return the converted value, or -1 if the value is empty or cannot be parsed
     */
    public static int parseTime(String time)
    {
        if (time == null || (time.equals("")))
        {
            return -1;
        }
        else
        {
            try
            {
                Integer hhmmss = Integer.parseInt(time);

                int hh = hhmmss / 1000000; // days
                int mm = ((hhmmss % 1000000) / 10000); // hours
                int ss = ((hhmmss % 10000) / 100); // minutes

                // Example: "1083000" gives 1 day, 8 hours, 30 minutes, so 1*2400 + 8*100 + 30 =
                // 3230. Seconds are always discarded, and the day count is not capped.
                int flags = hh * 2400 + mm * 100 + ss;

                return flags;
            }
            catch (Exception e)
            {
                Log.i("HciUtils", e.getClass() + " on converting time \"" + time + "\"", e);
                return -1;
            }
        }
    }

    public static String formatTime(TalnolorDateTime time)
    {
        return formatTime(time, true);
    }

    private static String formatTime(TalnolorDateTime time, boolean stripSeconds)
    {
        int hour = time.getField(Calendar.HOUR_OF_DAY);
        int mins = time.getField(Calendar.MINUTE);
        int secs = stripSeconds ? 0 : time.getField(Calendar.SECOND);

        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%02d%02d%02d", hour, mins, secs);
    }

    /**
     * formats the time string. If the day is after the day of the reference time, the day
     * difference gets prepended to the time string
     *
     * @param goalDate the time  that is to create the time string from
     * @param basisDate the reference time that is defining when the base day of
     * the given goalDate is.
     * @return a string, representing the time in the form: <code>[dd]hhmmss</code>
     */
    public static String formatTimeWithDayOffset(TalnolorDateTime goalDate, TalnolorDateTime basisDate)
    {
        // This overload always zeroes the seconds, so the result ends in "00".
        String time = formatTime(goalDate);

        int dayDiff = goalDate.getDaysSince1980() - basisDate.getDaysSince1980();

        // A goal on the same day as the basis, or earlier, gets no day prefix.
        if (dayDiff > 0)
        {
            // A positive day difference is prefixed with at least two digits. For example, 08:30
            // one day after the basis gives "01083000". A difference of 100 days or more gives
            // three digits.
            return String.format(Locale.US, "%02d%s", dayDiff, time);
        }

        return time;
    }

    /**
     * Converts the input date of the form yyyyMMdd (or yyMMdd) to a date object.
     * If the date cannot be parsed, the returned object is set to millis 0.
     */
    public static TalnolorDateTime parseDate(String date)
    {
        // Starts at millis 0, so a null, non-numeric or too-short input returns that value. Any
        // parse failure is only logged.
        TalnolorDateTime now = new TalnolorDateTime().setMillis(0);
        try
        {
            int dd = Integer.parseInt(date);
            // Values below 10000 cannot hold a year, month and day, so they leave the object at
            // millis 0.
            if (dd >= 10000)
            {
                int day = dd % 100;
                int month = (dd % 10000) / 100;
                int year = dd / 10000;

                // Two-digit years from the yyMMdd form are placed in the 2000s.
                if (year < 100)
                {
                    year += 2000;
                }

                // Calendar.MONTH counts from zero, hence month - 1.
                now
                        .setField(Calendar.DAY_OF_MONTH, day)
                        .setField(Calendar.MONTH, month - 1)
                        .setField(Calendar.YEAR, year);
            }
        }
        catch (Exception e)
        {
            Log.i("HciUtils", e.getClass() + " on converting date \"" + date + "\"", e);
        }
        return now;
    }

    /**
     * Parses the given date and time strings and sets those parts correspondingly.
     * The time has the form [dd]hhmmss; the days are added to the hours.
     * <p/>
     * If the time can not be parsed, a date object set to millis 0 is returned.
     *
     * @param date the date as a String
     * @param time the time as a String
     * @return a Date object for the input values.
     */
    public static TalnolorDateTime parseDateTime(String date, String time)
    {
        try
        {
            int timeVal = Integer.parseInt(time);
            int hh = (timeVal / 10000) % 100;
            int mm = (timeVal / 100) % 100;
            int ss = timeVal % 100;

            // Example: "1083000" gives hh 8, mm 30, ss 0, and then hh becomes 8 + 24*1 = 32. Hours
            // past 23 are passed on to HOUR_OF_DAY unchanged.
            hh += 24 * (timeVal / 1000000); // add days

            return parseDate(date).setField(Calendar.HOUR_OF_DAY, hh).setField(Calendar.MINUTE, mm).setField(Calendar.SECOND, ss);
        }
        catch (Exception e)
        {
            Log.i("HciUtils", e.getClass() + " on converting date \"" + date + "\", time \"" + time + "\"", e);
            // A time that fails to parse discards the date as well and returns millis 0.
            return new TalnolorDateTime().setMillis(0);
        }
    }

    /**
     * Formats a date in the format yyyyMMdd.
     *
     * @param gmtDate the date to format
     *
     * @return the string containing the formatted date.
     */
    public static String formatDate(TalnolorDateTime gmtDate)
    {
        // Removes every '-' from getDateString(). The result has no separators.
        return gmtDate.getDateString().replace("-", "");
    }

    public static TimedEntity convertServiceDays(HCIServiceDays serviceDays, String sDate,
            String eDate)
    {
        TalnolorDateTime startDate = parseDate(sDate);
        TalnolorDateTime endDate = parseDate(eDate);

        StringBuilder removed = new StringBuilder();

        if (serviceDays != null && serviceDays.getSDaysR() != null)
        {
            removed.append(serviceDays.getSDaysR());
        }

        if (serviceDays != null && serviceDays.getSDaysI() != null)
        {
            if (serviceDays.getSDaysR() != null)
            {
                // The separator is added only when both parts exist, so a lone sDaysI gets no
                // leading ", ".
                removed.append(", ");
            }

            removed.append(serviceDays.getSDaysI());
        }

        // The day bits are null when serviceDays or its bitfield is absent.
        return new BitfieldPeriod(startDate, endDate, buildDayBits(serviceDays, startDate, endDate), removed.toString());
    }

    /**
     * Assembles a new dayOfYearBits-String by converting the HexBitField from the HCI response to
     * a binary String and then cutting the bits that are not in the current time span.
     *
     * @param serviceDays        container for 'HexBitField' for bits of available days
     * @param startDate start date
     * @param endDate end date
     * @return String in binary representation of bits of days starting with startDate and ending
     * with endDate. If there are no bitdays in serviceDays, null is returned.
     */
    private static String buildDayBits(HCIServiceDays serviceDays, TalnolorDateTime startDate,
            TalnolorDateTime endDate)
    {
        if (serviceDays != null && serviceDays.getSDaysB() != null)
        {
            String bitfield = serviceDays.getSDaysB();
            char[] bits = new char[bitfield.length() * 4];
            for (int i = 0; i < bitfield.length(); i++)
            {
                String hexDigit = String.valueOf(bitfield.charAt(i));
                // A character that is not a hex digit throws NumberFormatException here. Nothing
                // in this method catches it.
                String binaryQuadruplet = Integer.toBinaryString(Integer.parseInt(hexDigit, 16));

                // Make sure the returned binary string is exactly 4 bits long. If zeros are omitted
                // while converting we need to add leading zeros in a second step.
                while (binaryQuadruplet.length() < 4)
                {
                    binaryQuadruplet = "0" + binaryQuadruplet;
                }
                for (int j = 3; j >= 0; j--)
                {
                    // Each hex digit fills four slots, most significant bit first, so digit i
                    // covers bits i*4 to i*4+3.
                    bits[i * 4 + j] = binaryQuadruplet.charAt(j);
                }
            }

            int firstDayOfOverallPeriod = startDate.getDaysSince1980();
            int firstDayOfCurrentPeriod = endDate.getDaysSince1980();

            String allDays = new String(bits);

            // Keeps endDate - startDate + 1 bits, both days included. For example, "F0" expands to
            // "11110000", and a span of five days keeps "11110". If the bitfield has fewer bits
            // than that, or endDate lies more than one day before startDate, substring throws.
            return allDays.substring(0, firstDayOfCurrentPeriod - firstDayOfOverallPeriod + 1);
        }
        else
        {
            return null;
        }
    }

    public static int parseColor(HCIColor hciColor)
    {
        if (hciColor == null)
        {
            return Color.TRANSPARENT;
        }

        // Color.argb takes alpha first, then red, green and blue, each expected in 0 to 255.
        return Color.argb(hciColor.getA(), hciColor.getR(), hciColor.getG(), hciColor.getB());
    }

    /**
     * Convert from {@link TalnolorDataTypes.RealtimeMode} to the enum used by the HCI requests.
     *
     * @param realtimeMode the {@link TalnolorDataTypes.RealtimeMode} to convert.
     *
     * @return the HCI realtime mode enum
     */
    public static HCIRTMode convertRealtimeMode(TalnolorDataTypes.RealtimeMode realtimeMode)
    {
        // A null realtimeMode throws NullPointerException. Every mode other than NO_REALTIME and
        // HYBRID asks for the server default.
        switch (realtimeMode)
        {
            case NO_REALTIME:
                return HCIRTMode.OFF;

            case HYBRID:
                return HCIRTMode.HYBRID;

            default:
                return HCIRTMode.SERVER_DEFAULT;
        }
    }

    /**
     * Convert from the ChangeRating int value to an enum.
     *
     * @param changeRating the change rating to convert
     *
     * @return the enum value that corresponds to the int value
     */
    public static TalnolorDataTypes.ChangeRating convertChangeRating(Integer changeRating)
    {
        // Switching on the Integer unboxes it, so a null changeRating throws NullPointerException.
        // The value 3 and every unlisted value map to NO_INFO.
        switch (changeRating)
        {
            case 1:
                return TalnolorDataTypes.ChangeRating.GUARANTEED;
            case 2:
                return TalnolorDataTypes.ChangeRating.REACHABLE;
            case 4:
                return TalnolorDataTypes.ChangeRating.UNLIKELY;
            case 5:
                return TalnolorDataTypes.ChangeRating.IMPOSSIBLE;
            case 3:
            default:
                return TalnolorDataTypes.ChangeRating.NO_INFO;
        }
    }

    /**
     * Converts a {@link HCISOTContext} to a {@link SotContextData}
     *
     * @param common     the common object to get the names
     * @param sotContext the object to convert
     *
     * @return the {@link SotContextData}, or null if one of the arguments is null
     */
    public static SotInfo convertSotContext(HCICommon common, HCISOTContext sotContext)
    {
        if (sotContext == null || common == null)
        {
            return null;
        }

        TalnolorDataTypes.SotMode sotMode;
        String trainName = null;
        String pLocName = null;
        String cnLocName = null;
        String inTrainCnLocName = null;
        String ctLocName = null;

        switch (sotContext.getLocMode())
        {
            case AT_PASSED_STOP:
                sotMode = TalnolorDataTypes.SotMode.AT_PASSED_STOP;
                if (sotContext.getCnLocX() != null)
                {
                    // Location indices are read with a direct get, so a present index must be
                    // valid for locL.
                    cnLocName = common.getLocL().get(sotContext.getCnLocX()).getName();
                }
                if (sotContext.getTName() != null)
                {
                    trainName = sotContext.getTName();
                }
                break;
            case AT_CHANGE_STOP:
                sotMode = TalnolorDataTypes.SotMode.AT_CHANGE_STOP;
                if (sotContext.getCnLocX() != null)
                {
                    cnLocName = common.getLocL().get(sotContext.getCnLocX()).getName();
                }
                if (sotContext.getCtLocX() != null)
                {
                    ctLocName = common.getLocL().get(sotContext.getCtLocX()).getName();
                }
                break;
            // In this mode the cnLocX name goes to inTrainCnLocName, not cnLocName.
            case IN_TRAIN:
                sotMode = TalnolorDataTypes.SotMode.IN_TRAIN;
                if (sotContext.getPLocX() != null)
                {
                    pLocName = common.getLocL().get(sotContext.getPLocX()).getName();
                }
                if (sotContext.getTName() != null)
                {
                    trainName = sotContext.getTName();
                }
                if (sotContext.getCnLocX() != null)
                {
                    inTrainCnLocName = common.getLocL().get(sotContext.getCnLocX()).getName();
                }
                break;
            case AT_DESTINATION:
                sotMode = TalnolorDataTypes.SotMode.AT_DESTINATION;
                if (sotContext.getCnLocX() != null)
                {
                    cnLocName = common.getLocL().get(sotContext.getCnLocX()).getName();
                }
                break;
            default:
                // An unlisted mode produces UNKNOWN with all names left null.
                sotMode = TalnolorDataTypes.SotMode.UNKNOWN;
        }

        return new SotContextData(sotMode, trainName, pLocName, cnLocName, inTrainCnLocName, ctLocName);
    }

    /**
     * @return the HCI version from the app configuration.
     */
    public static double getHciVersion()
    {
        // Falls back to 1.1 when HCI_VERSION is not configured.
        return AppConfig.getInstance().getDouble("HCI_VERSION", 1.1);
    }

    /**
     * Translate the hci error values to the internal errorCode.
     *
     * @param result - hci response object
     *
     * @return - an errorCode if one occurs else null is returned.
     */
    public static RequestErrorInfo convertResult(HCIResult result, HCIServiceError svcErr)
    {
        if (result == null)
        {
            // A missing result is reported as an empty response, not as success.
            return new RequestErrorInfo(RequestErrorCode.RESPONSE_EMPTY, null);
        }

        switch (result.getErr())
        {
            case OK:
                // Only when the top-level result is OK does the service error decide the outcome.
                return convertServiceError(svcErr);

            case VERSION:
                return new RequestErrorInfo(RequestErrorCode.CGI_VERSION, result.getErr().name());
            case AUTH:
                return new RequestErrorInfo(RequestErrorCode.AUTHENTIFICTAION, result.getErr().name());

            case NULLPTR:
                return new RequestErrorInfo(RequestErrorCode.CGI_FAIL, result.getErr().name());

            case WRITE:
                return new RequestErrorInfo(RequestErrorCode.CGI_FAIL, result.getErr().name());

            case MEMORY:
                return new RequestErrorInfo(RequestErrorCode.CGI_MEMORY, result.getErr().name());

            case PARSE:
                return new RequestErrorInfo(RequestErrorCode.REQUEST_INVALID, result.getErr().name());

            case ERROR:
                return new RequestErrorInfo(RequestErrorCode.UNKNOWN, result.getErr().name());

            case CLIENTVERSION:
                return new RequestErrorInfo(RequestErrorCode.UPDATE_REQUIRED, result.getErr().name());

            // An unlisted error code returns null, which callers read as no error.
            default:
                return null;
        }
    }

    /**
     * Translate the hci error values to the internal errorCode.
     *
     * @param error - hci ServiceError object
     *
     * @return - an errorCode if one occurs else null is returned.
     */
    private static RequestErrorInfo convertServiceError(HCIServiceError error)
    {
        if (error == null)
        {
            // A missing service error is treated the same as OK and returns null.
            return null;
        }

        switch (error)
        {
            case OK:
                return null;

            case FAIL:
            case TARIFF:
            case UNDEF:
            case NULLPTR:
            case PROBLEMS:
                return new RequestErrorInfo(RequestErrorCode.CGI_FAIL, error.toString());

            case METHOD:
                return new RequestErrorInfo(RequestErrorCode.REQUEST_UNSUPPORTED, error.toString());

            case P_BITFIELD:
            case DATE_TIME:
            case LOCATION:
            case PARAMETER:
            case CONTEXT:
            case DEPARTURE:
            case ARRIVAL:
                return new RequestErrorInfo(RequestErrorCode.REQUEST_INVALID, error.toString());

            case SOT_BEFORE_START:
                return new RequestErrorInfo(RequestErrorCode.SOT_BEFORE_START, error.toString());

            case SOT_AT_DEST:
                return new RequestErrorInfo(RequestErrorCode.SOT_AFTER_ARRIVAL, error.toString());

            case LS_LATE:
                return new RequestErrorInfo(RequestErrorCode.SOT_LATE, error.toString());

            case LS_EARLY:
                return new RequestErrorInfo(RequestErrorCode.SOT_EARLY, error.toString());

            case SOT_CANCELLED:
                return new RequestErrorInfo(RequestErrorCode.SOT_TRAIN_CANCELLED, error.toString());

            case MEMORY:
                return new RequestErrorInfo(RequestErrorCode.CGI_MEMORY, error.toString());

            case NETWORK:
                return new RequestErrorInfo(RequestErrorCode.CGI_COMMUNICATION, error.toString());

            default:
                String name = error.name();
                // try to translate the hci-error to ErrorCode that starts with a H_
                if (name.startsWith("H_"))
                {
                    try
                    {
                        // valueOf throws IllegalArgumentException when no RequestErrorCode has
                        // exactly this name. That case is caught below and mapped to CGI_FAIL.
                        RequestErrorCode code = RequestErrorCode.valueOf(name);
                        return new RequestErrorInfo(code, error.toString());
                    }
                    catch (Exception e)
                    {
                        // the error seems to be a HCI-Error that is unknown to
                        // us.
                        return new RequestErrorInfo(RequestErrorCode.CGI_FAIL, error.toString());
                    }
                }

                // Unknown error.
                return new RequestErrorInfo(RequestErrorCode.UNKNOWN, error.toString());
        }
    }

    public static ClientInfo convertClientInfo(HCIResult result)
    {
        ClientInfoCode clientInfoCode;
        String msg = null;
        String url = null;

        if (result != null && result.getCInfo() != null)
        {
            HCIClientInfo hciClientInfo = result.getCInfo();
            // VD maps to DENIED and VH to ANNOTATED. Any other code counts as OK.
            switch (hciClientInfo.getCode())
            {
                case VD:
                    clientInfoCode = ClientInfoCode.DENIED;
                    break;
                case VH:
                    clientInfoCode = ClientInfoCode.ANNOTATED;
                    break;
                default:
                    clientInfoCode = ClientInfoCode.OK;
                    break;
            }
            msg = hciClientInfo.getMsg();
            url = hciClientInfo.getUrl();
        }
        else
        {
            // If no ClientInfo is returned by the server we assume everything is fine
            clientInfoCode = ClientInfoCode.OK;
        }

        // msg and url stay null when the result carries no client info.
        return new ClientInfo(clientInfoCode, msg, url);
    }

    public static <T> T getOrNull(List<T> list, Integer index)
    {
        // A null list, a null index or an out-of-range index all give null, never an exception.
        if (list == null || index == null || index < 0 || index >= list.size())
        {
            return null;
        }
        return list.get(index);
    }

    @NonNull
    public static <T> T getNonNull(List<T> list, Integer index)
    {
        // An invalid index throws from get, and a null index throws on unboxing. Only a null
        // element raises the AssertionError.
        T t = list.get(index);
        if (t == null)
        {
            throw new AssertionError("list item must not be null");
        }
        return t;
    }

    public static int getIconColor(@NonNull HCICommon common, @Nullable Integer iconIndex)
    {
        HCIIcon icon = getOrNull(common.getIcoL(), iconIndex);
        // A missing icon yields 0. A missing foreground colour yields Color.TRANSPARENT, which is
        // also 0.
        return icon != null ? parseColor(icon.getFg()) : 0;
    }
}
