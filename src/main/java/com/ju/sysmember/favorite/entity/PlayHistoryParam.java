/*
 * Batch of play-history records, checked as a whole before BaseParam's own check.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

public class PlayHistoryParam extends BaseParam {

    public String thirdUserId;
    public List<PlayHistoryEntity> records;

    PlayHistoryParam() {
    }

    public PlayHistoryParam(List<PlayHistoryEntity> records) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.records = records;
    }

    /**
     * setInvalidMsg()方法的参数值即为属性的名称(而不是逻辑名)
     */
    @Override
    public boolean isValid() {

       // A null or empty list fails, and so does the first record whose own isValid fails. Either
       // way the message names records, not the failing record's field. thirdUserId is not
       // checked.
       if (records == null
               || records.size() == 0) {
           setInvalidMsg("records");
           return false;
       }


        for (PlayHistoryEntity reqParam : records) {
            if (!reqParam.isValid()) {
                setInvalidMsg("records");
                return false;
            }
        }

        return super.isValid();
    }

}
