/*
 * Maps an integer card type to either a card View or an ICompositeViewUpdateStrategy that fills
 * that view. Both create overloads first ask ComponentLoader to load any external component for
 * the type, then look for a creator stored through addOneCreator in the shared static map, and
 * fall back to DEFAULT_CREATOR when none is stored. The default creator walks fixed tables and
 * switch statements in a set order, and the first match wins. The view and the strategy for one
 * type come from separate lookups, so changing how a type is shown may need a matching change on
 * the other path.
 */
package com.ju.middleware.ui.uitemplate.factory;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_CompositeCardViewFactory;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.view.AppVersionCardInfoView;
import com.ju.middleware.ui.card.view.CouponView;
import com.ju.middleware.ui.card.view.ElementCardView;
import com.ju.middleware.ui.card.view.GrowTaskView;
import com.ju.middleware.ui.card.view.JdShopCardView;
import com.ju.middleware.ui.card.view.JkdCardView;
import com.ju.middleware.ui.card.view.KidCardView;
import com.ju.middleware.ui.card.view.LevelRightsView;
import com.ju.middleware.ui.card.view.MemberProductView;
import com.ju.middleware.ui.card.view.MusicCardView;
import com.ju.middleware.ui.card.view.MusicVipCardView;
import com.ju.middleware.ui.card.view.PersonalCouponView;
import com.ju.middleware.ui.card.view.PicLBAnimCardView;
import com.ju.middleware.ui.card.view.PointMallView;
import com.ju.middleware.ui.card.view.PointProductView;
import com.ju.middleware.ui.card.view.RightsVipView;
import com.ju.middleware.ui.card.view.SpecialProductView;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCenterCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.AppVersionCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.CouponViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ElementCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.FamilyMsgBoardCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.FamilyPhotoCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.GrowTaskCardInfoViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.JdShopCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.JkdCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.KidCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.LevelRightsCardInfoViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.MusicCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.MusicVipCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.MyCouponInfoCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.PicLBAnimCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.PointMallCardInfoViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.PointNumCardInfoViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.PointProductCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.RightsVipViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.SpecialProductCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.T172TextJKDCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.TextJKDCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.TextJKDCardViewWithMyAppStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.VideoEduCardViewStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.template.member.card.view.MyHistoryView;
import com.ju.template.member.cardview.opt.MyHistoryViewStrategy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用于创建组合卡片视图
 *
 */
public class CompositeCardViewFactory {

    private static final String TAG = "CompositeCardViewFactory";

    /**
     * Registry of creators keyed by card type, shared by both create overloads and
     * hasExternalStrategy; a creator stored here always takes precedence over DEFAULT_CREATOR.
     */
    private static HashMap<Integer, ICompositeCardViewCreator> sCreatorMap = new HashMap<>(ViewUtils.getInitialCapacity(28));

    /**
     * Creates a new update strategy for a card type.
     */
    public interface ICompositeViewUpdateStrategyImp {

        /**
         * Lets DEFAULT_CREATOR keep one implementation object per strategy kind in mStrategyMap,
         * registered under many types, and ask it for a strategy on each create call.
         */
        ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy();
    }

    /**
     * HashMap.put replaces any creator already stored for the type, so the last registration for a
     * type wins.
     */
    public static void addOneCreator(int type, ICompositeCardViewCreator creator) {
        sCreatorMap.put(type, creator);
    }


    public static ICompositeViewUpdateStrategy create(final int type, ICompositeCardViewCreator.CompositeCardViewInfo info) {

        // The load runs before the lookup so an external component for this type can register its
        // creator through addOneCreator; the get below sees it only if registration has happened
        // by then.
        ComponentLoader.loadByData(new Data_CompositeCardViewFactory(type), new ComponentLoader.ComponentLoaderCallback(TAG));

        ICompositeCardViewCreator creator = sCreatorMap.get(type);

        // An unregistered type goes to DEFAULT_CREATOR, which can still return null for a type
        // none of its tables knows.
        if (creator == null) {

            creator = DEFAULT_CREATOR;

            LogUtil.d(TAG, "create strategy use default, type=", type);
        }

        return creator.create(type, info);
    }

