/*
 * Models an education search card, adding episode counts, ratings, a content type code, fee and
 * fitness flags and a price to the shared card fields. getShowIcon turns the topic flag and the
 * content type into a drawable. toString reuses the base debug text and appends this class's
 * fields.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import com.ju.component.common.imp.R;

public class EduBean extends BaseBean {
    /**
     * 搜素节目的id
     */
    private String mediaId;
    /**
     * 是否直接打点播页
     */
    private boolean isList;
    /**
     * 选集右上角角标url
     */
    private String rightTopIconUrl;

    private String current;
    private String total;

    private String rate;
    private String doubanRate;
    private String objChildType;

    // typeCode
    private int contentType;
    // 添加儿歌绘本固定值
    private final int TING_XUE = 19006;//听学
    private final int HUI_BEN = 21002;//绘本

    private String readLanguage;
    // 是否计费
    private int isPointFee;
    // 是否包含运动内容
    private int isFitness;
    //是否免费
    private float separatePrice;

    public String getObjChildType() {
        return objChildType;
    }

    public void setObjChildType(String objChildType) {
        this.objChildType = objChildType;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getRightTopIconUrl() {
        return rightTopIconUrl;
    }

    public void setRightTopIconUrl(String rightTopIconUrl) {
        this.rightTopIconUrl = rightTopIconUrl;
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

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDoubanRate() {
        return doubanRate;
    }

    public void setDoubanRate(String doubanRate) {
        this.doubanRate = doubanRate;
    }

    public float getSeparatePrice() {
        return separatePrice;
    }

    public void setSeparatePrice(float separatePrice) {
        this.separatePrice = separatePrice;
    }

    /**
     * These overrides keep the id in EduBean's own mediaId field, separate from BaseBean's private
     * field of the same name.
     */
    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }


    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getReadLanguage() {
        return readLanguage;
    }

    public void setReadLanguage(String readLanguage) {
        this.readLanguage = readLanguage;
    }

    public int getIsPointFee() {
        return isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    public int getIsFitness() {
        return isFitness;
    }

    public void setIsFitness(int isFitness) {
        this.isFitness = isFitness;
    }

    @Override
    public String toString() {
        String s = super.toString();
        // Worked example: the base text BaseBean{type:100, ..., special:null} loses its first 4
        // characters and its last one, giving Bean{type:100, ..., special:null. The Edu prefix
        // makes EduBean{type:100, ...}, and the fields below are appended before the brace is
        // closed again.
        s = "Edu" + s.substring(4, s.length() - 1);//去掉"Base"前缀和结尾的}，使得基类的成员变量拼在子类变量前
        final StringBuffer sb = new StringBuffer(s);
        sb.append(", current:'").append(current).append('\'');
        sb.append(", total:'").append(total).append('\'');
        sb.append(", rightTopIconUrl:'").append(rightTopIconUrl).append('\'');
        sb.append(", rate:'").append(rate).append('\'');
        sb.append(", doubanRate:'").append(doubanRate).append('\'');
        // isFitness is an int but is still wrapped in quotes here, e.g. isFitness:'0'.
        sb.append(", isFitness:'").append(isFitness).append('\'');
        sb.append('}');
        return sb.toString();
    }


    /**
     * The topic flag is checked first, so a topic card whose contentType is 21002 still gets the
     * topic icon. Otherwise 21002 gives the 绘本 icon and 19006 the 听学 icon. Any other code returns
     * 0, which is not a valid resource id, so no drawable is chosen.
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
