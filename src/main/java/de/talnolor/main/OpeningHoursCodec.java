/*
 * Converts weekly opening hours between two text forms through a 168-slot array, one boolean per
 * hour of the week, starting with day 0 hour 0. In the hex form, the second ';' token lists seven
 * comma-separated day masks, which fillDay reads into the array. expandSchedule turns that form
 * into a '1;' form made of a seven-character day code plus time pairs. compressSchedule rebuilds
 * hex masks from that form with fillRange and encodeDayHex. Times are whole hours, since
 * formatTime always writes minutes as 00 and parseHour drops minutes.
 */
package de.talnolor.main;

import de.talnolor.utils.TextUtils2;

public class OpeningHoursCodec {

    /**
     * Needs at least two ';' tokens and seven day masks in the second, else indexing throws.
     * Example: masks 3cf00 for days 0 to 4 and 0 for days 5 and 6 (hours 8 to 11 and 14 to 17
     * open) give 1;1111100;08:00;12:00;14:00;18:00, where each to value is the first closed hour.
     */
    public static String expandSchedule(String schedule) {
        if (schedule == null) {
            return null;
        }
        String[] tokens = TextUtils2.splitAny(schedule, ";");

        String[] days = TextUtils2.splitAny(tokens[1], ",");
        boolean[] openings = new boolean[168];

        for (int i = 0; i < 7; i++) {
            fillDay(i, days[i], openings);
        }

        // check for a day that is open all day long
        boolean allDay = isAllDay(openings);

        //build weekdays string
        if (allDay) {
            String dayCode = encodeDays(openings);

            String result = "1;" + dayCode;

            //check existing variations in days
            if (hasVariation(openings)) {
                //search for start of opening hours
                int week1from = 0;
                // Finds the first day that starts a run of open days after a closed day and takes
                // the hour opening begins there; if the day code has no 0 to 1 step, week1from
                // stays 0.
                for (int i = 0; i < dayCode.length(); i++) {
                    if (dayCode.charAt(i % 7) == '0' && dayCode.charAt((i + 1) % 7) == '1') {
                        week1from = findTransition(true, openings, ((i + 1) % 7) * 24);
                        break;
                    }
                }

                //search for end of opening hours
                int week1to = 0;
                // Likewise the first 1 to 0 step in the day code; the search for the closing hour
                // starts at hour 0 of the first closed day.
                for (int i = 0; i < dayCode.length(); i++) {
                    if (dayCode.charAt(i % 7) == '1' && dayCode.charAt((i + 1) % 7) == '0') {
                        week1to = findTransition(false, openings, ((i + 1) % 7) * 24);
                        break;
                    }
                }

                // Writes the opening hour, then the hour after the closing hour twice, then the
                // closing hour itself.
                result += ";" + formatTime(week1from);
                result += ";" + formatTime(week1to + 1);
                result += ";" + formatTime(week1to + 1);
                result += ";" + formatTime(week1to);

                return result;
            }

            return result;
        } else {
            String dayCode = encodeDays(openings);

            String result = "1;" + dayCode;
            // In this branch a day code without '1' means no hour of the week is open; returning
            // here keeps findTransition off an array without transitions, where its loop would not
            // end.
            if (dayCode.indexOf('1') < 0) {
                return result;
            }

            // laststart is the first day whose next day is coded 0, the last day of the first run
            // of open days; it stays 0 when all seven days are coded 1.
            int laststart = 0;
            for (int i = 0; i < dayCode.length(); i++) {
                if (dayCode.charAt(i) == '1' && dayCode.charAt((i + 1) % 7) == '0') {
                    laststart = i;
                    break;
                }
            }

            // firststart is the day after the first 0 to 1 step, the first day of an open run; it
            // also stays 0 when every day is coded 1.
            int firststart = 0;
            for (int i = 0; i < dayCode.length(); i++) {
                if (dayCode.charAt(i) == '0' && dayCode.charAt((i + 1) % 7) == '1') {
                    firststart = (i + 1) % 7;
                    break;
                }
            }

            int week1from = findTransition(true, openings, firststart * 24);

            int week1to = findTransition(false, openings, week1from);

            result += ";" + formatTime(week1from);
            result += ";" + formatTime(week1to);

            // week1to / 24 is the day that holds the closing hour, so a range running past
            // midnight of firststart lands here.
            if ((week1to / 24) != firststart) {
                //opening in a single timerange
                //concatenate it after code once again
                result += ";" + formatTime(week1from);
                result += ";" + formatTime(week1to);
                return result;
            } else {
                // Looks for a second opening on day laststart, starting at the hour of day where
                // the first range closed. In the example above, laststart is 4 and the search from
                // hour 108 finds 110, written as 14:00.
                int week2from = findTransition(true, openings, laststart * 24 + week1to % 24);
                if ((week2from / 24) != laststart) {
                    //opening only for first timerange
                    result += ";" + formatTime(week1from);
                    result += ";" + formatTime(week1to);
                    return result;
                }
                int week2to = findTransition(false, openings, week2from);

                result += ";" + formatTime(week2from);
                result += ";" + formatTime(week2to);
                return result;
            }
        }
    }

