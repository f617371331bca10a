/*
 * Distribution event telling subscribers that a learning plan changed for one media item, with
 * type holding one of the four TYPE_ constants.
 */
package com.ju.component.edu.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class EduRefreshPlanEvent implements ISubscriber.IEvent {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_COINS_RECORD = 3;
    public static final int TYPE_MODIFY = 4;

    public int type;
    public String mediaId;

    public EduRefreshPlanEvent(int type, String mg) {
        this.type = type;
        this.mediaId = mg;
    }
}
