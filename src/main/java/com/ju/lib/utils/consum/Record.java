/*
 * Holds the timed entries for one debug tag: a start stamp that moves forward after each entry,
 * and the entries, each with a duration and its message objects.
 */
package com.ju.lib.utils.consum;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录类，由ConsumeEntity组成
 */
public class Record {
    public List<ConsumeEntity> list;

    public long startStamp;

    public Record(long startStamp) {
        this.startStamp = startStamp;
        this.list = new ArrayList<>();
    }

    public void add(ConsumeEntity entity) {
        // Locks the list so concurrent adds cannot corrupt the ArrayList.
        synchronized (list) {
            list.add(entity);
        }
    }

    public void updateStartStamp(long startStamp) {
        synchronized (this) {
            this.startStamp = startStamp;
        }
    }

    /**
     * 实体
     */
    public static class ConsumeEntity {
        public long duration;
        public List<Object> list;

        public ConsumeEntity(long duration, List<Object> list) {
            this.duration = duration;
            this.list = list;
        }
    }

}
