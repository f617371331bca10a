/*
 * Models appointment requests as an abstract base that holds the scene code, with one subclass for
 * each of the six SceneCode values. Each subclass's no-argument constructor fixes that code, so a
 * caller picks an operation by choosing a class and then fills its public fields. Every subclass
 * overrides toString to print its own fields.
 */
package com.ju.component.userdata.entity;

import com.ju.component.userdata.api.IUserDataApi;

import java.util.List;

/**
 * 预约请求参数
 */
public abstract class AppointParam implements IUserDataApi.IAppointParam {

    /**
     * Values run from 1 to 6, one per subclass below; IAppoint.OnDataChangeListener receives one
     * of these as its sceneCode.
     */
    public static class SceneCode {
        // 查询预约
        public final static int GET_APPOINT_STATE = 1;
        // 获取扫码状态
        public final static int GET_QR_SCAN_STATE = 2;
        // 预约
        public final static int APPOINT_ONE = 3;
        // 删除单个预约
        public final static int DELETE_ONE = 4;
        // 删除所有预约
        public final static int DELETE_ALL = 5;
        // 获取 预约列表
        public final static int GET_APPOINT_LIST = 6;

    }

    /**
     * Each subclass constructor sets this field. It is public and not final, so any later write
     * changes which scene the request carries.
     */
    public int sceneCode;

    /**
     * Each subclass below passes its own SceneCode constant here; since the class is abstract, it
     * is never created on its own.
     */
    public AppointParam(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public String toString() {
        // Prints only sceneCode. Every subclass overrides this method, and only GetListParam's
        // version includes sceneCode.
        final StringBuffer sb = new StringBuffer("SubscribeParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Request for DELETE_ALL; here contentType is a list of strings, while in DeleteOneParam it is
     * a single string.
     */
    public static class DeleteAllParam  extends  AppointParam{
        public List<String>  contentType;

        public DeleteAllParam(){
            super(SceneCode.DELETE_ALL);
        }
        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("DeleteAllParam{");
            sb.append("contentType=").append(contentType);
            sb.append('}');
            return sb.toString();
        }
    }
    /**
     * Request for DELETE_ONE, naming one program by programId together with its contentType.
     */
    public static class DeleteOneParam extends AppointParam {
        public String programId;
        public String contentType;
        public DeleteOneParam(){
            super(SceneCode.DELETE_ONE);
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("DeleteOneParam{");
            sb.append("programId='").append(programId).append('\'');
            sb.append(", contentType='").append(contentType).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
    /**
     * Request for APPOINT_ONE. Besides the program and content type, it carries openId, title and
     * productCode. toString quotes each of these, so an unset programId prints as
     * programId='null'.
     */
    public static class AppointOneParam extends AppointParam {
        public String programId;
        public String contentType;
        public String openId;
        public String title;
        public String productCode;
        public AppointOneParam() {
            super(SceneCode.APPOINT_ONE);
        }
        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("AppointOneParam{");
            sb.append("programId='").append(programId).append('\'');
            sb.append(", contentType='").append(contentType).append('\'');
            sb.append(", openId='").append(openId).append('\'');
            sb.append(", title='").append(title).append('\'');
            sb.append(", productCode='").append(productCode).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
    /**
     * Request for GET_QR_SCAN_STATE; it has no fields, so toString yields GetQrScanStateParam{}.
     */
    public static class GetQrScanStateParam extends AppointParam{

        public GetQrScanStateParam() {
            super(SceneCode.GET_QR_SCAN_STATE);
        }
        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("GetQrScanStateParam{");
            sb.append('}');
            return sb.toString();
        }
    }
    /**
     * Request for GET_APPOINT_STATE, which checks several programs at once through programIdList
     * with a single contentType for the whole list.
     */
    public static class GetAppointStateParam extends AppointParam {
        public List<String> programIdList;
        public String contentType;
        public GetAppointStateParam() {
            super(SceneCode.GET_APPOINT_STATE);
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("GetAppointStateParam{");
            sb.append("programIdList=").append(programIdList);
            sb.append(", contentType='").append(contentType).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Request for GET_APPOINT_LIST; sortedPageSize is a String, while liveFilterType is an int
     * that stays 0 when unset.
     */
    public static class GetListParam extends AppointParam {
        public  String  sortedPageSize;

        public List<String> contentType;

        public int liveFilterType;

        public String regionCode;

        public String areaCode;

        public String ispCode;

        public GetListParam() {
            super(SceneCode.GET_APPOINT_LIST);
        }

        @Override
        public String toString() {
            // Prints sceneCode first; for a fresh instance it gives GetListParam{sceneCode=6,
            // contentType=null, regionCode='null', areaCode='null', ispCode='null',
            // liveFilterType=0, sortedPageSize=null}.
            final StringBuilder sb = new StringBuilder("GetListParam{");
            sb.append("sceneCode=").append(sceneCode);
            sb.append(", contentType=").append(contentType);
            sb.append(", regionCode='").append(regionCode).append('\'');
            sb.append(", areaCode='").append(areaCode).append('\'');
            sb.append(", ispCode='").append(ispCode).append('\'');
            sb.append(", liveFilterType=").append(liveFilterType);
            sb.append(", sortedPageSize=").append(sortedPageSize);
            sb.append('}');
            return sb.toString();
        }
    }
}
