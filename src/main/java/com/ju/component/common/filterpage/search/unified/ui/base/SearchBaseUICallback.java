/*
 * Base for search callbacks that turn network entities into display beans for the search view. The
 * constructor receives the context and the view. The presenter is attached later through
 * setSearchPresenter and is held only weakly. Subclasses call the transform helpers to map a
 * MediaInfo, AppInfo or DataCustomerInfo to a bean. transformToBaseBean chooses the bean class and
 * type code from appType and then copies a shared set of fields. Shop items also resolve corner
 * images from a JSON mark list, and app items format their download count through string
 * resources.
 */
package com.ju.component.common.filterpage.search.unified.ui.base;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.filterpage.search.unified.business.entity.AppInfo;
import com.ju.component.common.filterpage.search.unified.business.entity.MediaInfo;
import com.ju.component.common.filterpage.search.unified.business.entity.ThirdLoadInfo;
import com.ju.component.common.filterpage.search.unified.ui.bean.AppBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.ArtistBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.EduBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.HisListenBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.KidBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.MenuBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.NewsBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.ShopBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.ShopMediaInfoMark;
import com.ju.component.common.filterpage.search.unified.ui.bean.SpecialBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.UserBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.VideoBean;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用以实现基本的提供给子类的方法
 */
public abstract class SearchBaseUICallback implements ICallback {
    private static final String TAG = "SearchBaseUICallback";
    /**
     * Holding the presenter weakly means this callback does not keep it reachable, so
     * getSearchPresenter can return null after collection.
     */
    private WeakReference<ISearchContract.ISearchPresenter> wSearchPresenter;
    private ISearchContract.ISearchView mSearchView;
    private Context mContext;

    public SearchBaseUICallback(Context context, ISearchContract.ISearchView searchView) {
        this.mSearchView = searchView;
        this.mContext = context;
    }

