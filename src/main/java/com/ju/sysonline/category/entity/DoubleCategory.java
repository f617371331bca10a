/*
 * Data holder for one category's display fields and its sub-category list; its JSON mapper reads
 * and writes each public field under a key of the same name.
 */
package com.ju.sysonline.category.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DoubleCategory implements Serializable{

    public int shapeStyle;

    public String displayTitle;
    public String iconPic;
    public String productCode;
    public String frontPic;
    public ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2> subCategoryList;
    public String subTitle;
    public String summary;
    public String title;
    public String bgMusic;
    public String bgPic;

}
