/*
 * Static helpers for the short-video screens. They render corner marks on tiles, resolve VIP and
 * rights ids, classify type and category codes, convert and scale bitmaps, build payment MD5 keys
 * and format dates. Corner marks start at setCornerMark, which sends product code 1 with certain
 * type codes to the position-based path (getDataMark, then setNewCornerLeftTop and
 * setNewCornerRightBottom). Every other tile goes to setOldCorner, which asks RightsManager using
 * the id from getVipId(TileShowBean). The class keeps no mutable state; rights and scene data come
 * from platform services looked up on each call.
 */
package com.ju.component.common.shortvideo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.resource.ResourceIdBean;
import com.ju.common.basp.MD5;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.middleware.vod.VodConstants;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.BuildConfigRepository;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.middleware.ui.uitemplate.util.CornerUtils;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.play.model.Stream;
import com.ju.view.round.CornerManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only static constants and static methods, with no instance fields.
 */
public class CommonShortVideoUtil {

    private static final String TAG = "CommonShortVideoUtil";

    //权益ID
    public static final String VIP_TYPE_VIDEO = "1";//短视频
    /**
     * Product codes that getVipId(presenter) compares with the playing tile's product code to
     * choose which rights source supplies the VIP id.
     */
    public static final String VIP_TYPE_EDU = "2";//学、玩空间
    public static final String VIP_TYPE_FITNESS = "31";//健身空间
    //购买类型0--piece_fee;1--单片售卖(point_fee) 2vip会员(scr_type)
    public static final String SINGLE_OR_POINT_FEE = "1";//单片售卖
    public static final String SCR_TYPE_NOT_FULL = "1";// 播放小窗口
    public static final String SCR_TYPE_FULL = "2";//全屏
    //典藏收费标识
    public static final String DETAIL_FEE = "1";
    //用户唯一标识 0--用户订购主键 1--设备号 2--customerid 即用户id
    public static final String USERTY_DEVICEID = "1";
    public static final String USERTY_CUSTOMERID = "2";
    public static final String USERTY_SUBSCRIPID = "0";
    public static final boolean NEED_RECORD_HISTORY = false;

    /**
     * Intent action strings for a request broadcast and its matching response broadcast.
     */
    public static final String TUSOU_REQUEST_VCA_BROADCAST = "com.zalmevik.smartimages.REQUEST_VCA";
    public static final String TUSOU_VCA_BROADCAST = "com.zalmevik.smartimages.RESPONSE_VCA";

    /**
     * Compared with DataVodInfo.getIs_fee(). Only a value of 1 lets the old corner path show a
     * rights mark, and lets getVipId(presenter) take a VOD VIP id.
     */
    private static final int IS_SINGLE_OR_POINT_FEE = 1;

    /**
     * 支付入口
     * VIP_BTN_CLICK：vip按钮点击
     * DIALOG_BTN_CLICK: 详情页试看结束对话按钮点击
     * TRIAL:试看
     * OTHER:以上都不是
     */
    public enum PayEntry {
        VIP_BTN_CLICK,
        DIALOG_BTN_CLICK,
        TRIAL,
        TRIAL_END, OTHER
    }

    /**
     * True for either of two fixed type codes. A null typeCode gives false because equals is
     * called on the literals.
     */
    public static boolean isVcaTypeCode(String typeCode) {
        return "15008".equals(typeCode) || "98116".equals(typeCode);
    }

