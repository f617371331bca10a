/*
 * Error record for local file playback that turns the player's what/extra codes into an ErrorInfo
 * tagged with the media license.
 */
package com.ju.video.vendor.hisense.url;

import com.ju.video.play.interfaces.IError;
import com.ju.video.play.model.ErrorInfo;

public class LocalError implements IError {
    public static final int ERROR_TYPE_FILE_BREAK = 70001;// 文件已经损坏
    public static final int ERROR_CODE_MEDIA_PLAYER_PLAY_FAIL = -8000;// 播放器播放出错
    public static final int ERROR_CODE_ENCRYPT_FAIL = 70002;// 加密参数出错
    public static final int ERROR_CODE_DECRYPT_FAIL = 70003;// 解密出错

    private int what;
    private int extra;
    private String msg;
    /**
     * Constructors without a license argument leave it as the string null.
     */
    private String license = "null";

    public LocalError(int what, int extra) {
        super();
        this.what = what;
        this.extra = extra;
    }
    
    public LocalError(int what, int extra, String msg) {
        super();
        this.what = what;
        this.extra = extra;
        this.msg = msg;
    }

    /**
     * Copies only what and extra; msg stays null and license stays the string null.
     */
    public LocalError(LocalError e) {
        this.what = e.what;
        this.extra = e.extra;
    }

    public LocalError(int what, int extra, String msg, String license) {
        this.what = what;
        this.extra = extra;
        this.msg = msg;
        this.license = license;
    }

    @Override
    public ErrorInfo translate() {
        ErrorInfo ret = new ErrorInfo(license, -4, what, extra);

        switch (extra) {
            case -1010:
            case ERROR_CODE_MEDIA_PLAYER_PLAY_FAIL:// -8000
                ret.type = ERROR_TYPE_FILE_BREAK;
                break;
        }

        return ret;
    }
}
