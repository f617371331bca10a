/*
 * Holds a response as a BaseRespnose carrying one CategoryInfo. The CategoryInfo groups titles,
 * summary text, image strings, a themeColor int, VIP purchase details, a first topic and a list of
 * topic items. The fields are public and are set directly by the JSON mapper for each class, and
 * every class here is Serializable. CategoryTopicItem compares by index so a topic list can be
 * sorted.
 */
package com.ju.sysonline.topic.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.List;

public class ColumnPageCategoryResp extends BaseRespnose  implements Serializable{

    public CategoryInfo categoryInfo;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ColumnPageCategoryResp{");
        // resultCode is inherited from BaseRespnose; categoryInfo is printed through
        // CategoryInfo's own toString, so the nested category details appear in the same string.
        sb.append("resultCode=").append(resultCode);
        sb.append(", categoryInfo=").append(categoryInfo);
        sb.append('}');
        return sb.toString();
    }


    public static class CategoryInfo implements Serializable{

        public String title;
        public String bgPic;
        public String frontPic;
        public String subTitle;
        public String summary;
        /**
         * Stored as a plain int; the mappers write it even when it is 0, so after parsing a 0
         * can't be told apart from an absent value.
         */
        public int themeColor;
        public CategoryVipInfo vipInfo;
        /**
         * Null when the JSON had no topicList or had a non-array value there; elements may be null
         * where the JSON array held non-object entries.
         */
        public List<CategoryTopicItem> topicList;

        public FistTopicInfo firstTopicInfo;


        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("CategoryInfo{");
            sb.append("title='").append(title).append('\'');
            sb.append(", bgPic='").append(bgPic).append('\'');
            sb.append(", frontPic='").append(frontPic).append('\'');
            sb.append(", subTitle='").append(subTitle).append('\'');
            sb.append(", summary='").append(summary).append('\'');
            sb.append(", themeColor=").append(themeColor);
            sb.append(", vipInfo=").append(vipInfo);
            sb.append(", topicList=").append(topicList);
            // FistTopicInfo declares no toString, so this prints Object's default
            // class-name-and-hash form.
            sb.append(", firstTopicInfo=").append(firstTopicInfo);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class FistTopicInfo implements Serializable{
        public TopicInfo topicInfo;
        public String metaInfo;
    }

    public static class CategoryVipInfo implements Serializable{
        public int vipCode;
        public int vipId;
        public int isShowBuyEntry;
        public String buyEntryTitle;
        public String vipLogo;
        public String productCode;
        public int resourceType;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("CategoryVipInfo{");
            // Only four of the seven fields are printed; vipCode, productCode and resourceType are
            // left out.
            sb.append("isShowBuyEntry=").append(isShowBuyEntry);
            sb.append(", vipId=").append(vipId);
            sb.append(", buyEntryTitle='").append(buyEntryTitle).append('\'');
            sb.append(", vipLogo='").append(vipLogo).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public static class CategoryTopicItem implements Serializable,Comparable<CategoryTopicItem>{
        public long id;
        public int topicId;
        public String typeCode;
        public String title;
        public String productCode;
        public int index;
        public String columnBackground;
        public int defaultFocusFlag;
        public String pic;
        public String naviFocusIconImage;
        public String naviLeftIconImage;


        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("CategoryTopicItem{");
            sb.append("index=").append(index);
            sb.append("  id=").append(id);
            sb.append(", topicId=").append(topicId);
            sb.append(", typeCode='").append(typeCode).append('\'');
            sb.append(", title='").append(title).append('\'');
            sb.append(", productCode='").append(productCode).append('\'');
            sb.append(", columnBackground='").append(columnBackground).append('\'');
            sb.append(", defaultFocusFlag=").append(defaultFocusFlag).append('\'');
            sb.append(", pic='").append(pic).append('\'');
            sb.append(", naviFocusIconImage='").append(naviFocusIconImage).append('\'');
            sb.append(", naviLeftIconImage='").append(naviLeftIconImage).append('\'');
            sb.append('}');
            return sb.toString();
        }

        @Override
        public int compareTo(CategoryTopicItem another) {
            // A null argument sorts after this item, because -1 puts this item first.
            if (another == null) return -1;

            // Ascending by index: an item with index 2 compared with one at 5 gives -3, so it
            // comes first, and equal indexes give 0.
            return this.index - another.index;
        }

    }


}
