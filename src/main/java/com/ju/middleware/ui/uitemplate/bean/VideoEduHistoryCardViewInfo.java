/*
 * Holds the display data for one card (title, poster, corner images, progress, text from the
 * fourth mark, offline images, product code, product, content type and show-mark value), with a
 * nested parser that builds it. The parser reads a DataShowInfo item and a TileShowBean. It picks
 * the content type from the media info first and the history info second, and fills the corner
 * URLs only when the show info enables marks. It then marks trailers and blanks the progress and
 * text for history entries that should hide them.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.text.TextUtils;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;

public class VideoEduHistoryCardViewInfo extends AbstractShowInfo implements IShowInfo {
    private String title;
    private String posterUrl;
    private String leftTopCornerUrl;
    private String rightTopCornerUrl;
    /**
     * Filled from item.getProgress() by the parser, and reset to 0 when the parser hides progress.
     */
    private int progress;
    /**
     * Text taken from the fourth mark passed to parse; the parser sets it to "" when progress is
     * hidden.
     */
    private String watchHistory;
    private String mFontOfflinePic;
    private String mFocusOfflinePic;
    private String mProductCode;
    private int mProduct;
    private String mContentType;
    private int mShowMark;
    /**
     * Not a constructor argument, so it stays false unless setTrailer is called.
     */
    private boolean isTrailer;

    /**
     * rightTopCornerUrl and the trailer flag are not parameters and must be set afterwards.
     * fontPic comes before fcousPic, so swapping them swaps the normal and focused offline images.
     */
    public VideoEduHistoryCardViewInfo(String title, String posterUrl, String leftTopCornerUrl,
                                       int progress, String watchHistory,
                                       String fontPic, String fcousPic, String productCode,
                                       int product, String contentType, int showMark) {
        this.title = title;
        this.posterUrl = posterUrl;
        this.leftTopCornerUrl = leftTopCornerUrl;
        this.progress = progress;
        this.watchHistory = watchHistory;
        this.mFontOfflinePic = fontPic;
        this.mFocusOfflinePic = fcousPic;
        this.mProductCode = productCode;
        this.mProduct = product;
        this.mContentType = contentType;
        this.mShowMark = showMark;
    }


    /**
     * No special poster is supplied for this card, so callers always get null.
     */
    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    public String getFontOfflinePic() {
        return mFontOfflinePic;
    }

    public String getFocusOfflinePic() {
        return mFocusOfflinePic;
    }

    /**
     * @return the picUrl
     */
    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }




    public String getLeftTopCornerUrl() {
        return leftTopCornerUrl;
    }

    public void setLeftTopCornerUrl(String leftTopCornerUrl) {
        this.leftTopCornerUrl = leftTopCornerUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getWatchHistory() {
        return watchHistory;
    }

    public void setWatchHistory(String watchHistory) {
        this.watchHistory = watchHistory;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No voice title is supplied, so callers always get null.
     */
    @Override
    public String getVoiceTitle() {
        return null;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public int getProduct() {
        return mProduct;
    }

    public void setProduct(int product) {
        mProduct = product;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public int getShowMark() {
        return mShowMark;
    }

    public void setShowMark(int showMark) {
        mShowMark = showMark;
    }

    public boolean isTrailer() {
        return isTrailer;
    }

    public void setTrailer(boolean trailer) {
        isTrailer = trailer;
    }

    public String getRightTopCornerUrl() {
        return rightTopCornerUrl;
    }

    public void setRightTopCornerUrl(String rightTopCornerUrl) {
        this.rightTopCornerUrl = rightTopCornerUrl;
    }

    /**
     * Builds a VideoEduHistoryCardViewInfo from the tile data. Media info and history info may
     * each be null, and every use of them is guarded.
     */
    public static class VideoEduHistoryCardViewInfoImp implements Parser.IViewInfoImp {
        @Override
        public IShowInfo parse(DataShowInfo item, TileShowBean showBean, DataMark picOne,
                               DataMark picTwo, DataMark picThree, DataMark picFour) {
            DataMediaInfo mediaInfo = showBean.getMediaInfo();
            DataHistoryInfo historyInfo = showBean.getHistoryInfo();
            // Defaults to "" when neither source has a non-empty content type. The media info wins
            // when both have one.
            String contentType = "";
            if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getContentType())) {
                contentType = mediaInfo.getContentType();
            } else if (historyInfo != null && !TextUtils.isEmpty(historyInfo.getContentType())) {
                contentType = historyInfo.getContentType();
            }
            // With no history info the product is 0, but the trailer and hide rules below are then
            // skipped entirely.
            int product = historyInfo != null ? historyInfo.getProduct() : 0;
            String leftTopCornerUrl = "";
            String rightTopCornerUrl = "";
            // Corner URLs stay "" unless the show info enables marks.
            if (showBean.getShowInfo().showMark()) {
                // Mark index 1 is used for the left corner and index 2 for the right.
                DataMarkCorner leftCornerMark = Parser.getDataMark(item.markCorner, 1);
                leftTopCornerUrl = Parser.getDataMarkCornerUrl(leftCornerMark);
                DataMarkCorner rightCornerMark = Parser.getDataMark(item.markCorner, 2);
                rightTopCornerUrl = Parser.getDataMarkCornerUrl(rightCornerMark);

            }

            VideoEduHistoryCardViewInfo info = new VideoEduHistoryCardViewInfo(item.getTitle(),
                    showBean.getShowInfo().getFrontPic(),
                    leftTopCornerUrl,
                    item.getProgress(),
                    Parser.getMarkText(picFour),
                    showBean.getShowInfo().getFrontOfflinePic(),
                    showBean.getShowInfo().getFocusOfflinePic(),
                    showBean.getProductCode(),
                    product,
                    contentType,
                    showBean.getShowInfo().getShowMark());
            // Set separately because the constructor takes no right-corner argument.
            info.setRightTopCornerUrl(rightTopCornerUrl);
            if (historyInfo != null) {
                // A trailer needs both product 0 and the history trailer flag. For example,
                // product 1 with the flag set gives false.
                boolean isTrailer = historyInfo.getProduct() == 0 && historyInfo.getIsTrailer();
                info.setTrailer(isTrailer);
                boolean isHideProfress = isHideProgress(contentType, historyInfo.getProduct());
                // Any one condition clears the text and progress. The trailer flag alone is enough
                // here, even when the product is not 0 and isTrailer above stayed false.
                if (historyInfo.isHideSubTitle() || historyInfo.getIsTrailer() || isHideProfress) {
                    info.setWatchHistory("");
                    info.setProgress(0);
                }
            }
            return info;
        }

        /**
         * True only for a non-empty, all-digit content type with product 0. For example, "12" with
         * 0 gives true, "12" with 1 gives false, "movie" with 0 gives false, and "" gives false.
         */
        private boolean isHideProgress(String contentType, int product) {
            boolean result = false;
            if (!TextUtils.isEmpty(contentType)) {
                result = TextUtils.isDigitsOnly(contentType) && product == 0;
            }
            return result;
        }
    }
}
