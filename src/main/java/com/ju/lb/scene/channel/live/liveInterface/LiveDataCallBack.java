/*
 * Hands the results of live-data requests to one listener: prepared live data, polling results, a
 * single signature item or a signature list, and channel status, which reuses the polling result
 * type.
 */
package com.ju.lb.scene.channel.live.liveInterface;

import com.ju.lb.scene.channel.live.liveInfo.LiveData;
import com.ju.lb.scene.channel.live.liveInfo.LiveGuardparm;
import com.ju.lb.scene.channel.live.liveInfo.LiveQueryItem;
import com.ju.lb.scene.channel.live.liveInfo.PollInfo;

//鉴权数据接口
public interface LiveDataCallBack {
    void onDataPrepared(LiveData liveData);
    void onPollingResult(PollInfo pollInfo);
    void onSingnature(LiveQueryItem liveQueryItem);
    void onSingnatureList(LiveGuardparm liveGuardparm);
    void onChanlStatus(PollInfo pollInfo);
}
