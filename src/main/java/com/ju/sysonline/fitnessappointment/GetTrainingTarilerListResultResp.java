/*
 * Models the trailer-list response as a result code plus a list of DataBean entries, each holding
 * its own list of TrailerListBean entries; all fields are public so the JSON mappers assign them
 * directly.
 */
package com.ju.sysonline.fitnessappointment;

import java.io.Serializable;
import java.util.List;

public class GetTrainingTarilerListResultResp implements Serializable {

    public int resultCode;

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String sign;

        public String title;

        public int today;

        public List<TrailerListBean> trailerList;

        public static class TrailerListBean implements Serializable {
            public long id;
            public String title;
            public String startTime;
            public String endTime;
            public long startTimestamp;
            public long endTimestamp;
        }
    }
}
