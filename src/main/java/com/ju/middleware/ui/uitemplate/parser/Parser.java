/*
 * Turns server-delivered column and tile beans into the view-info objects that card views render,
 * wrapping each in an ItemBean and each column in a TemplateData. There are three entry families:
 * parseAlbumData, parseAlbumVipData and the column parse overloads take a whole column, and
 * parse(TileShowBean) takes one tile. For each tile the code refreshes its show type, asks
 * ComponentLoader to load the factories for that show type, and looks up corner marks by position
 * 1 to 4. It then picks a builder by show type, or by product code on the album path. Show types
 * without an explicit case go to the static sViewInfoMaps registry and then to a PlainViewInfo.
 * The static registry and loader callback are shared by all instances; the Context is per
 * instance.
 */
package com.ju.middleware.ui.uitemplate.parser;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.appmanager.AppManager;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.DataMoreInfo;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.CustomerInfoShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_CardElementHandlerFactory;
import com.ju.middleware.data.xxxx.data.Data_CardViewFactory;
import com.ju.middleware.data.xxxx.data.Data_CompositeCardViewFactory;
import com.ju.middleware.data.xxxx.data.Data_EventHandlerFactory;
import com.ju.middleware.data.xxxx.data.Data_HolderFactory;
import com.ju.middleware.data.xxxx.data.Data_PresenterFactory;
import com.ju.middleware.data.xxxx.data.Data_TemplateFactory;
import com.ju.middleware.data.xxxx.data.Data_TemplateFactory_column;
import com.ju.middleware.data.xxxx.data.Data_TemplateFactory_left;
import com.ju.middleware.data.xxxx.data.Data_VideoEduCenterCardViewFactory;
import com.ju.middleware.data.xxxx.data.IData;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.middleware.helper.voice.VoiceAbility;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.adapt.lb.LBBgPlayView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateTitle;
import com.ju.middleware.ui.uitemplate.base.parser.IParser;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.AlbumVipNormalInfo;
import com.ju.middleware.ui.uitemplate.bean.AlbumVipSpecialShoplInfo;
import com.ju.middleware.ui.uitemplate.bean.AppViewInfo;
import com.ju.middleware.ui.uitemplate.bean.CarousLeftViewInfo;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.bean.ConcernRecommendCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.CouponInfo;
import com.ju.middleware.ui.uitemplate.bean.EduLearningPlanEncourageViewInfo;
import com.ju.middleware.ui.uitemplate.bean.EduLearningSpaceViewInfo;
import com.ju.middleware.ui.uitemplate.bean.EduLearningStatisticsViewInfo;
import com.ju.middleware.ui.uitemplate.bean.FitnessAppointmentViewInfo;
import com.ju.middleware.ui.uitemplate.bean.FitnessCustomerViewInfo;
import com.ju.middleware.ui.uitemplate.bean.FitnessRecordViewInfo;
import com.ju.middleware.ui.uitemplate.bean.GameAppCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.GrowTaskViewInfo;
import com.ju.middleware.ui.uitemplate.bean.ImageCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.IotCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.JdShopShowInfo;
import com.ju.middleware.ui.uitemplate.bean.JkdViewInfo;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.LevelRightsViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MoreViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MusicVipViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MyRightsViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MySpecialProductViewInfo;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.middleware.ui.uitemplate.bean.PersonalViewInfo;
import com.ju.middleware.ui.uitemplate.bean.PicLBDataInfo;
import com.ju.middleware.ui.uitemplate.bean.PlainViewInfo;
import com.ju.middleware.ui.uitemplate.bean.PointDrawDataInfo;
import com.ju.middleware.ui.uitemplate.bean.PointViewInfo;
import com.ju.middleware.ui.uitemplate.bean.RightsVipViewInfo;
import com.ju.middleware.ui.uitemplate.bean.RightsVodViewInfo;
import com.ju.middleware.ui.uitemplate.bean.ScreeningRoomCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.ShopCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.SocialChorusViewInfo;
import com.ju.middleware.ui.uitemplate.bean.SocialFriendCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.SocialNearbyShareCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.TextJKDViewInfo;
import com.ju.middleware.ui.uitemplate.bean.TileShowBeanShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduHistoryCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.LeftTopMarkVisibilityUtil;
import com.ju.middleware.ui.uitemplate.cardview.playbean.PlayBeanSupport;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.utils.AppUtils;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.CornerContentArray;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataGoodsInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataIotInfo;
import com.ju.sysonline.homepage.entity.DataJDInfo;
import com.ju.sysonline.homepage.entity.DataLayeredImage;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMusicRelatedInfo;
import com.ju.sysonline.homepage.entity.DataPointInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTaskInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataUserInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;
import com.ju.sysonline.homepage.entity.UpgradeInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless apart from the Context, so one instance can parse many columns in turn; every public
 * parse method validates its argument and reports bad input with JuPlatException, using code 0 for
 * missing data and code 2 for a show type 6 tile without local app info.
 */
public class Parser implements IParser {

	private static final String TAG = "Parser";

	/**
	 * Fallback builders keyed by show type, read only in the default branch of the two show-type
	 * switches in parse. No key here is also an explicit case in those switches, so an entry only
	 * takes effect for show types the switches do not list. A show type that needs its own builder
	 * can be added here instead of as a new case.
	 */
	private static SparseArray<IViewInfoImp> sViewInfoMaps = new SparseArray<IViewInfoImp>();

	static {
		// Several show types share one implementation class, each with its own instance. 6032 is
		// also the show type that setItemBeanShowType gives template 18 items of show type 68, and
		// both keys map to the same TextJKD builder.
		sViewInfoMaps.put(4, new VideoEduHistoryCardViewInfo.VideoEduHistoryCardViewInfoImp());
		sViewInfoMaps.put(68, new TextJKDViewInfo.TextJKDViewInfoImp());
		sViewInfoMaps.put(6032, new TextJKDViewInfo.TextJKDViewInfoImp());
		sViewInfoMaps.put(6030, new TextJKDViewInfo.TextJKDViewInfoImp());

		sViewInfoMaps.put(100, new TileShowBeanShowInfo.ViewInfoImp());
		sViewInfoMaps.put(80, new TileShowBeanShowInfo.ViewInfoImp());
		sViewInfoMaps.put(7105, new TileShowBeanShowInfo.ViewInfoImp());
		sViewInfoMaps.put(6040, new TileShowBeanShowInfo.ViewInfoImp());
		sViewInfoMaps.put(8003831, new TileShowBeanShowInfo.ViewInfoImp());
		sViewInfoMaps.put(8003832, new TileShowBeanShowInfo.ViewInfoImp());
		sViewInfoMaps.put(71, new TileShowBeanShowInfo.ViewInfoImp());
		sViewInfoMaps.put(73, new TileShowBeanShowInfo.ViewInfoImp());
	}

	/**
	 * Strategy for registry entries: it builds the view info from the show info and the tile plus
	 * the four corner marks. Callers pass them in position order 1, 2, 3, 4, which the parse
	 * methods call top-left, top-right, bottom-right and bottom-left.
	 */
	public interface IViewInfoImp {
		IShowInfo parse(DataShowInfo showInfo, TileShowBean tile, DataMark upLeft, DataMark upRight, DataMark downRight, DataMark downLeft);
	}

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public Parser(Context context) {
		// Used for resources, the package manager, installed-package checks on type code 4006
		// tiles and CornerInfo.parser, so it must be non-null before parsing any tile that reaches
		// those paths.
		this.context = context;
	}

	/**
	 * Asset image for the kids follow-up corner; read only through getFollowupMarkUrl, which both
	 * kid-card builders call.
	 */
	private static final String KIDS_FOLLOW_UP_MARK = "Component@Middleware@file:///android_asset/images/ic_kids_corner_follow_up.png";

