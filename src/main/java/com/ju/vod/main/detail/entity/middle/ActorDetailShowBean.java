/*
 * Holds one actor-detail response: the raw ActorDetailResultBean sits in coreData, and parsedData
 * holds a ColumnShowBean array that ParseBean.parse builds from its columns. Result-code access
 * passes straight through to coreData, and the column accessors read or replace the parsed array.
 * updateOtherInfo hands the call on to each non-null column.
 */
package com.ju.vod.main.detail.entity.middle;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;

/**
 * 演职人员信息
 */
public class ActorDetailShowBean extends ResponseBase<ActorDetailResultBean, ActorDetailShowBean.ParseBean> implements ICache{


    public ActorDetailShowBean(ActorDetailResultBean coreData){
        super(coreData);
    }
    public ActorDetailShowBean(){}

    @Override
    public void updateOtherInfo() {
        if(parsedData.columns == null){
            return;
        }
        for(ColumnShowBean columnShowBean : parsedData.columns){
            if(columnShowBean == null) continue;
            columnShowBean.updateOtherInfo();
        }
    }

    @Override
    public int getResultCode() {
        return coreData.getResultCode();
    }

    @Override
    public void setResultCode(int code) {
        coreData.setResultCode(code);
    }

    public ColumnShowBean[] getColumns(){
        return parsedData.columns;
    }

    public void setColumns(ColumnShowBean[] columns){
        parsedData.columns = columns;
    }

    /**
     * Converts the raw column list into display beans, one per element and in the same order, so a
     * list of 3 gives an array of length 3. A null result or a missing or empty list returns early
     * and leaves columns as it was, which is null on a fresh instance.
     */
    public static class ParseBean implements IParser<ActorDetailResultBean> {

        ColumnShowBean[] columns;

        @Override
        public void parse(ActorDetailResultBean coreData) {
            if(coreData == null){
                return;
            }
            if(coreData.getColumns() == null || coreData.getColumns().size() <= 0){
                return;
            }
            int size = coreData.getColumns().size();
            columns = new ColumnShowBean[size];
            for(int i = 0 ; i < size; i ++){
                columns[i] = new ColumnShowBean(coreData.getColumns().get(i));
            }
        }
    }
}
