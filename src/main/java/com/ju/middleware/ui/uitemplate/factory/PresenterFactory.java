/*
 * Builds the presenter for a row template id and keeps the registry of creators that components
 * add at runtime. create first asks ComponentLoader to load components for the id, then picks a
 * builder in a fixed order: a strategy from strategyMaps, otherwise a creator registered through
 * addOneCreator, otherwise DEFAULT_CREATOR. DEFAULT_CREATOR's switch maps known ids to concrete
 * presenters and anything else to a plain TemplateRowViewPresenter. sCreatorMap is shared by all
 * callers, and every read or write of it happens under the class lock; strategyMaps is only filled
 * in the static block. Whatever is built gets assertExpand applied through setParams before it is
 * returned.
 */
package com.ju.middleware.ui.uitemplate.factory;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_PresenterFactory;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter.BindDataListener;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;
import com.ju.middleware.ui.uitemplate.factory.creator.IPresenterCreator;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.Template163Presenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.Template169Presenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.Template170Presenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateClassifyPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateFiftyFourPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateFiftySixPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateFootPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateFortySixPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateFourteenPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateMultiLinePresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateOneHundredEightPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateOneHundredFifteenPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateOneHundredSixteenPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateScrollablePresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateSevenPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateSingleSignalPresenter;
import com.ju.middleware.ui.uitemplate.presenter.optpresenter.TemplateTwentySixPresenter;
import com.ju.middleware.ui.uitemplate.signal.Template172Presenter;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.middleware.ui.uitemplate.template.t189.Template189Presenter;
import com.ju.middleware.ui.uitemplate.template.t193.Template193Presenter;
import com.ju.middleware.ui.uitemplate.template.t195.Template195Presenter;
import com.ju.template.member.presenter.TemplatePersonalInfoPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建Presenter的工厂类
 */
@SuppressWarnings("rawtypes")
public class PresenterFactory {
    private static final String TAG = "PresenterFactory";
    /**
     * Creators keyed by template id; a later registration for the same id replaces the earlier
     * one. Every method that touches it holds the PresenterFactory.class lock.
     */
    private static final HashMap<Integer, IPresenterCreator> sCreatorMap = new HashMap<>();

    /**
     * Strategies are checked before sCreatorMap in create, so an id present here ignores any
     * creator registered for it. It is written only in the static block below, which is why create
     * reads it without the lock.
     */
    private static final SparseArray<PresenterStrategyImp> strategyMaps = new SparseArray<>();

    static {
        // Id 901 is served by the footer strategy, so registering a creator for 901 does not
        // change what create returns.
        strategyMaps.put(901, new TemplateFootPresenter.FooterPresenterStrategy());
    }

    /**
     * Fallback used when no strategy or registered creator exists. Every branch of its switch
     * assigns a new presenter, so it never returns null. Only case 18 uses terseStyle, and
     * assertExpand is not read here because create applies it afterwards.
     */
    private static final IPresenterCreator DEFAULT_CREATOR = new IPresenterCreator() {
        @SuppressWarnings("deprecation")
        @Override
        public BasePresenter create(int id, Context context, boolean isActiveChild, TemplateKeyDispatcher keyDispatcher,
                                    BindDataListener onBindDataListener, boolean isNewStyle, boolean terseStyle, boolean assertExpand) {
            BasePresenter presenter;
            switch (id) {
                case 7:
                    presenter = new TemplateSevenPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 14:
                    presenter = new TemplateFourteenPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 18:
                    presenter = new TemplateMultiLinePresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    ((TemplateMultiLinePresenter) presenter).setTerseStyle(terseStyle);
                    break;
                case 26:
                    presenter = new TemplateTwentySixPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 46:
                    presenter = new TemplateFortySixPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 54:
                    presenter = new TemplateFiftyFourPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 56:
                    presenter = new TemplateFiftySixPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 163:
                    presenter = new Template163Presenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 108:
                    presenter = new TemplateOneHundredEightPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 1001:
                    presenter = new TemplateSingleSignalPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);

                    break;
                case 115:
                    presenter = new TemplateOneHundredFifteenPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);

                    break;
                case 116:
                    presenter = new TemplateOneHundredSixteenPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);

                    break;

                case 149:
                    presenter = new TemplatePersonalInfoPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;

                case 172:
                    presenter = new Template172Presenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;

                case 170:
                    presenter = new Template170Presenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;

                case 169:
                    presenter = new Template169Presenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    break;
                case 189:
                    presenter = new Template189Presenter(context,
                            isActiveChild, keyDispatcher, onBindDataListener, isNewStyle);
                    break;
            case 193:
                presenter = new Template193Presenter(context,
                        isActiveChild, keyDispatcher, onBindDataListener, isNewStyle);
                break;
                case 195:
                    presenter = new Template195Presenter(context,
                            isActiveChild, keyDispatcher, onBindDataListener, isNewStyle);
                    break;

