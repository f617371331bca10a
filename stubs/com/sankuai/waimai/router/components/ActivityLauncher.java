/* Small replacement for the unserved WMRouter library's ActivityLauncher: starts the activity a matched route built the Intent for. */
package com.sankuai.waimai.router.components;

import android.content.Intent;

import com.sankuai.waimai.router.core.UriRequest;

public interface ActivityLauncher {

    String FIELD_INTENT_EXTRA = "com.sankuai.waimai.router.activity.intent_extra";
    String FIELD_START_ACTIVITY_FLAGS = "com.sankuai.waimai.router.activity.flags";
    String FIELD_REQUEST_CODE = "com.sankuai.waimai.router.activity.request_code";
    String FIELD_START_ACTIVITY_OPTIONS = "com.sankuai.waimai.router.activity.options";
    String FIELD_START_ACTIVITY_ANIMATION = "com.sankuai.waimai.router.activity.animation";
    String FIELD_START_ACTIVITY_ACTION = "com.sankuai.waimai.router.activity.start_activity_action";
    String FIELD_STARTED_ACTIVITY = "com.sankuai.waimai.router.activity.started_activity";

    int INTERNAL_ACTIVITY = 1;
    int EXTERNAL_ACTIVITY = 2;

    /**
     * @return a {@link com.sankuai.waimai.router.core.UriResult} code
     */
    int startActivity(UriRequest request, Intent intent);
}
