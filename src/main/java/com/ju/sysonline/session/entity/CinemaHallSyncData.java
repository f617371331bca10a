/*
 * Flattens a hall's state into a plain serializable snapshot that is exchanged as JSON.
 * setHallInfo copies the hall id, host, start time, config, current movie and every playlist movie
 * of a HallInfoInternal into this object, with MovieSyncData mirroring one MovieInternal field by
 * field. MovieInternal.setSyncData reads a MovieSyncData back the other way.
 */
package com.ju.sysonline.session.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CinemaHallSyncData implements Serializable {

    public String hallId;
    public String hostCustomerId;
    public long hallBeginningTime;

    public CinemaHall.Config config;

    public MovieSyncData curMovie;
    public ArrayList<MovieSyncData> movieLIst;

    public CinemaHallSyncData() {

        // Non-null curMovie and movieLIst let setHallInfo write into them without checks.
        curMovie = new MovieSyncData();
        movieLIst = new ArrayList<>();
    }

    public void setHallInfo(CinemaHall.HallInfoInternal hallInfo) {
        // A null hall leaves the snapshot unchanged.
        if (hallInfo == null) {
            return;
        }
        hallId = hallInfo.hallId;
        hostCustomerId = hallInfo.hostCustomerId;
        hallBeginningTime = hallInfo.hallBeginningTime;
        // Takes the hall's own Config object, not a copy, so later changes to the hall's config
        // show in this snapshot until the next setHallInfo.
        config = hallInfo.Config;
        // The cast depends on CurMovie holding a MovieInternal, as HallInfo creates it; a plain
        // Movie assigned to that public field would make the cast throw ClassCastException.
        curMovie.setMovie((CinemaHall.MovieInternal) hallInfo.CurMovie);

        // Clearing first makes the list match the hall's current playlist: three movies give
        // exactly three entries in the same order. Each entry is a new MovieSyncData holding
        // copied values, so later playlist edits do not change it.
        movieLIst.clear();
        for (CinemaHall.MovieInternal movie : hallInfo.MovieLIst) {
            MovieSyncData movieSyncData = new MovieSyncData();
            movieSyncData.setMovie(movie);
            movieLIst.add(movieSyncData);
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CinemaHallSyncData{");
        sb.append("hallId='").append(hallId).append('\'');
        sb.append(", hostCustomerId='").append(hostCustomerId).append('\'');
        sb.append(", hallBeginningTime=").append(hallBeginningTime);
        sb.append(", config=").append(config);
        sb.append(", curMovie=").append(curMovie);
        sb.append(", movieLIst=").append(movieLIst);
        sb.append('}');
        return sb.toString();
    }

    public static class MovieSyncData implements Serializable {

        public int index;
        public String movieId;
        public int order;

        public int duration;
        public int timeHeader;
        public int timeTail;

        /**
         * Has no null check, so the movie passed in must not be null.
         */
        public void setMovie(CinemaHall.MovieInternal movie) {
            index = movie.index;
            movieId = movie.movieId;
            order = movie.order;
            duration = movie.duration;
            timeHeader = movie.timeHeader;
            timeTail = movie.timeTail;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("MovieSyncData{");
            sb.append("index=").append(index);
            sb.append(", movieId='").append(movieId).append('\'');
            sb.append(", order=").append(order);
            sb.append(", duration=").append(duration);
            sb.append(", timeHeader=").append(timeHeader);
            sb.append(", timeTail=").append(timeTail);
            sb.append('}');
            return sb.toString();
        }
    }

}
