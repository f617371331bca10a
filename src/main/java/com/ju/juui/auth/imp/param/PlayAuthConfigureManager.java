/*
 * Keeps one process-wide copy of the play-auth configuration and refreshes it from the server.
 * Reads check the in-memory copy first, then a JSON file in the app's files directory, then a
 * bundled asset with the same name. Each successful parse is cached, so later reads skip disk. A
 * refresh sends the md5 of the current configuration with two scene codes. The callback caches a
 * response only when its resultCode is 0 and also writes it to the file, so it wins over the asset
 * from then on. Failures are only logged.
 */
package com.ju.juui.auth.imp.param;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticPlayAuthAwarenessBean;
import com.ju.sysonline.scene.entity.PlayAuthConfigureResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

import java.io.File;

/**
 * 播放控制鉴权配置管理类
 *
 */

public class PlayAuthConfigureManager {
    private static final String TAG = "PlayAuthConfigureManager";

    private static final String HTTPS_CONTROL_CONFIG_FILE = "play_auth_config.json";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PlayAuthConfigureManager sInstance;

    /**
     * Stays null until a file or asset parses or a good server response arrives.
     */
    private PlayAuthConfigureResp mPlayAuthConfigureResp = null;

    private Context mContext;

    /**
     * Invoked when request2 completes.
     */
    private AbsRequestBean.ICallback mCallback = new AbsRequestBean.ICallback<PlayAuthConfigureResp>() {
        @Override
        public void onSuccess(PlayAuthConfigureResp data) {
            LogUtil.i(TAG, "onSuccess(PlayAuthConfigureResp data), data:", data);
            // A null or non-zero response leaves both the cache and the file unchanged.
            if (data == null || data.resultCode != 0) {
                LogUtil.i(TAG, "data is null, or resultCode != 0, pageParamsFV is null, return");
                return;
            }
            // The cache is updated before the write, so even if saving fails, reads in this
            // process still see the new data.
            cacheConfigureResp(data);

            String json = JsonUtil.serialize(data);
            LogUtil.d(TAG, "json = ", json);

            String path = getConfigFilePath();
            LogUtil.d(TAG, "writePath, path:", path);
            try {
                //write to file
                FileProcess.saveObjectToFile(json, path);
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
            LogUtil.e(TAG, "onFailure:", exception);
        }
    };

    private PlayAuthConfigureManager(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static PlayAuthConfigureManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PlayAuthConfigureManager.class) {
                if (sInstance == null) {
                    sInstance = new PlayAuthConfigureManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A parse that fails returns null and caches nothing, so the next call reads the file again.
     */
    PlayAuthConfigureResp getConfigureFromFile() {
        try {
            TraceUtil.begin("PlayAuthConfigureManager.getConfigureFromFile");
            LogUtil.i(TAG, "getConfigureFromFile()");

            PlayAuthConfigureResp playAuthConfigureResp = getConfigureCache();
            if (playAuthConfigureResp != null) {
                return playAuthConfigureResp;
            }

            String json = readConfigureFromFile();
            // Covers both a read error, where readConfigureFromFile returns null, and an empty
            // file or asset.
            if (TextUtils.isEmpty(json)) {
                LogUtil.w(TAG, " get from file json is null ");
                return null;
            }

            playAuthConfigureResp = JsonUtil.parse(json, PlayAuthConfigureResp.class);
            LogUtil.d(TAG, "getConfigureFromFile() end, resp = ", playAuthConfigureResp);

            if (playAuthConfigureResp == null) {
                return null;
            }

            cacheConfigureResp(playAuthConfigureResp);
            return playAuthConfigureResp;
        } finally {
            TraceUtil.end();
        }
    }

    void requestConfigFromServer() {
        LogUtil.i(TAG, "requestConfigFromServer()");
        requestConfigFromServer(getConfigureFromFile());
    }

    /**
     * The asset is read only until the server callback has written the file once.
     */
    private String readConfigureFromFile() {
        LogUtil.d(TAG, "readConfigureFromFile()");
        String json = "";
        String readPath = getConfigFilePath();
        boolean localFileExist = new File(readPath).exists();
        LogUtil.d(TAG, "readPath:", readPath, ", localFileExist:", localFileExist);
        try {
            if (localFileExist) {
                json = FileProcess.readFromFile(readPath);
            } else {
                json = Assets.getFromAssets(mContext, HTTPS_CONTROL_CONFIG_FILE);
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
            return null;
        }

        LogUtil.d(TAG, "readConfigureFromFile(), json = ", json);
        return json;
    }


    /**
     * If there is no previous configuration, an empty md5 is sent.
     */
    private void requestConfigFromServer(PlayAuthConfigureResp last) {
        LogUtil.i(TAG, "requestConfigFromServer(PlayAuthConfigureResp last), last:", last);
        String md5 = "";
        if (last != null) {
            md5 = last.md5;
        }

        StaticPlayAuthAwarenessBean bean = new StaticPlayAuthAwarenessBean();

        try {
            // A failure here is only printed, and the request is still sent.
            bean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        StaticSceneParam param = new StaticSceneParam();
        param.mRetryStrategy = new ParamRetryStrategy();
        // The scene code is left empty; the two codes actually requested are carried in
        // sceneCodeFV.
        param.sceneCode("").sceneCodeFV(getParamsSceneCodeFV()).md5(md5);
        bean.request2(param, mCallback);
    }

    private PlayAuthConfigureResp getConfigureCache() {
        LogUtil.d(TAG, "getConfigureCache, mPlayAuthConfigureResp:", mPlayAuthConfigureResp);
        return mPlayAuthConfigureResp;
    }

    private void cacheConfigureResp(PlayAuthConfigureResp resp) {
        LogUtil.d(TAG, "cacheConfigureResp, resp:", resp);
        mPlayAuthConfigureResp = resp;
    }

    /**
     * Resolves to the app's files directory plus the separator and play_auth_config.json, the same
     * name used for the asset.
     */
    private String getConfigFilePath() {
        return mContext.getFilesDir().getAbsolutePath() + File.separator + HTTPS_CONTROL_CONFIG_FILE;
    }

    /**
     * Both codes are sent as one comma-separated string.
     */
    private String getParamsSceneCodeFV() {
        // STATIC_PLAY_AUTH_AWARENESS_FV：播放鉴权感知配置
        // STATIC_PLAY_AUTH_FAILURE_CONFIG_FV：播放鉴权失败配置
        return "STATIC_PLAY_AUTH_AWARENESS_FV,STATIC_PLAY_AUTH_FAILURE_CONFIG_FV";
    }
}
