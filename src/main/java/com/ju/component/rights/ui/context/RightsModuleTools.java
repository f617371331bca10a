/*
 * Process-wide singleton that gives rights UI code one entry point to other components, platform
 * services and a resource-scoped Context. Component lookups pass a fixed name to
 * ComponentRepository and hand back that component's implementation object. The environment,
 * component context and services are fetched from the RightsUiComponentContext singleton on each
 * call and are not cached here. getContext goes through the resource manager registered under the
 * name RightsUI.
 */
package com.ju.component.rights.ui.context;

import android.content.Context;

import com.ju.api.capability.IResourceManager;
import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.member.api.IMemberApi;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.rights.api.IRightsApi;
import com.ju.component.rights.uiapi.RightsUiComponentContext;
import com.ju.component.rights.uiapi.RightsUiEnv;
import com.ju.homepage.api.IHomePageApi;
import com.ju.middleware.api.service.plugin.IResourceService;

public class RightsModuleTools {

  private static final String TAG = "RightsModuleTools";

  /**
   * Created eagerly when the class loads, so getInstance needs no locking or null check.
   */
  private static RightsModuleTools sInstance = new RightsModuleTools();

  private RightsModuleTools() {

  }

  public static RightsModuleTools getInstance() {
    return sInstance;
  }

  public <R> R getComponent(String name) {
    BaseComponent component = ComponentRepository.getComponent(name);
    if (component != null) {
      // This cast is unchecked because R is erased, so a wrong type only fails where the caller
      // uses the result, as the explicit casts in the typed getters below do.
      return (R) component.getImp();
    }

    // Returned when the repository yields no component for the name, and the typed getters pass
    // this null straight on.
    return null;
  }

  public IComponentContext getComponentContext() {
    return RightsUiComponentContext.getInstance().getComponentContext();
  }

  public RightsUiEnv getRightsUiEnv() {
    return RightsUiComponentContext.getInstance().getEnv();
  }

  public <T> T getPlatService(Class<T> clazz) {
    return RightsUiComponentContext.getInstance().getComponentContext().getService(clazz);
  }

  public IHomePageApi getHomeApi() {
    return (IHomePageApi) getComponent("HomePage");
  }

  public IMusicApi getMusicApi() {
    return (IMusicApi) getComponent("Music");
  }

  public IRightsApi getRightsApi() {
    return (IRightsApi) getComponent("Rights");
  }

  public IMemberApi getMemberApi() {
    return (IMemberApi) getComponent("Member");
  }

  public Context getContext(Context context) {
    return getSelf().getContext(context);
  }

  /**
   * Resolves the RightsUI resource manager again on every getContext call.
   */
  private IResourceManager getSelf() {
    return this.getPlatService(IResourceService.class).getComponentResourceManager("RightsUI");
  }

}
