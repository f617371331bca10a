/*
 * Carries the player's listeners between the parts that register them and the parts that call
 * them. It holds twelve listener fields, covering data, playback, login or pay, tools, ads, the
 * hall, fitness, broadcasts, sport, short QR codes and video size. Each field is null until its
 * setter is called, and each getter returns whatever was set last. There is no locking, so callers
 * choose when to set and read.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.IJuHallDataContract;

public class PlayerRelatedCallbackInfo {
    /**
     * Every field starts as null. A caller reading a getter before the matching setter runs gets
     * null and must check for it before calling the listener.
     */
    private IJuDetailPlayerContract.OnDataCallBackListener dataCallBackListener;
    private IJuDetailPlayerContract.OnPlayerDataListener playerDataListener;
    private IJuDetailLoginOrPayContract.OnStartLoginOrPayListener loginOrPayListener;
    private IJuDetailPlayerContract.OnPlayerToolDataListener playerToolDataListener;
    private IJuPlayAdContract.OnPlayAdCallBackListener playAdCallBackListener;
    private IJuHallDataContract.OnDataHallCallBackListener hallCallBackListener;
    private IJuFitnessDataContract.OnFitnessCallBackListener fitnessInfoListener;
    private IJuDetailPlayerContract.OnPlayerBroadCastListener playerBroadCastListener;
    private ISportDetailPlayerContract.OnSportCallBackListener sportCallBackListener;
    private ISportDetailPlayerContract.OnSportDataCallBackListener sportDataCallBackListener;
    private IJuDetailPlayerContract.OnShortQrCodeListener shortQrCodeListener;
    private IJuDetailPlayerContract.IVideoSizeCallBackListener videoSizeListener;



    /**
     * Every getter and setter here only reads or writes one field. Calling a setter again replaces
     * the earlier listener, and passing null clears it.
     */
    public IJuDetailPlayerContract.OnDataCallBackListener getDataCallBackListener() {
        return dataCallBackListener;
    }

    public void setDataCallBackListener(IJuDetailPlayerContract.OnDataCallBackListener dataCallBackListener) {
        this.dataCallBackListener = dataCallBackListener;
    }

    public IJuDetailPlayerContract.OnPlayerDataListener getPlayerDataListener() {
        return playerDataListener;
    }

    public void setPlayerDataListener(IJuDetailPlayerContract.OnPlayerDataListener playerDataListener) {
        this.playerDataListener = playerDataListener;
    }

    public IJuDetailLoginOrPayContract.OnStartLoginOrPayListener getLoginOrPayListener() {
        return loginOrPayListener;
    }

    public void setLoginOrPayListener(IJuDetailLoginOrPayContract.OnStartLoginOrPayListener loginOrPayListener) {
        this.loginOrPayListener = loginOrPayListener;
    }

    public IJuDetailPlayerContract.OnPlayerToolDataListener getPlayerToolDataListener() {
        return playerToolDataListener;
    }

    public void setPlayerToolDataListener(IJuDetailPlayerContract.OnPlayerToolDataListener playerToolDataListener) {
        this.playerToolDataListener = playerToolDataListener;
    }

    public IJuPlayAdContract.OnPlayAdCallBackListener getPlayAdCallBackListener() {
        return playAdCallBackListener;
    }

    public void setPlayAdCallBackListener(IJuPlayAdContract.OnPlayAdCallBackListener playAdCallBackListener) {
        this.playAdCallBackListener = playAdCallBackListener;
    }

    public IJuHallDataContract.OnDataHallCallBackListener getHallCallBackListener() {
        return hallCallBackListener;
    }

    public void setHallCallBackListener(IJuHallDataContract.OnDataHallCallBackListener hallCallBackListener) {
        this.hallCallBackListener = hallCallBackListener;
    }

    public IJuFitnessDataContract.OnFitnessCallBackListener getFitnessInfoListener() {
        return fitnessInfoListener;
    }

    public void setFitnessInfoListener(IJuFitnessDataContract.OnFitnessCallBackListener fitnessInfoListener) {
        this.fitnessInfoListener = fitnessInfoListener;
    }

    public IJuDetailPlayerContract.OnPlayerBroadCastListener getPlayerBroadCastListener() {
        return playerBroadCastListener;
    }

    public void setPlayerBroadCastListener(IJuDetailPlayerContract.OnPlayerBroadCastListener playerBroadCastListener) {
        this.playerBroadCastListener = playerBroadCastListener;
    }

    /**
     * For the two sport listeners the setter comes before the getter, the reverse of the other
     * pairs. Each still touches only its own field.
     */
    public void setSportDataCallBackListener(ISportDetailPlayerContract.OnSportDataCallBackListener sportDataCallBackListener) {
        this.sportDataCallBackListener = sportDataCallBackListener;
    }

    public ISportDetailPlayerContract.OnSportDataCallBackListener getSportDataCallBackListener() {
        return sportDataCallBackListener;
    }

    /**
     * This sets the sport callback listener, which is a separate field from the sport data
     * listener set just above; mixing up the two setters stores the listener in the wrong field.
     */
    public void setSportCallBackListener(ISportDetailPlayerContract.OnSportCallBackListener sportCallBackListener) {
        this.sportCallBackListener = sportCallBackListener;
    }

    public ISportDetailPlayerContract.OnSportCallBackListener getSportCallBackListener() {
        return sportCallBackListener;
    }

    public IJuDetailPlayerContract.OnShortQrCodeListener getShortQrCodeListener() {
        return shortQrCodeListener;
    }

    public void setShortQrCodeListener(IJuDetailPlayerContract.OnShortQrCodeListener shortQrCodeListener) {
        this.shortQrCodeListener = shortQrCodeListener;
    }

    /**
     * These methods are named for VideoSizeCallBackListener, but the field they use is
     * videoSizeListener, so a search for one name will not find the other.
     */
    public IJuDetailPlayerContract.IVideoSizeCallBackListener getVideoSizeCallBackListener() {
        return videoSizeListener;
    }

    public void setVideoSizeCallBackListener(IJuDetailPlayerContract.IVideoSizeCallBackListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }
}
