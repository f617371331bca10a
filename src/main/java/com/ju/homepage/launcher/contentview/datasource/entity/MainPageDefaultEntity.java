package com.ju.homepage.launcher.contentview.datasource.entity;

/**
 * Holds the default tab id, side bar id and metaInfo for the main page.
 */
public class MainPageDefaultEntity {
    public long defaultTabId;
    public long defaultSideBarId;
    public String defaultMetaInfo;
}
