/* Small replacement for the unserved WMRouter library's StartActivityAction: a request field that may start the Intent itself. */
package com.sankuai.waimai.router.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sankuai.waimai.router.core.UriRequest;

public interface StartActivityAction {
    /**
     * @return true when it started the activity; false lets the launcher start it as usual
     */
    boolean startActivity(UriRequest request, Intent intent) throws ActivityNotFoundException, SecurityException;
}
