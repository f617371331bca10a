/*
 * Holds four shown flags, all false at first, and a friendsRequest count that starts at -1.
 */
package com.ju.middleware.ui.adapt.social.entity.fans;

public class FansOperationBean {
    public boolean showedAttention = false;
    public boolean showedFriends = false;
    public boolean showedFans = false;
    public boolean showedMsg = false;
    public int friendsRequest = -1;
}