    /**
     * Reduces a week hour to its hour of day: 110 becomes 14 and gives 14:00, while 24 or 168 wrap
     * to 00:00.
     */
    private static String formatTime(int i) {
        i = i % 24 * 60;
        int hours = i / 60;
        int minutes = i % 60;
        return (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes;
    }

    /**
     * Scans forward from week hour from, wrapping modulo 168, for the first hour whose state
     * equals b while the hour before differs, and returns it in 0 to 167. The start hour itself
     * counts, and adding 168 keeps i - 1 non-negative. The array must hold both open and closed
     * hours, or the loop never returns.
     */
    private static int findTransition(boolean b, boolean[] openings, int from) {
        for (int i = from + 168; ; i++) {
            if (openings[i % 168] == b && openings[(i - 1) % 168] != b) {
                return i % 168;
            }
        }
    }

    /**
     * Codes a day 1 if it is open all day or an opening starts within it. It codes 0 if the day is
     * closed or only holds hours carried over from an opening that began on an earlier day.
     */
    private static String encodeDays(boolean[] openings) {
        StringBuffer dayCode = new StringBuffer();
        for (int i = 0; i < 7; i++) {
            boolean dayAllDay = true;
            boolean dayAny = false;
            for (int j = 0; j < 24; j++) {
                if (!openings[i * 24 + j]) {
                    dayAllDay = false;
                }
                dayAny |= openings[i * 24 + j];
            }
            if (dayAllDay) {
                dayCode.append('1');
            } else if (!dayAny) {
                dayCode.append('0');
            } else {
                // The first opening found from this day's hour 0 belongs to this day only if it
                // comes before the next day starts.
                int j = findTransition(true, openings, i * 24);
                if (j / 24 == i) {
                    dayCode.append('1');
                } else {
                    dayCode.append('0');
                }
            }
        }
        return dayCode.toString();
    }

    /**
     * True as soon as any day has an hour whose state differs from that day's hour 0, that is,
     * some day is neither fully open nor fully closed.
     */
    private static boolean hasVariation(boolean[] openings) {
        for (int i = 0; i < 7; i++) {
            boolean first = openings[i * 24];
            for (int j = 1; j < 24; j++) {
                if (openings[i * 24 + j] != first) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isAllDay(boolean[] openings) {
        for (int i = 0; i < 7; i++) {
            boolean dayAllDay = true;
            for (int j = 0; j < 24; j++) {
                if (!openings[i * 24 + j]) {
                    dayAllDay = false;
                }
            }
            if (dayAllDay) {
                return true;
            }
        }
        return false;
    }

    // a day is a hex bitmask of its 24 hours, lowest bit first; an empty day means open all day
    private static void fillDay(int i, String daydata, boolean[] openings) {
        daydata = daydata.trim();

        if (daydata.length() == 0) {
            for (int j = 0; j < 24; j++) {
                openings[i * 24 + j] = true;
            }
        } else {
            // The rightmost hex digit holds hours 0 to 3, with bit 0 as the earliest hour, so
            // 3cf00 opens hours 8 to 11 and 14 to 17. Bits past hour 23 are dropped, and a non-hex
            // character makes parseInt throw.
            for (int k = 0; k < daydata.length(); k++) {
                String o = String.valueOf(daydata.charAt(daydata.length() - 1 - k));
                int val = Integer.parseInt(o, 16);
                for (int l = 0; l < 4; l++) {
                    if (k * 4 + l < 24) {
                        openings[k * 4 + i * 24 + l] = (val & (1 << l)) == (1 << l);
                    }
                }
            }
        }
    }

    /**
     * Accepts only a '1' form with 2, 3, 6 or 7 tokens, a seven-character day code and an empty
     * optional last token; anything else gives null. The output starts with 60; then seven hex day
     * masks, so 1;1111100;08:00;12:00;14:00;18:00 becomes 60;3cf00,3cf00,3cf00,3cf00,3cf00,0,0.
     */
    public static String compressSchedule(String s) {
        if (s == null) {
            return null;
        }
        String result = "60;";

        String[] tokens = TextUtils2.splitAny(s, ";");

        if (!tokens[0].equals("1")) { // only type 1 is supported
            return null;
        }

        if (tokens.length == 2 || tokens.length == 6 || tokens.length == 7 || tokens.length == 3) {
        } else {
            return null;
        }

        if (tokens.length == 3 && tokens[2].length() > 0) {
            //a non-empty special part is not supported
            return null;
        }

        if (tokens.length == 7 && tokens[6].length() > 0) {
            //a non-empty special part is not supported
            return null;
        }

        if (tokens[1].length() != 7) {
            //opening hours string is corrupted
            return null;
        }

        // Without times, each open day gets an empty mask, which fillDay reads as open all day,
        // and each closed day gets 0, so 1;1111100 becomes 60;,,,,,0,0.
        if (tokens.length == 2 || tokens.length == 3) {
            //short opening, parse only closed days
            for (int i = 0; i < 7; i++) {
                if (tokens[1].charAt(i) == '0') {
                    result += "0";
                }
                if (i < 6) {
                    result += ",";
                }
            }
        } else {
            // parseHour drops minutes, so 08:30 counts as hour 8.
            int from1 = parseHour(tokens[2]);
            int to1 = parseHour(tokens[3]);
            int from2 = parseHour(tokens[4]);
            int to2 = parseHour(tokens[5]);

            // A range that ends before it starts runs past midnight, and 00:00 to 00:00 means the
            // whole day, so 24 is added: 22:00 to 02:00 fills hours 22 to 25 counted from that
            // day, reaching into the next day.
            if (to1 < from1 || (from1 == 0 && to1 == 0)) {
                to1 += 24;
            }
            if (to2 < from2 || (from2 == 0 && to2 == 0)) {
                to2 += 24;
            }
            boolean[] openings = new boolean[24 * 7];
            for (int i = 0; i < 7; i++) {
                if (tokens[1].charAt(i) == '1') {
                    fillRange(i, openings, from1, to1);
                    fillRange(i, openings, from2, to2);
                }
            }
            for (int i = 0; i < 7; i++) {
                result += encodeDayHex(i, openings);
                if (i < 6) {
                    result += ",";
                }
            }
        }
        return result;
    }

    /**
     * Packs each block of four hours into one hex digit, earliest block rightmost, then strips
     * leading zeros but keeps one digit, so a closed day yields 0. Since 24 is a multiple of 4,
     * the insert after the loop always adds a 0 that the stripping removes.
     */
    private static String encodeDayHex(int day, boolean[] openings) {
        StringBuffer result = new StringBuffer();
        int offset = day * 24;
        int value = 0;
        for (int i = 0; i < 24; i++) {
            if (openings[offset + i]) {
                value |= (1 << (i % 4));
            }
            if (i % 4 == 3) {
                result.insert(0, Integer.toHexString(value));
                value = 0;
            }
        }
        result.insert(0, Integer.toHexString(value));
        while (result.charAt(0) == '0' && result.length() > 1) {
            result.deleteCharAt(0);
        }
        return result.toString();
    }

    /**
     * Marks hours from up to but not including to, counted from the given day's hour 0; the modulo
     * lets a day 6 range wrap into day 0.
     */
    private static void fillRange(int day, boolean[] result, int from, int to) {
        int offset = day * 24;
        for (int i = from + offset; i < offset + to; i++) {
            result[i % 168] = true;
        }
    }

    /**
     * Expects H:MM, and a missing part after ':' makes indexing throw; converting to minutes and
     * dividing back by 60 yields the hour, truncated.
     */
    private static int parseHour(String t) {
        String[] arr = TextUtils2.splitAny(t, ":");
        return (Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1])) / 60;
    }


}
