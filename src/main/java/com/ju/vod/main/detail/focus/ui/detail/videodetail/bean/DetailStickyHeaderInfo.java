package com.ju.vod.main.detail.focus.ui.detail.videodetail.bean;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.ItemType;

import java.util.List;

public class DetailStickyHeaderInfo {

	/**
	 * Null until setmLeftListInfos is called; the getter returns this same list reference, so
	 * edits made through it change this object's contents.
	 */
	private List<DetailStickyHeaderItemInfo> mLeftListInfos;
	private List<DetailStickyHeaderItemInfo> mRightListInfos;
    private String mPackageDate;
    private String mParentObjectId;
    private String mProductCode;
    private String mCopyrightUrl;
    /**
     * Defaults to true, so the right-hand view counts as shown unless a caller clears it with
     * setShowRightView(false).
     */
    private boolean isShowRightView = true;

    public List<DetailStickyHeaderItemInfo> getmLeftListInfos() {
        return mLeftListInfos;
    }

    public void setmLeftListInfos(List<DetailStickyHeaderItemInfo> mLeftListInfos) {
        this.mLeftListInfos = mLeftListInfos;
    }

    public List<DetailStickyHeaderItemInfo> getmRightListInfos() {
        return mRightListInfos;
    }

    public void setmRightListInfos(List<DetailStickyHeaderItemInfo> mRightListInfos) {
        this.mRightListInfos = mRightListInfos;
    }

    public String getPackageDate() {
        return mPackageDate;
    }

    public void setPackageDate(String packageDate) {
        this.mPackageDate = packageDate;
    }

    public String getParentObjectId() {
        return mParentObjectId;
    }

    public void setParentObjectId(String parentObjectId) {
        this.mParentObjectId = parentObjectId;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
    }

    public String getCopyrightUrl() {
        return mCopyrightUrl;
    }

    public void setCopyrightUrl(String copyrightUrl) {
        this.mCopyrightUrl = copyrightUrl;
    }

    @Override
	public String toString() {
		return "DetailStickyHeaderInfo{" +
                "mLeftListInfos=" + mLeftListInfos +
                ", mRightListInfos=" + mRightListInfos +
                '}';
	}

    public boolean isShowRightView() {
        return isShowRightView;
    }

    public void setShowRightView(boolean showRightView) {
        isShowRightView = showRightView;
    }

    /**
     * Static nested class, so entries can be created without an enclosing DetailStickyHeaderInfo
     * instance.
     */
    public static class DetailStickyHeaderItemInfo{
        private String icon;
        private String title;
        private ItemType itemType;
        private String gotoParam;//跳转参数
        private String adCode;
        private String userPkg;
        /**
         * Plain int with no range check; it reads 0 until setEntranceGotoType is called.
         */
        private int entranceGotoType;
        /**
         * Tag tile for the entry, null unless setTagTile is called; the setter assigns the
         * capitalised field directly.
         */
        private TileShowBean TagTile;
        private boolean isDetailVip;

        /**
         * Defaults to 0 until setPosition is called.
         */
        private int position;
        private boolean isShowBackground;

        public boolean isShowBackground() {
            return isShowBackground;
        }

        public void setShowBackground(boolean showBackground) {
            isShowBackground = showBackground;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ItemType getItemType() {
            return itemType;
        }

        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        public TileShowBean getTagTile() {
            return TagTile;
        }

        public void setTagTile(TileShowBean tagTile) {
            TagTile = tagTile;
        }

        public String getGotoParam() {
            return gotoParam;
        }

        public void setGotoParam(String gotoParam) {
            this.gotoParam = gotoParam;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        /**
         * Leaves out userPkg, entranceGotoType, TagTile, isDetailVip and position, so those fields
         * never show up in log output.
         */
        @Override
        public String toString() {
            return "DetailStickyHeaderItemInfo{" +
                    "isShowBackground=" + isShowBackground +
                    ", icon='" + icon + '\'' +
                    ", title='" + title + '\'' +
                    ", itemType=" + itemType +
                    ", gotoParam='" + gotoParam + '\'' +
                    ", adCode='" + adCode + '\'' +
                    '}';
        }

        public String getUserPkg() {
            return userPkg;
        }

        public void setUserPkg(String userPkg) {
            this.userPkg = userPkg;
        }

        public int getEntranceGotoType() {
            return entranceGotoType;
        }

        public void setEntranceGotoType(int entranceGotoType) {
            this.entranceGotoType = entranceGotoType;
        }

        public boolean isDetailVip() {
            return isDetailVip;
        }

        public void setDetailVip(boolean detailVip) {
            isDetailVip = detailVip;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
