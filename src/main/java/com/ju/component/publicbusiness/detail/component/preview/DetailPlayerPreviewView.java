/*
 * Adapts the shared preview tip view for the detail player: it returns itself as the component
 * view and supplies exposure data for reporting. Exposure data comes from the view's data tag and
 * is returned only when that tag holds a CardExposureInfo; any other tag, or none, yields null.
 */
package com.ju.component.publicbusiness.detail.component.preview;

import android.content.Context;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.md.common.preview.PreviewTipView;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class DetailPlayerPreviewView extends PreviewTipView implements IDetailPlayerPreviewView,IExposureView{
    public DetailPlayerPreviewView(Context context) {
        super(context);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        // Unlike the poster view, the component view here is this layout itself.
        return this;
    }

    @Override
    public int getViewType() {
        return 17;
    }

    @Override
    public IExposureInfo getExposureData() {
        Object tag = getTag(IdHelp.getViewDataTag());
        if(tag instanceof CardExposureInfo){
            return (IExposureInfo) tag;
        }
        return null;
    }
}
