/*
 * Provides the shared base for stub templates that stand in for a list entry at a fixed position.
 * It can hold two optional refresh subscriptions. One is a PageViewEventManager observer that
 * reacts to HISTORY events. The other is an IEventDistributionService subscriber to
 * VideoCacheRefreshEvent that uses a main-looper handler. Both subscriptions call the subclass's
 * refresh. As an ICallback, it passes successful TemplateWrapper results to handleDataChange and
 * ignores failures and progress. getTemplateSize lets subclasses turn a result into an item count.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template;

import android.os.Handler;
import android.os.Looper;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.PageViewEventManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.VideoCacheRefreshEvent;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public abstract class BaseStubTemplate implements ICallback {
    private static final String TAG = "BaseStubTemplate";
    /**
     * Bound to the main looper and returned to the distribution service as the callback handler
     * for cache events.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mPosition;
    private final boolean mIsFirstPage;
    private PageViewEventManager.IRefreshObserver mRefreshObserver;
    private ISubscriber<VideoCacheRefreshEvent> mVideoCacheChangedService;

    public BaseStubTemplate(int position, boolean isFirstPage) {
        mPosition = position;
        mIsFirstPage = isFirstPage;
    }

    public int getPosition() {
        return mPosition;
    }

    public abstract void inflate();

    public abstract boolean isVisible();

    public abstract void reload();

    public abstract void release();

    public abstract void refresh();

    public abstract void handleDataChange(TemplateWrapper result);

    public boolean isFirstPage() {
        return mIsFirstPage;
    }

    /**
     * Sets up at most one subscription of each kind. With history, it adds a PageViewEventManager
     * observer that acts on HISTORY events. With cache, it subscribes to VideoCacheRefreshEvent.
     * Both call refresh. A null type registers nothing, and calling again while that kind of
     * subscription exists does nothing.
     */
    void registerChangeObserver(StubRefreshType type) {
        if (type == StubRefreshType.history) {
            if (mRefreshObserver == null) {
                mRefreshObserver = new PageViewEventManager.IRefreshObserver() {
                    @Override
                    public void onRefresh(PageViewEventManager.RefreshType type) {
                        if (type == PageViewEventManager.RefreshType.HISTORY) {
                            refresh();
                        }
                    }
                };

                PageViewEventManager.getInstance().addRefreshObserver(mRefreshObserver);
            }
        } else {
            if (type == StubRefreshType.cache && mVideoCacheChangedService == null) {
                IEventDistributionService eventDistributionService = HomePageApiImp.getPlatService(IEventDistributionService.class);
                if (eventDistributionService == null) {
                    LogUtil.e(TAG, "registerVideoCacheChangedService: EventDistributionService is null");
                    // When the service is missing, nothing is registered and the field stays null,
                    // so a later call tries again.
                    return;
                }

                mVideoCacheChangedService = new ISubscriber<VideoCacheRefreshEvent>() {
                    @Override
                    public void onEvent(VideoCacheRefreshEvent event) {
                        refresh();
                    }

                    @Override
                    public Handler getCallbackHandler() {
                        return mHandler;
                    }
                };
                eventDistributionService.register(mVideoCacheChangedService);
            }
        }
    }

    /**
     * Mirrors registerChangeObserver by dropping only the subscription of the given kind and
     * clearing its field. A null type drops nothing.
     */
    void unRegisterChangeObserver(StubRefreshType type) {
        if (type == StubRefreshType.history) {
            if (mRefreshObserver != null) {
                PageViewEventManager.getInstance().removeRefreshObserver(mRefreshObserver);
                mRefreshObserver = null;
            }
        } else {
            if (type == StubRefreshType.cache && mVideoCacheChangedService != null) {
                IEventDistributionService eventDistributionService = HomePageApiImp.getPlatService(IEventDistributionService.class);
                if (eventDistributionService == null) {
                    LogUtil.e(TAG, "unRegisterChangeObserver cache: EventDistributionService is null");
                    // When the service is missing, unregister is not called and the field keeps
                    // the subscriber.
                    return;
                }

                eventDistributionService.unregister(mVideoCacheChangedService);
                mVideoCacheChangedService = null;
            }
        }
    }

    @Override
    public void onFailure(int code, String msg, IRequest request) {

    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    /**
     * Requests that pass this stub as their callback, as CinemaVideoCacheTemplate does, end here.
     * A null request drops the result, and only a non-null TemplateWrapper reaches
     * handleDataChange.
     */
    @Override
    public void onSuccess(Object result, IRequest request) {
        if (request == null) {
            return;
        }

        if (request.getParam() != null) {
            LogUtil.i(TAG, "onSuccess requestCode :", request.getRequestCode(), ", param : ", request.getParam());
        }

        if (!(result instanceof TemplateWrapper)) {
            LogUtil.i(TAG, "onSuccess, but data is not TemplateWrapper");
            return;
        }

        handleDataChange((TemplateWrapper) result);
    }

    /**
     * Counts the items in the wrapper's item list. It returns 0 when the wrapper, its data or its
     * list is null, or when the list is empty. For example, a list of 3 items gives 3.
     */
    int getTemplateSize(TemplateWrapper template) {
        if (template != null && template.mTemplateData != null
                && template.mTemplateData.itemBeanList != null
                && template.mTemplateData.itemBeanList.size() > 0) {
            return template.mTemplateData.itemBeanList.size();
        }

        return 0;
    }

    /**
     * Selects which subscription registerChangeObserver and unRegisterChangeObserver act on.
     */
    enum StubRefreshType {
        history,
        cache
    }
}
