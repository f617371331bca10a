/*
 * Models a kid search card, adding a vertical poster, episode counts, a parent media id, language,
 * a source id, a content type and jump parameters to the shared card fields. getShowIcon chooses
 * the corner icon from the topic flag and the content type, by the same rule EduBean uses.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import com.ju.component.common.imp.R;

/**
 * There is no toString override, so printing a KidBean shows only the BaseBean{...} fields.
 */
public class KidBean extends BaseBean {

    private String verticalPoster;
    private boolean isList;
    private String total;
    private String current;
    private String parentMediaId;
    private String readLanguage;
    private String objChildType ;
    private String srcId;
    private int contentType;

    //点数字&短视频专用字段
    private String jumpParams;
    // 添加儿歌绘本固定值
    private final int TING_XUE = 19006;//听学
    private final int HUI_BEN = 21002;//绘本

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isList() {
        return isList;
    }

    public void setList(boolean list) {
        isList = list;
    }

    public String getParentMediaId() {
        return parentMediaId;
    }

    public void setParentMediaId(String pId) {
        this.parentMediaId = pId;
    }

    public String getVerticalPoster() {
        return verticalPoster;
    }

    public void setVerticalPoster(String verticalPoster) {
        this.verticalPoster = verticalPoster;
    }

    public String getCurrent() {

        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getReadLanguage() {
        return readLanguage;
    }

    public void setReadLanguage(String readLanguage) {
        this.readLanguage = readLanguage;
    }

    public String getObjChildType() {
        return objChildType;
    }

    public void setObjChildType(String objChildType) {
        this.objChildType = objChildType;
    }

    /**
     * An isTopic of 1 wins over any contentType. Otherwise 21002 and 19006 map to their drawables,
     * and every other code returns 0, which is not a valid resource id. This rule and its
     * constants repeat EduBean's, so a change to one must be made in both.
     */
    public int getShowIcon() {
        if (getIsTopic() == 1) {
            return R.drawable.common_imp_kid_search_zhuangti;
        } else {
            if (contentType == HUI_BEN) {
                return R.drawable.common_imp_kid_search_huiben;
            } else if (contentType == TING_XUE) {
                return R.drawable.common_imp_kid_search_tingxue;
            }
            return 0;
        }
    }
}
