/*
 * Membership info nested in the chat room and IM info beans. Its field names keep the snake_case
 * keys, unlike most other beans here.
 */
package com.ju.video.ext.readboy;

public class RdMembership {
    /**
     * membership_status : 2
     * expire_at : 1537286400
     * created_time : 1470722539
     */

    public int membership_status;
    /**
     * Both time values are longs, so they are not cut to int range.
     */
    public long expire_at;
    public long created_time;

    @Override
    public String toString() {
        return "RdMembership{" +
                "membership_status=" + membership_status +
                ", expire_at=" + expire_at +
                ", created_time=" + created_time +
                '}';
    }
}
