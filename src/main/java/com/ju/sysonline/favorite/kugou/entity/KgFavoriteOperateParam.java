/*
 * Request body for uploading favorites: a numeric cmd, token and user id, a page size, a list of
 * KgRecord entries and the inherited BaseParam fields. Each KgRecord names a program by id,
 * product code and content type and can carry two DataThirdExtraInfo objects.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.homepage.entity.DataThirdExtraInfo;

import java.io.Serializable;
import java.util.List;

public class KgFavoriteOperateParam extends BaseParam {

    public int cmd;

    public String kugouToken;

    /**
     * 酷狗userId
     */
    public String kugouUserId;

    public int pageSize;

    /**
     * 音乐节目列表
     */
    public List<KgRecord> records;

    /**
     * One item in the upload list; it is Serializable so it can travel with the parameter object.
     */
    public static class KgRecord implements Serializable {
        public String contentType;

        /**
         * 产品id
         */
        public String productCode;

        /**
         * 节目id
         */
        public String program_id;

        /**
         * thirdExtraInfo and thirdInfo have the same type but are stored and sent as separate JSON
         * fields.
         */
        public DataThirdExtraInfo thirdExtraInfo;

        public DataThirdExtraInfo thirdInfo;
    }

    @Override
    public boolean isValid() {
        // A null or empty records list fails before the BaseParam checks run, with the message
        // "contents"; a non-empty list leaves the verdict to BaseParam.isValid.
        if (records == null || records.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }
        return super.isValid();
    }
}
