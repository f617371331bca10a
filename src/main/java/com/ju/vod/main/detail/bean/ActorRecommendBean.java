/*
 * A GET request for related recommendations about cast members. The URL is fixed and does not
 * depend on the parameter object. The parser reads the reply into a column result, using a second
 * JSON library if the first one throws. It then turns only the first column into TemplateData.
 */
package com.ju.vod.main.detail.bean;

import com.ju.component.common.columnalbum.bean.ColumnDataResultBean;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.bean.AbsParserBean;
import com.ju.vod.common.detail.JuApplication;

/**
 * 演职人员推荐
 */
public class ActorRecommendBean extends AbsGetRequestBean<TemplateData, ActorRecommendParamImpl> {

    @Override
    protected String getUrl(ActorRecommendParamImpl o) {
        return "http://recommender.tvvendor.example/api/v1.1.0/recommendApi/relatedRecommendation";
    }

    @Override
    protected AbsParserBean<TemplateData> createParseBean() {
        return new AbsParserBean<TemplateData>() {

            @Override
            public TemplateData parse(String content, TemplateData templateData) {
                ColumnDataResultBean result = null;
                try {
                    result = JsonUtil.parse(content, ColumnDataResultBean.class);
                } catch (Exception e) {
                    // 解析失败时改用另一个json库解析
                    result = JsonUtil1.fromJson(content, ColumnDataResultBean.class);
                }

                if (result != null && result.getColumns() != null && result.getColumns().length != 0 && result.getColumns()[0] != null) {
                    TemplateData parse = null;
                    ColumnShowBean columnShowBean = null;
                    columnShowBean = new ColumnShowBean(result.getColumns()[0]);

                    try {
                        parse = new Parser(JuApplication.sContext).parse(columnShowBean);
                    } catch (Exception e) {
                    }
                    return parse;
                }
                return null;
            }
        };
    }

    @Override
    public TemplateData request2(ActorRecommendParamImpl param) throws JuSysException {
        // Only calls the parent; it adds no behaviour of its own.
        return super.request2(param);
    }

}