    /**
     * True only when a creator is stored for the type after the load attempt; DEFAULT_CREATOR is
     * not counted, so a type handled only by the default tables gives false.
     */
    public static boolean hasExternalStrategy(final int type) {

        ComponentLoader.loadByData(new Data_CompositeCardViewFactory(type), new ComponentLoader.ComponentLoaderCallback(TAG));

        ICompositeCardViewCreator creator = sCreatorMap.get(type);

        return creator != null;
    }

    /**
     * @param context Context
     * @param type    card type
     * @return View
     */
    public static View create(final Context context, final int type, ICompositeCardViewCreator.CompositeCardViewInfo info) {
        // The finally block pairs TraceUtil.end with the begin below even when loading or view
        // creation throws.
        try {
            TraceUtil.begin(TAG + ".create");
            // 加载外部策略
            ComponentLoader.loadByData(new Data_CompositeCardViewFactory(type), new ComponentLoader.ComponentLoaderCallback(TAG));

            ICompositeCardViewCreator creator = sCreatorMap.get(type);

            if (creator == null) {

                creator = DEFAULT_CREATOR;

                LogUtil.d(TAG, "create view use default, type=", type);
            }

            // For a type with no stored creator and no match in the default tables this returns
            // null, so callers must handle a null view.
            return creator.create(context, type, info);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Last strategy fallback, run only after mStrategyMap, getElementCardViewStrategy and
     * getCompositeViewUpdateStrategy have all returned nothing, so a type also handled by one of
     * those gets that earlier strategy instead of the one listed here.
     */
    private static ICompositeViewUpdateStrategy getDefaultCompositeViewUpdateStrategy(int type, Set<Integer> videoEduViewSet) {
        switch (type) {
            case 25: {
                return new KidCardViewStrategy();
            }
            case 39:
            case 59:
            case 60: {
                return new MusicCardViewStrategy();
            }
            case 8999: {
                return new PicLBAnimCardViewStrategy();
            }
            case 48: {
                return new GrowTaskCardInfoViewStrategy();
            }
            case 49: {
                return new PointMallCardInfoViewStrategy();
            }
            case 52: {
                return new FamilyPhotoCardViewStrategy();
            }
            case 53: {
                return new FamilyMsgBoardCardViewStrategy();
            }
            case 63: {
                return new MyHistoryViewStrategy();
            }
            case 6001: {
                return new JkdCardViewStrategy();
            }
            default:
                // A type matched by no case above goes to the video-edu set check, which returns
                // null when the type is absent.
                return getVideoEduCardViewStrategy(type, videoEduViewSet);
        }
    }

    /**
     * The set passed in is DEFAULT_CREATOR's mVideoEduViewSet, and none of its eight types is
     * matched by an earlier strategy lookup, so each type shown as a VideoEduCenterCardView also
     * gets a VideoEduCardViewStrategy here.
     */
    private static ICompositeViewUpdateStrategy getVideoEduCardViewStrategy(int type, Set<Integer> videoEduViewSet) {
        if (videoEduViewSet.contains(type)) {
            return new VideoEduCardViewStrategy();
        }
        return null;
    }

    /**
     * Third strategy lookup, consulted after getElementCardViewStrategy, so types that appear in
     * both places (for example 10, 46, 47 and 64) receive the element strategy from the earlier
     * check.
     */
    private static ICompositeViewUpdateStrategy getCompositeViewUpdateStrategy(int type) {
        switch (type) {
            case 10: {
                return new MyCouponInfoCardViewStrategy();
            }
            case 20: {
                return new AppVersionCardViewStrategy();
            }
            case 22: {
                return new CouponViewStrategy();
            }
            // Types 12 and 65 share one strategy class but get different views in
            // getDefaultCardView, PointProductView for 12 and MemberProductView for 65.
            case 12:
            case 65: {
                return new PointProductCardViewStrategy();
            }
            case 47: {
                return new RightsVipViewStrategy();
            }
            case 46: {
                return new LevelRightsCardInfoViewStrategy();
            }
            case 64: {
                return new SpecialProductCardViewStrategy();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Fallback creator whose three tables are built once in its instance initializer: a set of
     * types shown as VideoEduCenterCardView, a map from type to a layout resource to inflate, and
     * a SparseArray from type to a strategy implementation; the methods below read these tables
     * first and then fall through to the static helpers of the factory.
     */
    private static ICompositeCardViewCreator DEFAULT_CREATOR =
            new ICompositeCardViewCreator() {

                private Set<Integer> mVideoEduViewSet;

                private Map<Integer, Integer> mInflateMap;

                // The initial capacity of 22 covers the 21 keys put in the initializer below.
                private SparseArray<ICompositeViewUpdateStrategyImp> mStrategyMap;

                {
                    mVideoEduViewSet = new HashSet<>();
                    mInflateMap = new HashMap<>();
                    mStrategyMap = new SparseArray<>(22);

                    // Types shown as VideoEduCenterCardView; the view create checks this set
                    // before anything else, so membership here overrides every other view table.
                    mVideoEduViewSet.add(0);
                    mVideoEduViewSet.add(7);
                    mVideoEduViewSet.add(6008);
                    mVideoEduViewSet.add(50);
                    mVideoEduViewSet.add(51);
                    mVideoEduViewSet.add(6002);
                    mVideoEduViewSet.add(70);
                    mVideoEduViewSet.add(6005);
                    // Types 68, 6032, 6030, 23 and 6012 are also keys of mStrategyMap, so each
                    // inflated layout is paired with the strategy registered for the same type.
                    mInflateMap.put(68, R.layout.opt_view_new_jkd);
                    mInflateMap.put(6032, R.layout.opt_view_new_jkd_with_myapp);
                    mInflateMap.put(23, R.layout.opt_template_point_info_card);
                    mInflateMap.put(34, R.layout.opt_template_fitness_custom_plan_card);
                    mInflateMap.put(52, R.layout.opt_template_family_photo_card);
                    mInflateMap.put(54, R.layout.opt_template_ai_fitness_card);
                    mInflateMap.put(6012, R.layout.opt_template_dynamic_cover_card);
                    mInflateMap.put(6030, R.layout.opt_template172_new_jkd);
                    // One shared implementation instance is registered for 14 types and asked for
                    // a strategy on every create call for any of them.
                    ElementCardViewStrategy.ElementCardViewStrategyImp elementCardViewStrategyImp = new ElementCardViewStrategy.ElementCardViewStrategyImp();
                    mStrategyMap.put(28, elementCardViewStrategyImp);
                    mStrategyMap.put(4, elementCardViewStrategyImp);
                    mStrategyMap.put(30, elementCardViewStrategyImp);
                    mStrategyMap.put(32, elementCardViewStrategyImp);
                    mStrategyMap.put(33, elementCardViewStrategyImp);
                    mStrategyMap.put(3, elementCardViewStrategyImp);
                    mStrategyMap.put(17, elementCardViewStrategyImp);
                    mStrategyMap.put(13, elementCardViewStrategyImp);
                    mStrategyMap.put(14, elementCardViewStrategyImp);
                    mStrategyMap.put(15, elementCardViewStrategyImp);
                    mStrategyMap.put(16, elementCardViewStrategyImp);
                    mStrategyMap.put(8, elementCardViewStrategyImp);
                    mStrategyMap.put(6015, elementCardViewStrategyImp);
                    mStrategyMap.put(6016, elementCardViewStrategyImp);
                    JdShopCardViewStrategy.JdShopCardViewStrategyImp jdShopCardViewStrategyImp =
                            new JdShopCardViewStrategy.JdShopCardViewStrategyImp();
                    mStrategyMap.put(21, jdShopCardViewStrategyImp);
                    TextJKDCardViewStrategy.TextJKDCardViewStrategyImp textJKDCardViewStrategyImp =
                            new TextJKDCardViewStrategy.TextJKDCardViewStrategyImp();
                    mStrategyMap.put(68, textJKDCardViewStrategyImp);
                    TextJKDCardViewWithMyAppStrategy.TextJKDCardViewWithMyAppStrategyImp textJKDCardViewWithMyAppStrategyImp =
                            new TextJKDCardViewWithMyAppStrategy.TextJKDCardViewWithMyAppStrategyImp();
                    mStrategyMap.put(6032, textJKDCardViewWithMyAppStrategyImp);
                    T172TextJKDCardViewStrategy.TextJKDCardViewStrategyImp t172textJKDCardViewStrategyImp =
                            new T172TextJKDCardViewStrategy.TextJKDCardViewStrategyImp();
                    mStrategyMap.put(6030, t172textJKDCardViewStrategyImp);
                    PointNumCardInfoViewStrategy.PointNumCardInfoViewStrategyImp pointNumInfoViewStrategyImp =
                            new PointNumCardInfoViewStrategy.PointNumCardInfoViewStrategyImp();
                    mStrategyMap.put(23, pointNumInfoViewStrategyImp);

                    DynamicCoverCardViewStrategy.DynamicCoverCardViewStrategyImp dynamicCoverCardViewStrategyImp =
                            new DynamicCoverCardViewStrategy.DynamicCoverCardViewStrategyImp();
                    mStrategyMap.put(6012, dynamicCoverCardViewStrategyImp);

                    MusicVipCardViewStrategy.MusicVipCardViewStrategyImp musicVipCardViewStrategyImp =
                            new MusicVipCardViewStrategy.MusicVipCardViewStrategyImp();
                    mStrategyMap.put(8301, musicVipCardViewStrategyImp);
                }

                @Override
                public View create(Context context, int type, ICompositeCardViewCreator.CompositeCardViewInfo info) {
                    // View lookup order: video-edu set, inflate map, element views, then the chain
                    // in getDefaultCardView; for example type 52 is inflated from its layout even
                    // though createTwoElementView also lists it, because the inflate check runs
                    // first.
                    if (mVideoEduViewSet.contains(type)) {
                        return new VideoEduCenterCardView(context);
                    }

                    if (mInflateMap.containsKey(type)) {
                        // Inflated through MdUiResourceManager with a null parent.
                        return MdUiResourceManager.inflate(context, mInflateMap.get(type), null);
                    }

                    ElementCardView elementCardView = createElementView(context, type);

                    if (elementCardView != null) {
                        return elementCardView;
                    }

                    return getDefaultCardView(context, type);
                }

                // All three checks produce the same ElementCardView class and differ only in which
                // types they list; for example type 3 matches createOneElementView, while type
                // 6015 matches neither predicate and is caught by getElementCardView.
                private ElementCardView createElementView(Context context, int type) {
                    if (createOneElementView(type)) {
                        return new ElementCardView(context);
                    }

                    if (createTwoElementView(type)) {
                        return new ElementCardView(context);
                    }

                    ElementCardView elementCardView = getElementCardView(context, type);
                    if (elementCardView != null) {
                        return elementCardView;
                    }
                    return null;
                }

                @Override
                public ICompositeViewUpdateStrategy create(int type, ICompositeCardViewCreator.CompositeCardViewInfo info) {
                    // Strategy lookup order: mStrategyMap, getElementCardViewStrategy,
                    // getCompositeViewUpdateStrategy, then getDefaultCompositeViewUpdateStrategy,
                    // and the first non-null result is returned; for example type 68 finds its
                    // implementation in mStrategyMap and never reaches the switches.
                    ICompositeViewUpdateStrategyImp updateStrategyImp = mStrategyMap.get(type);
                    if (updateStrategyImp != null) {
                        return updateStrategyImp.createCompositeViewUpdateStrategy();
                    }
                    ElementCardViewStrategy strategy = getElementCardViewStrategy(type);

                    if (strategy != null) {
                        return strategy;
                    }

                    ICompositeViewUpdateStrategy updateStrategy =
                            getCompositeViewUpdateStrategy(type);

                    if (updateStrategy != null) {
                        return updateStrategy;
                    }

                    // Can return null when no table knows the type.
                    return getDefaultCompositeViewUpdateStrategy(type, mVideoEduViewSet);
                }
            };

    /**
     * Returns a new ElementCardViewStrategy for the ten types listed in
     * switchElementCardViewStrategy and for 52, 53, 59, 60, 63 and 64; any other type gives null.
     */
    private static ElementCardViewStrategy getElementCardViewStrategy(int type) {
        if (switchElementCardViewStrategy(type)) {
            return new ElementCardViewStrategy();
        }
        switch (type) {
            case 52: {
                return new ElementCardViewStrategy();
            }
            case 53: {
                return new ElementCardViewStrategy();
            }
            case 59:
            case 60: {
                return new ElementCardViewStrategy();
            }
            case 63: {
                return new ElementCardViewStrategy();
            }
            case 64: {
                return new ElementCardViewStrategy();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Lists the further types whose view is a plain ElementCardView; it is checked after the two
     * predicates and before getDefaultCardView.
     */
    private static ElementCardView getElementCardView(Context context, int type) {
        switch (type) {
            case 64:
            case 39:
            case 60:
            case 59:
            case 6015:
            case 6016:
            case 21001:
            case 61:
            case 6020: {
                return new ElementCardView(context);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Reached only after the video-edu set, the inflate map and the element checks have all
     * missed; it tries specific view classes by exact type, then hands over to getOptBaseCardView.
     */
    private static View getDefaultCardView(Context context, int type) {
        if (type == 12) {
            return new PointProductView(context);
        }
        if (type == 64) {
            return new SpecialProductView(context);
        }
        if (type == 65) {
            return new MemberProductView(context);
        }
        if (type == 49) {
            return new PointMallView(context);
        }
        if (type == 21) {
            return new JdShopCardView(context);
        }
        if (type == 46) {
            return new LevelRightsView(context);
        }
        if (type == 10) {
            return new PersonalCouponView(context);
        }
        if (type == 8999) {
            return new PicLBAnimCardView(context);
        }
        if (type == 6001) {
            return new JkdCardView(context);
        }
        if (type == 63) {
            return new MyHistoryView(context);
        }
        if (type == 25) {
            return new KidCardView(context);
        }
        return getOptBaseCardView(context, type);
    }

    /**
     * Tries the views typed as OptBaseCardView first, then the music views, and returns null when
     * neither knows the type.
     */
    private static View getOptBaseCardView(Context context, int type) {
        OptBaseCardView baseCardView = createBaseCardView(context, type);
        if (baseCardView != null) {
            return baseCardView;
        }
        return createCardViewByType(context, type);
    }

    private static OptBaseCardView createBaseCardView(Context context, int type) {
        if (type == 47) {
            return new RightsVipView(context);
        }
        if (type == 22) {
            return new CouponView(context);
        }
        if (type == 20) {
            return new AppVersionCardInfoView(context);
        }
        if (type == 48) {
            return new GrowTaskView(context);
        }
        return null;
    }

    /**
     * This switch has no default, so an unmatched type falls through to the null return below.
     */
    private static View createCardViewByType(Context context, int type) {
        switch (type) {
            case 39:
            case 59:
            case 60: {
                return new MusicCardView(context);
            }
            case 8301: {
                return new MusicVipCardView(context);
            }
        }
        return null;
    }

    /**
     * Returns the live registry map itself, not a copy, for FactoryInfoRepository.dump to write
     * out.
     */
    public static Map getDumpMessage() {
        return sCreatorMap;
    }

    /**
     * Types in this group and in createTwoElementView both produce the same ElementCardView in
     * createElementView.
     */
    private static boolean createOneElementView(int type) {
        return type == 47
                || type == 48
                || type == 3
                || type == 17
                || type == 30
                || type == 13
                || type == 14
                || type == 15
                || type == 16
                || type == 49;
    }

    private static boolean createTwoElementView(int type) {
        return type == 28
                || type == 46
                || type == 10
                || type == 25
                || type == 4
                || type == 32
                || type == 33
                || type == 8
                || type == 53
                || type == 52
                || type == 63;
    }

    /**
     * Types for which getElementCardViewStrategy returns an element strategy before it reaches its
     * own switch.
     */
    private static boolean switchElementCardViewStrategy(int type) {
        switch (type) {
            case 10:
            case 25:
            case 39:
            case 61:
            case 6020:
            case 21001:
            case 46:
            case 47:
            case 48:
            case 49:
                return true;
            default:
                return false;
        }
    }
}
