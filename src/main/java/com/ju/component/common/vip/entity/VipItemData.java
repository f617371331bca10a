/*
 * Holds one display tile; the constructor sets type 1 on BaseVipData, and valid starts at -1 until
 * a caller assigns it.
 */
package com.ju.component.common.vip.entity;

import com.ju.middleware.data.showbean.TileShowBean;

public class VipItemData extends BaseVipData{

    private TileShowBean dataTile;
    public long valid = -1;

    public VipItemData() {
        setType(1);
    }

    public TileShowBean getDataTile() {
        return dataTile;
    }

    public void setDataTile(TileShowBean dataTile) {
        this.dataTile = dataTile;
    }

}
