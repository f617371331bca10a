/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ju.vod.main.detail.vod.bean;

public class EventFavoiteUpdate {
}
