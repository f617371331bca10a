package com.ju.sysonline.category.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Plain data holder with eight string fields and a list of CategoryInfo entries; each field name
 * is also its JSON key in SeparateCategory$$JsonObjectMapper.
 */
public class SeparateCategory implements Serializable {
    /**
     * category实体
     */
    public String bgMusic;
    public String bgPic;
    public String frontPic;
    public String iconPic;
    public String shapeStyle;
    public String subTitle;
    public String summary;
    public String title;
    public List<CategoryFirstResultResp.CategoryInfo> subCategoryList;
}
