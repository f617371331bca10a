/*
 * Wraps one row of the channel list and records which of four sources it came from: a real
 * Channel, a SetReco, a RecommendTile or a JuTvVipChannel. The three non-channel constructors wrap
 * a placeholder Channel built from a fixed or copied category value plus a unique negative number
 * from a shared static counter, and keep the source object alongside. getDataType folds those
 * three sources into TypeReco. Equality is by identity.
 */
package com.ju.lb.scene.channel.listmenu;

import com.ju.lb.model.JuTvVipChannel;
import com.ju.lb.model.RecommendTile;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lb.scene.channel.SetReco;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

public class ItemDataChannel extends Item<Channel> {

    public final static int TypeNormal = 0;
    public final static int TypeReco = 1;

    /**
     * Shared by all instances; holds the next value generateNegativeId hands out.
     */
    private static int sNegativeId = -1;

    private boolean isLeftToRight = false;
    private boolean isParentHasFocus = false;

    /**
     * Every constructor calls reset, which replaces this initial Program with null, so it reads
     * null until setCurPlayProgram is called.
     */
    private Program curPlayProgram = new Program();

    private SetReco setReco;
    private RecommendTile recommendTile;
    private JuTvVipChannel juTvVipChannel;
    private AdContentInfo mAdContentInfo;

    private boolean isTypeChannel = false;
    private boolean isTypeSetReco = false;
    private boolean isTypeBoughtReco = false;
    private boolean isTypeJuTvVip = false;

    public ItemDataChannel(Channel channel) {
        super(channel);
        // reset clears every type flag and source field, so it must run before the flag and source
        // are set. The same order holds in each constructor; swapping it would erase the tag just
        // set.
        reset();
        isTypeChannel = true;
    }

    public ItemDataChannel(SetReco setReco) {
        super(new Channel(setReco.categoryId, generateNegativeId()));
        reset();
        this.setReco = setReco;
        isTypeSetReco = true;
    }

    public ItemDataChannel(RecommendTile recommendTile) {
        // The first value passed, -1000, is the same number ItemDataCategory tests in
        // isCategoryBought.
        super(new Channel(-1000, generateNegativeId()));
        reset();
        this.recommendTile = recommendTile;
        isTypeBoughtReco = true;
    }

    public ItemDataChannel(JuTvVipChannel juTvVipChannel) {
        // The first value passed, -1002, is the same number ItemDataCategory tests in
        // isCategoryJuTvVip.
        super(new Channel(-1002, generateNegativeId()));
        reset();
        this.juTvVipChannel = juTvVipChannel;
        isTypeJuTvVip = true;
    }

    public void reset() {
        setPlaying(false);
        setSelected(false);
        setLeftToRight(false);
        setParentHasFocus(false);
        setCurPlayProgram(null);
        setReco = null;
        recommendTile = null;
        isTypeChannel = false;
        isTypeSetReco = false;
        isTypeBoughtReco = false;
        isTypeJuTvVip = false;
    }

    public int getDataType() {
        if (isTypeSetReco() || isTypeBoughtReco() || isTypeJuTvVip()) {
            return TypeReco;
        } else {
            return TypeNormal;
        }
    }

    public AdContentInfo getAdContentInfo() {
        return mAdContentInfo;
    }

    public void setAdContentInfo(AdContentInfo adContentInfo) {
        this.mAdContentInfo = adContentInfo;
    }

    public boolean isLeftToRight() {
        return isLeftToRight;
    }

    public void setLeftToRight(boolean leftToRight) {
        isLeftToRight = leftToRight;
    }

    public boolean isParentHasFocus() {
        return isParentHasFocus;
    }

    public void setParentHasFocus(boolean parentHasFocus) {
        isParentHasFocus = parentHasFocus;
    }

    public Program getCurPlayProgram() {
        return curPlayProgram;
    }

    public void setCurPlayProgram(Program curPlayProgram) {
        this.curPlayProgram = curPlayProgram;
    }

    public JuTvVipChannel getJuTvVipChannel() {
        return juTvVipChannel;
    }

    public SetReco getSetReco() {
        return setReco;
    }

    public RecommendTile getRecommendTile() {
        return recommendTile;
    }

    public boolean isTypeChannel() {
        return isTypeChannel;
    }

    public boolean isTypeSetReco() {
        return isTypeSetReco;
    }

    public boolean isTypeBoughtReco() {
        return isTypeBoughtReco;
    }

    public boolean isTypeJuTvVip() {
        return isTypeJuTvVip;
    }

    /**
     * Returns the counter, then decrements it, giving -1, -2, -3 and so on. Once the counter
     * reaches -1000000000 it restarts at -1 before returning, so that value is never handed out
     * and values repeat after 999999999 calls.
     */
    private static int generateNegativeId() {
        if (sNegativeId == -1000000000) {
            sNegativeId = -1;
        }
        return sNegativeId--;
    }

    /**
     * Two items wrapping equal data are still unequal, so List.indexOf or remove finds only the
     * exact instance.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
