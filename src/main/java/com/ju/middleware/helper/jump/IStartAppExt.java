/*
 * Extension hook that starts an application, described by a local app info record, from a given
 * context.
 */
package com.ju.middleware.helper.jump;

import android.content.Context;

import com.ju.middleware.data.online.entity.DataLocalAppInfo;

public interface IStartAppExt {
    void safetyStartApplication(Context context, DataLocalAppInfo localInfo);
}
