/*
 * Describes one metric entry of a StatisticParam metrics list: an id, a field name, a query type,
 * an aggregation type and an int start and end interval.
 */
package com.ju.sysmember.content.entity;

import java.io.Serializable;

public class MetricItem implements Serializable {

    public AggregationBean aggregation;

    public String fieldName;

    public String id;

    public IntervalsBean intervals;

    public String queryType;

    public static class AggregationBean implements Serializable{

        public String type;

    }

    public static class IntervalsBean implements Serializable{

        public int end;

        public int start;
    }
}
