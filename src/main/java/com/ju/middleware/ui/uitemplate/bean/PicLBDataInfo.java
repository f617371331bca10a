/*
 * Turns a TileShowBean into display data for a picture carousel. parseData takes the poster URL
 * from the front picture of the bean's show info. When the type code matches the literal it
 * checks, parseData also takes the bean's carousel list and refreshes each item's show type. The
 * getters return whatever the last parseData call stored. A field is overwritten only when its
 * source is present, so a later call can leave earlier values in place.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;

/**
 * 文 件 名:  PicLBDataInfo
 * 功能需求： 表示图轮播数据描述
 */
public class PicLBDataInfo implements IShowInfo {

    private static final String TAG = "PicLBDataInfo";


    private String mPosterUrl;

    private List<TileShowBean> mTileShowBeanList;

    public PicLBDataInfo() {}

    /**
     * 解析数据
     * @param tileShowBean 数据实体
     */
    public void parseData(TileShowBean tileShowBean) {
        // A null bean leaves every field untouched, so the getters keep returning the previous
        // result or null.
        if (tileShowBean == null) {
            LogUtil.i(TAG, "parseData() tileShowBean is null or typeCode is invalid, so return");
            return;
        }
        if (tileShowBean.getShowInfo() != null) {
            mPosterUrl = tileShowBean.getShowInfo().getFrontPic();
        }

        LogUtil.i(TAG, "parseData() typeCode = ", tileShowBean.getTypeCode());

        // 图片轮播类型
        if ("8042".equals(tileShowBean.getTypeCode())) {
            // The list is kept by reference, so updateShowType below changes the same items the
            // source bean holds.
            mTileShowBeanList = tileShowBean.getCarousel();
            if (mTileShowBeanList != null && mTileShowBeanList.size() > 0) {
                for (TileShowBean bean : mTileShowBeanList) {
                    if (bean != null) {
                        bean.updateShowType();
                    }
                }
            }
        }
    }

    /**
     * 获取图片轮播的数据
     * @return 数据实体 {@link TileShowBean} 的列表
     */
    public List<TileShowBean> getDataTileList() {
        return mTileShowBeanList;
    }

    @Override
    public String getPosterUrl() {
        return mPosterUrl;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