    protected ISearchContract.ISearchView getSearchView() {
        return mSearchView;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Returns null for any appType not listed in the switch, so callers must check the result. The
     * news branch returns early, so none of the shared fields at the end are copied onto news
     * beans.
     */
    protected BaseBean transformToBaseBean(MediaInfo mediaInfo, int appType) {
        BaseBean baseBean;
        // Category id -3 is tested before appType, so it takes this branch whatever the appType
        // is.
        if (mediaInfo.getCategoryId() == -3) {
            // 新闻类只设置标题和播放参数
            baseBean = new NewsBean();
            baseBean.setmTitle(mediaInfo.getMediaTitle());
            ((NewsBean) baseBean).setPlayParams(mediaInfo.getPlayParams());
            return baseBean;
        } else {
            switch (appType) {
                case 1:
                    VideoBean videoBean = new VideoBean();
                    baseBean = videoBean;
                    baseBean.setType(100);
                    baseBean.setCategoryId(mediaInfo.getCategoryId());
                    baseBean.setmLeftTopIconUrl(mediaInfo.getMark());
                    // The download info object from the MediaInfo is edited in place. Its title is
                    // set to the media title with the <start> and </start> markers removed, so
                    // "<start>Foo</start> Bar" becomes "Foo Bar".
                    ThirdLoadInfo thirdDownloadUrl = mediaInfo.getThirdDownloadUrl();
                    if (null != thirdDownloadUrl) {
                        // 处理视频title 的多余分隔符
                        String mediaTitle = mediaInfo.getMediaTitle();
                        mediaTitle = mediaTitle.replace("<start>", "").replace("</start>", "");
                        thirdDownloadUrl.setMediaTitle(mediaTitle);
                    }
                    videoBean.setIsZreal(mediaInfo.getIsZreal());
                    videoBean.setThirdLoadInfo(thirdDownloadUrl);
                    videoBean.setmRate(mediaInfo.getRate());
                    videoBean.setmDoubanRate(mediaInfo.getDoubanRate());
                    videoBean.setmAppPackageName(mediaInfo.getPackageName());
                    videoBean.setIsBuy(mediaInfo.getIsBuy());
                    videoBean.setIsFee(mediaInfo.getIsFee());
                    videoBean.setmUpdateMark(mediaInfo.getUpdateMark());
                    videoBean.setIsClip(mediaInfo.getIsClip());
                    videoBean.setmTimeLength(mediaInfo.getTimeLength());
                    videoBean.setmCurrent(mediaInfo.getCurrent());
                    videoBean.setmTotal(mediaInfo.getTotal());
                    baseBean.setMediaId(mediaInfo.getMediaId());
                    break;
                case 2:
                case 11:
                case 12:
                    EduBean eduBean = new EduBean();
                    baseBean = eduBean;
                    baseBean.setType(200);
                    eduBean.setRate(mediaInfo.getRate());
                    eduBean.setIsFitness(mediaInfo.getIsFitness());
                    eduBean.setDoubanRate(mediaInfo.getDoubanRate());
                    eduBean.setObjChildType(mediaInfo.getObjChildType());
                    eduBean.setSeparatePrice(mediaInfo.getSeparatePrice());
                    eduBean.setContentType(mediaInfo.getContentType());
                    eduBean.setReadLanguage(mediaInfo.getReadLanguage());
                    eduBean.setIsPointFee(mediaInfo.getIsPointFee());
                    baseBean.setMediaId(mediaInfo.getMediaId());
                    // An empty or null total marks the item as a single piece. Any non-empty total
                    // turns on list mode and copies the total and current values.
                    if (TextUtils.isEmpty(mediaInfo.getTotal())) {
                        eduBean.setList(false);
                    } else {
                        eduBean.setList(true);
                        eduBean.setTotal(mediaInfo.getTotal());
                        eduBean.setCurrent(mediaInfo.getCurrent());
                    }
                    baseBean.setmLeftTopIconUrl(mediaInfo.getMark());
                    break;
                case 3:
                case 5:
                case 17:
                case 18:
                    AppBean appBean = new AppBean();
                    baseBean = appBean;
                    baseBean.setType(500);
                    // The raw count string is turned into localized text by
                    // transformDownloadCount, not stored as it is.
                    appBean.setLoadCount(transformDownloadCount(mediaInfo.getFinalDownloadCount()));
                    appBean.setSize(mediaInfo.getSize());
                    appBean.setAppIcon(mediaInfo.getAppPoster());
                    appBean.setAppType(mediaInfo.getAppType());
                    appBean.setAppVersioncode(mediaInfo.getVersionCode());
                    appBean.setSlogan(mediaInfo.getSlogan());
                    appBean.setAppName(mediaInfo.getPackageName());
                    appBean.setRate(mediaInfo.getRate());
                    baseBean.setMediaId(mediaInfo.getMediaId());
                    break;
                case 4:
                    ShopBean shopBean = new ShopBean();
                    baseBean = shopBean;
                    baseBean.setType(400);
                    shopBean.setMarketPrice(mediaInfo.getMarketPrice());
                    shopBean.setPrice(mediaInfo.getPrice());
                    baseBean.setMediaId(mediaInfo.getMediaId());
                    // For shop items the mark field holds a JSON list of corner marks, not a
                    // single URL. Position 1 of that list feeds the left-top icon and position 2
                    // feeds the right-top image.
                    String listJson = mediaInfo.getMark();
                    if (!TextUtils.isEmpty(listJson)) {
                        List<ShopMediaInfoMark> list = JsonUtil.parseList(listJson, ShopMediaInfoMark.class);
                        baseBean.setmLeftTopIconUrl(parseShopMediaInfoMark(list, 1));
                        shopBean.setRightTopUrl(parseShopMediaInfoMark(list, 2));
                    }
                    break;
                case 9:
                    KidBean kidBean = new KidBean();
                    baseBean = kidBean;
                    baseBean.setType(600);
                    baseBean.setMediaId(mediaInfo.getMediaId());
                    baseBean.setVenderd(mediaInfo.getVenderId());
                    baseBean.setmLeftTopIconUrl(mediaInfo.getMark());
                    kidBean.setSrcId(mediaInfo.getSrcId());
                    kidBean.setContentType(mediaInfo.getContentType());
                    kidBean.setObjChildType(mediaInfo.getObjChildType());
                    kidBean.setParentMediaId(mediaInfo.getParentMediaId());
                    kidBean.setVerticalPoster(mediaInfo.getVerticalPoster());
                    kidBean.setReadLanguage(mediaInfo.getReadLanguage());
                    // Works the same way as the education branch: a non-empty total enables list
                    // mode.
                    if (TextUtils.isEmpty(mediaInfo.getTotal())) {
                        kidBean.setList(false);
                    } else {
                        kidBean.setList(true);
                        kidBean.setTotal(mediaInfo.getTotal());
                        kidBean.setCurrent(mediaInfo.getCurrent());
                    }
                    break;
                case 7:
                    // The title and subtitle set here are replaced by the shared block below,
                    // because this bean is not null.
                    baseBean = new BaseBean();
                    baseBean.setType(3004);
                    baseBean.setmTitle(baseBean.getmSubTitle());
                    baseBean.setmSubTitle(mediaInfo.getMediaSubTitle());
                    break;
                case 13:
                    HisListenBean hisListenBean = new HisListenBean();
                    baseBean = hisListenBean;
                    baseBean.setType(800);
                    hisListenBean.setAppType(mediaInfo.getAppType());
                    hisListenBean.setAppVersioncode(mediaInfo.getVersionCode());
                    hisListenBean.setSlogan(mediaInfo.getSlogan());
                    hisListenBean.setAppName(mediaInfo.getPackageName());
                    baseBean.setMediaId(mediaInfo.getMediaId());
                    break;
                default:
                    // A null bean skips the shared copy and is returned as null.
                    baseBean = null;
                    LogUtil.w(TAG, "transformToBaseBean() no this type! type = ", appType);
                    break;
            }
        }
        // These shared fields overwrite any title or subtitle set inside a case.
        if (null != baseBean) {
            baseBean.setJumpUrl(mediaInfo.getJumpParams());
            baseBean.setmPosterUrl(mediaInfo.getPoster());
            baseBean.setmSubTitle(mediaInfo.getMediaSubTitle());
            baseBean.setmTitle(mediaInfo.getMediaTitle());
            baseBean.setAdPosId(mediaInfo.getAdPosId());
            baseBean.setIsTopic(mediaInfo.getIsTopic());
            baseBean.setAppVersioncode(mediaInfo.getVersionCode());
            baseBean.setAppPoster(mediaInfo.getAppPoster());
            baseBean.setAppName(mediaInfo.getPackageName());
            baseBean.setAppType(mediaInfo.getAppType());
            baseBean.setSlogan(mediaInfo.getSlogan());
            baseBean.setAppInfo(mediaInfo.getAppInfo());
            baseBean.setTypecode(mediaInfo.getTypecode());
            baseBean.setIsThirdApp(mediaInfo.getIsThirdApp());
            // For topic items the left-top icon becomes the raw mark string, even in the shop
            // case. There it replaces the URL parsed from the JSON list.
            if (mediaInfo.getIsTopic() == 1) {
                baseBean.setmLeftTopIconUrl(mediaInfo.getMark());
            }
        }
        return baseBean;
    }

    private void checkApp(AppBean appBean, String appName, String packageName) {
    }

    /**
     * Fills the menu bean from the app info. For some app types it then overrides or adds fields,
     * and it never returns null.
     */
    protected MenuBean transformToMenuBean(AppInfo appInfo, String keyWord) {
        MenuBean menuBean = new MenuBean();
        menuBean.setCategoryName(appInfo.getAppName());
        menuBean.setNum(appInfo.getTotal());

        menuBean.setAppType(appInfo.getAppType());
        menuBean.setCastType(appInfo.getObjChildType());

        menuBean.setRole(appInfo.getRole());
        menuBean.setCategoryId(appInfo.getCategory());

        // For appType 2 and 11 the category id becomes the role, replacing the category set just
        // above.
        switch (appInfo.getAppType()) {
            case 2:
            case 11:
                menuBean.setCategoryId(appInfo.getRole());
                break;
            case 9:
                menuBean.setContentType(appInfo.getContentType());
                break;
            case 1001:
                menuBean.setSpecialType(appInfo.getObjChildType());
                menuBean.setSearchKey(keyWord);
                // The special key is the search keyword followed by the child type. For example,
                // keyword "news" with child type 2 gives "news2".
                menuBean.setSpecialKey(keyWord + appInfo.getObjChildType());
                break;
            default:
                LogUtil.i(TAG, "transformToMenuBean, appType:", appInfo.getAppType(), ", go default");
                break;
        }

        return menuBean;
    }

    /**
     * Copies the customer fields directly, without checking for null. The customer info must
     * therefore not be null.
     */
    protected UserBean transformToUserBean(DataCustomerInfo customerInfo) {
        UserBean userBean = new UserBean();
        userBean.setType(700);
        userBean.setCustomerId(customerInfo.customerId);
        userBean.setNickName(customerInfo.nickName);
        userBean.setProfileUuid(customerInfo.profileUuid);
        userBean.setProfileUrl(customerInfo.profileUrl);
        userBean.setFollowStat(customerInfo.followStat);
        userBean.setFollowerCount(customerInfo.followerCount);
        userBean.setFollowingCount(customerInfo.followingCount);
        userBean.setIsBigV(customerInfo.isBigV);
        userBean.setProvider(customerInfo.provider);
        // Only the first tag in the list is used. An empty or null list leaves both tag fields
        // unset.
        if (customerInfo.bigVTagIconList != null && customerInfo.bigVTagIconList.size() > 0) {
            userBean.setBigVTagIcon(customerInfo.bigVTagIconList.get(0).icon);
            userBean.setBigVTagText(customerInfo.bigVTagIconList.get(0).text);
        }
        return userBean;
    }

    /**
     * 转换为歌手
     *
     * @param mediaInfo
     * @param appType
     */
    protected ArtistBean transformToArtistBean(MediaInfo mediaInfo, int appType) {
        ArtistBean artistBean = new ArtistBean();
        artistBean.setmTitle(mediaInfo.getMediaTitle());
        artistBean.setMediaId(mediaInfo.getMediaId());
        artistBean.setJumpUrl(mediaInfo.getJumpParams());
        artistBean.setPortraitUrl(mediaInfo.getPoster());
        return artistBean;
    }

    protected SpecialBean transformToSpecialBean(int appType) {
        return new SpecialBean(appType);
    }

    /**
     * Turns a numeric string into a rounded-down display count. Below 1000 it returns a fixed
     * resource string. Below 10000 it passes the whole thousands, so "3500" gives "3". From 10000
     * up it passes the whole ten-thousands, so "25000" gives "2".
     */
    private String transformDownloadCount(String count) {
        int intCount = 0;
        try {
            // Integer.valueOf throws NumberFormatException for null, empty or non-numeric input.
            // Such input is returned unchanged through the catch. Values beyond the int range are
            // handled the same way.
            intCount = Integer.valueOf(count);
            if (intCount < 1000) {
                return getContext().getResources().getString(R.string.common_imp_unified_search_download_count_thousand_less);
            } else if (intCount < 10000) {
                return getContext().getResources().getString(R.string.common_imp_unified_search_download_count_thousand, intCount / 1000 + "");
            } else {
                return getContext().getResources().getString(R.string.common_imp_unified_search_download_count_ten_thousand, intCount / 10000 + "");
            }
        } catch (NumberFormatException e) {
            LogUtil.w(TAG, "transformDownloadCount() format error");
            return count;
        }
    }

    /**
     * Returns null if no presenter was ever set or if it has been garbage collected.
     */
    protected ISearchContract.ISearchPresenter getSearchPresenter() {
        if (wSearchPresenter == null) {
            return null;
        }
        return wSearchPresenter.get();
    }

    /**
     * Each call replaces the reference. Passing null leaves a reference whose get returns null.
     */
    public void setSearchPresenter(ISearchContract.ISearchPresenter searchPresenter) {
        wSearchPresenter = new WeakReference<>(searchPresenter);
    }

    /**
     * Picks one corner image URL for the given corner position, or returns null. Marks at that
     * position are split by picture type 1, 2 and 3, and other types are ignored. The first type-3
     * mark wins. Next come type-1 marks, searched by extra type in the order 3, 6, 5, 4, 1, 2.
     * Last come type-2 marks with extra type 2.
     */
    private String parseShopMediaInfoMark(List<ShopMediaInfoMark> markList, int cornerPosNum) {
        if (markList != null && markList.size() != 0) {
            //获取角标位置为 cornerPosNum 的mark
            List<ShopMediaInfoMark> isLeftTopMarkList = new ArrayList<>();
            for (ShopMediaInfoMark shopMediaInfoMark : markList) {
                // Only marks whose corner position equals the requested one are kept. The list
                // name reads "left top", but it also serves position 2.
                if (shopMediaInfoMark.getPerCornerPosNum() == cornerPosNum) {
                    isLeftTopMarkList.add(shopMediaInfoMark);
                }
            }

            if (isLeftTopMarkList.size() == 0) {
                return null;
            } else {
                List<ShopMediaInfoMark> recommendMarkList = new ArrayList<>();
                List<ShopMediaInfoMark> vipplayMarkList = new ArrayList<>();
                List<ShopMediaInfoMark> buyMarkList = new ArrayList<>();
                for (ShopMediaInfoMark shopMediaInfoMark : isLeftTopMarkList) {
                    int perCornerPicType = shopMediaInfoMark.getPerCornerPicType();
                    switch (perCornerPicType) {
                        case 1:
                            recommendMarkList.add(shopMediaInfoMark);
                            break;
                        case 2:
                            vipplayMarkList.add(shopMediaInfoMark);
                            break;
                        case 3:
                            buyMarkList.add(shopMediaInfoMark);
                            break;
                        default:
                            break;
                    }
                }

                // The first type-3 mark is taken in list order, whatever its extra type.
                if (buyMarkList.size() > 0) {
                    //优先取图片类型为3的角标
                    return buyMarkList.get(0).getPerCornerPic();
                } else if (recommendMarkList.size() > 0) {
                    //按附加类型 3、6、5、4、1、2 的顺序查找
                    for (ShopMediaInfoMark recommendMark : recommendMarkList) {
                        if (recommendMark.getPerCornerExtraType() == 3) {
                            return recommendMark.getPerCornerPic();
                        }
                    }

                    for (ShopMediaInfoMark recommendMark : recommendMarkList) {
                        if (recommendMark.getPerCornerExtraType() == 6) {
                            return recommendMark.getPerCornerPic();
                        }
                    }

                    for (ShopMediaInfoMark recommendMark : recommendMarkList) {
                        if (recommendMark.getPerCornerExtraType() == 5) {
                            return recommendMark.getPerCornerPic();
                        }
                    }

                    for (ShopMediaInfoMark recommendMark : recommendMarkList) {
                        if (recommendMark.getPerCornerExtraType() == 4) {
                            return recommendMark.getPerCornerPic();
                        }
                    }

                    for (ShopMediaInfoMark recommendMark : recommendMarkList) {
                        if (recommendMark.getPerCornerExtraType() == 1) {
                            return recommendMark.getPerCornerPic();
                        }
                    }

                    for (ShopMediaInfoMark recommendMark : recommendMarkList) {
                        if (recommendMark.getPerCornerExtraType() == 2) {
                            return recommendMark.getPerCornerPic();
                        }
                    }
                }

                // This is reached when there are no type-3 marks and no type-1 mark matched any
                // listed extra type. Type-1 marks with other extra types therefore fall through to
                // here.
                if (vipplayMarkList.size() > 0) {
                    for (ShopMediaInfoMark vipplayMark : vipplayMarkList) {
                        if (vipplayMark.getPerCornerExtraType() == 2) {
                            return vipplayMark.getPerCornerPic();
                        }
                    }
                }
            }
        }
        // Returned for a null or empty list, for no marks at the requested position, or when no
        // mark meets any of the rules.
        return null;
    }
}