    /**
     * Type code 15008 always counts as having related media. Any other type needs a related media
     * record with a positive id, and a null tile gives false.
     */
    public static boolean hasRelatedMediaInfo(TileShowBean mediaInfo) {
        if (mediaInfo != null) {
            if (!TextUtils.equals("15008", mediaInfo.getTypeCode())) {
                return mediaInfo.getRelatedMediaInfo() != null && mediaInfo.getRelatedMediaInfo().id > 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Needs a non-empty author id that parses to a positive long. For example "42" gives true and
     * "0" gives false.
     */
    public static boolean hasRelatedSeriesInfo(TileShowBean mediaInfo) {
        if (mediaInfo != null && mediaInfo.getVideoAuthor() != null && !TextUtils.isEmpty(mediaInfo.getVideoAuthor().authorId)) {
            return Long.parseLong(mediaInfo.getVideoAuthor().authorId) > 0;
        }
        return false;
    }

    /**
     * Switches the background between the focused and unfocused play animation. A null view is
     * ignored.
     */
    public static void showPlayIcon(ImageView imageProgressView, boolean state) {
        if (null == imageProgressView) {
            return;
        }
        if (state) {
            imageProgressView.setBackgroundResource(R.drawable.style_play_anime_focus);
        } else {
            imageProgressView.setBackgroundResource(R.drawable.style_play_anime);
        }
    }

    /**
     * A BitmapDrawable that holds a bitmap returns that same bitmap object, so the caller shares
     * it with the drawable instead of getting a new one.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // Drawables with no intrinsic size report zero or -1. A 1x1 bitmap is used instead because
        // createBitmap rejects non-positive sizes.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas so the drawable fills the whole bitmap; otherwise it
        // draws with whatever bounds it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales each axis on its own to exactly dst_w by dst_h, so aspect ratio is not kept. For
     * example, 200x100 to 100x100 gives factors 0.5 and 1.0.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        // The final true turns on bilinear filtering while the matrix is applied.
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

    /**
     * A null tile, show info or context only logs and returns, leaving both views as they were.
     */
    public static void setCornerMark(Context context, TileShowBean sourceItem, ImageView cornerMarkView, TextView cornerRightBottomView) {
        if (sourceItem == null || sourceItem.getShowInfo() == null || context == null) {
            LogUtil.e(TAG, "sourceItem == null || sourceItem.getShowInfo() == null || context == null");
            return;
        }
        if (isNewCorner(sourceItem.getProductCode(), sourceItem.getTypeCode())) {
            LogUtil.i(TAG, "setCornerMark: new corner mark");
            setNewCorner(context, sourceItem, cornerMarkView, cornerRightBottomView);
        } else {
            setOldCorner(context, sourceItem, cornerMarkView, cornerRightBottomView);
        }
    }

    /**
     * The position-based corner path applies only to product code 1 combined with one of three
     * type codes. Every other tile takes the rights-based path.
     */
    private static boolean isNewCorner(String productCode, String typeCode) {
        if (!"1".equals(productCode)) {
            return false;
        }
        switch (typeCode) {
            case "1001":
            case "1013":
            case "10011":
                return true;
        }
        return false;
    }

    /**
     * Comments change only when RightsManager returns rights info; with none, cornerMarkView is
     * cleared and hidden, while the duration text is always reset.
     */
    private static void setOldCorner(Context context, TileShowBean sourceItem, ImageView cornerMarkView, TextView cornerRightBottomView) {
        LogUtil.i(TAG, "setCornerMark: old corner mark");
        String timeDuration;
        // Type code 83012 gets an empty duration, which hides the bottom-right text just below.
        if(TextUtils.equals(sourceItem.getTypeCode(), "83012")){
            timeDuration = "";
        }else {
            timeDuration = ContentDetailExtensionUtils.getShortVideoTimeDuration(sourceItem);
        }

        cornerRightBottomView.setText(timeDuration);
        cornerRightBottomView.setVisibility(!TextUtils.isEmpty(timeDuration) ? View.VISIBLE : View.GONE);

        String cornerMark = null;
        int resId = 0;

        String vipId = getVipId(sourceItem);
        // Builds the rights query from the tile's price, the VIP id resolved by getVipId(tile),
        // the tile id and its point-fee flag.
        CommonSenateParam param = new CommonSenateParam(1, sourceItem.getShowInfo().getPrice(), vipId, String.valueOf(sourceItem.getId()),
                "", sourceItem.getShowInfo().getIsPointFee());
        CommonVipInfo rightsVipInfo = RightsManager.getInstance().getRightsVipInfo(param);
        if (rightsVipInfo != null) {
            // The cast requires the mark view to sit inside a RelativeLayout. Margins are zeroed
            // and the size fixed to a dimen_66 square before any image is chosen.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cornerMarkView.getLayoutParams();
            params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_0);
            params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_0);
            params.width = context.getResources().getDimensionPixelOffset(R.dimen.dimen_66);
            params.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_66);
            cornerMarkView.setLayoutParams(params);

            cornerMark = rightsVipInfo.getRightsMark();
            ResourceIdBean resourceIdBean = rightsVipInfo.getRightsMarkIdBean();
            resId = resourceIdBean == null ? 0 : resourceIdBean.getId();
            LogUtil.d(TAG, "cornerMark=", cornerMark);
            // A remote mark URL takes priority over the bundled resource. Either one is shown only
            // when the VOD info has is_fee equal to 1; otherwise the view is cleared and hidden.
            if (sourceItem.getVodInfo() != null && sourceItem.getVodInfo().getIs_fee() == IS_SINGLE_OR_POINT_FEE && !TextUtils.isEmpty(cornerMark)) {
                GlideUtils.loadImageView(context, cornerMark, 0, cornerMarkView);
                cornerMarkView.setVisibility(View.VISIBLE);
            } else if (sourceItem.getVodInfo() != null && sourceItem.getVodInfo().getIs_fee() == IS_SINGLE_OR_POINT_FEE && resId != 0) {
                // resId is non-zero only when resourceIdBean exists, and this branch depends on
                // that to call getDrawable.
                cornerMarkView.setImageDrawable(resourceIdBean.getDrawable());
                cornerMarkView.setVisibility(View.VISIBLE);
            } else {
                cornerMarkView.setImageBitmap(null);
                cornerMarkView.setVisibility(View.GONE);
            }
        } else {
            cornerMarkView.setImageBitmap(null);
            cornerMarkView.setVisibility(View.GONE);
        }
    }

