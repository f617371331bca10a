package com.ju.middleware.ui.adapt.iot.event;

/**
 * 天气数据改变事件
 */
public class WeatherChangeEvent {
}
