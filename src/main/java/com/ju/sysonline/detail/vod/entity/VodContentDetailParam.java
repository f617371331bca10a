/*
 * Parameters for a VOD detail request: media, vendor and page ids plus optional clip, slim,
 * focusClip, newDetail and productCode strings. Each public constructor stamps the base with the
 * current time in seconds from SystemTimeBean.Helper and fills a growing prefix of the optional
 * fields. venderId and slim start as "0" and "1". isValid checks the three ids before deferring to
 * BaseParam's own checks.
 */
package com.ju.sysonline.detail.vod.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class VodContentDetailParam extends BaseParam {

    public String mediaId;
    public String venderId = "0";
    public String pageId;

    public String clip;

    public String slim = "1";

    public String focusClip;

    public String newDetail;

    /**
     * 产品包.
     */
    public String productCode;

    /**
     * Package-private no-arg form, used by the JSON mapper when parsing; it passes no timestamp to
     * BaseParam.
     */
    VodContentDetailParam() {
        super();
    }

    public VodContentDetailParam(final String mediaId, final String pageId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.pageId = pageId;
    }

    public VodContentDetailParam(final String mediaId, final String pageId, final String clip) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.pageId = pageId;
        this.clip = clip;
    }

    public VodContentDetailParam(final String mediaId, final String pageId, final String clip, final String newDetail) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.pageId = pageId;
        this.clip = clip;
        this.newDetail = newDetail;
    }

    public VodContentDetailParam(final String mediaId, final String pageId,  final String clip, final String newDetail, final String focusClip) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.pageId = pageId;
        this.clip = clip;
        this.newDetail = newDetail;
        this.focusClip = focusClip;
    }

    public VodContentDetailParam(final String mediaId, final String pageId,  final String clip, final String newDetail, final String focusClip, final String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.pageId = pageId;
        this.clip = clip;
        this.newDetail = newDetail;
        this.focusClip = focusClip;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // The checks run in this order and stop at the first failure, so with mediaId "" and
        // pageId null only "mediaId" is recorded as the invalid field.
        if (TextUtils.isEmpty(mediaId)) {
            setInvalidMsg("mediaId");
            return false;
        }

        // venderId defaults to "0", so this check fails only when venderId has been set to null or
        // empty, for example by parsing JSON that holds venderId "".
        if (TextUtils.isEmpty(venderId)) {
            setInvalidMsg("venderId");
            return false;
        }

        if (TextUtils.isEmpty(pageId)) {
            setInvalidMsg("pageId");
            return false;
        }

        // Reached only when all three ids are non-empty.
        return super.isValid();
    }
}
