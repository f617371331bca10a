/*
 * Declares conversion of an object into a UIElement.
 */
package com.ju.element.card;

import com.ju.element.UIElement;

public interface IBody2Element {
    UIElement toUIElement();
}
