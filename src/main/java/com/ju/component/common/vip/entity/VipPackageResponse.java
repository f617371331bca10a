package com.ju.component.common.vip.entity;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.List;

/**
 * One VIP package: its title row data, background and the tiles of its offers.
 */
public class VipPackageResponse extends BaseRespnose {

    private long id;
    private String title;
    private String subTitle;
    private int productCode;
    private String backgroundPoster;
    private List<TileShowBean> tileShowBeans;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getProductCode() {
        return productCode;
    }

    public String getBackgroundPoster() {
        return backgroundPoster;
    }

    public List<TileShowBean> getTileShowBeans() {
        return tileShowBeans;
    }

    @Override
    public String toString() {
        return "VipPackageResponse{id=" + id + ", title='" + title + "', productCode=" + productCode
                + ", tiles=" + (tileShowBeans == null ? 0 : tileShowBeans.size()) + '}';
    }
}
