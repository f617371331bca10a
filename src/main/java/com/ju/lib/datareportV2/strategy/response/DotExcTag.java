/*
 * Holds one event code paired with an on/off status, which the constructor normalizes so only ON
 * or OFF is stored; equals and hashCode both cover code and status, so instances work as set or
 * map keys.
 */
package com.ju.lib.datareportV2.strategy.response;

public class DotExcTag {

    private final String eventCode;
    private final int eventStatus;

    public static final int OFF = 0;
    public static final int ON = 1;

    public DotExcTag(String eventCode, int eventStatus) {
        this.eventCode = eventCode;
        // Any status other than ON collapses to OFF: 1 stays 1, while 2 or -1 become 0. isStatusOK
        // depends on this.
        this.eventStatus = (eventStatus == ON) ? ON : OFF;
    }

    public String getEventCode() {
        return eventCode;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DotExcTag that = (DotExcTag) o;

        return that.eventStatus == eventStatus && (eventCode == null ? that.eventCode == null : eventCode.equals(that.eventCode));
    }

    @Override
    public int hashCode() {
        int result = (eventCode != null ? eventCode.hashCode() : 0);
        result = 31 * result + eventStatus;
        return result;
    }

    @Override
    public String toString() {
        return "DotExcTag{" +
                "eventCode=" + eventCode +
                ", eventStatus=" + eventStatus +
                '}';
    }

    public boolean isStatusOK() {
        return eventStatus == ON;
    }
}
