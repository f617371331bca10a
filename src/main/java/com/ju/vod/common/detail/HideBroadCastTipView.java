/*
 * Declares an empty class with no fields or methods, so it carries no state or behaviour.
 */
package com.ju.vod.common.detail;

public class HideBroadCastTipView
{
}
