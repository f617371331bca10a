/*
 * Wraps a Kugou watch-history response together with the tile beans built for display. The result
 * code, bp and error go straight through to the wrapped response. showBeans lives in the bean
 * itself and is its only JSON field. toString prints both parts.
 */
package com.ju.middleware.data.history.kugou;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.history.kugou.entity.KgHistoryListResp;

import java.io.Serializable;
import java.util.List;

/**
 * 酷狗观看记录数据展示bean
 */
@JsonObject
public class KgHistoryListShowBean implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = 8278818185861506039L;

    /**
     * Only the one-argument constructor fills this. With the no-arg constructor, which the JSON
     * mapper uses, it stays null and each response getter and setter throws NullPointerException.
     */
    @JsonIgnore
    private KgHistoryListResp resp;

    @JsonField
    private List<TileShowBean> showBeans;

    public KgHistoryListShowBean() {
    }

    public KgHistoryListShowBean(KgHistoryListResp resp) {
        this.resp = resp;
    }

    public int getResultCode() {
        return this.resp.resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resp.resultCode = resultCode;
    }

    public String getBp() {
        // Reads the bp value from the response as it stands; the bean keeps no copy of it.
        return this.resp.bp;
    }

    public void setBp(String bp) {
        this.resp.bp = bp;
    }

    public com.ju.sysonline.history.kugou.entity.Error getError() {
        return this.resp.error;
    }

    public void setError(com.ju.sysonline.history.kugou.entity.Error error) {
        this.resp.error = error;
    }

    public List<TileShowBean> getShowBeans() {
        return showBeans;
    }

    public void setShowBeans(List<TileShowBean> showBeans) {
        this.showBeans = showBeans;
    }

    @Override
    public String toString() {
        // The output looks like KgHistoryListShowBean{resp=..., showBeans=[...]}, with the resp
        // and each list element printed by their own toString.
        final StringBuffer sb = new StringBuffer("KgHistoryListShowBean{");
        sb.append("resp=").append(resp);
        sb.append(", showBeans=").append(showBeans);
        sb.append('}');
        return sb.toString();
    }
}
