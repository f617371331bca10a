/*
 * Contract the home-page component offers to other components, typed on HomePageEnv:
 * initialisation hooks, tab lookup by license tab id or VIP zone id, page navigation, activity
 * state queries and access to the dialog service.
 */
package com.ju.homepage.api;

import android.content.Context;

import com.ju.api.component.IComponentApi;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.homepage.entity.HomePageState;
import com.ju.homepage.entity.HomePageTabInfo;

import java.io.Serializable;
import java.util.List;

public interface IHomePageApi extends IComponentApi<HomePageEnv> {
    /**
     * Component name string, in the same form as the names the repositories pass to
     * ComponentRepository.getComponent.
     */
    public final static String COMPONENT_NAME = "HomePage";

    /**
     * 初始化
     */
    public void secondInit();

    public void initBeforeLauncher();

    /**
     * The caller chooses the element type S and the interface does not check it, so the caller
     * must know what the implementation actually returns.
     */
    public <S> List<S> getTabInfo(boolean isSell);

    public <S> S getOverLimitTabInfo(long licenseTabId);

    public <S> S getOverLimitTabInfo(long licenseTabId, List<Long> vipZoneIds);

    public boolean containsTab(String reqTabId);

    public boolean containsVipTab(String reqVipZoneId);

    public <S> S getTabDesktopTabInfo(long tabID);

    public boolean isHomePageContext(Context context);

    public void goToPage(Context context, String jsonObject, Serializable repo);

    public HomePageState getHomePageState(Context context);

    public boolean isHomePageActivityCreated();

    public IDialogSeqService getHomePageDialogService();


    public void addTab2MainPage(long tabId, boolean isVipTab);

    public Object getSideBarCache(long tabId);

    public HomePageTabInfo findTabInfo(long licenseTabId, String licnseJuVipId, boolean isSell);

    public HomePageTabInfo findTabByVipId(String licnseJuVipId, boolean isSell);
}
