/*
 * Tip view for the MidAD countdown. Its display behavior comes from MidAdTipView, and this class
 * supplies only the player-component hooks: it returns itself as its view and 8 as its view type.
 */
package com.ju.component.publicbusiness.detail.component.ad.midad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.md.common.mdad.MidAdTipView;

/**
 * <pre>
 *     desc   : 贴片广告智能提示View
 * </pre>
 */
public class DetailMidAdTipView extends MidAdTipView implements IDetailMidAdTipView {

    /**
     * Both shorter constructors chain to the three-argument one, passing null attributes and style
     * 0.
     */
    public DetailMidAdTipView(Context context) {
        this(context, null);
    }

    public DetailMidAdTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailMidAdTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 8;
    }

    @Override
    public void attachView(View view) {

    }
}
