/*
 * Plain data holder for an appointment push: a flag for booking versus cancelling, and a nested
 * MsgContent with media and customer ids. The JSON mappers fill it and write it out.
 */
package com.ju.middleware.ui.event;

public class AppointmentMsgEvent {

    public static final String TO_APPOINTMENT = "25001:001";
    public static final String TO_CANCEL_APPOINTMENT = "25001:002";


    public boolean isToAppointment;      // 是否是预约推送 true:预约 false:取消预约

    /**
     * Null when the JSON lacks the field or holds a non-object value; toString then prints
     * msgContent=null.
     */
    public MsgContent msgContent;

    @Override
    public String toString() {
        return "AppointmentMsgEvent{" +
                "isToAppointment=" + isToAppointment +
                ", msgContent=" + msgContent +
                '}';
    }

    public static class MsgContent {

        public String mediaId;   //媒体Id

        public String customerId; //用户Id

        @Override
        public String toString() {
            return "MsgContent{" +
                    "mediaId='" + mediaId + '\'' +
                    ", customerId='" + customerId + '\'' +
                    '}';
        }
    }

}
