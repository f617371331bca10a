/*
 * Plain holder for a home page sidebar response: request ID, meta info, md5, sidebar items and
 * template wrappers, with no logic.
 */
package com.ju.middleware.entity.homepage;

import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.ArrayList;

public class HomePageSideBarResp {
  private static final String TAG = "HomePageSideBarResp";
  public String channelrequestid;
  public String metaInfo;
  public String md5;
  public ArrayList<SideBarItemEntity> sidebarInfos;
  public ArrayList<TemplateWrapper> templateWrappers;
}
