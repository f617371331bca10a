/*
 * Builds and holds an entry tile with a title, a foreground picture, a background picture and a
 * carousel jump list. The nested parser takes the front picture and title from the feed's
 * DataShowInfo and the carousel list from the TileShowBean, choosing the background picture by the
 * show-my-app flag. IShowInfo's poster, special poster and voice title all return null, so the
 * images come only from getFrontPic and getBgPicUrl.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataCarouselJumpList;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.List;

/**
 * 进口点 bean：标题、前景图、背景图及轮播跳转列表
 */

public class TextJKDViewInfo  implements IShowInfo {

    private String title;
    private String bgPicUrl;
    private String frontPic;

    /**
     * Not set by the constructor, so it stays 0 until setIsRoundStyle is called.
     */
    private int isRoundStyle;
    private List<DataCarouselJumpList> carouselList;

    public TextJKDViewInfo(String frontPic, String bgPicUrl, String title, List<DataCarouselJumpList> carouselList) {
        this.frontPic = frontPic;
        this.bgPicUrl = bgPicUrl;
        this.title = title;
        this.carouselList = carouselList;
    }


    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Returns null because this tile carries front and background pictures rather than a poster;
     * image loaders need getFrontPic and getBgPicUrl.
     */
    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getBgPicUrl() {
        return bgPicUrl;
    }

    public void setBgPicUrl(String bgPicUrl) {
        this.bgPicUrl = bgPicUrl;
    }

    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }

    public List<DataCarouselJumpList> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<DataCarouselJumpList> carouselList) {
        this.carouselList = carouselList;
    }

    /**
     * Both dataShowInfo and tileShowBean are dereferenced, so neither may be null. Example:
     * getShowMyApp() 1 takes the background from getBgPicWithApp(), while 0 or any other value
     * takes it from getBgPic().
     */
    public static class TextJKDViewInfoImp implements Parser.IViewInfoImp{
        @Override
        public IShowInfo parse(DataShowInfo dataShowInfo, TileShowBean tileShowBean, DataMark dataMark, DataMark dataMark2, DataMark dataMark3, DataMark dataMark4) {
            if(dataShowInfo.getShowMyApp() == 1){
                return new TextJKDViewInfo(dataShowInfo.getFrontPic(),dataShowInfo.getBgPicWithApp(),dataShowInfo.getTitle(),
                        tileShowBean.getCarouselJumpList());
            }else{
                return new TextJKDViewInfo(dataShowInfo.getFrontPic(),dataShowInfo.getBgPic(),dataShowInfo.getTitle(),
                        tileShowBean.getCarouselJumpList());
            }
        }
    }
}
