/*
 * Maps a type string to an exposure reporter, which is called with the context, the template data,
 * the channel data and a time value.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

import android.content.Context;

import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

public interface IExposureReportCreator extends IBaseCreator<IExposureReportCreator.IExposureReporter> {

    interface IExposureReporter {
        void onExposure(Context context, TemplateData templateData,
                        NavChannelData channelData, long time);
    }
}
