/*
 * Request body for uploading history: a list of records, each holding content identifiers and an
 * optional ThirdInfo, plus an action type that takes the delete or save constant. The public
 * constructor stamps the current time in seconds through KgBaseParam. isValid checks the record
 * list before deferring to the parent's checks.
 */
package com.ju.sysonline.history.kugou.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;
import java.util.List;

public class KgHistoryUploadParam extends KgBaseParam {
    /**
     * No-argument constructor used by the JSON mapper in this package; it sets no timestamp and no
     * records.
     */
    KgHistoryUploadParam() {
        super();
    }

    public static final String ACTION_TYPE_DELETE = "0";
    public static final String ACTION_TYPE_SAVE = "1";

    /**
     * actionType is not set here and stays null until the caller assigns it.
     */
    public KgHistoryUploadParam(List<UploadRecordParam> records) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.records = records;
    }

    public List<UploadRecordParam> records;

    public String actionType;

    public static class UploadRecordParam extends BaseParam {

        public String contentType;

        public String productCode;

        public String program_id;

        public ThirdInfo thirdInfo;

    }

    public static class ThirdInfo implements Serializable {
        public ThirdInfo() {
        }

        public ThirdInfo(String programId) {
            this.programId = programId;
        }

        public String programId;

    }



    @Override
    public boolean isValid() {
        // A null or empty list fails with the message "records", as does any null entry; for
        // example [rec, null] fails at index 1.
        if (records == null || records.size() == 0) {
            setInvalidMsg("records");
            return false;
        }
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i) == null) {
                setInvalidMsg("records");
                return false;
            }
        }
        return super.isValid();
    }
}
