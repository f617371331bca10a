/*
 * Wraps a TileShowBean so it can be shown as a generic tile, with text and poster copied from a
 * DataShowInfo. The nested ViewInfoImp constructs the wrapper and calls init straight away, and
 * getTitle, getVoiceTitle and getPosterUrl only hold values once init has run. getFrontPic and
 * getFocusPic instead read the inherited DataShowInfo at call time, and getHeight supplies a fixed
 * height for three show types.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.content.res.Resources;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.ISpecialHeight;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataShowInfo;

public class TileShowBeanShowInfo extends AbstractShowInfo implements IShowInfo, ISpecialHeight {

    /**
     * Set once in the constructor and never replaced; toString prints it alongside the copied
     * fields.
     */
    private final TileShowBean mTileShowBean;
    private String mTitle;
    private String mVoiceTitle;
    private String mPosterUrl;
    private String mSpecialPosterUrl;

    public TileShowBeanShowInfo(TileShowBean tileShowBean) {
        mTileShowBean = tileShowBean;
    }

    @Override
    public void init(DataShowInfo dataShowInfo) {
        super.init(dataShowInfo);
        mTitle =  dataShowInfo.getTitle();
        mVoiceTitle = dataShowInfo.getVoiceTitle();
        // The poster URL comes from the focus picture; these are copies taken at init, so a later
        // change to the DataShowInfo does not reach them.
        mPosterUrl = dataShowInfo.getFocusPic();
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getVoiceTitle() {
        return mVoiceTitle;
    }

    @Override
    public String getPosterUrl() {
        return mPosterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return mSpecialPosterUrl;
    }

    public TileShowBean getTileShowBean() {
        return mTileShowBean;
    }

    /**
     * Returns "" rather than null when the inherited getDataShowInfo() yields null, so callers get
     * a string without a null check.
     */
    public String getFrontPic() {
        DataShowInfo dataShowInfo = getDataShowInfo();
        if(dataShowInfo == null){
            return "";
        }
        return dataShowInfo.getFrontPic();
    }

    public String getFocusPic() {
        DataShowInfo dataShowInfo = getDataShowInfo();
        if(dataShowInfo == null){
            return "";
        }
        return dataShowInfo.getFocusPic();
    }

    /**
     * Example: showType 80 returns the pixel size of dimen_386, while 72 returns 0. A mismatch
     * between the argument and getShowType() is only logged as an error, and the fixed height is
     * still returned.
     */
    @Override
    public int getHeight(Resources resources, int showType) {
        // only these show types use the fixed special height
        switch (showType){
            case 73:
            case 80:
            case 71:
                LogUtil.d("TileShowBeanShowInfo"," HEIGHT showType = ",getShowType());
                if (getShowType() != showType){
                    LogUtil.e("TileShowBeanShowInfo","showType != showType");
                }
                return resources.getDimensionPixelSize(R.dimen.dimen_386);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "TileShowBeanShowInfo{" +
                "mTitle='" + mTitle + '\'' +
                ", mVoiceTitle='" + mVoiceTitle + '\'' +
                ", mPosterUrl='" + mPosterUrl + '\'' +
                ", mSpecialPosterUrl='" + mSpecialPosterUrl + '\'' +
                ", mTileShowBean=" + mTileShowBean +
                '}';
    }

    public static class ViewInfoImp implements Parser.IViewInfoImp{

        @Override
        public IShowInfo parse(DataShowInfo dataShowInfo, TileShowBean tileShowBean, DataMark dataMark, DataMark dataMark2, DataMark dataMark3, DataMark dataMark4) {
            // The bean is handed to the constructor first and init fills the text fields next; a
            // wrapper built without init would report null title, voice title and poster.
            TileShowBeanShowInfo tileShowBeanShowInfo = new TileShowBeanShowInfo(tileShowBean);
            tileShowBeanShowInfo.init(dataShowInfo);

            return tileShowBeanShowInfo;
        }
    }
}
