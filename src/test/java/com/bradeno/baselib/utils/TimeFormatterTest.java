/*
 * Checks TimeFormatter's conversions between server date text and milliseconds, using a Calendar
 * in the default zone to inspect the parsed value.
 */
package com.bradeno.baselib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * Dates sent to and read from the server: "yyyy-MM-dd HH:mm(:ss)" text and millisecond values
 * convert both ways.
 */
public class TimeFormatterTest {

    @Test
    public void parsesAndFormatsServerDates() {
        long millis = TimeFormatter.parseTime("2024-03-05 08:07:09");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(9, c.get(Calendar.SECOND));
        assertEquals("03-05 08:07", TimeFormatter.format(millis, "MM-dd HH:mm"));
        // Without seconds the same minute parses 9 s earlier: 08:07:09 minus 9000 ms is 08:07:00.
        assertEquals(millis - 9000, TimeFormatter.toMillis("2024-03-05 08:07"));
        assertEquals("2024-03-05 08:07:09", TimeFormatter.formatTime(String.valueOf(millis)));
        // Unparsable text yields 0 rather than throwing.
        assertEquals(0L, TimeFormatter.parseTime("not a date"));
    }
}