    private static void setNewCorner(Context context, TileShowBean sourceItem, ImageView cornerMarkView, TextView cornerRightBottomView) {
        // Picks the mark at position 1 for the top-left image and the mark at position 4 for the
        // bottom-right text. Either may be null.
        DataMarkCorner leftTopMark = getDataMark(sourceItem.getShowInfo().markCorner, 1);
        DataMarkCorner rightBottomMark = getDataMark(sourceItem.getShowInfo().markCorner, 4);

        switch (sourceItem.getTypeCode()) {
            case "1001":
                // Only type 1001 can show the VIP variant of the top-left mark. It needs the
                // mark's vipFlag set and rights for the item's VIP ids; every other case shows the
                // regular content.
                if (leftTopMark != null && leftTopMark.vipFlag && sourceItem.getVodInfo() != null
                        && hasRights(sourceItem.getProductCode(), sourceItem.getVodInfo().getVipId())) {
                    setNewCornerLeftTop(context, leftTopMark, cornerMarkView, true);
                } else {
                    setNewCornerLeftTop(context, leftTopMark, cornerMarkView, false);
                }
                break;
            default:
                setNewCornerLeftTop(context, leftTopMark, cornerMarkView, false);
                break;
        }

        setNewCornerRightBottom(context, rightBottomMark, cornerRightBottomView);
    }

    /**
     * Null VIP ids or an empty product code return false without asking MiddlewareEnv.
     */
    public static boolean hasRights(String productCode, int[] vipIds) {
        if (vipIds == null || TextUtils.isEmpty(productCode)) {
            return false;
        }
        return MiddlewareEnv.getInstance().hasVipRights(productCode, vipIds);
    }

    /**
     * A null list returns false before MiddlewareEnv is asked.
     */
    public static boolean hasEduVipRights(List<Long> vipIds) {
        if (vipIds == null) {
            return false;
        }
        return MiddlewareEnv.getInstance().hasEduVipRights(vipIds);
    }

    /**
     * A null id returns false before MiddlewareEnv is asked.
     */
    public static boolean hasFitnessVipRights(Long vipId) {
        if (vipId == null) {
            return false;
        }
        return MiddlewareEnv.getInstance().hasFitnessVipRights(vipId);
    }

    /**
     * Runs three independent product-code checks. A product code can equal at most one of the
     * three constants, so at most one branch sets vipId. Returns null when the presenter or its
     * playing tile is missing, or when no rights check passes.
     */
    public static String getVipId(ContentDetailContract.IBaseDetailPresenter baseDetailPresenter) {
        String vipId = null;
        if (baseDetailPresenter != null) {
            TileShowBean playingTile = baseDetailPresenter.getPlayingTile();
            if (playingTile == null) {
                return null;
            }
            String productCode = playingTile.getProductCode();
            if (VIP_TYPE_VIDEO.equals(productCode) && playingTile.getVodInfo() != null
                    && playingTile.getVodInfo().getIs_fee() == IS_SINGLE_OR_POINT_FEE
                    && hasRights(productCode, playingTile.getVodInfo().getVipId())) {
                // Takes the first VOD VIP id; for example ids {7, 9} give "7".
                vipId = String.valueOf(playingTile.getVodInfo().getVipId()[0]);
            }
            if (VIP_TYPE_EDU.equals(productCode) && playingTile.getEduInfo() != null
                    && hasEduVipRights(playingTile.getEduInfo().getChannelIds())) {
                // Takes the first channel id once edu rights are confirmed for the list.
                vipId = String.valueOf(playingTile.getEduInfo().getChannelIds().get(0));
            }
            if (VIP_TYPE_FITNESS.equals(productCode) && playingTile.getVipInfo() != null
                    && hasFitnessVipRights((long) playingTile.getVipInfo().getVipId())) {
                vipId = String.valueOf(playingTile.getVipInfo().getVipId());
            }
        }
        return vipId;
    }

