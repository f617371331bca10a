/*
 * Parameter object on BaseParam that carries a media id plus optional category and scene strings,
 * read and written as JSON through its LoganSquare mapper.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class PlayVideoPopupParam extends BaseParam {
    @JsonField
    public String mediaId;

    @JsonField
    public String categoryId;

    @JsonField
    public String childCategoryIds;

    @JsonField
    public String sceneCode;

    public PlayVideoPopupParam() {
    }

    /**
     * Leaves categoryId, childCategoryIds and sceneCode null, so serialize leaves them out.
     */
    public PlayVideoPopupParam(String mediaId) {
        this.mediaId = mediaId;
    }

    public PlayVideoPopupParam(String mediaId, String categoryId, String childCategoryIds, String sceneCode) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        this.childCategoryIds = childCategoryIds;
        this.sceneCode = sceneCode;
    }
}
