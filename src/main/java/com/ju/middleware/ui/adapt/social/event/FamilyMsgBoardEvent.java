/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.ju.middleware.ui.adapt.social.event;

public class FamilyMsgBoardEvent {
}
