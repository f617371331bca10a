/*
 * Event carrying one tab's id, type name, desktop flag and navigation text, picture and id
 * strings. All fields are public and mutable and default to false, 0 or null.
 */
package com.ju.homepage.entity;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class HomePageTabInfo implements ISubscriber.IEvent {
    public boolean isOnDesktop;
    public long tabId;
    public String typename;
    public String counterAddNavgationText;
    public String counterAddNavgationPicture;
    public String counterAddNavgationPictureFocused;
    public String counterAddNavgationVipId;
}
