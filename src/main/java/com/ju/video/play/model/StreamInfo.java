/*
 * Tracks the streams available to one playback and decides whether a maptv stream should replace
 * the current one. The instance itself is the ordered list that getLowerStream scans, and
 * mStreamHash holds the streams that getCurrentStream searches. The switching and switched markers
 * record the stream being brought up and the one switched to, and each setter resets the other
 * with "-1". isNeedChangeStream keeps the first stream seen of each hdr or audio kind in the
 * dedicated fields, and reset() clears all of this state together.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class StreamInfo extends ArrayList<Stream> {
    private static final String TAG = "StreamInfo2";
    /**
     * 播放器正在播放的流(准备播放过程中)
     * used for get current player's stream, when switching stream.
     */
    private Stream switched = new Stream();
    /**
     * 所有可用流,维护一个当前业务的播放流
     */
    private Map<String, Stream> mStreamHash = new Hashtable<String, Stream>(6);
    /**
     * 可播放的dolby流
     */
    private Stream mDolbyStream = null;
    /**
     * 可播放的杜比全景声流
     */
    private Stream mDolbyAtmosStream = null;
    /**
     * 可播放的hdr10流
     */
    private Stream mHdr10Stream = null;

    /**
     * 可播放的dv流
     */
    private Stream mDolbyVisionStream = null;

    /**
     * 可播放的sdr+流
     */
    private Stream mSdrPlusStream = null;

    /**
     * 播放器正在播放的流(代表一个正在唤起播放器状态)
     * used for get current player's stream, when switching stream.
     */
    private Stream switching = new Stream();



    public StreamInfo() {
    }

    /**
     * Returns this so calls can be chained; the kept streams go back to null so the next
     * isNeedChangeStream pass can record new ones.
     */
    public StreamInfo reset() {
        clear();
        switched.reset();
        switching.reset();
        mStreamHash.clear();
        mDolbyVisionStream = null;
        mDolbyAtmosStream = null;
        mDolbyStream = null;
        mHdr10Stream = null;
        mSdrPlusStream = null;
        return this;
    }

    /**
     * 获取dolby流
     */
    public Stream getDolbyStream() {
        return mDolbyStream;
    }

    /**
     * 获取hdr10流
     */
    public Stream getHdr10Stream() {
        return mHdr10Stream;
    }

    public void setmHdr10Stream(Stream mHdr10Stream) {
        this.mHdr10Stream = mHdr10Stream;
    }

    public void setmDolbyVisionStream(Stream mDolbyVisionStream) {
        this.mDolbyVisionStream = mDolbyVisionStream;
    }

    public Stream getDolbyVisionStream() {
        return mDolbyVisionStream;
    }

    public void setDolbyVisionStream(Stream dolbyVisionStream) {
        this.mDolbyVisionStream = dolbyVisionStream;
    }

    /**
     * 该业务支持的最高dolby_atmos流
     */
    public Stream getDolbyAtmosStream() {
        return mDolbyAtmosStream;
    }

    /**
     * 获取sdr+流
     */
    public Stream getSdrPlusStream() {
        return mSdrPlusStream;
    }

    /**
     * 是否没有可用流
     */
    public boolean isEmptyStream() {
        // Looks only at mStreamHash, so it reports empty even when the list itself still holds
        // streams.
        if (mStreamHash.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 根据当前流，返回maptv流信息
     */
    public Stream getCurrentStream(Stream stream) {
        String definition = stream.definition;
        // A Stream.equals match with mDolbyVisionStream wins before the hash is searched; the hash
        // search compares only definition.
        if (mDolbyVisionStream != null && mDolbyVisionStream.equals(stream)) {
            LogUtil.i(TAG, " stream is dolby vision stream, return");
            return mDolbyVisionStream;
        }
        if (null != mStreamHash) {
            // Hashtable iteration order is unspecified, so if two entries share a definition,
            // either one may be returned; null means no entry matched.
            for (String key : mStreamHash.keySet()) {
                if (mStreamHash.get(key).definition.equals(definition)) {
                    return mStreamHash.get(key);
                }
            }
        }
        return null;
    }




    public void setStreamHash(Map hash) {
        // Adds to the existing entries without clearing them; Hashtable throws
        // NullPointerException on a null key or value.
        mStreamHash.putAll(hash);
    }



    public void setSwitched(Stream stream) {
        switched.set(stream);
        switching.reset("-1");
    }

    public Stream getSwitched() {
        // Returns a new Stream instance filled through set, not the switched field itself.
        return new Stream().set(switched);
    }

    public void setSwitching(Stream stream) {
        switched.reset("-1");
        switching.set(stream);
    }

    public Stream getSwitching() {
        return new Stream().set(switching);
    }

    /*
     * Get lower stream than switched, called while fail to play current stream.
     */
    public Stream getLowerStream() {
        // Compares against switched, not switching, and needs it to pass isValid first.
        Stream current = switched;
        if (!current.isValid()) {
            LogUtil.e(TAG, "current stream is not valid.");
            return null;
        }

        // Returns the first element in list order whose weight is below switched's, not the
        // closest one: with weights [5, 1, 3] and a switched weight of 4, the result has weight 1.
        for (Stream restored : this) {
            if (restored.weight < current.weight) {
                return restored;
            }
        }
        return null;
    }

    /**
     * 检查是否需要将当前流切换到maptv.
     *
     * @return true: switch; false: not switch
     * */
    public boolean isNeedChangeStream(Stream stream, Stream maptvStream, String vendor) {
        // Definition "71" is decided by the vendor string alone, and it returns before any stream
        // is recorded, as does the bitRate 10100 case below.
        if (TextUtils.equals(stream.definition, "71")) {
            if (TextUtils.equals("TENCENT", vendor))
                return true;
            else
                return false;
        }

        if (TextUtils.equals("BILI", vendor) && maptvStream != null && maptvStream.bitRate == 10100) {
            return true;
        }
        LogUtil.i(TAG, " need change stream =", stream);
        // Unlike the shortcuts above, this call may store stream in one of the kept-stream fields.
        return checkNeedChangeStream(stream, maptvStream);
    }

    private boolean checkNeedChangeStream(Stream stream, Stream maptvStream) {
        // Dispatches on hdr. Values 1, 2 and 3 each keep the first stream seen in their own field;
        // any other value, including 4, falls to the audio checks in default.
        switch (stream.hdr) {
            case 1:
                if (null == mDolbyVisionStream) {
                    LogUtil.i(TAG, "dolby vision Stream, current=", stream, " save=", mDolbyVisionStream);
                    mDolbyVisionStream = stream;
                }
                // Definition "91" switches at once for hdr 1 and 2; case 3 has no such shortcut
                // and always goes to checkZqyh.
                if ("91".equals(stream.definition)) {
                    return true;
                }
                return checkZqyh(stream, maptvStream);
            case 2:
                LogUtil.i(TAG, " hdr10 Stream, current=", stream, " save=", mHdr10Stream);
                if (null == mHdr10Stream) {
                    mHdr10Stream = stream;
                }
                if ("91".equals(stream.definition))
                    return true;
                return checkZqyh(stream, maptvStream);
            case 3:
                LogUtil.i(TAG, " sdr+ Stream, current=", stream, " save=", mSdrPlusStream);
                if (null == mSdrPlusStream) {
                    mSdrPlusStream = stream;
                }
                return checkZqyh(stream, maptvStream);
            default:
                LogUtil.i(TAG, " sdr stream, do nothing");
                // Atmos is tested before the dolby flag, so a stream that has both is kept only as
                // mDolbyAtmosStream; both audio branches return false.
                if (stream.isDolbyAudioAtmos()) {
                    if (null == mDolbyAtmosStream) {
                        mDolbyAtmosStream = stream;
                    }
                    return false;
                } else if (stream.dolby) {
                    LogUtil.i(TAG, " dolby Stream, current=", stream, " save=", mDolbyStream);
                    if (null == mDolbyStream) {
                        mDolbyStream = stream;
                    }
                    return false;
                } else {
                    // With no maptv stream, the plain stream always switches; otherwise it
                    // switches only on a strictly higher checkStreamLevel score, so equal scores
                    // keep the current stream.
                    if (maptvStream == null) {
                        return true;
                    }
                    return ((checkStreamLevel(stream) > checkStreamLevel(maptvStream)));
                }
        }
    }

    /*判断流等级*/
    private int checkStreamLevel(Stream stream) {
        // Adds weights: h265 1000, dolby 100, isDolbyVision 100000, hdr 2 or 100 10000, atmos 50.
        // An h265, hdr 2, dolby stream scores 11100.
        int codec = 0;
        //h265
        if (stream.h265) {
            codec = 1000;
        } else {
            codec = 0;
        }
        //DD
        if (stream.dolby) {
            codec += 100;
        }
        //DV
        if (stream.isDolbyVision()) {
            codec += 100000;
        }
        //HDR
        if (stream.hdr == 2 || stream.hdr == 100) {
            codec += 10000;
        }
        //DA
        if(stream.isDolbyAudioAtmos()){
            codec = codec + 50;
        }

        return codec;
    }

    /*判断流等级*/
    private int checkStreamLevelZQYH(Stream stream) {
        // Variant used for "121": dolby adds 50, a stream without atmos gains 100, and 60 fps adds
        // 10. So an h265, dolby, 60 fps stream without atmos scores 1160, and the same stream at
        // 30 fps with atmos scores 1050.
        int codec = 0;
        //h265
        if (stream.h265) {
            codec = 1000;
        } else {
            codec = 0;
        }
        //DD
        if (stream.dolby) {
            codec += 50;
        }
        //DV
        if (stream.isDolbyVision()) {
            codec += 100000;
        }
        //HDR
        if (stream.hdr == 2 || stream.hdr == 100) {
            codec += 10000;
        }

        if(!stream.isDolbyAudioAtmos()){
            codec = codec + 100;//zqyh去掉杜比全量
        }

        if(stream.frameRate == 60) {
            codec += 10;//60帧weight++

        }

        return codec;
    }

    /*针对组织优化，云端流，优先按照高流走,且一半码流 > 半码流*/
    private boolean checkZqyh(Stream stream, Stream maptvStream) {
        // Only definition "121" can switch here; every other definition returns false.
        if (TextUtils.equals(stream.definition, "121")) {
            if (maptvStream == null) {
                return true;
            }
            // A maptv stream with hdr 4 is never replaced. Otherwise an hdr 4 stream switches, and
            // the rest are decided by a strictly greater ZQYH score.
            if (maptvStream != null && maptvStream.hdr == 4) {
                return false;
            } else if (stream.hdr == 4) {
                return true;
            }
            return checkStreamLevelZQYH(stream) > checkStreamLevelZQYH(maptvStream);
        }
        return false;
    }

    @Override
    public String toString() {
        return "StreamInfo{list=" + super.toString() +
                "switched=" + switched +
                ", switching=" + switching +
                ", switching=" + mStreamHash +
                "}";
    }
}
