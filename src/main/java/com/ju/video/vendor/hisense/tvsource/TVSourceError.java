/*
 * Holds a player error's what and extra codes with a message. It translates them into TVSOURCE
 * error info with code -4 plus that message.
 */
package com.ju.video.vendor.hisense.tvsource;

import com.ju.video.play.interfaces.IError;
import com.ju.video.play.model.ErrorInfo;

public class TVSourceError implements IError {
    private static final String TAG = "TvsourceError2";
    private int what;
    private int extra;
    /**
     * Starts as the generic player-error text set in the constructor and is passed through
     * translate.
     */
    private String msg;

    public TVSourceError(int what, int extra) {
        this.what = what;
        this.extra = extra;
        this.msg = "播放器错误~";
    }

    private void translateError(int errorCode) {
         this.msg = "信号源错误";
         this.what = errorCode;
     }
    
    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("TVSOURCE", -4, this.what, this.extra, msg);
    }

}