	/**
	 * 解析专辑数据
	 *
	 * @param columnShowBean
	 * @param isContinuousPlay
	 *            是否连播
	 * @param showLikeAndDislike
	 *            是否显示更新标记和标语
	 * @param dataEduType
	 *            数据点 教育数据
	 * @return
	 * @throws JuPlatException
	 */
	public TemplateData parseAlbumData(ColumnShowBean columnShowBean, boolean isContinuousPlay, boolean showLikeAndDislike, DataEduType dataEduType) throws JuPlatException {
		// A null column is rejected here, and so is a column without tiles below, so every later
		// step can read columnShowBean and blocks without null checks.
		if (columnShowBean == null) {
			throw new JuPlatException(0, "Parser data is null");
		}

		// Column-level refresh runs before the tiles are read; the template 89 sub-column path in
		// the column parse makes the same call before parsing.
		columnShowBean.updateOtherInfo();

		TileShowBean[] blocks = columnShowBean.getTiles();
		if (blocks == null || blocks.length == 0) {
			throw new JuPlatException(0, "Parser blocks is null or 0");
		}

		ArrayList<ItemBean> itemDatas = new ArrayList<ItemBean>();
		// Each tile becomes exactly one ItemBean, in array order. Unlike the column parse, this
		// loop skips nothing: there is no null check and no canShowItem filter.
		for (TileShowBean block : blocks) {
			// The show type must be refreshed before it is read, because LoadComponentByShowType
			// and the 64, 65 and 6025 checks below all use getShowType.
			block.updateShowType();
			LoadComponentByShowType(block.getShowType(), null);
			// When an education type is given, every tile gets a new LogData carrying it, set on
			// the tile itself, so the item created later sees it.
			if (dataEduType != null) {
				LogData logData = new LogData();
				logData.setDataedutype(dataEduType);
				block.setLogData(logData);
			}

			DataShowInfo showInfo = block.getShowInfo();
			DataVodInfo vodInfo = block.getVodInfo();
			DataVipInfo vipInfo = block.getVipInfo();
			DataEduInfo eduInfo = block.getEduInfo();

			DataMark[] marks = null;
			// A missing show info is replaced by an empty DataShowInfo so the many getters below
			// need no null checks. In that case marks stays null and all four corner lookups
			// return null.
			if (showInfo != null) {
				marks = showInfo.getMark();
			} else {
				showInfo = new DataShowInfo();
			}

			// getDataMark returns the first mark whose position matches, so if the server sends
			// two marks for position 1, only the earlier one is used.
			DataMark topLeft = getDataMark(marks, 1);
			DataMark topRight = getDataMark(marks, 2);
			DataMark bottomRight = getDataMark(marks, 3);
			DataMark bottomLeft = getDataMark(marks, 4);

			LogUtil.d(TAG, "parseAlbumData block.title=", showInfo.getTitle(), ", typeCode=", block.getTypeCode(), ", productCode=", block.getProductCode());

			// The play-bean flag is only ever cleared here, never set, so a tile keeps the
			// server's value only when its type code is supported.
			updatePlayBeanByTypeCode(showInfo, block.getTypeCode());

			IShowInfo showInfo2 = null;
			// Branches are tried in order and the first match wins. Type code 9001 is checked
			// before everything else, then show types 64, 65 and 6025, then product codes. For
			// example, a tile with product code "1" and show type 65 becomes a member product
			// card, not a video card.
			if ("9001".equals(block.getTypeCode())) {
				Log.d(TAG, "parseAlbumData:coupon");
				showInfo2 = new CouponInfo(block.getCouponInfo(), showInfo.getTitle());
			} else if (64 == block.getShowType()) {
				showInfo2 = parseAlbumSpecial(block, showInfo);
				LogUtil.d(TAG, "parseAlbumData:DataTile.Type.TYPE_MY_SPECIAL_PRODUCT :", block.getShowType());
			} else if (65 == block.getShowType()) {
				showInfo2 = parseAlbumMember(block, showInfo);
				LogUtil.d(TAG, "parseAlbumData:DataTile.Type.TYPE_MEMBER_PRODUCT :", block.getShowType());
			} else if (6025 == block.getShowType()) {
				// This view info is built from the whole tile and then initialised from the show
				// info; on this path nothing later calls init again.
				showInfo2 = new RightsVodViewInfo(block);
				((RightsVodViewInfo) showInfo2).init(showInfo);
				LogUtil.d(TAG, "parseAlbumData:DataTile.type.TYPE_RIGHTS_VOD");
			} else if ("1".equals(block.getProductCode()) || "70".equals(block.getProductCode())) {
				String updateMark = "";
				String score = "";
				int vipId = 0;
				if (vodInfo != null) {
					updateMark = vodInfo.getUpdateMark();
					if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
						// Only the first vip id goes into the constructor; getVipIds below passes
						// the full array separately.
						vipId = vodInfo.getVipId()[0];
					}
					score = showInfo.getScore();

					// The vod info's alternate score replaces the show score only when it is
					// non-empty and the system parameters' vod section has the display switch set
					// to 1. A null parameter response or a null vod section keeps the show score.
					ISystemParamService service = MiddlewareApiImp.getServiceInternalUse(ISystemParamService.class);
					SystemParamsResponse response = service.getParamHandler().get();
					SystemParamsInfo systemParamsInfo = null;
					if (response != null) {
						systemParamsInfo = response.getSystemParams();
					}
					if (!TextUtils.isEmpty(vodInfo.getDoubanScore()) && systemParamsInfo != null && systemParamsInfo.getVod() != null && systemParamsInfo.getVod().getDouban_display_script() == 1) {
						score = vodInfo.getDoubanScore();
					}
				}
				// A score of "", "0" or "0.0" becomes "", so no zero rating is shown. For example,
				// "0.0" becomes "" and "8.6" stays "8.6".
				score = getRealScore(score);
				// Type code 1001 with non-empty params is rewritten to 1017 on the tile itself,
				// before the view info reads it. Both the view info and the ItemBean therefore
				// carry 1017.
				if ("1001".equals(block.getTypeCode())) {
					if (!TextUtils.isEmpty(block.getParams())) {
						block.setTypeCode("1017");
					}
				}
				// The update mark is passed only when showLikeAndDislike is true. isContinuousPlay
				// is converted to 1 or 0, and the corner URLs come from the top-left and top-right
				// marks.
				VideoEduViewInfo videoEduViewInfo = new VideoEduViewInfo(block.getTypeCode(), showInfo.getFrontPic(), getMarkUrl(topLeft), getMarkUrl(topRight), score, showLikeAndDislike ? updateMark : "", showInfo.getSubTitle(), showInfo.getTitle(), isContinuousPlay ? 1 : 0, showInfo.getShowMark() == 1, block.getId(), vipId, block.getProductCode(),
						showInfo.getVoiceTitle(), block.getShortMediaInfo(), block.getSubTypeCode(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(),
						showInfo.getFrontOfflinePicSmall(), vodInfo);
				videoEduViewInfo.setMediaId(block.getMediaId());
				videoEduViewInfo.setPrice(showInfo.getPrice());
				videoEduViewInfo.setIsPointFee(showInfo.getIsPointFee());
				if (vodInfo != null) {
					videoEduViewInfo.setIsAdvanced(vodInfo.getIsAdvanced());
				}
				if (vodInfo != null) {
					videoEduViewInfo.setIsAdvanced(vodInfo.getIsAdvanced());
					videoEduViewInfo.setBuyType(vodInfo.buyType);
					videoEduViewInfo.setPresale(vodInfo.getIsPresale());
				}
				if (block.getEduInfo() != null) {
					videoEduViewInfo.setSeparatePrice(block.getEduInfo().getSeparatePrice());
				}
				// An empty focus picture leaves both poster URLs unset. Otherwise isSpecialPic ==
				// 1 routes it to the special poster and any other value to the focus poster; every
				// card builder in this class repeats this rule.
				if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
					if (showInfo.getIsSpecialPic() == 1) {
						videoEduViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
					} else {
						videoEduViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
					}
				}
				// Total, current, detail flag and vendor id come from vod info. The vendor id is
				// stringified, so the int vendor id 12 becomes "12". The helper then receives both
				// the view info and the tile.
				DataVodInfo vodInfo2 = block.getVodInfo();
				if (vodInfo2 != null) {
					videoEduViewInfo.setTotal(vodInfo2.getTotal());
					videoEduViewInfo.setCurrent(vodInfo2.getCurrent());
					videoEduViewInfo.setShowDetail(vodInfo2.getShowDetail());
					videoEduViewInfo.setVendorId(String.valueOf(vodInfo2.getVenderId()));
					LeftTopMarkVisibilityUtil.setVendorIdAndCategoryId(videoEduViewInfo, block);
				}
				// Vip info goes into public fields rather than setters. Without vip info these
				// fields keep the constructor defaults.
				if (vipInfo != null) {
					videoEduViewInfo.vipInfoId = vipInfo.getVipId();
					videoEduViewInfo.packageVipId = vipInfo.getPackageVipId();
					videoEduViewInfo.vipInfoType = vipInfo.getVipType();
				}
				videoEduViewInfo.setVipIds(getVipIds(vodInfo));
				if (eduInfo != null) {
					videoEduViewInfo.setChannelIds(eduInfo.getChannelIds());
				}
				showInfo2 = videoEduViewInfo;
				Log.d(TAG, "parseAlbumData:DataTile.ProductCode.VIDEO");
			} else if ("3".equals(block.getProductCode())) {
				if ("9001".equals(block.getTypeCode())) {
					Log.d(TAG, "parseAlbumData:coupon");
					showInfo2 = new CouponInfo(block.getCouponInfo(), showInfo.getTitle());
				} else {
					DataGoodsInfo goodsInfo = block.getGoodsInfo();
					// Both prices go through getYuan, which divides by 1000 and keeps at most two
					// decimals, so a raw 12990 becomes "12.99". Without goods info the market
					// price is "", but the product price is always formatted, from the show price.
					String marketPrice = goodsInfo != null ? String.valueOf(getYuan(goodsInfo.getMarketPrice())) : "";
					String productPrice = String.valueOf(getYuan(showInfo.getPrice()));

					// The slogan appears only when showLikeAndDislike is true. The corner
					// arguments use all four mark positions, and the bottom-left mark supplies
					// both its text and its picture URL.
					ShopCardViewInfo shopCardViewInfo = new ShopCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), getMarkUrl(topRight), marketPrice, productPrice, getMarkText(bottomLeft), block.getTypeCode(), showInfo.getPriceVisible() == 1, showLikeAndDislike ? showInfo
							.getSlogan() : "", getMarkUrl(topLeft), true, showInfo.getShowMark() == 1, block.getSubTypeCode(), showInfo.getVoiceTitle(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(),
							showInfo.getFrontOfflinePicSmall(), getMarkUrl(bottomRight), getMarkUrl(bottomLeft), showInfo.getPostPic());
					if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
						if (showInfo.getIsSpecialPic() == 1) {
							shopCardViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
						} else {
							shopCardViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
						}
					}
					showInfo2 = shopCardViewInfo;
					Log.d(TAG, "parseAlbumData:DataTile.ProductCode.SHOPPING");
				}
			} else if ("5".equals(block.getProductCode()) || "4".equals(block.getProductCode())) {
				// A missing app info becomes an empty bean, so the package name and icon read
				// below are whatever an empty DataAppInfo returns.
				DataAppInfo appInfo = block.getAppInfo();
				if (appInfo == null) {
					appInfo = new DataAppInfo();
				}
				String tagUrl;
				String descContent = showInfo.getSlogan();
				descContent = (showLikeAndDislike ? descContent : "");
				// The mark shows only when showMark is non-zero, the app has a package name and
				// the type code is not 4005. The same package and 4005 test decides whether the
				// app icon becomes the tag URL.
				boolean markVisible = (showInfo.getShowMark() != 0 && !TextUtils.isEmpty(appInfo.getPackageName()) && !"4005".equals(block.getTypeCode()));

				tagUrl = (!TextUtils.isEmpty(appInfo.getPackageName()) && !"4005".equals(block.getTypeCode()) ? appInfo.getAppIcon() : "");

				// The tag icon is dropped unless isContinuousPlay is true; on this path the flag
				// gates the icon rather than being passed on as a number.
				tagUrl = (isContinuousPlay ? tagUrl : "");
				String moreText = "";
				// A score of exactly 0 means no score and gives "". Other scores get one decimal
				// in the default locale, so 3.76f becomes "3.8".
				String score = (appInfo.getAppScore() != 0.0f) ? String.format("%.1f", appInfo.getAppScore()) : "";

				GameAppCardViewInfo gameAppCardViewInfo = new GameAppCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), appInfo.getVersionCode(), score, tagUrl, descContent, moreText, markVisible, appInfo.getPackageName(), showInfo.getVoiceTitle(),
						showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(), showInfo.getFrontOfflinePicSmall());
				gameAppCardViewInfo.setTypeCode(block.getTypeCode());
				gameAppCardViewInfo.setSubTypeCode(block.getSubTypeCode());
				// The left-top corner comes from the show info's markCorner entry at position 1,
				// and only when its format is "pic"; otherwise it is "".
				gameAppCardViewInfo.leftTopCornerContent = getDataMarkCornerUrl(getDataMark(showInfo.markCorner, 1));
				if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
					if (showInfo.getIsSpecialPic() == 1) {
						gameAppCardViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
					} else {
						gameAppCardViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
					}
				}
				showInfo2 = gameAppCardViewInfo;
				Log.d(TAG, "parseAlbumData:DataTile.ProductCode.GAME");
			} else if ("EDU".equals(block.getProductCode())) {
				// Education tiles take their score and update text from the top-right and
				// bottom-right mark texts rather than from vod info.
				showInfo2 = parseAlbumEdu(isContinuousPlay, showLikeAndDislike, block, showInfo, vodInfo, vipInfo, topLeft, topRight, bottomRight);
			} else if ("6".equals(block.getProductCode())) {
				CarouselListInfo carouselListInfo = new CarouselListInfo();
				// Carousel parsing receives the column's template id here and in the column parse,
				// but not in the single-tile parse.
				carouselListInfo.parseData(block, columnShowBean.getTemplateId());
				showInfo2 = carouselListInfo;
				Log.d(TAG, "parseAlbumData:DataTile.ProductCode.CAROUSEL");
			} else if ("21".equals(block.getProductCode())) {
				showInfo2 = parserKidData(block, showInfo, topLeft);
			} else {
				// Any other product code falls back to a plain video card with blank score and
				// update mark and vip id 0.
				showInfo2 = parseAlbumDataDefault(block, showInfo, vodInfo, vipInfo, topLeft, topRight, isContinuousPlay);
			}
			// Corner info runs after the view info is built, so it can decorate the view info
			// whatever branch chose it. The highlight corner depends on the column's
			// short-highlight setting.
			CornerInfo.parser(context, block, showInfo2, HighlightHelper.generateHighlightsCorner(columnShowBean.showShortHighlights(), block));
			// The item keeps the tile as it is after any type-code rewrite, and copies its
			// refreshed show type.
			ItemBean item = new ItemBean(block, showInfo2);
			item.setShowType(block.getShowType());
			itemDatas.add(item);
		}

		TemplateData data = null;
		// The album title is built from the column title alone, without the title-visibility flag
		// the column parse passes.
		TemplateTitle title = new TemplateTitle(columnShowBean.getColumnTitle());

		data = new TemplateData(title, itemDatas, columnShowBean);

		data.setDisplayMode(columnShowBean.getDisplayMode());

		return data;
	}

	/**
	 * Fallback video card for unknown album product codes. Score and update mark are blank and vip
	 * id is 0, and it is logged at error level so unexpected product codes stand out in logs.
	 */
	private IShowInfo parseAlbumDataDefault(TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, DataVipInfo vipInfo, DataMark topLeft, DataMark topRight, boolean isContinuousPlay) {
		LogUtil.e(TAG, "parseAlbumDataDefault, dataShowInfo=", showInfo);
		VideoEduViewInfo viewInfo = new VideoEduViewInfo(block.getTypeCode(), showInfo.getFrontPic(), getMarkUrl(topLeft), getMarkUrl(topRight), "", "", showInfo.getSubTitle(), showInfo.getTitle(), isContinuousPlay ? 1 : 0,
				showInfo.getShowMark() == 1, block.getId(), 0, block.getProductCode(), showInfo.getVoiceTitle(), block.getShortMediaInfo(), block.getSubTypeCode(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(),
				showInfo.getFrontOfflinePicSmall(), vodInfo);
		viewInfo.setMediaId(block.getMediaId());
		viewInfo.setIsPointFee(showInfo.getIsPointFee());
		if (vodInfo != null) {
			viewInfo.setIsAdvanced(vodInfo.getIsAdvanced());
			// buyType is read through block.getVodInfo(); on the call from parseAlbumData that is
			// the same object as the vodInfo parameter.
			viewInfo.setBuyType(block.getVodInfo().buyType);
			viewInfo.setPresale(vodInfo.getIsPresale());
		}
		if (block.getEduInfo() != null) {
			viewInfo.setSeparatePrice(block.getEduInfo().getSeparatePrice());
		}

		DataEduInfo eduInfo2 = block.getEduInfo();
		if (eduInfo2 != null) {
			// The education update mark fills the left-bottom corner, and the fitness flag comes
			// from the same education info.
			viewInfo.setLeftBottonCorner(eduInfo2.getUpdateMark());
			viewInfo.setIsShowFitness(eduInfo2.getIsFitness());
		}
		if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
			if (showInfo.getIsSpecialPic() == 1) {
				viewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
			} else {
				viewInfo.setFocusPosterUrl(showInfo.getFocusPic());
			}
		}

		if (vipInfo != null) {
			viewInfo.vipInfoId = vipInfo.getVipId();
			viewInfo.packageVipId = vipInfo.getPackageVipId();
			viewInfo.vipInfoType = vipInfo.getVipType();
		}
		viewInfo.setVipIds(getVipIds(vodInfo));
		if (eduInfo2 != null) {
			viewInfo.setChannelIds(eduInfo2.getChannelIds());
		}
		return viewInfo;
	}

	/**
	 * Layered image JSON is stored on the tile as a string. An empty or null string yields null;
	 * otherwise JsonUtil builds a DataLayeredImage.
	 */
	private DataLayeredImage parseLayeredImage(TileShowBean block) {
		String json = block.getLayeredImage();
		if(!TextUtils.isEmpty(json)) {
			return JsonUtil.parse(json, DataLayeredImage.class);
		}
		return null;
	}

	/**
	 * Education variant of the video card. The score slot takes the top-right mark text, and the
	 * update slot takes the bottom-right mark text only when showLikeAndDislike is true. Unlike
	 * the video branch it sets neither the vip id array nor channel ids.
	 */
	private IShowInfo parseAlbumEdu(boolean isContinuousPlay, boolean showLikeAndDislike, TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, DataVipInfo vipInfo, DataMark topLeft, DataMark topRight, DataMark bottomRight) {
		VideoEduViewInfo viewInfo = new VideoEduViewInfo(block.getTypeCode(), showInfo.getFrontPic(), getMarkUrl(topLeft), getMarkUrl(topRight), getMarkText(topRight), showLikeAndDislike ? getMarkText(bottomRight) : "", showInfo.getSubTitle(), showInfo.getTitle(), isContinuousPlay ? 1 : 0, showInfo.getShowMark() == 1, block.getId(), 0, block.getProductCode(), showInfo.getVoiceTitle(), block.getShortMediaInfo(), block.getSubTypeCode(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(), showInfo.getFrontOfflinePicSmall(), vodInfo);
		viewInfo.setIsPointFee(showInfo.getIsPointFee());
		viewInfo.setMediaId(block.getMediaId());
		if (vodInfo != null) {
			viewInfo.setIsAdvanced(vodInfo.getIsAdvanced());
			viewInfo.setBuyType(block.getVodInfo().buyType);
			viewInfo.setPresale(vodInfo.getIsPresale());
		}
		if (block.getEduInfo() != null) {
			viewInfo.setSeparatePrice(block.getEduInfo().getSeparatePrice());
		}
		if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
			if (showInfo.getIsSpecialPic() == 1) {
				viewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
			} else {
				viewInfo.setFocusPosterUrl(showInfo.getFocusPic());
			}
		}
		Log.d(TAG, "parseAlbumData:DataTile.ProductCode.EDU");
		DataEduInfo eduInfo2 = block.getEduInfo();
		if (eduInfo2 != null) {
			// Totals, progress and the left-bottom corner come from education info, not vod info,
			// on this path.
			viewInfo.setTotal(eduInfo2.getTotal());
			viewInfo.setCurrent(eduInfo2.getCurrent());
			viewInfo.setLeftBottonCorner(eduInfo2.getUpdateMark());
			viewInfo.setIsShowFitness(eduInfo2.getIsFitness());
		}
		if (vipInfo != null) {
			viewInfo.vipInfoId = vipInfo.getVipId();
			viewInfo.packageVipId = vipInfo.getPackageVipId();
			viewInfo.vipInfoType = vipInfo.getVipType();
		}
		return viewInfo;
	}

	/**
	 * Builds a points-product card from the tile's user extension info. The front picture is
	 * preferred and the poster picture is used only when the front picture is empty. Without
	 * extension info an empty card is made and its background is set from the front picture.
	 */
	private IShowInfo parseAlbumMember(TileShowBean block, DataShowInfo showInfo) {
		DataUserInfo myInfo2 = block.getMyExtInfo();
		IShowInfo showInfo2;
		if (myInfo2 != null) {
			MyPointProductViewInfo myProductViewInfo = new MyPointProductViewInfo(TextUtils.isEmpty(showInfo.getFrontPic()) ? myInfo2.getPosterPicUrl() : showInfo.getFrontPic(), myInfo2.getPoints(), myInfo2.getProductHighLightedFeature(), myInfo2.getStockStateCode(),
					myInfo2.getCurrentStock(), myInfo2.getLevelLimitation(), myInfo2.getLevelLimitationName(), myInfo2.getProductSaleDetailsID(), myInfo2.getProductID(), myInfo2.getProductName(), myInfo2.isCategory(), myInfo2.getCategoryId(), myInfo2.getCategoryName(),
					myInfo2.getCategoryPic(), myInfo2.getCategoryDesc(), myInfo2.getPrice(), myInfo2.getProductName());
			showInfo2 = myProductViewInfo;
		} else {
			MyPointProductViewInfo myProductViewInfo = new MyPointProductViewInfo();
			myProductViewInfo.setBgUrl(showInfo.getFrontPic());
			showInfo2 = myProductViewInfo;
		}
		return showInfo2;
	}

	/**
	 * Builds a special-product card from goods info. The front picture is preferred, with the
	 * goods picture as fallback when it is empty. Without goods info only the title and front
	 * picture are set.
	 */
	private IShowInfo parseAlbumSpecial(TileShowBean block, DataShowInfo showInfo) {
		DataGoodsInfo myInfo3 = block.getGoodsInfo();
		LogUtil.i(TAG, "myInfo3 = ", myInfo3);
		IShowInfo showInfo2;
		if (myInfo3 != null) {
			MySpecialProductViewInfo myProductViewInfo = new MySpecialProductViewInfo(showInfo.getTitle(), TextUtils.isEmpty(showInfo.getFrontPic()) ? myInfo3.getPicture() : showInfo.getFrontPic(), myInfo3.getMarketPrice(), myInfo3.getSellPercent(), myInfo3.getObjectSn(), myInfo3
					.getSaleMode(), myInfo3.getServiceTelephone(), myInfo3.getPromotePrice(), myInfo3.getOnline(), myInfo3.getVipId(), myInfo3.getMemberPrice(), myInfo3.getMemberRank(), myInfo3.getGoodsTypeTag(), block.getProductCode());
			showInfo2 = myProductViewInfo;
		} else {
			MySpecialProductViewInfo myProductViewInfo = new MySpecialProductViewInfo();
			myProductViewInfo.setTitle(showInfo.getTitle());
			myProductViewInfo.setPicture(showInfo.getFrontPic());
			showInfo2 = myProductViewInfo;
		}
		return showInfo2;
	}

	/**
	 * Builds a kid card. The follow-up corner (type 1 with the asset image) is added only when
	 * showMark is 1, the education read language is "EN" or "CN", and the voice ability supports
	 * follow-up. A null education info leaves readLanguage null, so no corner is added.
	 */
	private IShowInfo parserKidData(TileShowBean block, DataShowInfo showInfo, DataMark topLeft) {
		KidCardViewInfo kidCardViewInfo = new KidCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), showInfo.getFrontPicSmall(), block.getTypeCode(), block.getSubTypeCode(), showInfo.getVoiceTitle(), 0, block.getId());
		if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
			if (showInfo.getIsSpecialPic() == 1) {
				kidCardViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
			} else {
				kidCardViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
			}
		}
		if (showInfo.getShowMark() == 1) {
			String readLanguage = null;
			if (block.getEduInfo() != null) {
				readLanguage = block.getEduInfo().getReadLanguage();
			}
			if (("EN".equals(readLanguage) || "CN".equals(readLanguage)) && VoiceAbility.getInstance().isFollowupSupported()) {
				// 英语绘本，显示跟读角标,阅读语言为中文，也显示跟读角标。
				kidCardViewInfo.setRightTopCornerType(1);
				kidCardViewInfo.setRightTopCornerImageUrl(getFollowupMarkUrl());
			}
		}
		// Training objectives are copied only when the tile's new-tag info has a non-empty array;
		// otherwise the card keeps its default.
		buildTrainingObjectives(block, kidCardViewInfo);
		return kidCardViewInfo;
	}

	/**
	 * Ranks positions 0 to 4 with five ranked corner drawables, so position 2 gets the third one.
	 * Any other position leaves the tile's corner bean unchanged. handleMarkType calls this only
	 * for indices below 5.
	 */
	public static void setTopCornerBean(Context context, TileShowBean data, int position) {
		Resources resources = MdUiResourceManager.getResources(context);
		if (position == 0) {
			data.setRightTopCornerBean(new ResourceIdBean(resources, R.drawable.mdex_ui_new_hot_top_one));
		} else if (position == 1) {
			data.setRightTopCornerBean(new ResourceIdBean(resources, R.drawable.mdex_ui_new_hot_top_two));
		} else if (position == 2) {
			data.setRightTopCornerBean(new ResourceIdBean(resources, R.drawable.mdex_ui_new_hot_top_three));
		} else if (position == 3) {
			data.setRightTopCornerBean(new ResourceIdBean(resources, R.drawable.mdex_ui_new_hot_top_four));
		} else if (position == 4) {
			data.setRightTopCornerBean(new ResourceIdBean(resources, R.drawable.mdex_ui_new_hot_top_five));
		}
	}

	/**
	 * 解析VIP模板
	 * 
	 * @param columnShowBean
	 * @param isContinuousPlay
	 * @return
	 * @throws JuPlatException
	 */
	public TemplateData parseAlbumVipData(ColumnShowBean columnShowBean, boolean isContinuousPlay) throws JuPlatException {
		// Vip album entry point. Unlike parseAlbumData it does not call updateOtherInfo before
		// reading tiles, and it adds no corner info.
		if (columnShowBean == null) {
			throw new JuPlatException(0, "Parser data is null");
		}

		TileShowBean[] blocks = columnShowBean.getTiles();
		if (blocks == null || blocks.length == 0) {
			throw new JuPlatException(0, "Parser blocks is null or 0");
		}

		ArrayList<ItemBean> itemDatas = new ArrayList<ItemBean>();

		parseAlbumInfo(isContinuousPlay, blocks, itemDatas);

		TemplateData data = null;
		TemplateTitle title = new TemplateTitle(columnShowBean.getColumnTitle());

		data = new TemplateData(title, itemDatas, columnShowBean);

		data.setDisplayMode(columnShowBean.getDisplayMode());

		return data;
	}

	/**
	 * Almost every branch builds an AlbumVipNormalInfo carrying the product code as an int; only
	 * product code "3" goes to getShoppingInfo. Integer.parseInt throws NumberFormatException for
	 * a null or non-numeric product code such as "EDU", and this propagates out of
	 * parseAlbumVipData.
	 */
	private void parseAlbumInfo(boolean isContinuousPlay, TileShowBean[] blocks, ArrayList<ItemBean> itemDatas) {
		for (TileShowBean block : blocks) {
			block.updateShowType();
			LoadComponentByShowType(block.getShowType(), null);
			DataShowInfo showInfo = block.getShowInfo();
			if (showInfo == null) {
				showInfo = new DataShowInfo();
			}
			updatePlayBeanByTypeCode(showInfo, block.getTypeCode());
			IShowInfo showInfo2 = null;
			if ("9001".equals(block.getTypeCode())) {
				showInfo2 = new AlbumVipNormalInfo(block.getTypeCode(), showInfo.getFrontPic(), showInfo.getTitle(), Integer.parseInt(block.getProductCode()));
			} else if ("1".equals(block.getProductCode()) || "70".equals(block.getProductCode())) {
				showInfo2 = new AlbumVipNormalInfo(block.getTypeCode(), showInfo.getFrontPic(), showInfo.getTitle(), Integer.parseInt(block.getProductCode()));
			} else if ("2".equals(block.getProductCode())) {
				showInfo2 = new AlbumVipNormalInfo(block.getTypeCode(), showInfo.getFrontPic(), showInfo.getTitle(), Integer.parseInt(block.getProductCode()));
			} else if ("3".equals(block.getProductCode())) {
				showInfo2 = getShoppingInfo(isContinuousPlay, block, showInfo);
			} else if ("5".equals(block.getProductCode()) || "4".equals(block.getProductCode())) {
				showInfo2 = new AlbumVipNormalInfo(block.getTypeCode(), showInfo.getFrontPic(), showInfo.getTitle(), Integer.parseInt(block.getProductCode()));
			} else {
				showInfo2 = new AlbumVipNormalInfo(block.getTypeCode(), showInfo.getFrontPic(), showInfo.getTitle(), Integer.parseInt(block.getProductCode()));
			}
			ItemBean item = new ItemBean(block, showInfo2);
			item.setShowType(block.getShowType());
			itemDatas.add(item);
		}
	}

	/**
	 * A special shop card is used only when goods info exists and the tile's display mode is 2;
	 * any other case falls back to the normal vip card.
	 */
	private IShowInfo getShoppingInfo(boolean isContinuousPlay, TileShowBean block, DataShowInfo showInfo) {
		DataGoodsInfo info = block.getGoodsInfo();
		IShowInfo shoppingInfo = null;
		if (info != null) {
			if (block.getDisplayMode() == 2) {
				AlbumVipSpecialShoplInfo shopInfo = new AlbumVipSpecialShoplInfo(showInfo.getTitle(), showInfo.getFrontPic(), showInfo.getPrice(), info.getMemberPrice(), Integer.parseInt("3"), block.getTypeCode());
				shopInfo.setMemberRank(info.getMemberRank());
				shoppingInfo = shopInfo;
				// Only the first mark is considered, and only when isContinuousPlay is true and
				// showMark is 1. Positions 1 and 3 place its picture on the left and every other
				// position places it on the right, so a mark at position 2 goes right.
				if (showInfo.getMark() != null && isContinuousPlay && showInfo.getMark().length > 0 && showInfo.getShowMark() == 1) {
					DataMark mark = showInfo.getMark()[0];
					if (mark != null && !TextUtils.isEmpty(mark.getPicUrl())) {
						if (mark.getPos() == 1 || mark.getPos() == 3) {
							shopInfo.setMarkUrlLeft(mark.getPicUrl());
						} else {
							shopInfo.setMarkUrlRight(mark.getPicUrl());
						}
					}
				}

			} else {
				shoppingInfo = new AlbumVipNormalInfo(block.getTypeCode(), showInfo.getFrontPic(), showInfo.getTitle(), Integer.parseInt(block.getProductCode()));
			}
		} else {
			shoppingInfo = new AlbumVipNormalInfo(block.getTypeCode(), showInfo.getFrontPic(), showInfo.getTitle(), Integer.parseInt(block.getProductCode()));
		}

		return shoppingInfo;
	}

	/**
	 * 单个组件
	 */
	public ItemBean parse(TileShowBean tile) throws JuPlatException {
		// Type code 4006 tiles whose app info is missing or whose package is not installed are
		// replaced by the first recommended tile, or by an empty tile when there is none.
		// Everything below reads the replacement.
		if ("4006".equals(tile.getTypeCode())) {// 4006，未安装
			DataAppInfo appInfo = tile.getAppInfo();
			if (appInfo == null || AppManager.getPackageInfoByPackageName(context, appInfo.getPackageName()) == null) {
				tile = getRecListFirstTile(tile);// 未安装时取recList里面第一个应用
			}
		}

		DataShowInfo showInfo = tile.getShowInfo();
		DataVodInfo vodInfo = tile.getVodInfo();
		DataVipInfo vipInfo = tile.getVipInfo();
		CustomerInfoShowBean customerInfoShowBean = tile.getCustomerInfo();

		DataMark[] marks = null;
		if (showInfo != null) {
			marks = showInfo.getMark();
		} else {
			showInfo = new DataShowInfo();
		}

		DataMark topLeft = getDataMark(marks, 1);
		DataMark topRight = getDataMark(marks, 2);
		DataMark bottomRight = getDataMark(marks, 3);
		DataMark bottomLeft = getDataMark(marks, 4);

		// The show type is refreshed before it is read for component loading and the switch below.
		tile.updateShowType();
		LoadComponentByShowType(tile.getShowType(), null);
		updatePlayBeanByTypeCode(showInfo, tile.getTypeCode());

		IShowInfo showInfo2 = null;
		switch (tile.getShowType()) {
		case 0:
		case 50:
		case 51:
		case 70:
		case 6002:
		case 6005:
		case 6009:
		case 6021:
		case 6041:
		case 8993:
			// Video show types go through the tile helpers, which pass a continuous-play flag of 1
			// and use no column settings.
			showInfo2 = getVideoEduViewInfoOnParseTile(tile, showInfo, vodInfo, vipInfo, topLeft, topRight);
			break;
		case 1: {
			DataGoodsInfo goodsInfo = tile.getGoodsInfo();
			String marketPrice = goodsInfo != null ? String.valueOf(getYuan(goodsInfo.getMarketPrice())) : "";
			String productPrice = String.valueOf(getYuan(showInfo.getPrice()));
			// Here the slogan is passed unconditionally, and the two flags after the top-left mark
			// URL are true. The album and column paths derive these values from their own settings
			// instead.
			ShopCardViewInfo shopCardViewInfo = new ShopCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), getMarkUrl(topRight), marketPrice, productPrice, getMarkText(bottomLeft), tile.getTypeCode(), showInfo.getPriceVisible() == 1,
					showInfo.getSlogan(), getMarkUrl(topLeft), true, true, tile.getSubTypeCode(), showInfo.getVoiceTitle(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(), showInfo.getFrontOfflinePicSmall(),
					getMarkUrl(bottomRight), getMarkUrl(bottomLeft), showInfo.getPostPic());
			if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
				if (showInfo.getIsSpecialPic() == 1) {
					shopCardViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
				} else {
					shopCardViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
				}
			}
			showInfo2 = shopCardViewInfo;
			break;
		}
		case 2: {
			DataAppInfo appInfo = tile.getAppInfo();
			if (appInfo == null) {
				appInfo = new DataAppInfo();
			}
			String descContent = showInfo.getSlogan();
			boolean markVisible = showInfo.getShowMark() != 0 && !TextUtils.isEmpty(appInfo.getPackageName()) && !"4005".equals(tile.getTypeCode());
			String appIcon = appInfo.getAppIcon();
			String tagUrl = !TextUtils.isEmpty(appInfo.getPackageName()) && !"4005".equals(tile.getTypeCode()) ? appIcon : "";
			String score = appInfo.getAppScore() != 0.0f ? String.format("%.1f", appInfo.getAppScore()) : "";
			GameAppCardViewInfo gameAppCardViewInfo = new GameAppCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), appInfo.getVersionCode(), score, tagUrl, descContent, "", markVisible, appInfo.getPackageName(), showInfo.getVoiceTitle(),
					showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(), showInfo.getFrontOfflinePicSmall());
			gameAppCardViewInfo.setTypeCode(tile.getTypeCode());
			gameAppCardViewInfo.setSubTypeCode(tile.getSubTypeCode());
			gameAppCardViewInfo.leftTopCornerContent = getDataMarkCornerUrl(getDataMark(showInfo.markCorner, 1));
			if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
				if (showInfo.getIsSpecialPic() == 1) {
					gameAppCardViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
				} else {
					gameAppCardViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
				}
			}
			showInfo2 = gameAppCardViewInfo;
			break;
		}
		case 3: {
			DataMoreInfo moreInfo = tile.getMoreInfo();
			if (moreInfo == null) {
				moreInfo = new DataMoreInfo();
			}
			MoreViewInfo moreViewInfo = new MoreViewInfo(moreInfo.getBackground(), moreInfo.getBackground2(), moreInfo.getName(), moreInfo.getBackgroundDrawable(), "");
			moreViewInfo.setBackgroundIdBean(moreInfo.getBackgroundIdBean());
			showInfo2 = moreViewInfo;
			break;
		}
		// Show type 5 yields no view info, so the returned item carries null and CornerInfo.parser
		// receives null.
		case 5:
			showInfo2 = null;
			break;
		case 6: { // 应用
			// A show type 6 tile must carry local app info or parsing fails with code 2. This path
			// loads the icon through the package manager, whereas the column parse passes a null
			// icon.
			if (tile.getLocalAppInfo() == null) {
				throw new JuPlatException(2, "Parser block is not ViewItemData.AppBlockModel");
			}
			AppViewInfo appViewInfo = new AppViewInfo(tile.getLocalAppInfo().loadIcon(context.getPackageManager()), tile.getLocalAppInfo().getPackageName(), tile.getLocalAppInfo().getClassName(), tile.getLocalAppInfo().getDisplayName());
			showInfo2 = appViewInfo;
			break;
		}
		case 7:
		case 6008: {
			CarouselListInfo carouselListInfo = new CarouselListInfo();
			carouselListInfo.parseData(tile);
			showInfo2 = carouselListInfo;
			break;
		}
		case 8: {
			CarousLeftViewInfo carousLeftViewInfo = new CarousLeftViewInfo();
			carousLeftViewInfo.parse(tile);
			showInfo2 = carousLeftViewInfo;
			break;
		}
		case 9:
		case 8997: {
			DataUserInfo myInfo = tile.getMyExtInfo();
			if (myInfo == null) {
				myInfo = new DataUserInfo();
			}
			PersonalViewInfo personalViewInfo = new PersonalViewInfo(myInfo.getIconUrl(), myInfo.getUserDisplayName(), myInfo.getCurrentLevel(), myInfo.getNextLevel(), myInfo.getExpValue(), myInfo.getUpgradeExp(), myInfo.getVips(), myInfo.getBackground(), myInfo.getLoginStatus(),
					myInfo.getMedalIconUrl(), showInfo.getFrontPic(), myInfo.isOffline(), myInfo.getExpDod(), myInfo.getCurrentLevelExp(), myInfo.getNextLevelExp(), myInfo.getPointValue(), showInfo.getSubTitle(), myInfo.getThirdPlatformUserId());
			// Vip id falls back to 0 when the tile has no vip info; the same rule holds in the
			// column parse.
			personalViewInfo.setVipId(tile.getVipInfo() != null ? tile.getVipInfo().getVipId() : 0);
			showInfo2 = personalViewInfo;
			break;
		}
		case 10: {// 组件-我的优惠券
			DataUserInfo myInfo22 = tile.getMyExtInfo();
			// The background resource is the plugin's default drawable. The last argument is -1
			// here, where the column parse passes the column's template id.
			PersonalCouponInfo mdInfo4 = new PersonalCouponInfo(showInfo.getTitle(), "", showInfo.getFrontPic(), showInfo.getFrontPic(), 1, new ResourceIdBean(context.getResources(), DefaultDrawable.fetchIdOfPlugin(context)), "", -1);
			if (myInfo22 != null) {
				mdInfo4.setCouponInfo(myInfo22.getTicketDesc());
				mdInfo4.setType(myInfo22.getCouponType());
			}
			showInfo2 = mdInfo4;
			break;
		}
		case 12:
		case 65: {
			DataUserInfo myInfo2 = tile.getMyExtInfo();
			if (myInfo2 != null) {
				MyPointProductViewInfo myInfo2ProductViewInfo = new MyPointProductViewInfo(showInfo.getFrontPic(), myInfo2.getPoints(), myInfo2.getProductHighLightedFeature(), myInfo2.getStockStateCode(), myInfo2.getCurrentStock(), myInfo2.getLevelLimitation(), myInfo2
						.getLevelLimitationName(), myInfo2.getProductSaleDetailsID(), myInfo2.getProductID(), myInfo2.getProductName(), myInfo2.isCategory(), myInfo2.getCategoryId(), myInfo2.getCategoryName(), myInfo2.getCategoryPic(), myInfo2.getCategoryDesc(),
						myInfo2.getPrice(), myInfo2.getProductName());
				showInfo2 = myInfo2ProductViewInfo;
			} else {
				MyPointProductViewInfo myInfo2ProductViewInfo = new MyPointProductViewInfo();
				showInfo2 = myInfo2ProductViewInfo;
			}
			break;
		}
		case 13:
		case 16: {
			DataUserInfo myInfo4 = tile.getMyExtInfo();
			if (myInfo4 != null) {
				MyRightsViewInfo viewInfo3 = new MyRightsViewInfo(showInfo.getFrontPic(), myInfo4.getStartVipLevelName(), myInfo4.getBenifitPicUrl(), myInfo4.getOpenFlag(), myInfo4.getShowType(), tile.getShowType(), myInfo4.getDrawedFlag(),
						myInfo4.getActivityType(), myInfo4.getActivityCode(), myInfo4.getActivityInsCode(), myInfo4.getStartVipLevel(), myInfo4.getStartAppUrl(), showInfo.getTitle(), myInfo4.getMemberName(), myInfo4.getMemberDesc(), myInfo4.getInvalidDate(),
						myInfo4.getBornToday(), showInfo.getVoiceTitle());
				showInfo2 = viewInfo3;
			} else {
				showInfo2 = new MyRightsViewInfo();
			}
			break;
		}
		case 14:
		case 15:
			showInfo2 = new MyRightsViewInfo(showInfo.getFrontPic(), showInfo.getSlogan(), showInfo.getTitle(), tile.getShowType(), showInfo.getVoiceTitle());
			break;
		case 17: {
			DataUserInfo myInfo5 = tile.getMyExtInfo();
			if (myInfo5 != null) {
				showInfo2 = new MoreViewInfo(myInfo5.getBackground(), 0, showInfo.getTitle(), 0, showInfo.getFrontPic());
			} else {
				showInfo2 = new MoreViewInfo();
			}
			break;
		}
		case 20: {
			DataUserInfo myInfo3 = tile.getMyExtInfo();
			if (myInfo3 != null) {
				// In this path show type 20 is built from user extension info, with the background
				// as a resource id. The column parse builds it from show info instead.
				PersonalCouponInfo couponInfo = new PersonalCouponInfo(myInfo3.getMemberName(), myInfo3.getContact(), myInfo3.getTileBackground(), myInfo3.getPosterPicUrl(), myInfo3.getCouponType(), new ResourceIdBean(context.getResources(), myInfo3.getBackground()), myInfo3
						.getActivityName(), -1);
				showInfo2 = couponInfo;
			} else {
				PersonalCouponInfo couponInfo = new PersonalCouponInfo();
				showInfo2 = couponInfo;
			}
			break;
		}
		case 23: {
			DataMoreInfo moreInfo = tile.getMoreInfo();
			showInfo2 = new MoreViewInfo(moreInfo.getBackground(), moreInfo.getBackground2(), moreInfo.getName(), moreInfo.getBackgroundDrawable(), "");
			break;
		}
		case 25:
		case 21001:
			showInfo2 = parserKidData(tile, showInfo, topLeft);
			break;
		case 26: {
			FeedInfo feedInfo = tile.getFeedInfo();
			if (feedInfo == null) {
				feedInfo = new FeedInfo();
			}
			SocialNearbyShareCardViewInfo mdNearbyViewInfo = new SocialNearbyShareCardViewInfo(showInfo.getFrontPic(), showInfo.getTitle(), showInfo.getDesc(), feedInfo.praiseFlag, tile, tile.getId());
			showInfo2 = mdNearbyViewInfo;
			break;
		}
		case 27:
		case 28:
		case 31:
		case 56: {
			FeedInfo feedInfo = tile.getFeedInfo();
			if (feedInfo == null) {
				feedInfo = new FeedInfo();
			}
			int isBigV = customerInfoShowBean != null ? customerInfoShowBean.getIsBigV() : 0;
			String provider = customerInfoShowBean != null ? customerInfoShowBean.getProvider() : "";
			SocialFriendCardViewInfo socialFriendCardViewInfo = new SocialFriendCardViewInfo(feedInfo.feedId, showInfo.getFrontPic(), feedInfo.customerId, feedInfo.image, feedInfo.nickName, feedInfo.feedTime, feedInfo.feedDesc, feedInfo.praiseFlag, feedInfo.praiseNum,
					feedInfo.data_source, isBigV, provider, tile);
			showInfo2 = socialFriendCardViewInfo;
			break;
		}
		case 29: {
			if (customerInfoShowBean == null) {
				customerInfoShowBean = new CustomerInfoShowBean();
			}

			List<DataHallInfo.BigVTagBean> bigVTagBeans = customerInfoShowBean.getBigVTagIconList();
			String gradaIcon = "";
			String tittle = "";
			if (bigVTagBeans != null && bigVTagBeans.size() > 0) {
				DataHallInfo.BigVTagBean bigVTagBean = bigVTagBeans.get(0);
				if (bigVTagBean != null) {
					gradaIcon = bigVTagBean.icon;
					tittle = bigVTagBean.text;
				}
			}
			ConcernRecommendCardViewInfo concernRecommendCardViewInfo = new ConcernRecommendCardViewInfo(customerInfoShowBean.getProfileUrl(), gradaIcon, customerInfoShowBean.getNickName(), customerInfoShowBean.getFollowerCount(), customerInfoShowBean.getFollowStat(),
					customerInfoShowBean.getCustomerId(), customerInfoShowBean.getIsBigV(), customerInfoShowBean.getProvider(), tittle);
			showInfo2 = concernRecommendCardViewInfo;
			break;
		}
		case 30: {
			if (customerInfoShowBean == null) {
				customerInfoShowBean = new CustomerInfoShowBean();
			}
			SocialChorusViewInfo socialChorusViewInfo = new SocialChorusViewInfo(showInfo.getFrontPic(), customerInfoShowBean.getProfileUrl(), customerInfoShowBean.getNickName(), showInfo.getTitle());
			showInfo2 = socialChorusViewInfo;
			break;
		}
		case 32: {
			DataHallInfo hallInfo = tile.getHallInfo();
			if (hallInfo == null) {
				hallInfo = new DataHallInfo();
			}
			if (customerInfoShowBean == null) {
				customerInfoShowBean = new CustomerInfoShowBean();
			}
			ScreeningRoomCardViewInfo screeningRoomCardViewInfo = new ScreeningRoomCardViewInfo(showInfo.getFrontPic(), customerInfoShowBean.getProfileUrl(), customerInfoShowBean.getNickName(), hallInfo.hallName, hallInfo.nameColor, showInfo.getTitle(), hallInfo.onlineNumber,
					customerInfoShowBean.getProvider(), customerInfoShowBean.getIsBigV());
			showInfo2 = screeningRoomCardViewInfo;
			break;
		}
		case 33: {
			// stateName starts null, so the empty check always passes and the state text is
			// derived from the status. An online status of "0" wins first (offline text), then a
			// power status of "0" (off text), then an empty online status gives "", and anything
			// else gives the on text. For example, online "1" with power "0" gives the off text.
			String stateName = null;
			String title_content = "";
			DataIotInfo mDataIotInfo = tile.getIotInfo();
			if (mDataIotInfo == null) {
				mDataIotInfo = new DataIotInfo();
			}
			DataIotInfo.Room room = mDataIotInfo.getRoom();
			if (room == null) {
				room = new DataIotInfo.Room();
			}
			DataIotInfo.States states = mDataIotInfo.getStates();
			if (states == null) {
				states = new DataIotInfo.States();
			}
			DataIotInfo.Status status = states.getStatus();
			if (status == null) {
				status = new DataIotInfo.Status();
			}
			LogUtil.i(TAG, "updateView stateName  = ", stateName);
			if (TextUtils.isEmpty(stateName)) {
				if (TextUtils.equals(status.getOnlineStatus(), "0")) {
					stateName = "离线";
				} else if (TextUtils.equals(status.getPowerStatus(), "0")) {
					stateName = "关";
				} else if (TextUtils.isEmpty(status.getOnlineStatus())) {
					stateName = "";
				} else {
					stateName = "开";
				}
			}
			// The room title comes from the tile's own show info, which may be null here even
			// though showInfo was replaced with an empty bean above.
			if (tile.getShowInfo() != null) {
				title_content = tile.getShowInfo().getTitle();
			}
			IotCardViewInfo iotCardViewInfo = new IotCardViewInfo(mDataIotInfo.getAbilityBg(), room.getName(), title_content, mDataIotInfo.getAbilityIcon(), stateName, mDataIotInfo.getOnlineStatus(), mDataIotInfo.getConnectionType(), mDataIotInfo.getType());
			showInfo2 = iotCardViewInfo;
			break;
		}
		case 34: {
			FitnessCustomerViewInfo fitnessCustomerViewInfo = new FitnessCustomerViewInfo(showInfo.getFrontPic());
			if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
				if (showInfo.getIsSpecialPic() == 1) {
					fitnessCustomerViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
				} else {
					fitnessCustomerViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
				}
			}
			showInfo2 = fitnessCustomerViewInfo;
			break;
		}
		case 39:
		case 59:
		case 60:
		case 6013:
		case 6014:
		case 6015:
		case 6016:
		case 6023:
			// In the single-tile path the music builder gets no column, so a show type 6015 card
			// does not receive the column's tiles.
			showInfo2 = buildMusicViewInfo(null, tile, showInfo);
			break;
		case 45: {
			DataPointInfo pointInfo = tile.getPointInfo();
			if (pointInfo != null) {
				PointDrawDataInfo drawDataInfo = new PointDrawDataInfo(pointInfo.getPointValue(), pointInfo.getPointToDraw(), showInfo.getFrontPic(), showInfo.getTitle());
				showInfo2 = drawDataInfo;
			} else {
				// Without point info the draw card shows 0 points and no draw data; the column
				// parse reaches the same result through an empty DataPointInfo.
				PointDrawDataInfo drawDataInfo = new PointDrawDataInfo(0, null, showInfo.getFrontPic(), showInfo.getTitle());
				showInfo2 = drawDataInfo;
			}
			break;
		}
		case 46: {
			UpgradeInfo upgradeInfo = tile.getUpgradeInfo();
			if (upgradeInfo != null) {
				LevelRightsViewInfo levelRightsViewInfo = new LevelRightsViewInfo(upgradeInfo.getCurrentLevel(), upgradeInfo.getNextLevel(), upgradeInfo.getExpValue(), upgradeInfo.getUpgradeExp(), upgradeInfo.getExpDod(), upgradeInfo.getCurrentLevelExp(), upgradeInfo.getNextLevelExp(),
						showInfo.getFrontPic());
				showInfo2 = levelRightsViewInfo;
			} else {
				LevelRightsViewInfo levelRightsViewInfo = new LevelRightsViewInfo("", "", 0, 0, 0, 0, 0, showInfo.getFrontPic());
				showInfo2 = levelRightsViewInfo;
			}
			break;
		}
		case 47: {
			List<DataTile.VipInfo> vipInfos = tile.getVipInfos();
			if (vipInfos != null && vipInfos.size() > 0) {
				// The recommended list is wrapped with Arrays.asList, a fixed-size list view of
				// the tile's array, or passed as null when there is none.
				showInfo2 = new RightsVipViewInfo(vipInfos, showInfo.getFrontPic(), tile.getRecList() != null ? Arrays.asList(tile.getRecList()) : null);
			} else {
				showInfo2 = new RightsVipViewInfo(null, showInfo.getFrontPic(), tile.getRecList() != null ? Arrays.asList(tile.getRecList()) : null);
			}
			break;
		}
		case 48: {
			DataTaskInfo taskInfo = tile.getTaskInfo();
			if (taskInfo != null) {
				GrowTaskViewInfo growTaskViewInfo = new GrowTaskViewInfo(taskInfo.getVipTaskId(), taskInfo.getTaskName(), taskInfo.getFinishCount(), taskInfo.getFrequency(), showInfo.getFrontPic(), taskInfo.getExternalSource(), taskInfo.getReceiveStatus(),
						taskInfo.getReceiveStatusDesc());
				showInfo2 = growTaskViewInfo;
			} else {
				// Task defaults (0, "", 0, 0, …) stand in when the tile has no task info.
				GrowTaskViewInfo growTaskViewInfo = new GrowTaskViewInfo(0, "", 0, 0, showInfo.getFrontPic(), 0, 0, "");
				showInfo2 = growTaskViewInfo;
			}
			break;
		}
		case 49: {
			DataPointInfo pointInfo2 = tile.getPointInfo();
			if (pointInfo2 != null) {
				PointViewInfo pointViewInfo = new PointViewInfo(pointInfo2.getPointValue(), showInfo.getFrontPic());
				showInfo2 = pointViewInfo;
			} else {
				PointViewInfo pointViewInfo = new PointViewInfo(0, showInfo.getFrontPic());
				showInfo2 = pointViewInfo;
			}
			break;
		}
		case 61:
		case 69: {
			KidCardViewInfo kidCardViewInfo = new KidCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), showInfo.getFrontPicSmall(), tile.getTypeCode(), tile.getSubTypeCode(), showInfo.getVoiceTitle(), 0, tile.getId());
			// The focus picture is set without the usual empty check or special-poster split.
			kidCardViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
			showInfo2 = kidCardViewInfo;
			break;
		}
		case 64: {
			DataGoodsInfo myInfo3_TYPE_MY_PRODUCT_DELETE = tile.getGoodsInfo();
			LogUtil.i(TAG, "myInfo3 = ", myInfo3_TYPE_MY_PRODUCT_DELETE);
			if (myInfo3_TYPE_MY_PRODUCT_DELETE != null) {
				MySpecialProductViewInfo myProductViewInfoDELETE = new MySpecialProductViewInfo(showInfo.getTitle(), showInfo.getFrontPic(), myInfo3_TYPE_MY_PRODUCT_DELETE.getMarketPrice(), myInfo3_TYPE_MY_PRODUCT_DELETE.getSellPercent(), myInfo3_TYPE_MY_PRODUCT_DELETE
						.getObjectSn(), myInfo3_TYPE_MY_PRODUCT_DELETE.getSaleMode(), myInfo3_TYPE_MY_PRODUCT_DELETE.getServiceTelephone(), myInfo3_TYPE_MY_PRODUCT_DELETE.getPromotePrice(), myInfo3_TYPE_MY_PRODUCT_DELETE.getOnline(), myInfo3_TYPE_MY_PRODUCT_DELETE.getVipId(),
						myInfo3_TYPE_MY_PRODUCT_DELETE.getMemberPrice(), myInfo3_TYPE_MY_PRODUCT_DELETE.getMemberRank(), myInfo3_TYPE_MY_PRODUCT_DELETE.getGoodsTypeTag(), myInfo3_TYPE_MY_PRODUCT_DELETE.getProductCode());
				showInfo2 = myProductViewInfoDELETE;
			} else {
				MySpecialProductViewInfo myProductViewInfoDELETE = new MySpecialProductViewInfo();
				showInfo2 = myProductViewInfoDELETE;
			}
			break;
		}
		case 6000:
			showInfo2 = getViewInfoOf6000(tile, showInfo);
			break;
		case 6001:
			showInfo2 = new JkdViewInfo(showInfo.getTitle(), tile.getShortMediaInfo(), 0);
			break;
		case 6017:
			showInfo2 = new EduLearningPlanEncourageViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic(), showInfo.getFocusPic(), showInfo.getFrontPicSmall(), tile.getEduLcInfo(), tile.getEduRateInfo());
			break;
		case 6018: {
			EduLearningStatisticsViewInfo eduLearningStatisticsViewInfo = new EduLearningStatisticsViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic(), showInfo.getFrontPicAnonymous());
			showInfo2 = eduLearningStatisticsViewInfo;
			break;
		}
		case 6019:
			showInfo2 = new EduLearningSpaceViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic(), showInfo.getFocusPic(), tile.getEduInfo());
			break;
		case 7103:
			// Start and end times default to 0 when the tile has no live info.
			showInfo2 = new FitnessAppointmentViewInfo(tile.getId(), showInfo.getTitle(), showInfo.getFrontPic(), tile.getDataFitnessLiveInfo() == null ? 0 : tile.getDataFitnessLiveInfo().getStartTime(),
					tile.getDataFitnessLiveInfo() == null ? 0 : tile.getDataFitnessLiveInfo().getEndTime());
			break;
		case 8301:
			showInfo2 = buildMusicVipViewInfo(tile, showInfo);
			break;
		case 8999: {
			PicLBDataInfo lbDataInfo = new PicLBDataInfo();
			lbDataInfo.parseData(tile);
			showInfo2 = lbDataInfo;
			break;
		}
		case 9000: {
			FitnessRecordViewInfo fitnessRecordViewInfo = new FitnessRecordViewInfo(showInfo.getFrontPic(), showInfo.getBgPic());
			if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
				if (showInfo.getIsSpecialPic() == 1) {
					fitnessRecordViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
				} else {
					fitnessRecordViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
				}
			}
			showInfo2 = fitnessRecordViewInfo;
			break;
		}
		default: {
			// Unlisted show types first go to the registry. Only when it has no builder is a plain
			// card made from the raw mark URLs.
			final IViewInfoImp info = sViewInfoMaps.get(tile.getShowType());
			if (info != null) {
				showInfo2 = info.parse(showInfo, tile, topLeft, topRight, bottomRight, bottomLeft);
				break;
			}
			String topLeftStr = null;
			String topRightStr = null;
			String bottomRightStr = null;
			String bottomLeftStr = null;
			if (tile.getShowInfo() != null && tile.getShowInfo().getMark() != null) {
				// This scan keeps the last mark for each position, whereas getDataMark keeps the
				// first. Positions outside 1 to 4 are ignored.
				for (DataMark mark : tile.getShowInfo().getMark()) {
					switch (mark.getPos()) {
					case 1:
						topLeftStr = mark.getPicUrl();
						break;
					case 2:
						topRightStr = mark.getPicUrl();
						break;
					case 3:
						bottomRightStr = mark.getPicUrl();
						break;
					case 4:
						bottomLeftStr = mark.getPicUrl();
						break;
					}
				}
			}
			// The tile's own show info is read here, not the substitute, so a tile without show
			// info gets "" for both title and picture.
			showInfo2 = new PlainViewInfo(tile.getShowInfo() == null ? "" : tile.getShowInfo().getTitle(), tile.getShowInfo() == null ? "" : tile.getShowInfo().getFrontPic(), topLeftStr, topRightStr, bottomRightStr, bottomLeftStr);
			break;
		}
		}

		// Every AbstractShowInfo result is initialised from the show info and stamped with the
		// tile's show type, whichever branch built it.
		if (showInfo2 instanceof AbstractShowInfo) {
			AbstractShowInfo data = (AbstractShowInfo) showInfo2;
			data.init(showInfo);
			data.setShowType(tile.getShowType());
		}

		// The poster update time is copied only when the show info asks for it, vod info exists
		// and the time is non-empty. The media id is then set for every video card.
		if (showInfo2 instanceof VideoEduViewInfo) {
			if (showInfo.getIsShowUpdateTime() == 1 && vodInfo != null && !TextUtils.isEmpty(vodInfo.getPosterUpdateTime())) {
				((VideoEduViewInfo) showInfo2).setPosterUpdateTime(vodInfo.getPosterUpdateTime());
			}
			((VideoEduViewInfo) showInfo2).setMediaId(tile.getMediaId());
		}
		// The single-tile path passes no highlight corner.
		CornerInfo.parser(context, tile, showInfo2, null);
		ItemBean item = new ItemBean(tile, showInfo2);
		item.setShowType(tile.getShowType());

		return item;
	}

	/**
	 * Builds an image card for show type 6000, used by both parse paths. Missing app info becomes
	 * an empty bean, so the package name comes from an empty DataAppInfo.
	 */
	private ImageCardViewInfo getViewInfoOf6000(TileShowBean block, DataShowInfo data) {
		DataAppInfo appInfo = block.getAppInfo();
		if (appInfo == null) {
			appInfo = new DataAppInfo();
		}
		ImageCardViewInfo imageCardViewInfo = new ImageCardViewInfo(data.getTitle(), data.getFrontPic(), appInfo.getPackageName(), data.getVoiceTitle());
		imageCardViewInfo.setProductCode(block.getProductCode());
		imageCardViewInfo.setTypeCode(block.getTypeCode());
		imageCardViewInfo.setSubTypeCode(block.getSubTypeCode());
		return imageCardViewInfo;
	}

	/**
	 * 整个板块
	 * 
	 * @param columnShowBean
	 * @return
	 * @throws JuPlatException
	 */
	public TemplateData parse(ColumnShowBean columnShowBean, int localTemplateId) throws JuPlatException {
		if (columnShowBean == null) {
			throw new JuPlatException(0, "Parser data is null");
		}
		return parse(columnShowBean, null, localTemplateId);
	}

	/**
	 *
	 * @param columnShowBean
	 * @return
	 * @throws JuPlatException
	 */
	@Override
	public TemplateData parse(ColumnShowBean columnShowBean) throws JuPlatException {
		// Uses the column's own template id for the play-bean check and no custom component
		// config.
		if (columnShowBean == null) {
			throw new JuPlatException(0, "Parser data is null");
		}
		return parse(columnShowBean, null, columnShowBean.getTemplateId());
	}

	/**
	 * Like the interface overload, but passes the custom config through to every component load.
	 */
	public TemplateData parse(ColumnShowBean columnShowBean, List<String> customedConfig) throws JuPlatException {
		if (columnShowBean == null) {
			throw new JuPlatException(0, "Parser data is null");
		}
		return parse(columnShowBean, customedConfig, columnShowBean.getTemplateId());
	}

	/**
	 *
	 * @param columnShowBean
	 * @return
	 * @throws JuPlatException
	 */
	private TemplateData parse(ColumnShowBean columnShowBean, List<String> customedConfig, int localTemplateId) throws JuPlatException {
		if (columnShowBean == null) {
			throw new JuPlatException(0, "Parser data is null");
		}

		// Template-level components are loaded before any tile is examined, even when the column
		// then turns out to be empty.
		LoadComponentByTemplate(columnShowBean.getTemplateId(), columnShowBean.getTemplateType(), customedConfig);

		// Templates 15, 89, 145 and 181 accept a column without tiles and return an empty item
		// list instead of throwing.
		if (columnShowBean.getTemplateId() == 15 && (columnShowBean.getTiles() == null || columnShowBean.getTiles().length == 0)) {
			return new TemplateData(new TemplateTitle(columnShowBean.getColumnTitle(), columnShowBean.getTitleVisible()), new ArrayList<ItemBean>(), columnShowBean);
		}

		if (columnShowBean.getTemplateId() == 89 || columnShowBean.getTemplateId() == 145 || columnShowBean.getTemplateId() == 181) {
			if (columnShowBean.getTiles() == null || columnShowBean.getTiles().length == 0) {
				return new TemplateData(new TemplateTitle(columnShowBean.getColumnTitle(), columnShowBean.getTitleVisible()), new ArrayList<ItemBean>(), columnShowBean);
			}
		}

		// Decides for the whole column whether tiles may keep their play-bean flag; when the
		// template is unsupported the flag is cleared for every tile.
		boolean isChannelRele = PlayBeanSupport.isTemplateSupport(localTemplateId);
		TileShowBean[] blocks = columnShowBean.getTiles();
		// Any other template with no tiles fails with code 0.
		if (blocks == null || blocks.length == 0) {
			if (columnShowBean.getTemplateId() == 89) {
				TemplateData data = new TemplateData(new TemplateTitle(columnShowBean.getColumnTitle(), columnShowBean.getTitleVisible()), new ArrayList<ItemBean>(), columnShowBean);
				try {
					ColumnShowBean[] columnShowBeans = columnShowBean.getSubColumns();
					TemplateData[] subTemplateDatas = new TemplateData[columnShowBeans.length];
					columnShowBeans[0].updateOtherInfo();
					subTemplateDatas[0] = parse(columnShowBeans[0], 89);
					data.setSubTemplateDatas(subTemplateDatas);
				} catch (Exception e) {
					LogUtil.d(TAG, "parse 89/107 first fail", e);
				}
				return data;
			}
			throw new JuPlatException(0, "Parser blocks is null or 0");
		}
		ArrayList<ItemBean> itemDatas = new ArrayList<ItemBean>();
		int templateId = columnShowBean.getTemplateId();
		String backColor1 = columnShowBean.getBackColor1();
		String backColor2 = columnShowBean.getBackColor2();
		String thirdProgramId = columnShowBean.getThirdId();
		String showts = columnShowBean.getShowts();
		boolean isAddOrJumpOverLimitNavigationTemplate = false;
		// The index i counts raw array positions, including tiles skipped below. A null first tile
		// therefore makes the first visible tile index 1, which shifts the ranked hot marks and
		// the position rules for templates -10093, -10094 and 189.
		for (int i = 0; i < blocks.length; i++) {
			TileShowBean block = blocks[i];
			if (block == null) {
				continue;
			}
			// Tiles that AppUtils rejects for this template produce no item at all.
			if (!AppUtils.canShowItem(block, templateId)) {
				continue;
			}

			if ("4006".equals(block.getTypeCode())) {// 4006，未安装
				DataAppInfo appInfo = block.getAppInfo();
				if (appInfo == null || AppManager.getPackageInfoByPackageName(context, appInfo.getPackageName()) == null) {// 未安装时取recList里面第一个应用
					block = getRecListFirstTile(block);
				}
			}

			// From here on realBlock, which may be a substitute tile chosen by the over-limit
			// navigation helper, is used instead of block.
			TileShowBean realBlock = OverLimitNavigationHelper.replaceTileByOverLimitNavigation(block, templateId);

			// The flag is threaded through every tile: each call receives the previous value, and
			// the final value is stored on the TemplateData.
			isAddOrJumpOverLimitNavigationTemplate = OverLimitNavigationHelper.isAddOrJumpOverLimitNavigationTemplate(realBlock.getTypeCode(), isAddOrJumpOverLimitNavigationTemplate);

			// Template-specific show types are applied before updateShowType and before components
			// load, so component loading uses the show type after both steps.
			updateShowTypeWithTemplateId(templateId, realBlock, columnShowBean, i, blocks.length, customedConfig);
			realBlock.updateShowType();

			LoadComponentByShowType(realBlock.getShowType(), customedConfig);

			DataShowInfo showInfo = realBlock.getShowInfo();
			DataVodInfo vodInfo = realBlock.getVodInfo();
			DataVipInfo vipInfo = realBlock.getVipInfo();
			CustomerInfoShowBean customerInfoShowBean = realBlock.getCustomerInfo();

			DataMark[] marks = null;
			if (showInfo != null) {
				marks = showInfo.getMark();
			} else {
				showInfo = new DataShowInfo();
			}

			// Unlike the album and single-tile paths, the play-bean check here first depends on
			// the template.
			updatePlayBeanByTemplateId(isChannelRele, showInfo, realBlock.getTypeCode());

			DataMark topLeft = getDataMark(marks, 1);
			DataMark topRight = getDataMark(marks, 2);
			DataMark bottomRight = getDataMark(marks, 3);
			DataMark bottomLeft = getDataMark(marks, 4);

			IShowInfo showInfo2 = null;
			switch (realBlock.getShowType()) {
			case 0:
			case 50:
			case 51:
			case 70:
			case 6002:
			case 6005:
			case 6009:
			case 6021:
			case 6036:
			case 6041:
			case 8993:
				// Video show types go through the column helpers, which add the column's title,
				// score, publish-date and mark settings. Show type 6036, which template 189
				// assigns, is handled only here.
				showInfo2 = getVideoEduViewInfoOnParseColumn(columnShowBean, i, realBlock, showInfo, vodInfo, vipInfo, topLeft, topRight);
				break;
			case 1: {
				DataGoodsInfo goodsInfo = realBlock.getGoodsInfo();
				String marketPrice = "";
				if (goodsInfo != null) {
					marketPrice = String.valueOf(getYuan(goodsInfo.getMarketPrice()));
				}
				String productPrice = String.valueOf(getYuan(showInfo.getPrice()));
				// The slogan is passed as-is, and the column's sloganVisible setting decides
				// whether it shows. The mark flag follows the tile's showMark.
				ShopCardViewInfo shopCardViewInfo = new ShopCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), getMarkUrl(topRight), marketPrice, productPrice, getMarkText(bottomLeft), realBlock.getTypeCode(), showInfo.getPriceVisible() == 1,
						showInfo.getSlogan(), getMarkUrl(topLeft), columnShowBean.getSloganVisible() == 1, showInfo.getShowMark() == 1, realBlock.getSubTypeCode(), showInfo.getVoiceTitle(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(),
						showInfo.getFrontPicSmall(), showInfo.getFrontOfflinePicSmall(), getMarkUrl(bottomRight), getMarkUrl(bottomLeft), showInfo.getPostPic());
				shopCardViewInfo.init(showInfo);
				showInfo2 = shopCardViewInfo;
				break;
			}
			case 2: {
				DataAppInfo appInfo = realBlock.getAppInfo();
				if (appInfo == null) {
					appInfo = new DataAppInfo();
				}
				// The column's sloganVisible setting gates both the description (only when it is
				// 1) and the app-icon tag (whenever it is non-zero).
				String descContent = columnShowBean.getSloganVisible() == 1 ? showInfo.getSlogan() : "";
				boolean markVisible = showInfo.getShowMark() != 0 && !TextUtils.isEmpty(appInfo.getPackageName()) && !"4005".equals(realBlock.getTypeCode());
				String score = appInfo.getAppScore() != 0.0f ? String.format("%.1f", appInfo.getAppScore()) : "";
				String appIcon = appInfo.getAppIcon();
				String tagUrl = columnShowBean.getSloganVisible() != 0 && !TextUtils.isEmpty(appInfo.getPackageName()) && !"4005".equals(realBlock.getTypeCode()) ? appIcon : "";
				GameAppCardViewInfo gameAppCardViewInfo = new GameAppCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), appInfo.getVersionCode(), score, tagUrl, descContent, "", markVisible, appInfo.getPackageName(), showInfo.getVoiceTitle(),
						showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(), showInfo.getFrontOfflinePicSmall());
				gameAppCardViewInfo.leftTopCornerContent = getDataMarkCornerUrl(getDataMark(showInfo.markCorner, 1));
				// Operator precedence groups this as (type 6 or 7 with sub type 2 to 6) or
				// template 61. Type 7 with sub type 4 clears the right-top corner, type 6 with sub
				// type 7 keeps it, and template 61 clears it whatever the type.
				if ((columnShowBean.getType() == 6 || columnShowBean.getType() == 7) && (columnShowBean.getSubType() >= 2 && columnShowBean.getSubType() <= 6) || columnShowBean.getTemplateId() == 61) {
					gameAppCardViewInfo.setRightTopCornerContent("");
				}
				gameAppCardViewInfo.setTypeCode(realBlock.getTypeCode());
				gameAppCardViewInfo.setSubTypeCode(realBlock.getSubTypeCode());
				gameAppCardViewInfo.init(showInfo);
				showInfo2 = gameAppCardViewInfo;
				break;
			}
			case 3: {
				DataMoreInfo moreInfo = realBlock.getMoreInfo();
				if (moreInfo == null) {
					moreInfo = new DataMoreInfo();
				}
				MoreViewInfo moreViewInfo = new MoreViewInfo(moreInfo.getBackground(), moreInfo.getBackground2(), moreInfo.getName(), moreInfo.getBackgroundDrawable(), "");
				moreViewInfo.setBackgroundIdBean(moreInfo.getBackgroundIdBean());
				showInfo2 = moreViewInfo;
				break;
			}
			// Show type 5 yields no view info, as in the single-tile parse.
			case 5:
				break;
			case 6: {
				if (realBlock.getLocalAppInfo() == null) {
					throw new JuPlatException(2, "Parser block is not ViewItemData.AppBlockModel");
				}
				// The icon is passed as null here; only the single-tile parse loads it through the
				// package manager.
				AppViewInfo appViewInfo = new AppViewInfo(null, realBlock.getLocalAppInfo().getPackageName(), realBlock.getLocalAppInfo().getClassName(), realBlock.getLocalAppInfo().getDisplayName());
				showInfo2 = appViewInfo;
				break;
			}
			case 7:
			case 6008: {
				CarouselListInfo carouselListInfo = new CarouselListInfo();
				carouselListInfo.parseData(realBlock, columnShowBean.getTemplateId());
				showInfo2 = carouselListInfo;
				break;
			}
			case 8: {
				CarousLeftViewInfo carousLeftViewInfo = new CarousLeftViewInfo();
				carousLeftViewInfo.parse(realBlock);
				showInfo2 = carousLeftViewInfo;
				break;
			}
			case 9:
			case 8997: {
				DataUserInfo myInfo = realBlock.getMyExtInfo();
				if (myInfo == null) {
					myInfo = new DataUserInfo();
				}
				PersonalViewInfo mdInfo = null;
				mdInfo = new PersonalViewInfo(myInfo.getIconUrl(), myInfo.getUserDisplayName(), myInfo.getCurrentLevel(), myInfo.getNextLevel(), myInfo.getExpValue(), myInfo.getUpgradeExp(), myInfo.getVips(), myInfo.getBackground(), myInfo.getLoginStatus(), myInfo
						.getMedalIconUrl(), showInfo.getFrontPic(), myInfo.isOffline(), myInfo.getExpDod(), myInfo.getCurrentLevelExp(), myInfo.getNextLevelExp(), myInfo.getPointValue(), showInfo.getSubTitle(), myInfo.getThirdPlatformUserId());

				mdInfo.setVipId(realBlock.getVipInfo() != null ? realBlock.getVipInfo().getVipId() : 0);
				showInfo2 = mdInfo;
				break;
			}
			case 10: {// 组件-我的优惠券
				DataUserInfo myInfo22 = realBlock.getMyExtInfo();
				PersonalCouponInfo mdInfo4 = new PersonalCouponInfo(showInfo.getTitle(), "", showInfo.getFrontPic(), showInfo.getFrontPic(), 1, new ResourceIdBean(context.getResources(), DefaultDrawable.fetchIdOfPlugin(context)), "", columnShowBean.getTemplateId());

				if (myInfo22 != null) {
					mdInfo4.setCouponInfo(myInfo22.getTicketDesc());
					mdInfo4.setType(myInfo22.getCouponType());
				}
				showInfo2 = mdInfo4;
				break;
			}
			case 12:
			case 65: {// 组件-我兑换的实物
				DataUserInfo myInfo2_TYPE_MY_PRODUCT = realBlock.getMyExtInfo();
				if (myInfo2_TYPE_MY_PRODUCT != null) {
					MyPointProductViewInfo myInfo2ProductViewInfo = new MyPointProductViewInfo(showInfo.getFrontPic(), myInfo2_TYPE_MY_PRODUCT.getPoints(), myInfo2_TYPE_MY_PRODUCT.getProductHighLightedFeature(), myInfo2_TYPE_MY_PRODUCT.getStockStateCode(),
							myInfo2_TYPE_MY_PRODUCT.getCurrentStock(), myInfo2_TYPE_MY_PRODUCT.getLevelLimitation(), myInfo2_TYPE_MY_PRODUCT.getLevelLimitationName(), myInfo2_TYPE_MY_PRODUCT.getProductSaleDetailsID(), myInfo2_TYPE_MY_PRODUCT.getProductID(), myInfo2_TYPE_MY_PRODUCT
									.getProductName(), myInfo2_TYPE_MY_PRODUCT.isCategory(), myInfo2_TYPE_MY_PRODUCT.getCategoryId(), myInfo2_TYPE_MY_PRODUCT.getCategoryName(), myInfo2_TYPE_MY_PRODUCT.getCategoryPic(), myInfo2_TYPE_MY_PRODUCT.getCategoryDesc(),
									myInfo2_TYPE_MY_PRODUCT.getPrice(), myInfo2_TYPE_MY_PRODUCT.getProductName());
					showInfo2 = myInfo2ProductViewInfo;
				} else {
					MyPointProductViewInfo myInfo2ProductViewInfo = new MyPointProductViewInfo();
					showInfo2 = myInfo2ProductViewInfo;
				}
				break;
			}
			case 13:
			case 16: {
				DataUserInfo myInfo4 = realBlock.getMyExtInfo();
				if (myInfo4 != null) {
					showInfo2 = new MyRightsViewInfo(showInfo.getFrontPic(), myInfo4.getStartVipLevelName(), myInfo4.getBenifitPicUrl(), myInfo4.getOpenFlag(), myInfo4.getShowType(), realBlock.getShowType(), myInfo4.getDrawedFlag(),
							myInfo4.getActivityType(), myInfo4.getActivityCode(), myInfo4.getActivityInsCode(), myInfo4.getStartVipLevel(), myInfo4.getStartAppUrl(), showInfo.getTitle(), myInfo4.getMemberName(), myInfo4.getMemberDesc(), myInfo4.getInvalidDate(),
							myInfo4.getBornToday(), showInfo.getVoiceTitle());
				} else {
					showInfo2 = new MyRightsViewInfo();
				}
				break;
			}
			case 14:
			case 15:
				showInfo2 = new MyRightsViewInfo(showInfo.getFrontPic(), showInfo.getSlogan(), showInfo.getTitle(), realBlock.getShowType(), showInfo.getVoiceTitle());
				break;
			case 17: {
				DataUserInfo myInfo5 = realBlock.getMyExtInfo();
				if (myInfo5 != null) {
					showInfo2 = new MoreViewInfo(myInfo5.getBackground(), 0, showInfo.getTitle(), 0, showInfo.getFrontPic());
				} else {
					showInfo2 = new MoreViewInfo();
				}
				break;
			}
			case 20: {// 组件-我的积分
				// On this path show type 20 is built from show info alone: the title fills both
				// text slots, the resource id is 0, the icon comes from the small front picture,
				// and the column's template id is passed last.
				PersonalCouponInfo mdInfo55 = new PersonalCouponInfo(showInfo.getTitle(), showInfo.getTitle(), showInfo.getFrontPic(), showInfo.getFrontPic(), 0, new ResourceIdBean(context.getResources(), 0), "", columnShowBean.getTemplateId());
				mdInfo55.setIconUrl(showInfo.getFrontPicSmall());
				showInfo2 = mdInfo55;
				break;
			}
			case 21: {
				DataJDInfo jdInfo = realBlock.getJdInfo();
				DataGoodsInfo goodsInfo = realBlock.getGoodsInfo();
				JdShopShowInfo jdShopShowInfo = new JdShopShowInfo();
				DataShowInfo jdShowInfo = realBlock.getShowInfo();
				if (jdInfo != null) {
					jdShopShowInfo.setAction(jdInfo.getAction());
					jdShopShowInfo.setData(jdInfo.getData());
				}
				if (goodsInfo != null) {
					// Sell percent is parsed only when it is non-empty and all digits, so "35"
					// becomes 35 and "-5" or "3.5" are skipped. An all-digit value too large for
					// int throws; the exception is caught and logged, and the card keeps its
					// default.
					String sellPercent = goodsInfo.getSellPercent();
					try {
						if (!TextUtils.isEmpty(sellPercent) && TextUtils.isDigitsOnly(sellPercent)) {
							jdShopShowInfo.setSellPercent(Integer.parseInt(sellPercent));
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.d(TAG, "parse: sellpercente error:" + sellPercent);
					}
					// The market price is cast to long, which drops any fraction: 1999.9 becomes
					// 1999.
					jdShopShowInfo.setMarketPrice((long) goodsInfo.getMarketPrice());
				}
				if (jdShowInfo != null) {
					jdShopShowInfo.setPrice(jdShowInfo.getPrice());
					jdShopShowInfo.setTitle(jdShowInfo.getTitle());
					jdShopShowInfo.setPosterUrl(jdShowInfo.getFrontPic());
				}
				jdShopShowInfo.setTypeCode(realBlock.getTypeCode());
				// The two background colours and the third-party id come from the column, so every
				// such card in a column shares them.
				jdShopShowInfo.setBackColor1(backColor1);
				jdShopShowInfo.setBackColor2(backColor2);
				jdShopShowInfo.setThirdId(thirdProgramId);
				showInfo2 = jdShopShowInfo;
				break;
			}
			case 22:
				showInfo2 = new CouponInfo(realBlock.getCouponInfo(), showInfo.getTitle(), realBlock.getId(), 0);
				break;
			case 23: {
				DataMoreInfo moreInfo = realBlock.getMoreInfo();
				showInfo2 = new MoreViewInfo(moreInfo.getBackground(), moreInfo.getBackground2(), moreInfo.getName(), moreInfo.getBackgroundDrawable(), "");
				break;
			}
			case 25:
			case 6020:
			case 21001: {
				KidCardViewInfo kidCardViewInfo = new KidCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), showInfo.getFrontPicSmall(), realBlock.getTypeCode(), realBlock.getSubTypeCode(), showInfo.getVoiceTitle(), 0,
						realBlock.getId());
				showInfo2 = kidCardViewInfo;
				kidCardViewInfo.setVerticalPosterUrl(showInfo.getPostPic());
				// Without history info, percent, episode index and total are set to -1 to mean no
				// history.
				if (realBlock.getHistoryInfo() != null) {
					DataHistoryInfo historyInfo = realBlock.getHistoryInfo();
					kidCardViewInfo.setPercent(historyInfo.getLast_percentage());
					kidCardViewInfo.setEpisodeIndex(historyInfo.getLast_episode_index());
					kidCardViewInfo.setVideoTotal(historyInfo.getTotal_episode());
				} else {
					kidCardViewInfo.setPercent(-1);
					kidCardViewInfo.setEpisodeIndex(-1);
					kidCardViewInfo.setVideoTotal(-1);
				}
				if (showInfo.getShowMark() == 1) {
					String readLanguage = null;
					if (realBlock.getEduInfo() != null) {
						readLanguage = realBlock.getEduInfo().getReadLanguage();
					}
					if (("EN".equals(readLanguage) || "CN".equals(readLanguage)) && VoiceAbility.getInstance().isFollowupSupported()) {
						// 英语绘本，显示跟读角标,阅读语言为中文，也显示跟读角标。
						kidCardViewInfo.setRightTopCornerType(1);
						kidCardViewInfo.setRightTopCornerImageUrl(getFollowupMarkUrl());
					}
				}
				kidCardViewInfo.init(showInfo);
				buildTrainingObjectives(realBlock, kidCardViewInfo);
				kidCardViewInfo.setMediaTitleVisible(columnShowBean.getMediaTitleFocusVisible());
				// Titles are drawn on the card only for template 163, which is also the template
				// whose children's tiles are mapped to show type 21001.
				kidCardViewInfo.setShowTitleOnCard(163 == templateId);
				break;
			}
			case 26: {
				FeedInfo feedInfo = realBlock.getFeedInfo();
				if (feedInfo == null) {
					feedInfo = new FeedInfo();
				}
				SocialNearbyShareCardViewInfo mdNearbyViewInfo = new SocialNearbyShareCardViewInfo(showInfo.getFrontPic(), showInfo.getTitle(), feedInfo.feedDesc, feedInfo.praiseFlag, realBlock, realBlock.getId());
				showInfo2 = mdNearbyViewInfo;
				break;
			}
			case 27:
			case 28:
			case 31:
			case 56: {
				FeedInfo feedInfo = realBlock.getFeedInfo();
				if (feedInfo == null) {
					feedInfo = new FeedInfo();
				}
				int isBigV = customerInfoShowBean != null ? customerInfoShowBean.getIsBigV() : 0;
				String provider = customerInfoShowBean != null ? customerInfoShowBean.getProvider() : "";
				SocialFriendCardViewInfo socialFriendCardViewInfo = new SocialFriendCardViewInfo(feedInfo.feedId, showInfo.getFrontPic(), feedInfo.customerId, feedInfo.image, feedInfo.nickName, feedInfo.feedTime, feedInfo.feedDesc, feedInfo.praiseFlag, feedInfo.praiseNum,
						feedInfo.data_source, isBigV, provider, realBlock);
				showInfo2 = socialFriendCardViewInfo;
				break;
			}
			case 29: {
				if (customerInfoShowBean == null) {
					customerInfoShowBean = new CustomerInfoShowBean();
				}
				List<DataHallInfo.BigVTagBean> bigVTagBeans = customerInfoShowBean.getBigVTagIconList();
				String gradaIcon = "";
				String tittle = "";
				if (bigVTagBeans != null && bigVTagBeans.size() > 0) {
					DataHallInfo.BigVTagBean bigVTagBean = bigVTagBeans.get(0);
					if (bigVTagBean != null) {
						gradaIcon = bigVTagBean.icon;
						tittle = bigVTagBean.text;
					}
				}
				ConcernRecommendCardViewInfo concernRecommendCardViewInfo = new ConcernRecommendCardViewInfo(customerInfoShowBean.getProfileUrl(), gradaIcon, customerInfoShowBean.getNickName(), customerInfoShowBean.getFollowerCount(), customerInfoShowBean.getFollowStat(),
						customerInfoShowBean.getCustomerId(), customerInfoShowBean.getIsBigV(), customerInfoShowBean.getProvider(), tittle);
				showInfo2 = concernRecommendCardViewInfo;
				break;
			}
			case 30: {
				if (customerInfoShowBean == null) {
					customerInfoShowBean = new CustomerInfoShowBean();
				}
				SocialChorusViewInfo socialChorusViewInfo = new SocialChorusViewInfo(showInfo.getFrontPic(), customerInfoShowBean.getProfileUrl(), customerInfoShowBean.getNickName(), showInfo.getTitle());
				showInfo2 = socialChorusViewInfo;
				break;
			}
			case 32: {
				DataHallInfo hallInfoShowBean = realBlock.getHallInfo();
				if (hallInfoShowBean == null) {
					hallInfoShowBean = new DataHallInfo();
				}
				if (customerInfoShowBean == null) {
					customerInfoShowBean = new CustomerInfoShowBean();
				}
				ScreeningRoomCardViewInfo screeningRoomCardViewInfo = new ScreeningRoomCardViewInfo(showInfo.getFrontPic(), customerInfoShowBean.getProfileUrl(), customerInfoShowBean.getNickName(), hallInfoShowBean.hallName, hallInfoShowBean.nameColor, showInfo.getTitle(),
						hallInfoShowBean.onlineNumber, customerInfoShowBean.getProvider(), customerInfoShowBean.getIsBigV());
				showInfo2 = screeningRoomCardViewInfo;
				break;
			}
			case 33:
				// The column parse builds only a placeholder IoT card with the front picture; the
				// full state text is built only in the single-tile parse.
				showInfo2 = new IotCardViewInfo(showInfo.getFrontPic(), "", "", "", "", 0, "", "");
				break;
			case 34: {
				FitnessCustomerViewInfo fitnessCustomerViewInfo = new FitnessCustomerViewInfo(showInfo.getFrontPic());
				if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
					if (showInfo.getIsSpecialPic() == 1) {
						fitnessCustomerViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
					} else {
						fitnessCustomerViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
					}
				}
				showInfo2 = fitnessCustomerViewInfo;
				break;
			}
			case 39:
			case 59:
			case 60:
			case 6013:
			case 6014:
			case 6015:
			case 6016:
			case 6023:
				showInfo2 = buildMusicViewInfo(columnShowBean, realBlock, showInfo);
				break;
			case 45: {
				DataPointInfo pointInfo = realBlock.getPointInfo();
				// Missing point, upgrade and task infos are replaced with empty beans, so the
				// cards below read their default values instead of branching.
				if (pointInfo == null) {
					pointInfo = new DataPointInfo();
				}

				PointDrawDataInfo pointDrawDataInfo = new PointDrawDataInfo(pointInfo.getPointValue(), pointInfo.getPointToDraw(), showInfo.getFrontPic(), showInfo.getTitle());
				showInfo2 = pointDrawDataInfo;
				break;
			}
			case 46: {
				UpgradeInfo upgradeInfo = realBlock.getUpgradeInfo();
				if (upgradeInfo == null) {
					upgradeInfo = new UpgradeInfo();
				}

				LevelRightsViewInfo levelRightsViewInfo = new LevelRightsViewInfo(upgradeInfo.getCurrentLevel(), upgradeInfo.getNextLevel(), upgradeInfo.getExpValue(), upgradeInfo.getUpgradeExp(), upgradeInfo.getExpDod(), upgradeInfo.getCurrentLevelExp(), upgradeInfo.getNextLevelExp(),
						showInfo.getFrontPic());
				showInfo2 = levelRightsViewInfo;
				break;
			}
			case 47: {
				List<DataTile.VipInfo> vipInfos = realBlock.getVipInfos();
				if (vipInfos != null && vipInfos.size() > 0) {
					showInfo2 = new RightsVipViewInfo(vipInfos, showInfo.getFrontPic(), realBlock.getRecList() != null ? Arrays.asList(realBlock.getRecList()) : null);
				} else {
					showInfo2 = new RightsVipViewInfo(null, showInfo.getFrontPic(), realBlock.getRecList() != null ? Arrays.asList(realBlock.getRecList()) : null);
				}
				break;
			}
			case 48: {
				DataTaskInfo taskInfo = realBlock.getTaskInfo();
				if (taskInfo == null) {
					taskInfo = new DataTaskInfo();
				}

				GrowTaskViewInfo growTaskViewInfo = new GrowTaskViewInfo(taskInfo.getVipTaskId(), taskInfo.getTaskName(), taskInfo.getFinishCount(), taskInfo.getFrequency(), showInfo.getFrontPic(), taskInfo.getExternalSource(), taskInfo.getReceiveStatus(), taskInfo
						.getReceiveStatusDesc());
				showInfo2 = growTaskViewInfo;
				break;
			}
			case 49: {
				DataPointInfo pointDrawDataInfo2 = realBlock.getPointInfo();
				if (pointDrawDataInfo2 == null) {
					pointDrawDataInfo2 = new DataPointInfo();
				}

				PointViewInfo pointViewInfo = new PointViewInfo(pointDrawDataInfo2.getPointValue(), showInfo.getFrontPic());
				showInfo2 = pointViewInfo;
				break;
			}
			case 61:
			case 69: {
				KidCardViewInfo kidCardViewInfo = new KidCardViewInfo(showInfo.getTitle(), showInfo.getSubTitle(), showInfo.getFrontPic(), showInfo.getFrontPicSmall(), realBlock.getTypeCode(), realBlock.getSubTypeCode(), showInfo.getVoiceTitle(), 0, realBlock.getId());
				kidCardViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
				showInfo2 = kidCardViewInfo;
				break;
			}
			case 64: {
				DataGoodsInfo myInfo3_TYPE_MY_SPECIAL_PRODUCT = realBlock.getGoodsInfo();
				if (myInfo3_TYPE_MY_SPECIAL_PRODUCT != null) {
					MySpecialProductViewInfo myProductViewInfo = new MySpecialProductViewInfo(showInfo.getTitle(), showInfo.getFrontPic(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getMarketPrice(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getSellPercent(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getObjectSn(),
							myInfo3_TYPE_MY_SPECIAL_PRODUCT.getSaleMode(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getServiceTelephone(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getPromotePrice(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getOnline(), myInfo3_TYPE_MY_SPECIAL_PRODUCT
									.getVipId(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getMemberPrice(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getMemberRank(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getGoodsTypeTag(), myInfo3_TYPE_MY_SPECIAL_PRODUCT.getProductCode());
					showInfo2 = myProductViewInfo;
				} else {
					MySpecialProductViewInfo myProductViewInfo = new MySpecialProductViewInfo();
					showInfo2 = myProductViewInfo;
				}
				break;
			}
			case 6000:
				showInfo2 = getViewInfoOf6000(realBlock, showInfo);
				break;
			case 6001:
				showInfo2 = new JkdViewInfo(showInfo.getTitle(), realBlock.getShortMediaInfo(), 0);
				break;
			case 6017: {
				EduLearningPlanEncourageViewInfo eduLearningPlanEncourageViewInfo = new EduLearningPlanEncourageViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic(), showInfo.getFocusPic(), showInfo.getFrontPicSmall(), realBlock.getEduLcInfo(),
						realBlock.getEduRateInfo());

				showInfo2 = eduLearningPlanEncourageViewInfo;
				break;
			}
			case 6018: {
				EduLearningStatisticsViewInfo eduLearningStatisticsViewInfo = new EduLearningStatisticsViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic(), showInfo.getFrontPicAnonymous());
				showInfo2 = eduLearningStatisticsViewInfo;
				break;
			}
			case 6019: {
				EduLearningSpaceViewInfo eduLearningSpaceViewInfo = new EduLearningSpaceViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic(), showInfo.getFocusPic(), realBlock.getEduInfo());

				showInfo2 = eduLearningSpaceViewInfo;
				break;
			}
			case 6025:
			case 6031:
			case 6034:
			case 6035:
			case 6042:
			case 6043: {
				RightsVodViewInfo rightsVodViewInfo = new RightsVodViewInfo(realBlock);
				rightsVodViewInfo.init(showInfo);
				showInfo2 = rightsVodViewInfo;
				break;
			}
			case 7102: {
				FitnessCustomerViewInfo fitnessCustomerViewInfoDownedData = new FitnessCustomerViewInfo(showInfo.getFrontPic());
				fitnessCustomerViewInfoDownedData.setPosterDownLoginUrl(showInfo.getFrontPic());
				fitnessCustomerViewInfoDownedData.setPosterDownAnonymousUrl(showInfo.getFrontPicAnonymous());
				showInfo2 = fitnessCustomerViewInfoDownedData;
				break;
			}
			case 8301:
				showInfo2 = buildMusicVipViewInfo(realBlock, showInfo);
				break;
			case 8999: {
				PicLBDataInfo lbDataInfo = new PicLBDataInfo();
				lbDataInfo.parseData(realBlock);
				showInfo2 = lbDataInfo;
				break;
			}
			case 9000: {
				FitnessRecordViewInfo fitnessRecordViewInfo = new FitnessRecordViewInfo(showInfo.getFrontPic(), showInfo.getBgPic());
				if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
					if (showInfo.getIsSpecialPic() == 1) {
						fitnessRecordViewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
					} else {
						fitnessRecordViewInfo.setFocusPosterUrl(showInfo.getFocusPic());
					}
				}
				showInfo2 = fitnessRecordViewInfo;
				break;
			}
			default: {
				final IViewInfoImp info = sViewInfoMaps.get(realBlock.getShowType());
				if (info != null) {
					showInfo2 = info.parse(showInfo, realBlock, topLeft, topRight, bottomRight, bottomLeft);
					break;
				}
				// Registry misses without show info leave the result null rather than building an
				// empty plain card, unlike the single-tile parse.
				if (realBlock.getShowInfo() == null) {
					break;
				}
				String topLeftStr = null;
				String topRightStr = null;
				String bottomRightStr = null;
				String bottomLeftStr = null;
				if (realBlock.getShowInfo().getMark() != null) {
					for (DataMark mark : realBlock.getShowInfo().getMark()) {
						switch (mark.getPos()) {
						case 1:
							topLeftStr = mark.getPicUrl();
							break;
						case 2:
							topRightStr = mark.getPicUrl();
							break;
						case 3:
							bottomRightStr = mark.getPicUrl();
							break;
						case 4:
							bottomLeftStr = mark.getPicUrl();
							break;
						}
					}
				}
				showInfo2 = new PlainViewInfo(realBlock.getShowInfo().getTitle(), realBlock.getShowInfo().getFrontPic(), topLeftStr, topRightStr, bottomRightStr, bottomLeftStr);
				break;
			}
			}

			// Column-level settings are applied after the tile-level init, for every
			// AbstractShowInfo result.
			if (showInfo2 instanceof AbstractShowInfo) {
				AbstractShowInfo data = (AbstractShowInfo) showInfo2;
				data.init(showInfo);
				data.initColumn(columnShowBean);
				data.setShowType(realBlock.getShowType());
			}
			CornerInfo.parser(context, realBlock, showInfo2, HighlightHelper.generateHighlightsCorner(columnShowBean.showShortHighlights(), realBlock));

			// The column's timestamp string is written onto each tile before the tile is wrapped.
			realBlock.setShowts(showts);
			ItemBean item = new ItemBean(realBlock, showInfo2);
			item.setIsShowFocusBackground(columnShowBean.getShowFocusBackground());
			item.setIsShowPendant(columnShowBean.getShowPendant());

			if (showInfo2 instanceof VideoEduViewInfo) {
				if (showInfo.getIsShowUpdateTime() == 1 && vodInfo != null && !TextUtils.isEmpty(vodInfo.getPosterUpdateTime())) {
					((VideoEduViewInfo) showInfo2).setPosterUpdateTime(vodInfo.getPosterUpdateTime());
				}
			}

			// The item's show type may differ from the tile's; see setItemBeanShowType.
			setItemBeanShowType(item, realBlock, templateId, showInfo);
			itemDatas.add(item);
			// Runs after the item is added; it changes the same view-info object the item already
			// holds.
			exchangeFrontPic(templateId, showInfo2, i, item);
		}

		// Unlike the album paths, the title carries the column's visibility flag.
		TemplateData data = new TemplateData(new TemplateTitle(columnShowBean.getColumnTitle(), columnShowBean.getTitleVisible()), itemDatas, columnShowBean);
		data.setAddOrJumpOverLimitNavigationTemplate(isAddOrJumpOverLimitNavigationTemplate);
		data.setAuditFlag(columnShowBean.getAuditFlag());
		data.setColumnId(columnShowBean.getColumnId());
		data.setDisplayMode(columnShowBean.getDisplayMode());

		// The vip view shows only when the column's isVodVip flag is exactly 1.
		if (columnShowBean.getIsVodVip() == 1) {
			data.setVipViewVisible(true);
		} else {
			data.setVipViewVisible(false);
		}

		return data;
	}

	/**
	 * Tiles in unsupported templates always lose the play-bean flag; in supported templates only
	 * the type-code check can clear it.
	 */
	private void updatePlayBeanByTemplateId(boolean isChannelRele, DataShowInfo showInfo, String typeCode) {
		if (isChannelRele) {
			updatePlayBeanByTypeCode(showInfo, typeCode);
		} else {
			showInfo.showPlayBean = 0;
		}
	}

	/**
	 * Clears the flag for unsupported type codes and never sets it, so a server value of 0 stays
	 * 0.
	 */
	private void updatePlayBeanByTypeCode(DataShowInfo showInfo, String typeCode) {
		if (!PlayBeanSupport.isTypeCodeSupport(typeCode)) {
			showInfo.showPlayBean = 0;
		}
	}

	private void setItemBeanShowType(ItemBean item, TileShowBean realBlock, int templateId, DataShowInfo showInfo) {
		// Template 18 items of show type 68 whose show info asks for the app entry are given show
		// type 6032 on the item only; the tile keeps 68. The registry maps both types to the same
		// builder.
		if (templateId == 18 && realBlock.getShowType() == 68 && showInfo.getShowMyApp() == 1) {
			item.setShowType(6032);
			return;
		}
		item.setShowType(realBlock.getShowType());
	}

	private void buildTrainingObjectives(TileShowBean block, KidCardViewInfo kidCardViewInfo) {
		// Absent new-tag info or an empty objectives array leaves the card unchanged.
		if (block.getNewTagInfo() == null) {
			return;
		}
		if (block.getNewTagInfo().trainingObjectives == null || block.getNewTagInfo().trainingObjectives.length <= 0) {
			return;
		}
		kidCardViewInfo.setTrainingObjectives(block.getNewTagInfo().trainingObjectives);
	}

	/**
	 * Sets play count and fee flag in two passes, and the second pass can override the first. For
	 * example, a product "14" tile with both music and hc info ends with the hc fee flag. A
	 * product "83" tile of type 83020 with subtype 83020008 or 83020009 and no music info gets fee
	 * flag -1.
	 */
	private void build155MusicViewInfo(TileShowBean showBean, MusicViewInfo viewInfo) {
		if (showBean == null || viewInfo == null) {
			return;
		}

		if (showBean.getMusicInfo() != null) {
			viewInfo.setPlayCount(showBean.getMusicInfo().playCount);
			viewInfo.setIsFee(showBean.getMusicInfo().isFee);
		} else if ("83".equals(showBean.getProductCode()) && TextUtils.equals(showBean.getTypeCode(), "83020") && (TextUtils.equals(showBean.getSubTypeCode(), "83020008")
				|| TextUtils.equals(showBean.getSubTypeCode(), "83020009"))) {
			viewInfo.setIsFee(-1);
		}
		if (showBean.getHcInfo() != null && "14".equals(showBean.getProductCode())) {
			viewInfo.setIsFee(showBean.getHcInfo().isFee);
		} else if ("14".equals(showBean.getProductCode()) && TextUtils.equals(showBean.getTypeCode(), "14004") && TextUtils.equals(showBean.getSubTypeCode(), "14004017")) {
			viewInfo.setIsFee(-1);
		}
	}

    /**
     * Returns null (logged) when the tile or show info is missing; otherwise it builds one music
     * card and adds extras by show type.
     */
    private IShowInfo buildMusicViewInfo(ColumnShowBean columnShowBean, TileShowBean realBlock, DataShowInfo showInfo) {
        if (realBlock == null || showInfo == null) {
            LogUtil.e(TAG, "buildMusicViewInfo|block=", realBlock, ", dataShowInfo=", showInfo);
            return null;
        }

        LogUtil.d(TAG, "buildMusicViewInfo|showType=", realBlock.getShowType());
        MusicViewInfo musicViewInfo = new MusicViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic());

        build155MusicViewInfo(realBlock, musicViewInfo);
		// For show types 6013 and 6014 the left-top corner takes the content of the position 1
		// corner whatever its format, whereas getDataMarkCornerUrl requires "pic".
		if (realBlock.getShowType() == 6013 || realBlock.getShowType() == 6014) {
			if (!TextUtils.isEmpty(realBlock.getCurrentPageId())) {
				musicViewInfo.setCurrentPageId(realBlock.getCurrentPageId());
			}
			DataMarkCorner cornerTop = getDataMark(showInfo.markCorner, 1);
			if (cornerTop != null && !TextUtils.isEmpty(cornerTop.content)) {
				musicViewInfo.setLeftTopCornerImageUrl(cornerTop.content);
			}
		} else if (realBlock.getShowType() == 6015) {
			buildMusicSingleSongCardInfo(musicViewInfo, columnShowBean, realBlock, showInfo);
		} else if (realBlock.getShowType() == 6016) {
			buildMusicSongListCardInfo(musicViewInfo, realBlock, showInfo);
		} else if(realBlock.getShowType() == 6023) {
			musicViewInfo.setPlayCountStr(realBlock.getPlayCountStr());
		}

        LogUtil.d(TAG, "buildMusicViewInfo|musicViewInfo=", musicViewInfo);
        return musicViewInfo;
    }

    /**
     * Product code "83" and product code "14" read their open and renewal texts from different
     * scene configurations. Any other product code keeps the constructor defaults.
     */
    private IShowInfo buildMusicVipViewInfo(TileShowBean realBlock, DataShowInfo showInfo) {
        if (realBlock == null || showInfo == null) {
            LogUtil.e(TAG, "buildMusicVipInfo|block=", realBlock, ", dataShowInfo=", showInfo);
            return null;
        }
        MusicVipViewInfo musicViewInfo = new MusicVipViewInfo(showInfo.getTitle(), showInfo.getVoiceTitle(), showInfo.getFrontPic());
        musicViewInfo.setProductCode(realBlock.getProductCode());
        if (realBlock.getVipInfo() != null) {
            musicViewInfo.setVipId(realBlock.getVipInfo().getVipId());
            musicViewInfo.setPackageVipId(realBlock.getVipInfo().getPackageVipId());
        }
        if ("83".equals(realBlock.getProductCode())) {
            KidsParamsResponse.PageParams pageParams = MiddlewareApiImp.getService(ICommonSceneParamService.class).getParamByScene("MUSIC_GLOBAL_CONFIG");
            if (pageParams != null && pageParams.vipTextConfig != null) {
                musicViewInfo.setOpenVipText(pageParams.vipTextConfig.openVipText);
                musicViewInfo.setRenewalText(pageParams.vipTextConfig.renewalText);
            }
        } else if ("14".equals(realBlock.getProductCode())) {
            KidsParamsResponse.PageParams pageParams = MiddlewareApiImp.getService(ICommonSceneParamService.class).getParamByScene("K_SONG_VIP");
            if (pageParams != null && pageParams.guideInfo != null) {
                musicViewInfo.setOpenVipText(pageParams.guideInfo.openVipText);
                musicViewInfo.setRenewalText(pageParams.guideInfo.renewalText);
            }
        }

        LogUtil.d(TAG, "buildMusicVipViewInfo|viewInfo=", musicViewInfo);
        return musicViewInfo;
    }

    /**
     * The song title comes from the show title. Singers come from music info when it lists any,
     * and from hc info otherwise. The column's full tile array is attached to the tile when a
     * column is given; the single-tile path passes null.
     */
    private void buildMusicSingleSongCardInfo(MusicViewInfo musicViewInfo, ColumnShowBean columnShowBean, TileShowBean block, DataShowInfo showInfo) {
        if (musicViewInfo == null || block == null || showInfo == null) {
            return;
        }
        musicViewInfo.setSingleSongTitle(showInfo.getTitle());

        if (block.getMusicInfo() != null && block.getMusicInfo().singerInfo != null && !block.getMusicInfo().singerInfo.isEmpty()) {
            musicViewInfo.setSingleSongSingers(buildMusicSingerInfo(block));
        } else if (block.getHcInfo() != null && block.getHcInfo().getSinger() != null && block.getHcInfo().getSinger().length > 0) {
            musicViewInfo.setSingleSongSingers(buildHiSingSingerInfo(block));
        }
        buildMusicCardBg(musicViewInfo, showInfo, block.getShowType());
        if (columnShowBean != null && columnShowBean.getTiles() != null) {
            block.setTiles(columnShowBean.getTiles());
        }
    }

    /**
     * Joins non-empty singer names with "/" and drops the trailing slash, so ["A", "", "B"] gives
     * "A/B/" and then "A/B".
     */
    private String buildMusicSingerInfo(TileShowBean block) {
        StringBuilder singerInfoBuilder = new StringBuilder();
        for (int i = 0; i < block.getMusicInfo().singerInfo.size(); i++) {
            String singer = block.getMusicInfo().singerInfo.get(i).name;
            if (!TextUtils.isEmpty(singer)) {
                singerInfoBuilder.append(singer).append("/");
            }
        }
        String singerInfo = singerInfoBuilder.toString().trim();
        if (!TextUtils.isEmpty(singerInfo) && singerInfo.endsWith("/")) {
            singerInfo = singerInfo.substring(0, singerInfo.length() - 1);
        }
        return singerInfo;
    }

    /**
     * Appends every element, empty ones included, so ["A", "B"] gives "A/B" while ["A", ""] gives
     * "A//" and then "A/".
     */
    private String buildHiSingSingerInfo(TileShowBean block) {
        String[] singers = block.getHcInfo().getSinger();
        StringBuilder singingInfoBuilder = new StringBuilder();
        for (int i = 0; i < singers.length; i++) {
            singingInfoBuilder.append(singers[i]).append("/");
        }

        String singerInfo = singingInfoBuilder.toString().trim();
        if (!TextUtils.isEmpty(singerInfo) && singerInfo.endsWith("/")) {
            singerInfo = singerInfo.substring(0, singerInfo.length() - 1);
        }
        return singerInfo;
    }

    /**
     * Rewrites each related item's singers in place on the tile's own list, so "A,B" becomes "A/B"
     * for every later reader of that list too.
     */
    private void buildMusicSongListCardInfo(MusicViewInfo musicViewInfo, TileShowBean block, DataShowInfo showInfo) {
        if (musicViewInfo == null || block == null || showInfo == null) {
            return;
        }
        if (block.getMusicRelatedInfo() != null) {
            /**
             * 将","分割的歌手信息转换为"/"
             */
            List<DataMusicRelatedInfo> musicRelatedInfoList = block.getMusicRelatedInfo();
            if (musicRelatedInfoList != null && musicRelatedInfoList.size() > 0) {
                for (int i = 0; i < musicRelatedInfoList.size(); i++) {
                    DataMusicRelatedInfo tmpData = musicRelatedInfoList.get(i);
                    if (tmpData != null) {
                        String singers = tmpData.getSingers();
                        if (!TextUtils.isEmpty(singers)) {
                            try {
                                singers = singers.replaceAll(",", "/").trim();
                                tmpData.setSingers(singers);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            musicViewInfo.setMusicRelatedInfo(block.getMusicRelatedInfo());
        }

        buildMusicCardBg(musicViewInfo, showInfo, block.getShowType());

    }

    /**
     * Only show types 6015 and 6016 get a background, taken from the music global config's
     * template section; without that config the card keeps its default.
     */
    private void buildMusicCardBg(MusicViewInfo musicViewInfo, DataShowInfo showInfo, int showType) {
        KidsParamsResponse.PageParams pageParams = MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class).getParamByScene("MUSIC_GLOBAL_CONFIG");
        if (pageParams != null && (pageParams.templateConfig != null)) {
            if (showType == 6015) {
                musicViewInfo.setCardBgUrl(pageParams.templateConfig.template155);
            } else if (showType == 6016) {
                musicViewInfo.setCardBgUrl(pageParams.templateConfig.template156);
            }
        }
    }

    /**
     * Template 108 swaps the large and small poster URLs of video cards after the card is built;
     * other templates and card types are untouched.
     */
    private void exchangeFrontPic(int templateId, IShowInfo showInfo, int i, ItemBean item) {
        // 模板108交换大小海报
        if (templateId == 108 && showInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo videoEduViewInfo = (VideoEduViewInfo) showInfo;
            String focusPic = videoEduViewInfo.getPosterUrl();
            videoEduViewInfo.setPosterUrl(videoEduViewInfo.getmSmallPosterUrl());
            videoEduViewInfo.setSmallPosterUrl(focusPic);
            item.setShowInfo(videoEduViewInfo);
        }
    }

    /**
     * Builds the video card in a fixed order: construct, common fields, then totals and vip data,
     * with the vip id array and channel ids last. The later steps read fields the first step
     * rewrites, such as the 1017 type code.
     */
    private IShowInfo getVideoEduViewInfoOnParseTile(TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, DataVipInfo vipInfo, DataMark topLeft, DataMark topRight) {
        VideoEduViewInfo viewInfo = getVideoEduViewInfoOnTitle1(block, showInfo, vodInfo, topLeft, topRight);
        getVideoEduViewInfoOnTitle2(block, showInfo, vodInfo, viewInfo);
        getVideoEduViewInfoOnTitle3(block, vipInfo, viewInfo);
        viewInfo.setVipIds(getVipIds(vodInfo));
        if (block.getEduInfo() != null) {
            viewInfo.setChannelIds(block.getEduInfo().getChannelIds());
        }
        return viewInfo;
    }

    /**
     * The 1001-to-1017 rewrite happens before construction so the card gets the rewritten type
     * code. The continuous-play flag is fixed at 1 in the single-tile path.
     */
    private VideoEduViewInfo getVideoEduViewInfoOnTitle1(TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, DataMark topLeft, DataMark topRight) {
        String score = getScore(showInfo, vodInfo);
        String updateMark = vodInfo != null ? vodInfo.getUpdateMark() : "";
        int vipId = getVipId(vodInfo);
        if ("1001".equals(block.getTypeCode()) && !TextUtils.isEmpty(block.getParams())) {
            block.setTypeCode("1017");
        }
        VideoEduViewInfo viewInfo = new VideoEduViewInfo(block.getTypeCode(), showInfo.getFrontPic(), getMarkUrl(topLeft), getMarkUrl(topRight), score, updateMark, showInfo.getSubTitle(), showInfo.getTitle(), 1, showInfo.getShowMark() == 1,
                block.getId(), vipId, block.getProductCode(), showInfo.getVoiceTitle(), block.getShortMediaInfo(), block.getSubTypeCode(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(), showInfo.getFrontOfflinePicSmall(), vodInfo);
        return viewInfo;
    }

    /**
     * Right-top corner values already stored on the tile are copied only when present, so the card
     * keeps its defaults otherwise.
     */
    private void getVideoEduViewInfoOnTitle2(TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, VideoEduViewInfo viewInfo) {
        viewInfo.setPrice(showInfo.getPrice());
        viewInfo.setIconType(block.getIconType());
        viewInfo.setTicketOffice(vodInfo == null ? "" : vodInfo.getTicketOffice());
        if (!TextUtils.isEmpty(block.getRightTopCornerImageUrl())) {
            viewInfo.setRightTopCornerImageUrl(block.getRightTopCornerImageUrl());
        }
        if (block.getRightTopCornerBean() != null) {
            viewInfo.setRightTopCornerBean(block.getRightTopCornerBean());
        }
        viewInfo.setIsPointFee(showInfo.getIsPointFee());
        if (vodInfo != null) {
            viewInfo.setIsAdvanced(vodInfo.getIsAdvanced());
            viewInfo.setBuyType(vodInfo.buyType);
            viewInfo.setPresale(vodInfo.getIsPresale());
        }
        if (block.getEduInfo() != null) {
            viewInfo.setSeparatePrice(block.getEduInfo().getSeparatePrice());
        }
        LeftTopMarkVisibilityUtil.setVendorIdAndCategoryId(viewInfo, block);
        if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
            if (showInfo.getIsSpecialPic() == 1) {
                viewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
            } else {
                viewInfo.setFocusPosterUrl(showInfo.getFocusPic());
            }
        }
    }

    private void getVideoEduViewInfoOnTitle3(TileShowBean block, DataVipInfo vipInfo, VideoEduViewInfo viewInfo) {
        // Vod totals apply only to product code "1", and education totals are applied afterwards.
        // When both exist the education values win: a vod total of 40 and an education total of 12
        // leave 12.
        if ("1".equals(block.getProductCode())) {
            DataVodInfo vodInfo2 = block.getVodInfo();
            if (vodInfo2 != null) {
                viewInfo.setTotal(vodInfo2.getTotal());
                viewInfo.setCurrent(vodInfo2.getCurrent());
                viewInfo.setShowDetail(vodInfo2.getShowDetail());
            }
        }
        DataEduInfo eduInfo2 = block.getEduInfo();
        if (eduInfo2 != null) {
            viewInfo.setTotal(eduInfo2.getTotal());
            viewInfo.setCurrent(eduInfo2.getCurrent());
            viewInfo.setLeftBottonCorner(eduInfo2.getUpdateMark());
            viewInfo.setIsShowFitness(eduInfo2.getIsFitness());
            viewInfo.setGradeId(eduInfo2.getGradeId());
            viewInfo.setSubjectId(eduInfo2.getSubjectId());
        }
        if (vipInfo != null) {
            viewInfo.vipInfoId = vipInfo.getVipId();
            viewInfo.packageVipId = vipInfo.getPackageVipId();
            viewInfo.vipInfoType = vipInfo.getVipType();
        }
        // Show type 6021 cards carry the whole tile and show no title or subtitle text.
        if (block.getShowType() == 6021) {
            viewInfo.setTileShowBean(block);
            viewInfo.setTitle("");
            viewInfo.setSubTitle("");
        }
    }

    /**
     * Same ordering as the tile helper, plus column-only steps. For product "83" type "83003"
     * tiles, the log extra becomes the third-party source id. Dynamic video data is checked only
     * for templates -1 and -5. Template 170 MV tiles receive the column's tiles.
     */
    private IShowInfo getVideoEduViewInfoOnParseColumn(ColumnShowBean columnShowBean, int dataIndex, TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, DataVipInfo vipInfo, DataMark topLeft, DataMark topRight) {
        VideoEduViewInfo viewInfo = getVideoEduViewInfoOnColumn1(columnShowBean, dataIndex, block, showInfo, vodInfo, topLeft, topRight);
        getVideoEduViewInfoOnColumn2(columnShowBean, block, showInfo, vodInfo, vipInfo, viewInfo);
        getVideoEduViewInfoOnColumn3(columnShowBean, block, viewInfo);

        viewInfo.setVipIds(getVipIds(vodInfo));
        if (block.getEduInfo() != null) {
            viewInfo.setChannelIds(block.getEduInfo().getChannelIds());
        }

        if ("83".equals(block.getProductCode()) && "83003".equals(block.getTypeCode()) && block.getLogInfo() != null) {
            block.getLogInfo().setExtra(block.getThirdSrcId());
        }

        viewInfo.hasDynamicVideoData = hasDynamicVideoData(block, columnShowBean.getTemplateId());
        if(viewInfo.hasDynamicVideoData) {
            viewInfo.setTileShowBean(block);
			viewInfo.setFocusedPlayVideoName(block.getFocusPlayVideoName());
			viewInfo.setNeedJigsawSwitch(showInfo.getJigsawSwitch() == 1);
        }

        /**
         * T170，设置歌手、歌曲数据
         */
        if(isMV(block.getTypeCode()) && columnShowBean.getTiles() != null && columnShowBean.getTemplateId() == 170) {
            block.setTiles(columnShowBean.getTiles());
        }
        return viewInfo;
    }

    /**
     * Dynamic video applies only to template ids -1 and -5; any other template returns false
     * without looking at the tile.
     */
    public static boolean hasDynamicVideoData(TileShowBean block, int tempId) {
        if (tempId == -1 || tempId == -5) {
            return hasDynamicVideoData(block);
        }
        return false;
    }

    /**
     * True only when the tile has focus-play data whose parameter array is non-empty and whose
     * first element is non-null; null or empty at any level gives false.
     */
    public static boolean hasDynamicVideoData(TileShowBean block) {
        if (block != null && block.getDataFocusPlayVideo() != null && block.getDataFocusPlayVideo().playParamList != null && block.getDataFocusPlayVideo().playParamList.length > 0 && block.getDataFocusPlayVideo().playParamList[0] != null) {
            return true;
        }
        return false;
    }

    private VideoEduViewInfo getVideoEduViewInfoOnColumn1(ColumnShowBean columnShowBean, int dataIndex, TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, DataMark topLeft, DataMark topRight) {
        String score = getScore(showInfo, vodInfo);
        String updateMark = vodInfo != null ? vodInfo.getUpdateMark() : "";
        int vipId = getVipId(vodInfo);
        if ("1001".equals(block.getTypeCode()) && !TextUtils.isEmpty(block.getParams())) {
            block.setTypeCode("1017");
        }
        // handleMarkType must run before the next helper, because that helper copies the tile's
        // icon type and right-top corner bean, which handleMarkType may set.
        handleMarkType(columnShowBean, dataIndex, block);
        String topLeftMarkUrl = getMarkUrl(topLeft);
        String topRightMarkUrl = getMarkUrl(topRight);
        // Template 57 hides both corner images for every tile that isNews rejects.
        if (columnShowBean.getTemplateId() == 57 && !isNews(block)) {
            topLeftMarkUrl = "";
            topRightMarkUrl = "";
        }
        // The subtitle slot takes the title when the column's title position flag is 1. The
        // column's subtitle visibility fills the slot the tile path fixes at 1.
        VideoEduViewInfo viewInfo = new VideoEduViewInfo(block.getTypeCode(), showInfo.getFrontPic(), topLeftMarkUrl, topRightMarkUrl, score, updateMark, columnShowBean.getTitlePositonFlag() == 1 ? showInfo.getTitle() : showInfo.getSubTitle(), showInfo.getTitle(), columnShowBean
                .getMediaSubTitleVisible(), showInfo.getShowMark() == 1, block.getId(), vipId, block.getProductCode(), showInfo.getVoiceTitle(), block.getShortMediaInfo(), block.getSubTypeCode(), showInfo.getFrontOfflinePic(), showInfo.getFocusOfflinePic(), showInfo.getFrontPicSmall(),
                showInfo.getFrontOfflinePicSmall(), vodInfo);
        viewInfo.setMediaId(block.getMediaId());
        viewInfo.layeredImage = parseLayeredImage(block);
        viewInfo.setMediaTitleVisible(columnShowBean.getMediaTitleVisible());
        viewInfo.init(showInfo);
        return viewInfo;
    }

    private void getVideoEduViewInfoOnColumn2(ColumnShowBean columnShowBean, TileShowBean block, DataShowInfo showInfo, DataVodInfo vodInfo, DataVipInfo vipInfo, VideoEduViewInfo viewInfo) {
        viewInfo.setPrice(showInfo.getPrice());
        viewInfo.setIsShowPubdate(columnShowBean.getIsShowPubdate());
        viewInfo.setIsShowScore(columnShowBean.getIsShowScore());
        viewInfo.setTitlePositonFlag(columnShowBean.getTitlePositonFlag());
        viewInfo.setIconType(block.getIconType());
        viewInfo.setIsPointFee(showInfo.getIsPointFee());
        if (vodInfo != null) {
            viewInfo.setIsAdvanced(vodInfo.getIsAdvanced());
            viewInfo.setBuyType(vodInfo.buyType);
            viewInfo.setPresale(vodInfo.getIsPresale());
        }
        if (!TextUtils.isEmpty(block.getRightTopCornerImageUrl())) {
            viewInfo.setRightTopCornerImageUrl(block.getRightTopCornerImageUrl());
        }
        if (block.getRightTopCornerBean() != null) {
            viewInfo.setRightTopCornerBean(block.getRightTopCornerBean());
        }
        if (block.getEduInfo() != null) {
            viewInfo.setSeparatePrice(block.getEduInfo().getSeparatePrice());
        }
        if (vipInfo != null) {
            viewInfo.vipInfoId = vipInfo.getVipId();
            viewInfo.packageVipId = vipInfo.getPackageVipId();
            viewInfo.vipInfoType = vipInfo.getVipType();
        }
        LeftTopMarkVisibilityUtil.setVendorIdAndCategoryId(viewInfo, block);
        if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
            if (showInfo.getIsSpecialPic() == 1) {
                viewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
            } else {
                viewInfo.setFocusPosterUrl(showInfo.getFocusPic());
            }
        }
    }

    private void getVideoEduViewInfoOnColumn3(ColumnShowBean columnShowBean, TileShowBean block, VideoEduViewInfo viewInfo) {
        if ("1".equals(block.getProductCode())) {
            DataVodInfo vodInfo2 = block.getVodInfo();
            if (vodInfo2 != null) {
                viewInfo.setTotal(vodInfo2.getTotal());
                viewInfo.setCurrent(vodInfo2.getCurrent());
                viewInfo.setShowDetail(vodInfo2.getShowDetail());
                // Clips of the type codes that MdToolsAdapt.isVcaTypeCode accepts show the
                // duration it computes from the tile. Otherwise a multitab column (type 1) shows
                // the vod time length and marks the vod info to force the new detail page.
                if (MdToolsAdapt.isVcaTypeCode(block.getTypeCode())) {
                    long t = MdToolsAdapt.getJustSeeHimDuration(block);
                    String trueTime = UnifiedForMatUtil.formatSecond2Time(t, ":");
                    LogUtil.d(TAG, "--video---vca--videoDuration = ", t, ", timeLength = ", trueTime);
                    viewInfo.setTimeLength(trueTime);
                } else if (columnShowBean.getMultitabType() == 1) {
                    String hm = UnifiedForMatUtil.formatSecond2Time(vodInfo2.getTimeLength(), ":");
                    viewInfo.setTimeLength(hm);
                    vodInfo2.setForceNewDetail(true);
                }
            }
        }
        DataEduInfo eduInfo2 = block.getEduInfo();
        if (eduInfo2 != null) {
            viewInfo.setTotal(eduInfo2.getTotal());
            viewInfo.setCurrent(eduInfo2.getCurrent());
            viewInfo.setLeftBottonCorner(eduInfo2.getUpdateMark());
            viewInfo.setIsShowFitness(eduInfo2.getIsFitness());
            viewInfo.setGradeId(eduInfo2.getGradeId());
            viewInfo.setSubjectId(eduInfo2.getSubjectId());
        }
        if (block.getShowType() == 6021) {
            viewInfo.setTileShowBean(block);
            viewInfo.setTitle("");
            viewInfo.setSubTitle("");
        }
    }

    /**
     * Reads scores only when vod info exists, prefers the alternate score under the same
     * system-parameter switch as the album path, and blanks zero scores, so a show score of "0"
     * without an alternate score gives "".
     */
    private String getScore(DataShowInfo showInfo, DataVodInfo vodInfo) {
        String score = "";
        if (vodInfo != null) {
            score = showInfo.getScore();
            SystemParamsInfo systemParamsInfo = getSystemParamsInfo();
            if (!TextUtils.isEmpty(vodInfo.getDoubanScore()) && systemParamsInfo != null && systemParamsInfo.getVod() != null && systemParamsInfo.getVod().getDouban_display_script() == 1) {
                score = vodInfo.getDoubanScore();
            }
        }
        score = getRealScore(score);
        return score;
    }

    /**
     * Returns null for missing vod info or an empty vip id array, so callers can treat null as no
     * vip ids.
     */
    private static int[] getVipIds(DataVodInfo vodInfo) {
        int[] vipIds = null;
        if (vodInfo != null && vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
            vipIds = vodInfo.getVipId();
        }
        return vipIds;
    }

    /**
     * Returns the first vip id, or 0 when there is none; the album video branch repeats this logic
     * inline.
     */
    private int getVipId(DataVodInfo vodInfo) {
        int vipId = 0;
        if (vodInfo != null && vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
            vipId = vodInfo.getVipId()[0];
        }
        return vipId;
    }

	/**
	 * 处理角标类型
	 */
	private void handleMarkType(ColumnShowBean columnShowBean, int dataIndex, TileShowBean block) {
		// 未配置时为-1
		int markType = -1;
		// markType stays -1 when the column has no extend info. With type 1, indices 0 to 4 get
		// icon type 1 plus a ranked corner and later indices get 2: index 3 gets the fourth
		// drawable and index 7 gets icon type 2. Any other configured value is copied as the icon
		// type, and -1 leaves the tile untouched.
		DataColumns.ExtendInfo extendInfo = columnShowBean.getExtendInfo();
		if (extendInfo != null) {
			markType = extendInfo.markType;
		}
		// 前五个显示热度角标
		if (markType == 1) {
			if (dataIndex < 5) {
				block.setIconType(1);
				setTopCornerBean(context, block, dataIndex);
			} else {
				block.setIconType(2);
			}
		} else if (markType != -1) { // 其余直接使用配置的角标类型
			block.setIconType(markType);
		}
	}

	private boolean isNews(TileShowBean realBlock) {
		// A null tile counts as not news; otherwise only the listed type codes count, and template
		// 57 keeps corner marks only for them.
		if (realBlock == null) {
			return false;
		}
		if ("15001".equals(realBlock.getTypeCode()) || "15002".equals(realBlock.getTypeCode()) || "15003".equals(realBlock.getTypeCode())
				|| "15004".equals(realBlock.getTypeCode()) || "15007".equals(realBlock.getTypeCode()) || "15005".equals(realBlock.getTypeCode())
				|| "8007".equals(realBlock.getTypeCode()) || "1009".equals(realBlock.getTypeCode()) || "1020".equals(realBlock.getTypeCode())
				|| "1011".equals(realBlock.getTypeCode())) {
			return true;
		}
		return false;
	}

	private String getRealScore(String score) {
		// "", null, "0" and "0.0" count as no score; any other text, such as "0.00", is kept.
		if (TextUtils.isEmpty(score) || "0.0".equals(score) || "0".equals(score)) {
			return "";
		} else {
			return score;
		}
	}

	/**
	 * 获取角标
	 * 
	 * @param marks
	 * @param pos
	 *            角标位置
	 * @return
	 */
	public static DataMark getDataMark(DataMark[] marks, int pos) {
		// Null arrays and null elements are tolerated. The first element whose position matches is
		// returned, and null is returned when none matches.
		if (marks == null) {
			return null;
		}
		DataMark mark = null;
		for (int i = 0; i < marks.length; i++) {
			mark = marks[i];
			if (mark != null && mark.getPos() == pos) {
				return mark;
			}
		}
		return null;
	}

	/**
	 * 获取角标
	 *
	 * @param corners
	 * @param pos
	 *            角标位置
	 * @return
	 */
	public static DataMarkCorner getDataMark(DataMarkCorner[] corners, int pos) {
		// Same first-match search over corner entries, keyed by the public pos field.
		if (corners == null) {
			return null;
		}
		DataMarkCorner mark = null;
		for (int i = 0; i < corners.length; i++) {
			mark = corners[i];
			if (mark != null && mark.pos == pos) {
				return mark;
			}
		}
		return null;
	}

	/**
	 * 返回角标内容url内容
	 * 
	 * @param dataMarkCorner
	 * @return
	 */
	public static String getDataMarkCornerUrl(DataMarkCorner dataMarkCorner) {
		// Only "pic" corners yield their content; text corners and a null corner give "".
		if (dataMarkCorner == null) {
			return "";
		}
		if ("pic".equals(dataMarkCorner.cornerFormat)) {
			return dataMarkCorner.content;
		}
		return "";
	}

	/**
	 * 获取角标
	 *
	 * @param dataMarkCorner
	 * @param index @return
	 */
	public static CornerContentArray getDataMarkByArray(DataMarkCorner dataMarkCorner, int index) {
		// Searches the corner's content array for the entry whose index matches, skipping null
		// entries; a null corner or array, or no match, gives null.
		if (dataMarkCorner == null) {
			return null;
		}
		CornerContentArray cornerContentArray = null;
		if (dataMarkCorner.contentArray != null) {
			for (int i = 0; i < dataMarkCorner.contentArray.length; i++) {
				cornerContentArray = dataMarkCorner.contentArray[i];
				if (cornerContentArray == null) {
					continue;
				}
				if (cornerContentArray.index == index) {
					return cornerContentArray;
				}
			}
		}
		return null;
	}

	/**
	 * 返回角标文字 方便多次获取
	 * 
	 * @param mark
	 *            角标
	 * @return
	 */
	public static String getMarkText(DataMark mark) {
		// Returns null rather than "" for a missing mark, so constructors such as ShopCardViewInfo
		// can receive null text.
		if (mark == null) {
			return null;
		}
		return mark.getText();
	}

	/**
	 * 返回角标url 方便多次获取
	 * 
	 * @param mark
	 *            角标
	 * @return
	 */
	public static String getMarkUrl(DataMark mark) {
		// Returns null for a missing mark, which differs from getDataMarkCornerUrl returning "".
		if (mark == null) {
			return null;
		}
		return mark.getPicUrl();
	}

	/**
	 * @param vodInfo
	 * @return
	 */
	public static boolean is4K(DataVodInfo vodInfo) {
		// Only the vod 4K flag is consulted; a null vod info gives false without asking
		// LBBgPlayView.Utils.
		if (vodInfo != null) {
			return LBBgPlayView.Utils.is4K(vodInfo.getIs_4k() == 1);
		}
		return false;
	}

	/**
	 * 由教育解析时，判断是否是4k,需要多传一个eduInfo数据
	 * @param vodInfo
	 * @param eduInfo
	 * @return
	 */
	public static boolean is4K(DataVodInfo vodInfo, DataEduInfo eduInfo) {
		// The education flag is consulted only when the vod flag is not 1; otherwise the vod
		// result is passed on.
		boolean vod4K = vodInfo != null && vodInfo.getIs_4k() == 1;
		if (!vod4K && eduInfo != null) {
			return LBBgPlayView.Utils.is4K(eduInfo.getIs_4k() == 1);
		}
		return LBBgPlayView.Utils.is4K(vod4K);
	}

	// =============Util===============
	private String getYuan(double yuan) {
		// Divides the raw amount by 1000 before formatting, so 12990 becomes "12.99" and 5000
		// becomes "5".
		return formatPriceMaxPositionTwo(Double.valueOf(yuan / 1000).toString());
	}

	public static String formatPriceMaxPositionTwo(String price) {
		// The pattern keeps at least one integer digit and up to two decimals, drops trailing
		// zeros and rounds half-even, so "7.0" gives "7" and "0.5" gives "0.5". Digit symbols
		// follow the default locale, and Double.parseDouble throws on non-numeric input.
		DecimalFormat myformat = new DecimalFormat("#####0.##");
		return myformat.format(Double.parseDouble(price));
	}

	/**
	 * An empty TileShowBean is returned when there is no recommendation, so callers keep a
	 * non-null tile whose getters return defaults.
	 */
	private TileShowBean getRecListFirstTile(TileShowBean block) {
		TileShowBean[] recList = block.getRecList();
		if (recList != null && recList.length > 0) {
			return recList[0];
		}
		return new TileShowBean();
	}

	/**
	 * Returns null when the service's handler yields no response; callers check for null before
	 * reading the vod section.
	 */
	private static SystemParamsInfo getSystemParamsInfo() {
		SystemParamsInfo systemParamsInfo = null;
		ISystemParamService systemParamService = MiddlewareApiImp.getServiceInternalUse(ISystemParamService.class);
		SystemParamsResponse systemParamsResponse = systemParamService.getParamHandler().get();
		if (systemParamsResponse != null) {
			systemParamsInfo = systemParamsResponse.getSystemParams();
		}

		return systemParamsInfo;
	}

	/**
	 * Rewrites the show type for templates that fix it. Template 108 does not change the show
	 * type; when both column and tile enable the point-fee entrance it only loads the components
	 * for show type 6024. Template 172 loads the short-video component only for type code 8063
	 * tiles.
	 */
	private void updateShowTypeWithTemplateId(int templateId, TileShowBean block, ColumnShowBean columnShowBean, int i, int blocksLen, List<String> customedConfig) {
		if (templateId == 155) {
			block.setShowType(6015);
		} else if (templateId == 156) {
			block.setShowType(6016);
		} else if (templateId == 108 && columnShowBean.showPointFeeEntrance() && block.showTilePointFeeEntrance()) {
			LoadComponentByShowType(6024, customedConfig);
		} else if (templateId == 163 && "2005".equals(block.getTypeCode()) && "21".equals(block.getProductCode())) {
			/**
			 * T163 模板，儿童数据对应到showType：21001
			 */
			block.setShowType(21001);
		} else if (templateId == 172) { //T172
			block.updateShowTypeBy172();
			if("8063".equals(block.getTypeCode())){
				LogUtil.d(TAG, "load shortVideo");
				ArrayList<String> names = new ArrayList<String>();
				names.add("ShortVideo");
				ComponentLoader.loadComponent(names);
			}
		} else if (templateId == 170) { // T170, 音乐播放列表推荐以及单曲
			updateShowTypeByT170(block);
		} else if (templateId == 189) { // T189
			updateShowTypeByT189(block, i, blocksLen);
		} else if (templateId == -10093){
			updateShowTypeByT93(block, i);
		} else if (templateId == -10094) {
			updateShowTypeByT94(block, i);
		}
	}

	/**
	 * Template -10093 gives the tile at index 0 show type 6042 and every later tile 6041.
	 */
	private void updateShowTypeByT93(TileShowBean block, int i) {
		if(i == 0) {
			block.setShowType(6042);
		}else{
			block.setShowType(6041);
		}
	}

	/**
	 * Template -10094 gives indices 0 and 1 show type 6043 and every later tile 6041.
	 */
	private void updateShowTypeByT94(TileShowBean block, int i) {
		if(i>1){
			block.setShowType(6041);
		}else {
			block.setShowType(6043);
		}
	}

	/**
	 * Only type codes 83003 and 83001 are rewritten; other template 170 tiles keep their show
	 * type.
	 */
	private void updateShowTypeByT170(TileShowBean block) {
		if (isPlayListRecommend(block.getTypeCode())) {
			block.setShowType(6023);
		} else if (isSingleSong(block.getTypeCode())) {
			block.setShowType(6015);
		}
	}

	/**
	 * The length passed is capped at 10, so only index 9 (or the last index of a shorter column)
	 * can be the more card. With 15 tiles, a more card at index 14 is still rewritten to 6036.
	 */
	private void updateShowTypeByT189(TileShowBean block, int i, int blocksLen) {
		if (!isMore(block, i, Math.min(blocksLen, 10))) {
			block.setShowType(6036);
		}
	}

	public static boolean isMore(TileShowBean block, int tilePos, int tilesLength) {
		// A tile is the more card only at the last position of the given length and with type 8003
		// and subtype 8003138.
		if (tilePos == tilesLength - 1 && isMoreCardItemBean(block)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isMoreCardItemBean(TileShowBean block) {
		if (block == null) {
			return false;
		} else if ("8003".equals(block.getTypeCode()) && "8003138".equals(block.getSubTypeCode())) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isSingleSong(String typeCode) {
		return "83001".equals(typeCode);
	}

	public static boolean isPlayListRecommend(String typeCode) {
		return "83003".equals(typeCode);
	}

	/**
	 * 是否为MV
	 */
	public static boolean isMV(String typeCode) {
		return "83012".equals(typeCode);
	}
	/**
	 * Queues the presenter, template, left-template and column factories for this template. The
	 * first three are keyed by template id and the last by template type, and all share the static
	 * callback.
	 */
	private static void LoadComponentByTemplate(int templateId, int templateType,List<String> customedConfig) {
		LogUtil.d(TAG, "LoadComponentByTemplate templateId=", templateId, ", templateType=", templateType);
		List<IData> datas = new ArrayList<IData>();
		datas.add(new Data_PresenterFactory(templateId));
		datas.add(new Data_TemplateFactory(templateId));
		datas.add(new Data_TemplateFactory_left(templateId));
		datas.add(new Data_TemplateFactory_column(templateType));
		ComponentLoader.loadByDataList(datas, sComponentLoaderCallback,customedConfig);
	}

	/**
	 * Queues the six per-show-type factories. Every parse path calls this once per tile after the
	 * show type is final, so the card view and its handlers exist before the item is shown.
	 */
	private static void LoadComponentByShowType(int showType,List<String> customedConfig) {
		LogUtil.d(TAG, "LoadComponentByShowType :", showType);
		List<IData> datas = new ArrayList<IData>();
		datas.add(new Data_CardViewFactory(showType));
		datas.add(new Data_CompositeCardViewFactory(showType));
		datas.add(new Data_EventHandlerFactory(showType));
		datas.add(new Data_HolderFactory(showType));
		datas.add(new Data_VideoEduCenterCardViewFactory(showType));
		datas.add(new Data_CardElementHandlerFactory(showType));
		ComponentLoader.loadByDataList(datas, sComponentLoaderCallback,customedConfig);
	}

	/**
	 * Initialised during class initialisation, before any method can call the loaders, and shared
	 * by every Parser instance.
	 */
	private static ComponentLoader.IComponentLoaderCallback sComponentLoaderCallback = new ComponentLoader.ComponentLoaderCallback(TAG);

	/**
	 * Both kid-card builders read the follow-up corner through this accessor.
	 */
	private static String getFollowupMarkUrl() {
		return KIDS_FOLLOW_UP_MARK;
	}
}
