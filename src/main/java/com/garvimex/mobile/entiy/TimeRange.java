/*
 * Holds a label with start and end times stored as long values.
 */
package com.garvimex.mobile.entiy;

public class TimeRange {
    private String label;
    private long startTime;
    private long endTime;
}
