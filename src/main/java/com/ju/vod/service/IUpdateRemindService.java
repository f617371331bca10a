/*
 * Contract for starting the update reminder and setting its button's click and visibility flags.
 */
package com.ju.vod.service;

public interface IUpdateRemindService {
    void startUpdateRemind();
    
    void setClickUpdateBtn(boolean clickResumeButton);

    void setUpdateBtnVisible(boolean loading);

}
