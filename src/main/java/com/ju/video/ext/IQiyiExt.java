package com.ju.video.ext;

import com.ju.video.play.model.LoggerInfo;

/**
 * Extension of the "IQIYI" plugin: version, network diagnosis and image provider.
 */
public interface IQiyiExt extends IExt {

    /**
     * Result of a network diagnosis: onSuccess gives the path of the diagnosis file.
     */
    interface NetDiagnoseListener {
        void onSuccess(String path, String reason);

        void onFailed(String reason);
    }

    /**
     * Image source of the plugin, handed to the caller as is.
     */
    interface IQiyiImageProvider {
    }

    String getQiyiVersion();

    void startNetDiagnose(LoggerInfo info, NetDiagnoseListener listener);

    void cancelNetDiagnose();

    IQiyiImageProvider getImageProvider();
}
