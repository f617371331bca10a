/*
 * Decides how tiles with type code "8067" (add a tab) and "8068" (jump to a desktop tab) affect
 * their template, using tab records looked up through MiddlewareEnv. The filter methods return
 * true when a column should be dropped: an 8067 tile whose id has no stored over-limit tab, or an
 * 8068 tile whose desktop tab is missing and whose recList is empty.
 * replaceTileByOverLimitNavigation swaps a kept 8068 tile with a missing tab for its first recList
 * entry. jumpDesktopTab handles clicks, either adding the tab to the main page or posting a
 * TileClickReachEvent on EventBus.
 */
package com.ju.middleware.ui.uitemplate.parser;

import android.content.Context;
import android.widget.Toast;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.eventbus.TileClickReachEvent;
import com.ju.sysonline.homepage.entity.DataTab;

import org.greenrobot.eventbus.EventBus;

/**
 * 超出导航相关操作
 */
public class OverLimitNavigationHelper {
    private static final String TAG = "OverLimitNavigationHelper";

    /**
     * 过滤超出导航限制的模版
     * @param columnShowBean
     * @param templateId
     * @return
     */
    public static boolean filterOverLimitNavigationTemplate(ColumnShowBean columnShowBean, int templateId) {
        if (columnShowBean == null) {
            return false;
        }

        // 仅处理模版 -1、-5 与 18
        if (-1 != templateId && -5 != templateId) {
            // Any template other than -1, -5 and 18 is never filtered here.
            if (18 != templateId) {
                return false;
            }
        }

        // For template 18 the 8067 check is skipped, so every tile goes to the else branch, where
        // only 8068 tiles are tested.
        final boolean shouldInsert = 18 != templateId;

        final TileShowBean[] tileShowBeans = columnShowBean.getTiles();
        if (tileShowBeans == null) {
            return false;
        }

        // The first tile that fails its check decides; the loop returns true at once. In templates
        // -1 and -5, tiles that are not 8067 also reach the else branch, so 8068 tiles are checked
        // in all three templates.
        for (TileShowBean tileShowBean : tileShowBeans) {
            if (tileShowBean != null) {
                final String typeCode = tileShowBean.getTypeCode();
                final long id = tileShowBean.getId();
                // 是否是超出导航类型的item
                if (shouldInsert && isAddOverLimitNavigationCard(typeCode)) {
                    // 本地是否存在添加使用tab
                    if (!hasOverLimitTabInfo(id)) {
                        // 过滤掉此模版
                        return true;
                    }
                } else {// 需要替换的类型
                    // 替换跳转桌面的tab
                    if (isJumpDesktopTabCard(typeCode)) {
                        // True only when the desktop tab is missing and there is no recList to
                        // fall back on.
                        final boolean jumpFlag = filterDesktopTab(id, tileShowBean);
                        if (jumpFlag) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 模版中存在本地没有对应tab的添加导航item时，过滤掉该模版
     * @param columnShowBean
     * @return
     */
    public static boolean canFilterOverLimitNavigationTemplate(ColumnShowBean columnShowBean) {
        if (columnShowBean == null) {
            return false;
        }

        // 仅处理模版 -1 与 -5
        if (-1 != columnShowBean.getTemplateId() && -5 != columnShowBean.getTemplateId()  ) {
            return false;
        }

        TileShowBean[] tileShowBeans = columnShowBean.getTiles();
        if (tileShowBeans == null) {
            return false;
        }

        for (TileShowBean tileShowBean : tileShowBeans) {
            if (tileShowBean != null) {
                final String typeCode = tileShowBean.getTypeCode();
                final long id = tileShowBean.getId();

                if (isAddOverLimitNavigationCard(typeCode)) {
                    // An 8067 tile whose id has no locally stored over-limit tab makes the whole
                    // column filterable.
                    if (!hasOverLimitTabInfo(id)) {
                        return true;
                    }
                }

            }
        }

        return false;
    }

    /**
     * 是否可以作为添加超出导航的item
     * @param typeCode
     * @return
     */
    public static boolean isAddOverLimitNavigationCard(final String typeCode) {
        return "8067".equals(typeCode);
    }

    /**
     * 超出导航添加或者跳转的相关数据
     * @param typeCode
     * @return
     */
    public static boolean isAddOrJumpOverLimitNavigationTemplate(final String typeCode, boolean isTabRec) {
        // A true isTabRec short-circuits, so the type code is then not examined.
        return isTabRec || isAddOverLimitNavigationCard(typeCode) || isJumpDesktopTabCard(typeCode);
    }

    /**
     * 用于判断当前模版是否是添加超出导航的模版
     * @param columnShowBean
     * @return
     */
    public static boolean isAddOverLimitTemplate(ColumnShowBean columnShowBean) {
        if (columnShowBean == null) {
            return false;
        }
        // 仅处理模版 -1 与 -5
        if (-1 != columnShowBean.getTemplateId() && -5 != columnShowBean.getTemplateId() ) {
            return false;
        }

        TileShowBean[] tileShowBeans = columnShowBean.getTiles();
        if (tileShowBeans == null) {
            return false;
        }

        for (TileShowBean tileShowBean : tileShowBeans) {
            if (tileShowBean != null) {
                final String typeCode = tileShowBean.getTypeCode();
                // Any 8067 tile marks the template, whether or not a local tab record exists for
                // it.
                if (isAddOverLimitNavigationCard(typeCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 超出导航限制替换模版的item
     * @param typeCode
     * @return
     */
    public static boolean isJumpDesktopTabCard(String typeCode) {
        return "8068".equals(typeCode);
    }

    /**
     * 超出导航添加使用的数据库存Id判断
     * @param id
     * @return
     */
    private static boolean hasOverLimitTabInfo(long id) {
        // Only whether a record exists matters; its contents are logged and otherwise unused.
        DataTab dataTab = MiddlewareEnv.getInstance().getOverLimitTabInfo(id);
        LogUtil.d(TAG, "hasOverLimitTabInfo dataTab is",dataTab);
        return dataTab != null;
    }

    /**
     * 是否能在超出导航跳转的桌面使用的tab赋值id
     * @param id
     * @return
     */
    private static boolean canJumpDesktopTabInfo(long id) {
        // A non-null desktop tab record means the jump target exists, so the tile can stay as it
        // is.
        DataTab dataTab = MiddlewareEnv.getInstance().getTabDesktopTabInfo(id);
        LogUtil.d(TAG, "canJumpDesktopTabInfo dataTab is",dataTab);
        return dataTab != null;
    }

    /**
     * 超出导航限制，过滤桌面上的赋值id且reclist为空的数据
     * @param id 当前跳转的Id
     * @param tileShowBean
     * @return 是否过滤tab
     */
    private static boolean filterDesktopTab(long id, TileShowBean tileShowBean) {
        // 是否桌面使用tab列表中
        boolean canJumpFlag = canJumpDesktopTabInfo(id);
        // 是否可以跳转
        if (canJumpFlag) {
            // A tile whose desktop tab exists is never filtered.
            return false;
        }
        // reclist数据
        TileShowBean[] tileShowBeans = tileShowBean.getRecList();
        // A missing tab with a non-empty recList is kept because replaceTileByOverLimitNavigation
        // can substitute recList[0]; only with nothing to substitute is the template filtered.
        return (tileShowBeans == null || tileShowBeans.length <= 0) ? true : false;
    }

    /**
     * 超出导航限制时，替换相关的item操作
     * @param tileShowBean
     * @param templateId
     * @return 替换的item新数据，不可用返回当前传入的item
     */
    public static TileShowBean replaceTileByOverLimitNavigation(final TileShowBean tileShowBean, int templateId) {
        // The tile must be non-null, since its type code is read directly.
        final boolean isJumpDesktopTabCard = isJumpDesktopTabCard(tileShowBean.getTypeCode());
        if (!isJumpDesktopTabCard) {
            return tileShowBean;
        }

        final boolean canJumpDesktopTabInfo = canJumpDesktopTabInfo(tileShowBean.getId());
        // 可以显示则不处理
        if (canJumpDesktopTabInfo) {
            // Tiles whose desktop tab exists, and all non-8068 tiles, come back unchanged.
            return tileShowBean;
        }

        TileShowBean[] recList = tileShowBean.getRecList();
        // 直接从推荐列表获取新的资源
        if (recList != null && recList.length > 0) {
            LogUtil.d(TAG,"used reclist info");
            // Only the first recommendation is used; templateId plays no part in the choice.
            return recList[0];
        }
        LogUtil.d(TAG,"reclist is null");

        // With no recList the original tile is returned; filterOverLimitNavigationTemplate reports
        // true for this same case.
        return tileShowBean;
    }

    /**
     * 跳转超出导航(真实的tab和添加异常的模版)
     * @param context
     * @param tileShowBean
     * @param typeCode
     * @return 是否特殊项的处理,true是超出导航限制处理结束,false未处理
     */
    public static boolean jumpDesktopTab(Context context, TileShowBean tileShowBean, String typeCode) {
        if ("8067".equals(typeCode)) {
            // 添加tab到首页
            LogUtil.i(TAG,"jumpDesktopTab dataTab is add navigation");
            // The tile id identifies the tab to add; the method returns true whether or not the
            // toast is shown.
            MiddlewareEnv.getInstance().addTab2MainPage(tileShowBean.getId(), true);
            // 非首页或者非标准模式时toast提示
            if (!MiddlewareEnv.getInstance().isHomePageContext(context) || !isStandardMode()) {
                String addSuccessMsg = MdUiResourceManager.getContext(context).getString(R.string.mdex_ui_navigation_added_to_home);
                JuToast.showToast(context, addSuccessMsg, Toast.LENGTH_SHORT);
            }
            return true;
        } else if ("8068".equals(typeCode)) {
            // 发送跳转桌面指定的tab
            LogUtil.i(TAG,"jumpDesktopTab dataTab is jump tab");
            // Posts the tile id with -1L as the second value; whichever subscriber handles
            // TileClickReachEvent performs the jump.
            EventBus.getDefault().post(new TileClickReachEvent(tileShowBean.getId(), -1L));
            return true;
        }

        // Other type codes return false so the caller can run its normal click handling.
        return false;
    }

    public static boolean isStandardMode() {
        IModeService modeServer = MiddlewareApiImp.getService(IModeService.class);
        if (modeServer != null) {
            // Mode type 0 counts as standard; if the service is missing, the mode is also treated
            // as standard, so that condition alone never triggers the toast.
            return 0 == modeServer.getModeType();
        }
        LogUtil.e(TAG,"modeServer is null");
        return true;
    }

}
