/*
 * Holds only constants: two action strings for contact detail and a fans detail screen, one for
 * contact editing, a video chat package name, a 250 animation time and two head icon types.
 */
package com.ju.middleware.ui.uitemplate.template.implementation;

public class SocialContactAdapter {
	
	private final static String TAG = "SocialContactAdapterTAG";
	
    public static final String ACTION_FANS_DETAIL = "com.ju.main.fans.FansDetail";

    private final static int SCAL_ANIMAITON_TIME = 250;
    
    public static final String CONTACTS_ACTION = "com.zalmevik.social.launcher.CONTACT_DETAIL";
    
    private static final String ACTION_EDIT_CONTACTS = "com.zalmevik.social.launcher.EDIT_CONTACT";
    
    public static final String VIDEOCHAT_PACKAGE_NAME = "com.zalmevik.tv.videochat.social";

    /**
     * Head icon type codes: 0 for the big icon, 1 for the small one.
     */
    public static final int TYPE_BIG_HEAD_ICON = 0;
    
    public static final int TYPE_SMALL_HEAD_ICON = 1;

}
