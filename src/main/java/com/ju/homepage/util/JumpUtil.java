/*
 * Opens the search page from the home page. jumpToSearch reads the customer and subscriber ids
 * from the account API and builds a bundle holding a JuAppInfo with report fields. It then starts
 * a router request carrying that bundle, sending "0" for any id that is missing.
 */
package com.ju.homepage.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.account.api.IAccountApi;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.ProductCode;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;

public class JumpUtil {

    private static final String TAG = "JumpUtil";

    public static void jumpToSearch(Context context, String tabTypeName, long pageId, String objectType) {
        LogUtil.i(TAG, "jumpToSearch: tabTypeName=", tabTypeName);
        IAccountApi accountApi = AccountRepository.getInstance(context).getAccountApi();
        String userId = "";
        String customerId = "";
        // The subscriber id becomes the user id of the app info, and the customer id becomes its
        // customer id.
        if (accountApi != null) {
            customerId = accountApi.getCustomerId();
            userId = accountApi.getSubscriberId();
        } else {
            LogUtil.i("jdoe", "-------accountApi is null!!!---------");
        }
        jumpTosearch(context,
                getJuAppInfoBundle(getAppType(tabTypeName),
                        !TextUtils.isEmpty(userId) ? userId : "0",
                        !TextUtils.isEmpty(customerId) ? customerId : "0",
                        "",
                        "",
                        "",
                        pageId,
                        objectType
                ));
    }

  /**
   * Returns 10 for every tab name, and the argument is not read.
   */
  public static int getAppType(String tabTypeName) {
    return 10;
  }

  /**
   * jumpToSearch passes parent name, parent id and service type as empty strings, so the scene
   * mode is never set on that path.
   */
  private static Bundle getJuAppInfoBundle(
          Integer appType,
          String userId,
          String customId,
          String parentName,
          String parentId,
          String serviceType,
          long pageId,
          String objectType
  ) {
    JuAppInfo info = new JuAppInfo(appType, userId, customId, parentName, parentId);
    if (!TextUtils.isEmpty(serviceType)) {
      info.setSceneMode(serviceType);
    }
    // Report fields: the current page id comes from pageId and the object type from the caller,
    // while the navigation, channel, column and parent fields are filled with "-1".
    info.logInfo = new LogInfo();
    info.logInfo.setCurpagetype("8000");
    info.logInfo.setCurpageid("" + pageId);
    info.logInfo.setObjecttype(objectType);
    info.logInfo.setCurpagetype("8000");
    info.logInfo.setNavid("-1");
    info.logInfo.setChannelid("-1");
    info.logInfo.setColumnid("-1");
    info.logInfo.setParentid("-1");
    info.logInfo.setParenttype("-1");
    info.logInfo.setCurpageproductcode(ProductCode.LAUNCHER.getType());
    Bundle bundle = new Bundle();
    // Stored as a Serializable under key_app_info, in a bundle that jumpTosearch then nests under
    // key_bundle.
    bundle.putSerializable("key_app_info", info);
    return bundle;
  }


    private static void jumpTosearch(Context context, Bundle bundle) {
        // Routes to the /search path of the Search target and starts it with the given context.
        JuUriRequest juUriRequest = new JuUriRequest(context, "Search", "/search");
        juUriRequest.putExtra("key_bundle", bundle);
        juUriRequest.start();
    }
}
