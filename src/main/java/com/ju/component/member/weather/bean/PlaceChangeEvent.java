/*
 * Carries no data; receiving it is the whole signal.
 */
package com.ju.component.member.weather.bean;

public class PlaceChangeEvent {
    public PlaceChangeEvent() {
    }
}
