/*
 * EventBus event carrying a box mode; it is -1 until StartReceiver sets it.
 */
package com.ju.homepage.init;

public class VBoxModel {
    public int mBoxModel = -1;
}
