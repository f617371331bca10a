package com.ju.middleware.ui.adapt.eventbus;

/**
 * MyAppCardView局部刷新的event
 */

public class MyAppCardViewRefreshEvent {
}