                case 89:
                    presenter = new TemplateClassifyPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener,
                            null, isNewStyle, true, 6);
                    break;
                case -5:
                    presenter = new TemplateScrollablePresenter(context,
                            isActiveChild, keyDispatcher, onBindDataListener, isNewStyle);
                    break;
                // Ids with no case land here. If TransferTemplateParser says the id can be
                // transferred, reaching this branch counts as an internal error: it is logged, and
                // a long toast is shown only when the JHK tag is loggable at DEBUG level. In every
                // case a generic TemplateRowViewPresenter is still returned, so an unknown id
                // degrades to a plain row instead of failing.
                default:
                    if (TransferTemplateParser.isTemplateCanTransfer(id)) {
                        // 内部错误
                        LogUtil.e(TAG, "Error !!!! code should NOT reach here !!!!!");
                        if (Log.isLoggable("JHK", Log.DEBUG)) {
                            // Any exception raised while making or showing the toast is only
                            // printed, so the fallback presenter is still created.
                            try {
                                Toast.makeText(context, "发生错误 ！ 未处理的归一模板异常 ！！！",
                                        Toast.LENGTH_LONG)
                                        .show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    presenter = new TemplateRowViewPresenter(context,
                            isActiveChild, keyDispatcher, null, onBindDataListener, null, isNewStyle);
                    LogUtil.e(TAG, "DEFAULT_CREATOR create presenter, invalid id=", id);

                    break;
            }

            return presenter;
        }

        // Every id built by the default creator shares the single BaseTemplateFilter.INSTANCE.
        @Override
        public BaseTemplateFilter getTemplateFilter(int id) {
            return BaseTemplateFilter.INSTANCE;
        }
    };

    /**
     * Registers a creator for a template id, together with its filter. A null creator is ignored,
     * and id 199 is dropped when the device property persist.md.debug.filter.199 is exactly
     * "true". The map write happens under the class lock.
     */
    public static void addOneCreator(int id, IPresenterCreator creator) {
        if (creator == null) {
            return;
        }
        if (id == 199) {
            // Calling equals on the literal means a null property result simply counts as false,
            // so the registration goes ahead.
            boolean debug = "true".equals(DeviceConfig.getProp("persist.md.debug.filter.199"));
            if (debug) {
                LogUtil.i(TAG, "addOneCreator() debug is true, so filter 199 template");

                return;
            }
        }

        synchronized (PresenterFactory.class) {
            sCreatorMap.put(id, creator);
        }

        // Filter registration is tied to creator registration: each call passes on the filter that
        // the creator itself returns for this id.
        TemplateFilterUtils.addOneFilter(id, creator.getTemplateFilter(id));

        LogUtil.i(TAG, "addOneCreator id = ", id, ", and last =", null);
    }

    /**
     * Returns the presenter for a template id. Example: id 901 goes to the footer strategy even if
     * a creator was registered for 901. Id 7 with nothing registered reaches DEFAULT_CREATOR and
     * yields a TemplateSevenPresenter. An id with no case, say 500, yields a
     * TemplateRowViewPresenter. The result can be null only when a strategy or a registered
     * creator returns null.
     */
    public static BasePresenter create(int id, Context context, boolean isActiveChild,
                                       TemplateKeyDispatcher keyDispatcher, BindDataListener onBindDataListener,
                                       boolean isNewStyle, boolean terseStyle, boolean assertExpand) {
        BasePresenter presenter;
        // Loading runs before the map lookup, so a creator that this load registers through
        // addOneCreator can be found by the same call.
        ComponentLoader.loadByData(new Data_PresenterFactory(id),
                new ComponentLoader.ComponentLoaderCallback(TAG));
        IPresenterCreator factory;
        // The read is taken under the same lock as the writes in addOneCreator, even though the
        // strategy path below may not use it.
        synchronized (PresenterFactory.class) {
            factory = sCreatorMap.get(id);
        }

        PresenterStrategyImp strategyImp = strategyMaps.get(id);
        if (strategyImp != null) {
            presenter = strategyImp.createPresenter(id, context, isActiveChild, keyDispatcher, onBindDataListener,
                    isNewStyle, terseStyle, assertExpand);
        } else {
            if (factory == null) {
                factory = DEFAULT_CREATOR;
                LogUtil.d(TAG, "create use default, id=", id);
            }

            presenter = factory.create(id, context, isActiveChild, keyDispatcher,
                    onBindDataListener, isNewStyle, terseStyle, assertExpand);
        }

        // Strategies and registered creators may return null, so setParams is applied only to a
        // real presenter; every non-null result receives assertExpand this way.
        if (presenter != null) {
            presenter.setParams(assertExpand);
        }

        return presenter;
    }

    /**
     * Returns a copy of the map, taken while holding the class lock.
     */
    public static Map getDumpMessage() {
        synchronized (PresenterFactory.class) {
            return new HashMap<>(sCreatorMap);
        }
    }

    /**
     * Alternative builder stored in strategyMaps. It receives the same arguments as
     * IPresenterCreator.create and takes priority over it in create.
     */
    public interface PresenterStrategyImp {
        BasePresenter createPresenter(int id, Context context, boolean isActiveChild,
                                      TemplateKeyDispatcher keyDispatcher, BindDataListener onBindDataListener,
                                      boolean isNewStyle, boolean terseStyle, boolean assertExpand);
    }
}
