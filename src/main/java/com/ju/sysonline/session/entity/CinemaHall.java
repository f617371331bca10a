/*
 * Holds the state of a shared viewing hall as mutable value objects that are cleared with reset
 * and copied in place with set. HallInfo owns one Config and one Movie for the current film, and
 * its set copies into those existing objects instead of replacing them. The package-private
 * Internal subclasses add the playlist, timing and status fields and extend reset and set to cover
 * them. Every set treats a null source as a call to reset and copies the extra fields only when
 * the source is the matching Internal subclass.
 */
package com.ju.sysonline.session.entity;

import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CinemaHall {

    private final String TAG = CinemaHall.class.getSimpleName();

    /**
     * Value that reset gives to both readyCode and waitCode.
     */
    static final int RCODE_NORMAL = 0;

    /**
     * State a HallInfo returns to on reset.
     */
    public static final int STATE_WAIT = 0;

    /**
     * Adds ordering and timing ints to a Movie; CinemaHallSyncData.MovieSyncData carries the same
     * six fields for sync.
     */
    static class MovieInternal extends Movie {
        int order;
        int duration;
        int timeHeader;
        int timeTail;

        /**
         * The Movie constructor has already dispatched to this class's reset, so this call repeats
         * the same zeroing.
         */
        MovieInternal() {
            reset();
        }

        /**
         * The implicit super constructor runs reset first, so when the source is a plain Movie the
         * four ints stay at 0.
         */
        MovieInternal(Movie other) {
            set(other);
        }

        @Override
        public void reset() {
            super.reset();
            order = 0;
            duration = 0;
            timeHeader = 0;
            timeTail = 0;
        }

        @Override
        public void set(Movie other) {
            if (other == null) {
                reset();
                return;
            }
            super.set(other);
            // A plain Movie source leaves the extra fields as they were: copying a Movie with
            // index 3 into a MovieInternal whose duration is 5400 gives index 3 and duration still
            // 5400.
            if (other instanceof MovieInternal) {
                MovieInternal otherInternal = (MovieInternal) other;
                order = otherInternal.order;
                duration = otherInternal.duration;
                timeHeader = otherInternal.timeHeader;
                timeTail = otherInternal.timeTail;
            }
        }

        /**
         * Reverse of MovieSyncData.setMovie; a null source leaves this object unchanged, whereas
         * set would reset it.
         */
        public void setSyncData(CinemaHallSyncData.MovieSyncData syncData) {
            if (syncData == null) {
                return;
            }
            index = syncData.index;
            movieId = syncData.movieId;
            order = syncData.order;
            duration = syncData.duration;
            timeHeader = syncData.timeHeader;
            timeTail = syncData.timeTail;
        }

        /**
         * Package-private setters through which the MovieInternal JSON mapper fills the timing
         * fields.
         */
        void setOrder(int order) {
            this.order = order;
        }

        void setDuration(int duration) {
            this.duration = duration;
        }

        void setTimeHeader(int timeHeader) {
            this.timeHeader = timeHeader;
        }

        void setTimeTail(int timeTail) {
            this.timeTail = timeTail;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("MovieInternal{");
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

    /**
     * Adds the playlist, hall start time, status codes and flags, and host id to a HallInfo.
     */
    static class HallInfoInternal extends HallInfo {
        long hallBeginningTime;

        /**
         * Created by the first reset during construction and afterwards only cleared and refilled
         * by reset and set, so one list instance is reused for the object's lifetime.
         */
        ArrayList<MovieInternal> MovieLIst;
        int readyCode;
        int waitCode;
        boolean isADPlaying;
        boolean isLeftHall;
        boolean isDestroyed;

        String hostCustomerId;

        HallInfoInternal() {
            reset();
        }

        /**
         * The implicit HallInfo constructor runs reset first, which creates MovieLIst; without
         * that, the clear call in set would meet a null list.
         */
        HallInfoInternal(HallInfoInternal other) {
            set(other);
        }

        @Override
        public void reset() {
            super.reset();

            hallBeginningTime = 0;

            // The null branch covers the first call, made from the HallInfo constructor; later
            // calls clear the same list so anyone holding it sees it emptied.
            if (MovieLIst == null) {
                MovieLIst = new ArrayList<>();
            } else {
                MovieLIst.clear();
            }

            readyCode = RCODE_NORMAL;
            waitCode = RCODE_NORMAL;

            isADPlaying = false;
            isLeftHall = false;
            isDestroyed = false;

            hostCustomerId = "";
        }

        @Override
        public void set(HallInfo other) {
            if (other == null) {
                reset();
                return;
            }
            super.set(other);
            if (other instanceof HallInfoInternal) {
                HallInfoInternal otherInternal = (HallInfoInternal) other;
                hallBeginningTime = otherInternal.hallBeginningTime;
                // The list is refilled with the source's own MovieInternal objects, so both halls
                // then share those entries, and a change to a movie through one is seen through
                // the other.
                MovieLIst.clear();
                MovieLIst.addAll(otherInternal.MovieLIst);
                readyCode = otherInternal.readyCode;
                waitCode = otherInternal.waitCode;
                isADPlaying = otherInternal.isADPlaying;
                isLeftHall = otherInternal.isLeftHall;
                isDestroyed = otherInternal.isDestroyed;
                hostCustomerId = otherInternal.hostCustomerId;
            }
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("HallInfoInternal{");
            sb.append("isHost=").append(isHost);
            sb.append(", isCreate=").append(isCreate);
            sb.append(", hallId=").append(hallId);
            sb.append(", errorCode=").append(errorCode);
            sb.append(", state=").append(state);
            sb.append(", Config=").append(Config);
            sb.append(", CurMovie=").append(CurMovie);

            sb.append(", hallBeginningTime=").append(hallBeginningTime);
            sb.append(", MovieLIst=").append(MovieLIst);
            sb.append(", readyCode=").append(readyCode);
            sb.append(", waitCode=").append(waitCode);
            sb.append(", isADPlaying=").append(isADPlaying);
            sb.append(", isLeftHall=").append(isLeftHall);
            sb.append(", isDestroyed=").append(isDestroyed);
            sb.append(", hostCustomerId=").append(hostCustomerId);

            sb.append('}');
            return sb.toString();
        }
    }

    public static class Movie implements Serializable {
        public int index;
        public String movieId;

        public Movie() {
            reset();
        }

        public Movie(Movie other) {
            set(other);
        }

        public void reset() {
            index = 0;
            movieId = "";
        }

        public void set(Movie other) {
            if (other == null) {
                reset();
                return;
            }
            index = other.index;
            movieId = other.movieId;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Movie{");
            sb.append("index=").append(index);
            sb.append(", movieId=").append(movieId);
            sb.append('}');
            return sb.toString();
        }

    }

    public static class HallInfo implements Serializable {
        public boolean isHost;
        public boolean isCreate;

        public String hallId;
        public String hallContentType;

        /**
         * Config and CurMovie are created here and later changed only in place by reset and set,
         * so a reference taken earlier keeps showing this hall's current values.
         */
        public Config Config = new Config();
        /**
         * Declared as Movie but built as MovieInternal, so set dispatches to MovieInternal.set;
         * CinemaHallSyncData.setHallInfo casts it back to MovieInternal and relies on this.
         */
        public Movie CurMovie = new CinemaHall.MovieInternal();

        public int errorCode;
        public int state;

        public HallInfo() {
            reset();
        }

        /**
         * Field initializers create Config and CurMovie before the constructor body, so set has
         * targets to copy into.
         */
        public HallInfo(HallInfo other) {
            set(other);
        }

        public void reset() {
            isHost = false;
            isCreate = false;
            hallId = "";
            hallContentType = null;
            errorCode = 0;

            Config.reset();
            CurMovie.reset();

            state = CinemaHall.STATE_WAIT;
        }

        public void set(HallInfo other) {
            if (other == null) {
                reset();
                return;
            }
            isHost = other.isHost;
            isCreate = other.isCreate;
            hallId = other.hallId;
            hallContentType = other.hallContentType;
            errorCode = other.errorCode;
            // Copies values into this hall's own Config and CurMovie rather than taking the
            // source's objects, so the two halls do not share them afterwards.
            Config.set(other.Config);
            CurMovie.set(other.CurMovie);
            state = other.state;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("HallInfo{");
            sb.append("isHost=").append(isHost);
            sb.append(", isCreate=").append(isCreate);
            sb.append(", hallId=").append(hallId);
            sb.append(", errorCode=").append(errorCode);
            sb.append(", state=").append(state);
            sb.append(", Config=").append(Config);
            sb.append(", CurMovie=").append(CurMovie);
            sb.append('}');
            return sb.toString();
        }

    }

    public static class Config implements Serializable {
        public boolean skipHeader;//是否略过片头
        public boolean skipTail;//是否略过片尾
        public boolean isSingle;//是否是自己一人观影
        public String detailParam;//补充参数
        public String hallContentType;//观影内容类型
        public int hallType;//观影大厅类型
        public DataHallInfo dataHallInfo;//观影页面原始参数

        public Config() {
            reset();
        }

        public void reset() {
            skipHeader = false;
            skipTail = false;
            isSingle = false;
            detailParam = "";
            hallContentType = null;
            hallType = 0;
            dataHallInfo = null;
        }

        public void set(Config other) {
            if (other == null) {
                reset();
                return;
            }
            skipHeader = other.skipHeader;
            skipTail = other.skipTail;
            isSingle = other.isSingle;
            detailParam = other.detailParam;
            hallContentType = other.hallContentType;
            hallType = other.hallType;
            // Copied by reference, so both configs point at the same DataHallInfo object.
            dataHallInfo = other.dataHallInfo;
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

}
