/*
 * Carries a sub-category search result: DataTile entries plus resultCode and paging strings read
 * from JSON keys of the same names.
 */
package com.ju.sysonline.category.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class SubCategorySearchResp implements Serializable {
    public String pageDownMetaInfo;
    public String nextPage;
    public String pageUpMetaInfo;
    public String resultCode;
    public List<DataTile> subCategoryInfo;
}
