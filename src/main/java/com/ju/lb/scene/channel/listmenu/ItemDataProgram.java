/*
 * Wraps a Program as a list-menu row and carries per-row display state that callers set: whether
 * it is the current play, whether its list has focus, and product, time-shift and playback flags.
 */
package com.ju.lb.scene.channel.listmenu;

import com.ju.lb.scene.channel.Program;
import com.ju.lb.view.comm.recycler.Item;

public class ItemDataProgram extends Item<Program> {

    private boolean isCurPlay = false;

    private boolean isParentHasFocus = false;

    /**
     * Starts at Java's default 0 and changes only through setProductId.
     */
    private int productId;
    private boolean isJuTv;
    private boolean isSupportTimeShift;
    private boolean isSupportPlayBack;

    public ItemDataProgram(Program program) {
        super(program);
        reset();
    }

    /**
     * Sets every boolean flag to false but leaves productId alone, so a reused item keeps its last
     * product id until setProductId is called again.
     */
    public void reset() {
        setPlaying(false);
        setSelected(false);
        setCurPlay(false);
        setParentHasFocus(false);
        setJuTv(false);
        setSupportTimeShift(false);
        setSupportPlayBack(false);
    }

    public boolean isCurPlay() {
        return isCurPlay;
    }

    public void setCurPlay(boolean curPlay) {
        isCurPlay = curPlay;
    }

    public boolean isParentHasFocus() {
        return isParentHasFocus;
    }

    public void setParentHasFocus(boolean parentHasFocus) {
        isParentHasFocus = parentHasFocus;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public boolean isJuTv() {
        return isJuTv;
    }

    public void setJuTv(boolean juTv) {
        isJuTv = juTv;
    }

    public boolean isSupportTimeShift() {
        return isSupportTimeShift;
    }

    public void setSupportTimeShift(boolean supportTimeShift) {
        isSupportTimeShift = supportTimeShift;
    }

    public boolean isSupportPlayBack() {
        return isSupportPlayBack;
    }

    public void setSupportPlayBack(boolean supportPlayBack) {
        isSupportPlayBack = supportPlayBack;
    }
}
