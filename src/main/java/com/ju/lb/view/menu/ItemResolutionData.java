/*
 * Plain data for one resolution menu entry: title, des and an isCurrent flag.
 */
package com.ju.lb.view.menu;

public class ItemResolutionData {

    public String title;
    public String des;
    public boolean isCurrent;

}
