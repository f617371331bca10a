package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * Display data of a fitness live appointment card: the tile id, title, poster and the live's start
 * and end time (0 when the tile has no live info).
 */
public class FitnessAppointmentViewInfo extends AbstractShowInfo implements IShowInfo {
    private long id;
    private String title;
    private String posterUrl;
    private long startTime;
    private long endTime;

    public FitnessAppointmentViewInfo(long id, String title, String posterUrl, long startTime, long endTime) {
        this.id = id;
        this.title = title;
        this.posterUrl = posterUrl;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
