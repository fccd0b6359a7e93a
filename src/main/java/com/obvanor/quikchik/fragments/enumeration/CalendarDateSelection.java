/*
 * Lists four modes for limiting a calendar's selectable dates: all, past, future, or a
 * past-or-future interval.
 */
package com.obvanor.quikchik.fragments.enumeration;

public enum CalendarDateSelection {
    CALENDAR_WITH_ALL_DATE,
    CALENDAR_WITH_PAST_DATE,
    CALENDAR_WITH_FUTURE_DATE,
    CALENDAR_WITH_PAST_OR_FUTURE_DATE_INTERVAL,

}
