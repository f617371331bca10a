/*
 * Pairs a Kugou favourites-list response with the tile beans shown for it. The result code, error
 * and total are read and written straight through to the wrapped response. showBeans is the only
 * value stored in the bean itself and the only one bound to JSON.
 */
package com.ju.middleware.data.favorite.kugou;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteListResp;

import java.io.Serializable;
import java.util.List;

/**
 * 酷狗收藏列表数据展示bean
 */
@JsonObject
public class KgFavListShowBean implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = -1208950312277554159L;

    /**
     * Set only by the one-argument constructor. The no-arg constructor, which the JSON mapper also
     * uses, leaves it null, and then every response accessor below throws NullPointerException.
     */
    @JsonIgnore
    private KgFavoriteListResp resp;

    @JsonField
    private List<TileShowBean> showBeans;

    public KgFavListShowBean() {
    }

    public KgFavListShowBean(KgFavoriteListResp resp) {
        this.resp = resp;
    }

    public int getResultCode() {
        return this.resp.resultCode;
    }

    public void setResultCode(int resultCode) {
        // Changes the wrapped response object itself, so anyone else holding that response sees
        // the new value.
        this.resp.resultCode = resultCode;
    }

    public com.ju.sysonline.history.kugou.entity.Error getError() {
        return this.resp.error;
    }

    public void setError(com.ju.sysonline.history.kugou.entity.Error error) {
        this.resp.error = error;
    }

    public int getTotal() {
        return this.resp.total;
    }

    public void setTotal(int total) {
        this.resp.total = total;
    }

    public List<TileShowBean> getShowBeans() {
        return showBeans;
    }

    public void setShowBeans(List<TileShowBean> showBeans) {
        this.showBeans = showBeans;
    }
}
