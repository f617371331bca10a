/*
 * Gives the shared next-video tip widget the detail page's view contract. The widget returns
 * itself as its view and reports a fixed view type for the view manager.
 */
package com.ju.component.publicbusiness.detail.component.playnexttip;

import android.content.Context;
import android.view.View;

import com.ju.md.common.nextvideotip.NextVideoTipView;

public class DetailNextVideoTipView extends NextVideoTipView implements IDetailNextVideoTipView {
    public static final String TAG = "DetailNextVideoTipView";

    public DetailNextVideoTipView(Context context) {
        super(context);
    }


    @Override
    public void attachView(View view) {

    }

    @Override
    public int getViewType() {
        return 14;
    }

    @Override
    public View getView() {
        return this;
    }
}
