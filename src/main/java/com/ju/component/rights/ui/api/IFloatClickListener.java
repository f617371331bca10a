/*
 * Single callback with no arguments, which implementers fill with their float click reaction.
 */
package com.ju.component.rights.ui.api;

public interface IFloatClickListener {
    void floatOnClick();
}
