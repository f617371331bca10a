/*
 * Holds a result code and one nested DynamicInfo, which holds an id, a DataHallInfo and a list of
 * TheaterShows with five String fields. All fields are public and are read and written directly by
 * the JSON mappers.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class shape, so
 * changing fields breaks reading earlier serialized bytes.
 */
public class DynamicResultInfo implements Serializable
{
    public DynamicInfo dynamicInfo;
    public int resultCode;

    public static class DynamicInfo implements Serializable
    {
        public int id;
        public DataHallInfo hallCustInfo;
        public List<TheaterShows> theaterShows;

        public static class TheaterShows implements Serializable
        {
            public String cinema_movie_id;
            public String start_time;
            public String end_time;
            public String hall_id;
            public String release_date;

        }

    }

}
