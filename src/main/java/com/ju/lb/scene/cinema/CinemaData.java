/*
 * Cinema tile data model built from a server DataTile. The tile constructor copies out hall,
 * poster, show-time, country and play-parameter fields, while the copy constructor and set copy
 * every field from another instance. transformData decides whether the tile is a video by turning
 * the first play parameter into a MediaInfo and checking it; isVideo and isImage both read that
 * one flag. reset blanks the fields after the base reset, and equals compares the string, time and
 * video fields on top of the base comparison.
 */
package com.ju.lb.scene.cinema;

import android.text.TextUtils;

import com.ju.lb.comm.PlayParamParser;
import com.ju.lb.model.LBData;
import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.HallMediaChosenBean;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class CinemaData extends LBData<CinemaData> {

    private final String TAG = "CinemaData";

    public DataTile dataTile; // 直接保存此对象吧
    public String cinemaId;
    public String channelType;
    public String subType;

    public String hallId;
    public String hallName;
    public String movieName;
    public String movieCountry;
    public long movieStartTime; // ms
    public long movieEndTime; // ms
    public String opPoster;
    public String horPoster;
    public String verPoster;

    /**
     * True only when the tile's first play parameter parsed into valid media; isVideo() and
     * isImage() both derive from it.
     */
    public boolean isVideo;

    public int peopleNumber;

    public CinemaData(CinemaData data) {
        // Copy constructor; all fields come from set, so a field added to this class must also be
        // copied there.
        super(14);
        set(data);
    }

    /**
     * Keeps the tile reference and derives every other field from it in transformData.
     */
    public CinemaData(DataTile tile) {
        super(14);
        setClickAction(2);
        setEndAction(3);
        dataTile = tile;
        transformData(tile);
    }

    @Override
    public boolean set(CinemaData originData) {
        // If the base copy returns false, no cinema field is touched and false is passed on.
        if (!super.set(originData)) {
            return false;
        }
        // Strings and the tile are shared by reference, not duplicated.
        dataTile = originData.dataTile;
        cinemaId = originData.cinemaId;
        channelType = originData.channelType;
        subType = originData.subType;
        hallId = originData.hallId;
        hallName = originData.hallName;
        movieName = originData.movieName;
        movieCountry = originData.movieCountry;
        movieStartTime = originData.movieStartTime;
        movieEndTime= originData.movieEndTime;
        opPoster = originData.opPoster;
        horPoster = originData.horPoster;
        verPoster = originData.verPoster;
        peopleNumber = originData.peopleNumber;
        isVideo = originData.isVideo;
        return true;
    }

    @Override
    public boolean reset() {
        // Fields are blanked only after the base reset succeeds; dataTile keeps its value.
        if (!super.reset()) {
            return false;
        }
        cinemaId = "";
        channelType = "";
        subType = "";
        hallId = "";
        hallName = "";
        movieName = "";
        movieCountry = "";
        movieStartTime = 0;
        movieEndTime = 0;
        opPoster = "";
        horPoster = "";
        verPoster = "";
        peopleNumber = 0;
        isVideo = false;
        return true;
    }

    private void transformData(DataTile tile) {
        // A null tile leaves every field at its Java default: null strings, zero times and false.
        if (tile == null) {
            LogUtil.i(TAG, "transformData-tile null.");
            return;
        }
        DataShowInfo showInfo = tile.showInfo;
        if (null != showInfo) {
            // The front picture is used as both the op and the horizontal poster, and the show
            // title is used as the hall name.
            opPoster = showInfo.getFrontPic();
            horPoster = showInfo.getFrontPic();
            hallName = showInfo.getTitle(); // 名称也使用此处
            setPoster1(horPoster);
            LogUtil.d(TAG, "transformData-showInfo-horPoster:", horPoster);
        }
        DataHallInfo hallInfo = tile.hallInfo;
        if (null != hallInfo) {
            hallId = hallInfo.hallId;
            peopleNumber = hallInfo.onlineNumber;
            List<HallMediaChosenBean> mediaChosenBeans = hallInfo.mediaList;
            // Only the first media entry is read; an empty list or a null first entry leaves
            // cinemaId, channelType and subType unset.
            if (mediaChosenBeans != null && mediaChosenBeans.size() > 0) {
                HallMediaChosenBean bean = mediaChosenBeans.get(0);
                if (bean != null) {
                    cinemaId = String.valueOf(bean.id);
                    channelType = bean.channelType;
                    subType = bean.subType;
                }
            }
            DataHallInfo.HallVideoInfo hallVideoInfo = hallInfo.videoInfo;
            // 只有在屏厅有视频信息时时间才有效
            if (null != hallVideoInfo) {
                // The video's front picture is a fallback, used only when showInfo gave no
                // horizontal poster.
                if (TextUtils.isEmpty(horPoster)) {
                    horPoster = hallVideoInfo.frontPic;
                    setPoster1(horPoster);
                    LogUtil.d(TAG, "transformData-videoInfo-horPoster:", horPoster);
                }
                // Times are scaled by 1000 into milliseconds, the unit CinemaContentFocus compares
                // with the current time.
                movieStartTime = hallVideoInfo.startTime * 1000; // ms
                movieEndTime = hallVideoInfo.endTime * 1000; // ms
                movieName = hallVideoInfo.title;
            }
        }
        DataVodInfo vodInfo = tile.vodInfo;
        if(null != vodInfo) {
            movieCountry = vodInfo.getCountry();
        }
        DataDirectPlayInfo directPlayInfo = tile.directPlayInfo;
        // Only direct play info that parses into valid media makes the tile a video; otherwise
        // it reports isImage().
        isVideo = false;
        if (null != directPlayInfo) {
            DataPlayParams[] dataPlayParams = directPlayInfo.playParamList;
            if (null != dataPlayParams && dataPlayParams.length > 0 ) {
                DataPlayParams dataPlayParam = dataPlayParams[0];
                if (dataPlayParam != null) {
                    // Play info is built from the first parameter only; later entries in
                    // playParamList are ignored.
                    VodVideoPlayInfo playInfo = new VodVideoPlayInfo();
                    playInfo.fee = dataPlayParam.getFee();
                    playInfo.videoPlayParam = dataPlayParam.getVideo_play_param();
                    playInfo.videoPlayUrl = dataPlayParam.getVideo_play_url();
                    playInfo.videoQuality = dataPlayParam.getVideo_quality();
                    try {
                        // A non-numeric id is caught and its stack trace printed, leaving id at
                        // whatever VodVideoPlayInfo gives it, while parsing goes on.
                        playInfo.id = Long.valueOf(dataPlayParam.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The parser also gets that same parameter serialized as a JSON array holding
                    // just that one element.
                    List<DataPlayParams> playParams = new ArrayList<DataPlayParams>();
                    playParams.add(dataPlayParam);
                    MediaInfo mediaInfo = PlayParamParser.parseMediaInfo(playInfo, JsonUtil.serialize(playParams));
                    if (null != mediaInfo) {
                        // The media is attached even when it then fails the validity check, in
                        // which case isVideo stays false.
                        setMediaInfo(mediaInfo);
                        isVideo = Tools.isValidMedia(mediaInfo);
                    }
                }
            }
        }
    }

    @Override
    public boolean isVideo() {
        return isVideo;
    }

    @Override
    public boolean isImage() {
        // Image and video are exact opposites, so every tile reports exactly one of them.
        return !isVideo;
    }

    @Override
    public boolean equals(Object o) {
        // Base equality must hold first; peopleNumber and dataTile take no part in the comparison.
        if (!super.equals(o)) {
            return false;
        }
        CinemaData b = (CinemaData) o;
        return TextUtils.equals(cinemaId, b.cinemaId)
                && TextUtils.equals(channelType, b.channelType)
                && TextUtils.equals(subType, b.subType)
                && TextUtils.equals(hallId, b.hallId)
                && TextUtils.equals(hallName, b.hallName)
                && TextUtils.equals(movieName, b.movieName)
                && TextUtils.equals(movieCountry, b.movieCountry)
                && movieStartTime == b.movieStartTime
                && movieEndTime == b.movieEndTime
                && TextUtils.equals(opPoster, b.opPoster)
                && TextUtils.equals(horPoster, b.horPoster)
                && TextUtils.equals(verPoster, b.verPoster)
                && isVideo == b.isVideo;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Debug text that also includes the inherited media field; dataTile is left out.
        return "CinemaData{" +
                "cinemaId=" + cinemaId +
                "channelType=" + channelType +
                "subType=" + subType +
                "hallId=" + hallId +
                "hallName=" + hallName +
                ", movieName=" + movieName +
                ", movieCountry=" + movieCountry +
                ", movieStartTime=" + movieStartTime +
                ", movieEndTime=" + movieEndTime +
                ", opPoster=" + opPoster +
                ", horPoster=" + horPoster +
                ", verPoster=" + verPoster +
                ", peopleNumber=" + peopleNumber +
                ", isVideo=" + isVideo +
                ", media=" + media +
                "}";
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setMovieStartTime(long movieStartTime) {
        // Expects milliseconds, the unit transformData stores.
        this.movieStartTime = movieStartTime;
    }

    public void setHorPoster(String horPoster) {
        this.horPoster = horPoster;
    }

    public void setVerPoster(String verPoster) {
        this.verPoster = verPoster;
    }

    public void setVideo(boolean video) {
        // Sets the flag directly, which also flips isImage().
        isVideo = video;
    }
}
