/*
 * Reports image-scene events: link jumps, reported differently depending on whether the view is
 * full screen, and entering full screen. Both carry the current picture id, taken from ImageData.
 */
package com.ju.lb.report;

import android.text.TextUtils;

import com.ju.api.context.IContextProvider;
import com.ju.lb.model.LBData;
import com.ju.lb.scene.image.ImageData;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.carousel_tv.JumpToExternalAppLogInfo;
import com.ju.loginfo.carousel_tv.PictureFullscreenLogInfo;

import java.util.HashMap;
import java.util.Map;

public class ImageReporter extends BaseReporter {

	private final String TAG = "ImageReporter";

    public ImageReporter(IContextProvider context) {
        super(context);
    }

    @Override
    public void linkTo(String url) {
        super.linkTo(url);
        // In full screen the jump is reported with source 279000 and the picture id; otherwise it
        // uses the shared 280000 source fields.
        if(isFullScreen){
            report_279000_277000(url);
        }else{
            report_280000_277000(url);
        }
    }
    @Override
    public void changeFullScreen(boolean full) {
        super.changeFullScreen(full);
        // Only entering full screen is reported; leaving it sends nothing. This method does not
        // change isFullScreen, which changeFullScreenFlag() sets.
        if(full){
            report_280000_279000();
        }
    }
    
    public void report_280000_279000(){
    	Map<String, String> logData = new HashMap<String, String>();
    	fillCommonSrc(logData, "280000");
    	fillCommonData(logData,"279000");
    	
    	String picId = getPicId();
    	logData.put("pictid", picId);//点击图片ID
    	
    	PictureFullscreenLogInfo pictrueInfo = new PictureFullscreenLogInfo.Builder().extraObjMethod(logData).build();
		LogReporter.getInstance().report(pictrueInfo);
    	LogUtil.d(TAG,"report_280000_279000-logData:",logData);
    }
    
    public void report_279000_277000(String pkgName){
    	Map<String, String> logData = new HashMap<String, String>();
    	// The source keys are set by hand instead of through fillCommonSrc, so no source channel,
    	// group, row, column or tab ids are included.
    	logData.put("srceventcode", "279000");
    	logData.put("srcpictid", getPicId());
    	fillCommonData(logData,"277000");
    	logData.put("isall", getScreenFullFlag());//是否全屏
    	logData.put("packagename",TextUtils.isEmpty(pkgName) ? mContext.getContext().getPackageName() : pkgName);//完整的包名
    	JumpToExternalAppLogInfo jumpInfo = new JumpToExternalAppLogInfo.Builder().extraObjMethod(logData).build();
		LogReporter.getInstance().report(jumpInfo);
    	LogUtil.d(TAG,"report_279000_277000-logData:",logData);
    }
    
    private void report_280000_277000(String pkgName){
    	report280000_277000(pkgName);
    }
    
    /**
     * Returns an empty string when the bound data is not ImageData or its picId is null.
     */
    private String getPicId(){
		String picId = "";
		if(mLBData != null && mLBData instanceof ImageData){
			picId = ((ImageData)mLBData).picId;
		}

		picId = picId != null ? picId : "";
    	return picId;
    }


}
