/*
 * Listener base whose city-code change hook does nothing until a subclass overrides it.
 */
package com.ju.lb.interfaces;

public class ILBCommonListener {

    public void cityCodeChanged() {

    }
}
