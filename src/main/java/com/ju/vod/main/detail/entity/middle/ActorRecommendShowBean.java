/*
 * Holds one similar-actor response: the raw ActorRecommendResultBean in coreData and, in
 * parsedData, a List of ColumnShowBean that ParseBean.parse builds from its columns. Result codes
 * go straight to coreData, and updateOtherInfo calls the same method on every non-null column.
 */
package com.ju.vod.main.detail.entity.middle;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.vod.main.detail.entity.connect.ActorRecommendResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相似演职人员信息
 */
public class ActorRecommendShowBean extends ResponseBase<ActorRecommendResultBean, ActorRecommendShowBean.ParseBean> implements ICache{

    public ActorRecommendShowBean(ActorRecommendResultBean coreData){
        super(coreData);
    }
    public ActorRecommendShowBean(){}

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

    /**
     * Returns the list held in parsedData itself, so changes made through it show up in this bean.
     */
    public List<ColumnShowBean> getColumns(){
        return parsedData.columns;
    }

    public void setColumns(List<ColumnShowBean> columns){
        parsedData.columns = columns;
    }

    /**
     * Wraps each raw column in a ColumnShowBean in order, so 2 raw columns give a list of 2. A
     * null result, or a missing or empty column list, returns early and leaves columns as it was,
     * which is null on a fresh instance.
     */
    public static class ParseBean implements IParser<ActorRecommendResultBean> {

        List<ColumnShowBean> columns;

        @Override
        public void parse(ActorRecommendResultBean coreData) {
            if(coreData == null){
                return;
            }
            if(coreData.getColumns() == null || coreData.getColumns().size() <= 0){
                return;
            }
            int size = coreData.getColumns().size();
            columns = new ArrayList<>();
            for(int i = 0 ; i < size; i ++){
                columns.add(new ColumnShowBean(coreData.getColumns().get(i)));
            }
        }
    }
}
