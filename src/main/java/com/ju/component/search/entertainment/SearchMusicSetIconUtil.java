/*
 * Shows or hides the MV, VIP and free-VIP icons on a music result item. The song icon type chooses
 * which of the VIP and free icons may appear. Each visible icon either loads its URL through Glide
 * into the caller's target or, when there is no URL, uses the default drawable as its background.
 * The getters read the icon type, URLs and drawables from the shared MsData API and fall back to
 * -1, "" or null when that API is absent.
 */
package com.ju.component.search.entertainment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.component.msdata.api.IMsDataApi;
import com.ju.component.search.SearchApiImp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

public class SearchMusicSetIconUtil {

    private static final String TAG = "SearchMusicSetIconUtil";
    private static final int VIP_ICON_TYPE = 1;
    private static final int FREE_VIP_ICON_TYPE = 2;

    /**
     * The MV icon is shown only when hasMV is true, using the same URL-or-default rules.
     */
    public static void setItemMvIcon(boolean hasMV, ImageView ivMvIcon, Context context,
                                     String songMVIconUrl, Drawable defaultMVDrawable, ICustomTarget<Drawable> iCustomTarget) {
        setImageVisible(hasMV, ivMvIcon, context, songMVIconUrl, defaultMVDrawable, iCustomTarget);
    }

    public static void setItemVipIcon(boolean isVipTag, ImageView ivVipIcon, ImageView ivFreeIcon, Context context,
                                      int songIconType, String songFreeIconUrl, String songVIPIconUrl, Drawable defaultFreeDrawable,
                                      Drawable defaultVIPDrawable, ICustomTarget<Drawable> iCustomTarget) {
        // On early return, both views keep their current visibility.
        if (context == null || ivVipIcon == null || ivFreeIcon == null) {
            LogUtil.e(TAG, "PlatformContext.getInstance().getApplicationContext == null");
            return;
        }
        // Worked cases: for type 2 with isVipTag true, the VIP icon is shown and the free icon
        // hidden, and false reverses this. For type 1 the free icon is always gone. For any other
        // type, such as -1, the VIP icon is gone and the free icon appears only for non-VIP songs.
        // At most one of the two icons loads per call, so sharing one target is enough.
        if (songIconType == VIP_ICON_TYPE) {
            //类型为1：显示vip图标，不显示免费vip图标。
            setImageVisible(isVipTag, ivVipIcon, context, songVIPIconUrl, defaultVIPDrawable, iCustomTarget);
            ivFreeIcon.setVisibility(View.GONE);
        } else if (songIconType == FREE_VIP_ICON_TYPE) {
            //类型为2：显示vip和免费vip两个图标
            setImageVisible(isVipTag, ivVipIcon, context, songVIPIconUrl, defaultVIPDrawable, iCustomTarget);
            setImageVisible(!isVipTag, ivFreeIcon, context, songFreeIconUrl, defaultFreeDrawable, iCustomTarget);
        } else {
            //其他类型：隐藏vip图标，非vip时显示免费图标
            ivVipIcon.setVisibility(View.GONE);
            setImageVisible(!isVipTag, ivFreeIcon, context, songFreeIconUrl, defaultFreeDrawable, iCustomTarget);
        }
    }

    private static void setImageVisible(boolean visible, ImageView imageView, Context context,
                                        String iconUrl, Drawable defaultDrawable, ICustomTarget<Drawable> iCustomTarget) {
        // The hide path needs neither the context nor a URL.
        if (!visible) {
            imageView.setVisibility(View.GONE);
            return;
        }
        if (context == null) {
            LogUtil.e(TAG, "setImageVisible imageView == null");
            imageView.setVisibility(View.GONE);
            return;
        }
        // In the URL branch this method sets neither an image nor visibility on imageView; the
        // loaded drawable goes only to iCustomTarget.
        if (!TextUtils.isEmpty(iconUrl)) {
            GlideUtils.loadImageWithTarget(context, iconUrl, 0, iCustomTarget);
        } else {
            setDrawable(imageView, defaultDrawable);
        }
    }

    private static void setDrawable(ImageView imageView, Drawable defaultDrawable) {
        if (defaultDrawable != null) {
            // The drawable is applied as the view's background, not as its image content.
            imageView.setBackground(defaultDrawable);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // With no URL and no default drawable, the icon stays hidden.
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 when the API is absent, which setItemVipIcon handles in its "other type" branch.
     */
    public static int getIconShowType() {
        if (SearchApiImp.getMsDataApi() == null) {
            return -1;
        }
        return SearchApiImp.getMsDataApi().getIconShowType();
    }

    public static String getIconUrl(IMsDataApi.IconType iconType) {
        if (SearchApiImp.getMsDataApi() == null) {
            LogUtil.e(TAG, "getDefaultIconDrawable HiSingApiImp.getMusicApi == null");
            // The empty string makes setImageVisible use the default drawable instead of loading a
            // URL.
            return "";
        }
        return SearchApiImp.getMsDataApi().getDefaultIconUrl(iconType);
    }

    public static Drawable getDefaultIconDrawable(IMsDataApi.IconType iconType) {
        if (SearchApiImp.getMsDataApi() == null) {
            LogUtil.e(TAG, "getDefaultIconDrawable HiSingApiImp.getMusicApi == null");
            // A null drawable makes setDrawable hide the icon.
            return null;
        }
        return SearchApiImp.getMsDataApi().getDefaultIconDrawable(iconType);
    }

}
