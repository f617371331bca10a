/*
 * Empty EventBus event that StartReceiver posts for weather-type requests.
 */
package com.ju.homepage.init;

public class WeatherSmallData {
}
