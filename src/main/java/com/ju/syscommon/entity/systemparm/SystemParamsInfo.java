/*
 * A serializable container for system parameters, grouped by section (vod, shop, edu, app, game,
 * channel, liveStream, launcher), plus an int type code. The four TYPE_ constants give the type's
 * possible values, and copy makes a new container that shares the same section objects.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class SystemParamsInfo implements Serializable {
    /**
     * The four type codes, numbered 1 to 4. Nothing here checks that setType receives one of them.
     */
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_LOCAL_ERROR = 2;
    public static final int TYPE_ONLINE = 3;
    public static final int TYPE_ONLINE_ERROR = 4;

    /**
     * Instances start at TYPE_LOCAL_ERROR (2). JSON with no "type" key keeps 2 after parsing.
     */
    private int type = TYPE_LOCAL_ERROR;

    private SpInfoVod vod;
    private SpInfoShop shop;
    private SpInfoEdu edu;
    private SpInfoApp app;
    private SpInfoGame game;
    private SpInfoChannel channel;
    private SpInfoLiveStream liveStream;
    private SpInfoLauncher launcher;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SpInfoVod getVod() {
        return vod;
    }

    public void setVod(SpInfoVod vod) {
        this.vod = vod;
    }

    public SpInfoShop getShop() {
        return shop;
    }

    public void setShop(SpInfoShop shop) {
        this.shop = shop;
    }

    public SpInfoEdu getEdu() {
        return edu;
    }

    public void setEdu(SpInfoEdu edu) {
        this.edu = edu;
    }

    public SpInfoApp getApp() {
        return app;
    }

    public void setApp(SpInfoApp app) {
        this.app = app;
    }

    public SpInfoGame getGame() {
        return game;
    }

    public void setGame(SpInfoGame game) {
        this.game = game;
    }

    public SpInfoChannel getChannel() {
        return channel;
    }

    public void setChannel(SpInfoChannel channel) {
        this.channel = channel;
    }

    public SpInfoLiveStream getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(SpInfoLiveStream liveStream) {
        this.liveStream = liveStream;
    }

    public SpInfoLauncher getLauncher() {
        return launcher;
    }

    public void setLauncher(SpInfoLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * A shallow copy. Replacing a section on the copy leaves the original alone, but changing a
     * shared section object, such as the SpInfoShop, shows through both.
     */
    public SystemParamsInfo copy() {
        SystemParamsInfo info = new SystemParamsInfo();
        info.app = app;
        info.channel = channel;
        info.edu = edu;
        info.game = game;
        info.launcher = launcher;
        info.liveStream = liveStream;
        info.type = type;
        info.shop = shop;
        info.vod = vod;
        return info;
    }

    @Override
    public String toString() {
        // The type code is left out, and each section prints through its own toString.
        return "SystemParamsInfo{" +
                "vod=" + vod +
                ", shop=" + shop +
                ", edu=" + edu +
                ", app=" + app +
                ", game=" + game +
                ", channel=" + channel +
                ", liveStream=" + liveStream +
                ", launcher=" + launcher +
                '}';
    }
}