    private static void setNewCornerLeftTop(Context context, DataMarkCorner leftTopMark, ImageView cornerMarkView, boolean showVipContent) {
        LogUtil.d(TAG, "setNewCornerLeftTop showVipContent=", showVipContent);
        // Empty defaults let a missing mark fall through to the hidden branch below.
        String format = "", content = "";

        if (leftTopMark != null) {
            format = leftTopMark.cornerFormat;
            if (showVipContent) {
                content = leftTopMark.vipContent;
            } else {
                content = leftTopMark.content;
            }
        }

        // Only the pic format with non-empty content loads an image. Other formats or empty
        // content hide the view.
        if (leftTopMark != null && "pic".equals(format) && !TextUtils.isEmpty(content)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cornerMarkView.getLayoutParams();
            GlideUtils.loadImageView(context, content, -1, cornerMarkView);
            // Border-style corners sit flush at the top-left and have that corner clipped with a
            // dimen_12 radius. Other styles are inset by dimen_6 on both sides.
            if (CornerUtils.isCornerBorder(leftTopMark.style)) {
                params.topMargin = 0;
                params.leftMargin = 0;
                CornerManager.clipCorner(cornerMarkView,
                        GlideUtils.CornerType.LEFT_TOP,
                        context.getResources()
                                .getDimensionPixelOffset(R.dimen.dimen_12));
            } else {
                params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_6);
                params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_6);
            }
            // Only the height is fixed here; the width keeps whatever the current layout params
            // hold.
            params.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_33);

            cornerMarkView.setLayoutParams(params);
            cornerMarkView.setVisibility(View.VISIBLE);
        } else {
            cornerMarkView.setVisibility(View.GONE);
        }
    }

    private static void setNewCornerRightBottom(Context context, DataMarkCorner rightBottomMark, TextView cornerRightBottomView) {
        // The bottom-right text shows only for a txt-format mark with non-empty content.
        if (rightBottomMark == null || !"txt".equals(rightBottomMark.cornerFormat) || TextUtils.isEmpty(rightBottomMark.content)) {
            cornerRightBottomView.setVisibility(View.GONE);
        } else {
            cornerRightBottomView.setText(rightBottomMark.content);

            // scoreStyle uses a larger text size, its own color and smaller bottom padding. Both
            // branches set size, color and padding, so values left from an earlier call on the
            // same view are replaced.
            if ("scoreStyle".equals(rightBottomMark.style)) {
                cornerRightBottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.dimen_26));
                cornerRightBottomView.setTextColor(context.getResources().getColor(R.color.common_imp_color_3ce2ff));
                cornerRightBottomView.setPadding(0, 0, context.getResources().getDimensionPixelOffset(
                        R.dimen.dimen_8), context.getResources().getDimensionPixelOffset(R.dimen.dimen_4));
            } else {
                cornerRightBottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.dimen_24));
                cornerRightBottomView.setTextColor(context.getResources().getColor(R.color.common_imp_color_ccffffff));
                cornerRightBottomView.setPadding(0, 0, context.getResources().getDimensionPixelOffset(
                        R.dimen.dimen_8), context.getResources().getDimensionPixelOffset(R.dimen.dimen_6));
            }

            cornerRightBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the first non-null entry whose pos matches, or null when the array is null or
     * nothing matches. Later entries with the same pos are ignored.
     */
    private static DataMarkCorner getDataMark(DataMarkCorner[] markCorners, int pos) {
        if (markCorners == null) {
            return null;
        }

        DataMarkCorner dataMark = null;

        for (int i = 0; i < markCorners.length; i++) {
            if (markCorners[i] != null && markCorners[i].pos == pos) {
                dataMark = markCorners[i];
                LogUtil.i(TAG, "dataMark=", dataMark.toString());
                break;
            }
        }

        return dataMark;
    }

    /**
     * Prefers a positive VIP info id, then falls back to the first VOD VIP id. Returns an empty
     * string, not null, when neither applies; for example VIP info id 0 and VOD ids {5} give "5".
     */
    public static String getVipId(TileShowBean sourceItem) {
        String vipId = "";
        if (sourceItem != null) {
            if (sourceItem.getVipInfo() != null && sourceItem.getVipInfo().getVipId() > 0) {
                vipId = String.valueOf(sourceItem.getVipInfo().getVipId());
            }

            if (TextUtils.isEmpty(vipId) && sourceItem.getVodInfo() != null) {
                DataVodInfo vodInfo = sourceItem.getVodInfo();
                if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                    vipId = String.valueOf(vodInfo.getVipId()[0]);
                }
            }
        }
        LogUtil.i(TAG, "vipId--", vipId);
        return vipId;
    }

    /**
     * A positive vender id on the tile wins. Otherwise the id from the VOD play params is used,
     * and the result is an empty string when the tile is null or has neither.
     */
    public static String getPlayVenderId(TileShowBean sourceItem) {
        String venderId = "";
        if (sourceItem != null && sourceItem.getVenderId() > 0) {
            venderId = String.valueOf(sourceItem.getVenderId());
        }

        if (TextUtils.isEmpty(venderId) && sourceItem != null && sourceItem.getVodInfo() != null
                && sourceItem.getVodInfo().getPlayParams() != null) {
            venderId = sourceItem.getVodInfo().getPlayParams().getId();
        }

        return venderId;
    }

    /**
     * Reads the first pay-tips line from the vodLaunPromptInfo scene parameters through the
     * component context. Returns an empty string when the context, repository, component context
     * or params are missing.
     */
    public static String getSingleVipFirstTitleTip(Context context) {
        String payTipsFirstLine = "";
        if (context == null || BuildConfigRepository.getInstance(context) == null
                || BuildConfigRepository.getInstance(context).getComponentContext() == null) {
            return payTipsFirstLine;
        }
        KidsParamsResponse.PageParams params = BuildConfigRepository.getInstance(context).getComponentContext()
                .getService(ICommonSceneParamService.class).getParamByScene("vodLaunPromptInfo");
        if (params != null) {
            payTipsFirstLine = params.payTipsFirstLine;
        }
        return payTipsFirstLine;
    }

    /**
     * Takes detailLoginPrompt only when the returned params carry the vodLaunPromptInfo scene
     * code. It falls back to the bundled log-in prompt string when that value is null or empty.
     */
    public static String getDetailLoginPrompt() {
        String detailLoginPrompt = null;

        KidsParamsResponse.PageParams params = VideoUtil.
                getPageParam("vodLaunPromptInfo");
        if (params != null && "vodLaunPromptInfo".equals(params.sceneCode)) {
            detailLoginPrompt = params.detailLoginPrompt;
            LogUtil.d(TAG, "getDetailLoginPrompt detailLoginPrompt=", detailLoginPrompt);
        }

        if (TextUtils.isEmpty(detailLoginPrompt)) {
            detailLoginPrompt = JuApplication.sContext.getResources().getString(R.string.common_imp_log_in_prompt);
        }

        return detailLoginPrompt;
    }

    /**
     * A missing version service, or any exception while looking it up or calling it, is printed
     * and treated as false.
     */
    public static boolean isVersionMd5Key() {
        try {
            IApiVersionService versionService = CommonApiImp.getPlatService(IApiVersionService.class);
            if (versionService != null) {
                return versionService.isVersionMd5Key();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends a fixed VOD key constant to the salt before hashing. The VISION variant below
     * differs only in which constant is appended.
     */
    public static String getPaymentMD5Key(String salt) {
        return MD5.md5(salt + VodConstants.MD5_KEY_VOD);
    }

    public static String getPaymentMD5KeyVISION(String salt){
        return MD5.md5(salt + VodConstants.MD5_KEY_VOD_VISION);
    }

    /**
     * Formats epoch millis as year.month.day followed by the full weekday name, using the default
     * locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String secondWeekChangeDate(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd EEEE");
        return sdf.format(cal.getTime());
    }

    /**
     * isShortCategory is read only when isHasCategoryList is false, so either flag being true is
     * enough. The six listed type codes force true whatever the bundle says.
     */
    public static boolean HasCategoryList(Bundle bundle, String typeCode) {
        boolean isShortCategory = bundle.getBoolean("isHasCategoryList", false);
        if (!isShortCategory) {
            isShortCategory = bundle.getBoolean("isShortCategory", false);
        }
        if ("1011".equals(typeCode) || "1020".equals(typeCode)
                || "2011".equals(typeCode)
                || "36001".equals(typeCode)
                || "31005".equals(typeCode)
                || "2019".equals(typeCode)) {
            isShortCategory = true;
        }
        LogUtil.d(TAG, "isHasCategoryList=", isShortCategory, "--typeCode--", typeCode);
        return isShortCategory;
    }

    /**
     * True for four type codes; any other code, or null, gives false.
     */
    public static boolean notShowCollectBtn(String typeCode) {
        return "26001".equals(typeCode)
                || "98109".equals(typeCode)
                || "10012".equals(typeCode)
                || "1025".equals(typeCode);
    }

    /**
     * A null tile is treated as an empty scene code and yields false.
     */
    public static boolean isAIPolymer(TileShowBean sourceItem) {
        String nextSceneCode = sourceItem == null ? "" : sourceItem.getNextSceneCode();
        LogUtil.d(TAG, "isAIPolymer nextSceneCode=", nextSceneCode);
        // 走ai聚合页
        return "shortVideoSearch".equals(nextSceneCode);
    }

    public static boolean isAIPolymer(String nextSceneCode) {
        LogUtil.d(TAG, "isAIPolymer nextSceneCode=", nextSceneCode);
        // 走ai聚合页
        return "shortVideoSearch".equals(nextSceneCode);
    }

    /**
     * The codes 2011, 36001 and 31005 here also appear in the list that HasCategoryList forces to
     * true.
     */
    public static boolean isEduBusiness(String typeCode) {
        return "2010".equals(typeCode) || "2011".equals(typeCode)
                || "36000".equals(typeCode)
                || "36001".equals(typeCode)
                || "31004".equals(typeCode)
                || "31005".equals(typeCode);
    }

    public static boolean isEduKnowledgePoint(String typeCode) {
        return "2018".equals(typeCode)
                || "2019".equals(typeCode);
    }

    public static boolean isEduBusinessMedia(String mediaType) {
        return "2".equals(mediaType) || "36".equals(mediaType) || "31".equals(mediaType);
    }

    /**
     * Needs a media type of 2 or 36 and the mode service reporting mode 5. Media type 31 counts as
     * edu in isEduBusinessMedia but never turns timing on.
     */
    public static boolean isNeedCountTime(String mediaType) {
        return ("2".equals(mediaType)
                || "36".equals(mediaType)) && getEduModeType();
    }

    /**
     * A missing mode service counts as not being in mode 5.
     */
    private static boolean getEduModeType() {
        IModeService service = CommonApiImp.getPlatService(IModeService.class);
        return service != null && service.getModeType() == 5;
    }


    public static boolean isEduShortVideo(String typeCode) {
        return "2010".equals(typeCode)
                || "2011".equals(typeCode);
    }

    /**
     * Stops at the first stream whose definition is "41". An empty list gives false.
     */
    public static boolean isSupport1080P(List<Stream> streams) {
        boolean is1080P = false;
        for (Stream stream : streams) {
            if ("41".equals(stream.definition)) {
                is1080P = true;
                break;
            }
        }
        return is1080P;
    }

    /**
     * Reads the music global scene config and returns null when that scene has no params.
     */
    public static KidsParamsResponse.MusicVipRightTextConfig getVipRightTextConfig() {
        ICommonSceneParamService paramService = CommonApiImp.getPlatService(ICommonSceneParamService.class);
        String sceneCode = "MUSIC_GLOBAL_CONFIG";
        KidsParamsResponse.PageParams paramByScene = paramService.getParamByScene(sceneCode);
        if (paramByScene != null) {
            return paramByScene.vipRightTextConfig;
        }
        return null;
    }

    /**
     * An unchecked cast whose target type is inferred at the call site. A type mismatch surfaces
     * as ClassCastException where the result is used, not inside this method.
     */
    public static <T> T cast(Object obj) {
        return (T) obj;
    }

    /**
     * 判断内容大类是否属于电视剧
     */
    public static boolean isTvSeriesCategory(int categoryCode) {
        return categoryCode == 1001 ||
                categoryCode == 1005 ||
                categoryCode == 1012 ||
                categoryCode == 1003;
    }

    /**
     * Seven int category codes count as variety. The 1025 here is a category code and is separate
     * from the string type code 1025 in notShowCollectBtn.
     */
    public static boolean isVarietyCategory(int categoryCode){
        return categoryCode == 1002 ||
                categoryCode == 1007 ||
                categoryCode == 1021 ||
                categoryCode == 1025 ||
                categoryCode == 1016 ||
                categoryCode == 1009 ||
                categoryCode == 1017;
    }
}
