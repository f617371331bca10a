/*
 * Carries one injected player control command as type, params and description, plus mRresult for
 * reporting how it ran. All fields are public and start as empty strings and null.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

/**
 * 注入的播放器控制指令，比如快进，报错等
 */
public class ExtraCommand {
    public String mType;
    public String mParams;
    public String mDesc;
    public Object mRresult;  //指令的执行结果，用于通知指令的执行情况

    public ExtraCommand() {
        reset();
    }

    private void reset() {
        mType = "";
        mParams = "";
        mDesc = "";
        mRresult = null;
    }

    /**
     * Copies only from a command with a non-empty type, so null or empty input leaves this one
     * unchanged and cannot clear it.
     */
    public void set(ExtraCommand extraCommand) {
        if (extraCommand != null && !TextUtils.isEmpty(extraCommand.mType)) {
            mType = extraCommand.mType;
            mParams = extraCommand.mParams;
            mDesc = extraCommand.mDesc;
            mRresult = extraCommand.mRresult;
        }
    }

    @Override
    public String toString() {
        return "ExtraCommand{" +
                "mType='" + mType + '\'' +
                ", mParams='" + mParams + '\'' +
                ", mDesc='" + mDesc + '\'' +
                '}';
    }
}
