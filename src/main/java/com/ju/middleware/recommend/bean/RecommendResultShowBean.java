/*
 * Holds a recommendation response: the inherited coreData is the raw BrainRecommendResultBean and
 * parsedData is a ParseBean derived from it, plus a template list of its own. ParseBean turns the
 * raw columns into ColumnShowBeans and the recommendation info into a RecommendationShowBean. The
 * getters and setters read and write straight through to those two inherited objects, so both must
 * be set before any accessor is used.
 */
package com.ju.middleware.recommend.bean;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

import java.util.ArrayList;
import java.util.List;

public class RecommendResultShowBean extends ResponseBase<BrainRecommendResultBean, RecommendResultShowBean.ParseBean> implements ICache {

    public List<TemplateData> templateDataList;// 模板列表

    public static class ParseBean implements IParser<BrainRecommendResultBean> {
        List<ColumnShowBean> columns; // 含有查询请求获得的内容
        RecommendationShowBean recommendationShowBean;// Tiles和背景图
        @Override
        public void parse(BrainRecommendResultBean brainRecommendResultBean) {
            // A null source leaves both fields null.
            if (brainRecommendResultBean == null)
                return;
            // A null or empty raw column list also leaves columns null, not an empty list.
            if (brainRecommendResultBean.columns!=null && brainRecommendResultBean.columns.size()>0) {
                int len = brainRecommendResultBean.columns.size();
                columns = new ArrayList<>();
                // Each raw column becomes one ColumnShowBean at the same index; for example, three
                // raw columns give three show beans in the same order.
                for (int i=0;i < len; i++) {
                    columns.add(new ColumnShowBean(brainRecommendResultBean.columns.get(i)));
                }
            }
            // Built only when there is at least one tile; info with a null or zero-length tile
            // array leaves recommendationShowBean null.
            if (brainRecommendResultBean.recommendationInfo!=null && brainRecommendResultBean.recommendationInfo.tiles != null && brainRecommendResultBean.recommendationInfo.tiles.length > 0) {
                recommendationShowBean = new RecommendationShowBean(brainRecommendResultBean.recommendationInfo);
            }
        }

    }


    @Override
    public void updateOtherInfo() {
        // Columns are refreshed one by one; a null list means there is nothing to do, and null
        // entries are passed over.
        if ( parsedData.columns == null)
            return;
        for (ColumnShowBean columnShowBean:this.parsedData.columns) {
            if (columnShowBean==null)
                continue;
            columnShowBean.updateOtherInfo();
        }

    }

    public RecommendResultShowBean() {}

    public RecommendResultShowBean(BrainRecommendResultBean brainRecommendResultBean) {
        // Hands the raw bean to the ResponseBase constructor.
        super(brainRecommendResultBean);
    }

    public List<ColumnShowBean> getColumns(){
        return parsedData.columns;
    }
    public void setColumns( List<ColumnShowBean>columns){
        parsedData.columns = columns;
    }

    public RecommendationShowBean getRecommendationInfo(){
        return parsedData.recommendationShowBean;
    }
    public void setRecommendationInfo( RecommendationShowBean recommendationShowBean){
        parsedData.recommendationShowBean = recommendationShowBean;
    }
    public String getMeta(){
        return coreData.meta;
    }
    public void setMeta(String meta){
        coreData.meta = meta;
    }

    public List<ErrorList> getError(){
        return coreData.error;
    }
    public void setError(List<ErrorList> error){
        coreData.error = error;
    }

    public String getSceneCode(){
        return coreData.sceneCode;
    }
    public void setSceneCode(String sceneCode){
        coreData.sceneCode = sceneCode;
    }

}
