/*
 * Holds one cinema hall's synchronised state: the hall and host identifiers, a start time, a
 * playback Config, the current movie and the movie list. Config and MovieSyncData are nested data
 * holders. The three $$JsonObjectMapper classes read and write all of them field for field,
 * including the movieLIst key spelling. Every field is public and mutable, so callers read and
 * change them directly.
 */
package com.ju.middleware.data.im.entity;

import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CinemaHallSyncData implements Serializable {
    public String hallId;
    public String hostCustomerId;
    /**
     * Stored as a long with no unit fixed in this class; the mapper passes it through unchanged.
     */
    public long hallBeginningTime;
    /**
     * config starts null, unlike curMovie and movieLIst, which start as empty instances. JSON
     * parsing can still set either of those two to null.
     */
    public Config config;
    public MovieSyncData curMovie = new MovieSyncData();
    public ArrayList<MovieSyncData> movieLIst = new ArrayList<>();

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CinemaHallSyncData{");
        sb.append("hallId=").append(hallId);
        sb.append(", hostCustomerId=").append(hostCustomerId);
        sb.append(", hallBeginningTime=").append(hallBeginningTime);
        sb.append(", config=").append(config);
        sb.append(", curMovie=").append(curMovie);
        sb.append(", movieLIst=").append(movieLIst);
        sb.append('}');
        return sb.toString();
    }

    public static class Config implements Serializable {
        public boolean skipHeader;              //是否跳过片头
        public boolean skipTail;                //是否跳过片尾
        public boolean isSingle;                //是否连播
        public String detailParam;
        public String hallContentType;
        public DataHallInfo dataHallInfo;       //电影放映厅信息
        public int hallType;

        /**
         * Because the constructor calls reset, the defaults live in one place, and a new Config
         * matches a reset one field for field.
         */
        public Config() {
            reset();
        }

        public void reset() {
            skipHeader = false;
            skipTail = false;
            isSingle = false;
            // detailParam resets to an empty string, while hallContentType and dataHallInfo reset
            // to null, so a null check on detailParam fails after a reset.
            detailParam = "";
            hallContentType = null;
            hallType = 0;
            dataHallInfo = null;
        }

        /**
         * Copies fields one by one. dataHallInfo is shared by reference, not cloned. A null
         * argument resets instead.
         */
        public void set(Config config) {
            if (null == config) {
                reset();
                return;
            }

            skipHeader = config.skipHeader;
            skipTail = config.skipTail;
            isSingle = config.isSingle;
            detailParam = config.detailParam;
            hallContentType = config.hallContentType;
            hallType = config.hallType;
            dataHallInfo = config.dataHallInfo;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Config{");
            sb.append("skipHeader=").append(skipHeader);
            sb.append(", skipTail=").append(skipTail);
            sb.append(", isSingle=").append(isSingle);
            sb.append(", detailParam=").append(detailParam);
            sb.append(", dataHallInfo=").append(dataHallInfo);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class MovieSyncData implements Serializable {
        /**
         * Every field starts at 0 or null, and the mapper writes all the ints even when they are
         * zero.
         */
        public int index;
        public String movieId;
        public int order;
        public int duration;
        public int timeHeader;
        public int timeTail;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("MovieSyncData{");
            sb.append("index=").append(index);
            sb.append(", movieId=").append(movieId);
            sb.append(", order=").append(order);
            sb.append(", duration=").append(duration);
            sb.append(", timeHeader=").append(timeHeader);
            sb.append(", timeTail=").append(timeTail);
            sb.append('}');
            return sb.toString();
        }
    }
}
