/*
 * Holds the column names shared by the cursors that SocialShareProviderProxy builds, visible only
 * within this package.
 */
package com.ju.juui.exported.provider;

class SocialShareColumns {
    static final String PACKAGE_NAME = "packageName";
    static final String ACTIVITY_NAME = "activityName";
    static final String PRODUCT_CODE = "productCode";
    static final String TYPE_CODE = "typeCode";
    static final String ID = "id";
    static final String TITLE = "title";
    static final String POSTER = "poster";
    static final String LICENSE = "license";
    static final String EXTRA = "extra";
}
