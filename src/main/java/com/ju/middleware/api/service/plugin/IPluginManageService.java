/*
 * Releases the plugins described by a load record and uninstalls plugins by id. Release progress
 * is reported through stage callbacks followed by a final result.
 */
package com.ju.middleware.api.service.plugin;

import com.ju.middleware.app.init.ILoadPluginRecord;

import java.util.List;

public interface IPluginManageService {

    interface IReleasePluginCallback {
        /**
         * Progress steps passed to onProgress together with an untyped extra value.
         */
        enum Stage {
            Start,
            NeedCleanSpace,
            CleanSpaceComplete,
            ReleasePlugin,
            DownLoadPlugin,
            End
        }

        /**
         * Outcome values passed to onResult when a release finishes.
         */
        enum Result {
            Success,
            SpaceNotEnough,
            SyncPluginsInfoFailure,
            DownloadFailure,
            InstallFailure,
            Failure,
            InvalidParam,
            Exception
        }

        void onProgress(Stage stage, Object extra);

        void onResult(Result result);
    }

    void releasePlugin(ILoadPluginRecord recordList, IPluginManageService.IReleasePluginCallback callback);

    void uninstallPlugin(List<String> pluginIds);
}
