/*
 * Builds the column template for a ColumnShowBean and keeps the registries of creators that
 * components add at runtime. createTemplate loads components for the template id, then uses a
 * creator registered for that id. If there is none, it uses the dynamic chain, which tries every
 * creator registered under id -1 in order and falls back to DEFAULT_CREATOR. DEFAULT_CREATOR
 * handles template ids -1 and -2 itself; for other ids it looks up a column creator by template
 * type, then tries a few built-in types. The default creator can return null, so callers of
 * createTemplate may get null.
 */
package com.ju.middleware.ui.uitemplate.factory;

import android.content.Context;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_TemplateFactory;
import com.ju.middleware.data.xxxx.data.Data_TemplateFactory_column;
import com.ju.middleware.data.xxxx.data.IData;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;
import com.ju.middleware.ui.uitemplate.factory.creator.ITemplateCreator;
import com.ju.middleware.ui.uitemplate.template.implementation.TemplateAutoNextLine;
import com.ju.middleware.ui.uitemplate.template.implementation.TemplateDynamicMultiLine;
import com.ju.middleware.ui.uitemplate.template.implementation.TemplateSeventeen;
import com.ju.middleware.ui.uitemplate.template.tailor.EduTailorView;
import com.ju.middleware.ui.uitemplate.template.tailor.TemplateEduTailor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生产列模板的工厂类。
 */
@SuppressWarnings({"WeakerAccess", "rawtypes"})
public class TemplateFactory {
    private static final String TAG = "TemplateFactory";
    // Column creators keyed by template type, not template id; only the default branch of
    // DEFAULT_CREATOR reads them.
    private static HashMap<Integer, ITemplateCreator> sColumnCreatorMap = new HashMap<>();
    // Creators keyed by template id. Id -1 is never stored here, so a lookup for -1 always goes to
    // sDynamicCreator.
    private static HashMap<Integer, ITemplateCreator> sCreatorMap = new HashMap<>();
    private static DynamicCreator sDynamicCreator = new DynamicCreator();
    private static final ITemplateCreator DEFAULT_CREATOR = new ITemplateCreator() {

        @Override
        public BaseTemplate create(Context context, ColumnShowBean dataColumns) {
            int templateId = dataColumns.getTemplateId();
            int nHomepageSubStyle = dataColumns.getSubType();
            int templateType = dataColumns.getTemplateType();
            BaseTemplate template = null;
            switch (templateId) {
                case -1: {
                    // Sizes from the bean are scaled by screen width divided by 1920 and rounded
                    // to the nearest integer. Example: on a 1280-wide screen the ratio is 0.6667,
                    // so a column height of 300 becomes (int)(200.0 + 0.5) = 200.
                    float ratio = ((float) ScreenUtil.getScreenWidth(context)) / 1920f;
                    // 区块表高度
                    int columnHeight = (int) (dataColumns.getColHeight() * ratio + 0.5F);
                    // 区块表宽度
                    int columnWidth = (int) (dataColumns.getRecWidth() * ratio + 0.5F);
                    LogUtil.i(TAG, "dataColumns.getColHeight()= " + dataColumns.getColHeight() + " dataColumns.getRecWidth()=" + dataColumns.getRecWidth());
                    // Sub type 92 gets the tailor template, which does not take the scaled sizes;
                    // any other sub type gets TemplateSeventeen with them.
                    template = nHomepageSubStyle == 92 ? new TemplateEduTailor(context) : new TemplateSeventeen(context, columnHeight, columnWidth);
                    break;
                }
                case -2:
                    // Unlike case -1, these sizes are passed unscaled.
                    template = new TemplateDynamicMultiLine(context,
                            dataColumns.getColHeight(), dataColumns.getRecWidth());
                    break;
                default:
                    // A column creator registered for the template type wins over the built-in
                    // types below, and its result is returned even if it is null.
                    ITemplateCreator creator = sColumnCreatorMap.get(templateType);
                    if (creator != null) {
                        template = creator.create(context, dataColumns);
                        break;
                    }

                    switch (templateType) {
                        case 3:
                        case 2:
                            // Types 2 and 3 share this branch; if construction throws
                            // JuPlatException, it is logged and null is returned.
                            try {
                                return new TemplateAutoNextLine(context,
                                        dataColumns);
                            } catch (JuPlatException e) {
                                LogUtil.e(TAG, e);
                            }
                            break;

                        // Type -1 here is a template type, separate from template id -1 handled
                        // above; any other type leaves the template null.
                        case -1:
                            return new EduTailorView(context);
                    }
                    break;
            }

            return template;
        }

        @Override
        public BaseTemplateFilter getTemplateFilter(int id) {
            return BaseTemplateFilter.INSTANCE;
        }
    };

    // Registers a column creator by template type, replacing any earlier one; null creators are
    // ignored.
    public static void addOneColumnCreator(int id, ITemplateCreator creator) {
        if (creator == null) {
            return;
        }

        ITemplateCreator pre = sColumnCreatorMap.put(id, creator);
        LogUtil.i(TAG, "addOneColumnCreator id = ", id, ", and last =", pre);
    }

    // Id -1 appends to the dynamic chain, where repeats are all kept and tried in order; any other
    // id replaces the earlier creator for that id. Null creators are ignored.
    public static void addOneCreator(int id, ITemplateCreator creator) {
        if (creator == null) {
            return;
        }
        if (-1 == id) {
            sDynamicCreator.addOne(creator);
            LogUtil.i(TAG, "addOneCreator id = ", id);
        } else {
            ITemplateCreator pre = sCreatorMap.put(id, creator);
            LogUtil.i(TAG, "addOneCreator id = ", id, ", and last =", pre);
        }
    }

    /**
     * 加载一个模板到相应的列或行上
     *
     * @param ctx         context <strong>必须</strong>不能为空
     * @param dataColumns 数据提供者，提供id和行数等信息
     * @param param       参数
     * @return BaseTemplate 模板
     * @throws JuPlatException context为空时抛出
     */
    public static synchronized BaseTemplate createTemplate(Context ctx, ColumnShowBean dataColumns,
                                                           Object param) throws JuPlatException {
        if (ctx == null) {
            throw new JuPlatException(0, "context is null");
        }

        // Data for both the id-keyed and the column registries is loaded before the lookup, so
        // creators registered by that loading can be used in this call.
        int id = dataColumns.getTemplateId();
        List<IData> list = new ArrayList<>();
        list.add(new Data_TemplateFactory(id));
        list.add(new Data_TemplateFactory_column(id));
        ComponentLoader.loadByDataList(list,
                new ComponentLoader.ComponentLoaderCallback(TAG));
        // Example: id 5 with a registered creator uses that creator. Id 5 with none, or id -1,
        // goes through sDynamicCreator and then, if no chain member returns a template,
        // DEFAULT_CREATOR.
        ITemplateCreator creator = sCreatorMap.get(id);
        if (creator == null) {
            creator = sDynamicCreator;
            LogUtil.d(TAG, "create use default, id=", id);
        }
        BaseTemplate view = creator.create(ctx, dataColumns);
        return view;
    }

    // Merges both registries into a new map; when an id equals a template type, the column creator
    // wins because it is added last. The dynamic chain is not included.
    public static Map getDumpMessage() {
        HashMap map = new HashMap();
        map.putAll(sCreatorMap);
        map.putAll(sColumnCreatorMap);
        return map;
    }

    // Chain of creators registered under id -1, consulted for any id without its own creator.
    private static class DynamicCreator implements ITemplateCreator {
        private List<ITemplateCreator> mlist = new ArrayList<>();

        public void addOne(ITemplateCreator creator) {
            mlist.add(creator);
        }

        @Override
        public BaseTemplate create(Context ctx, ColumnShowBean dataColumns) {
            BaseTemplate template = null;
            // Null entries are skipped, and the first non-null template stops the loop, so
            // registration order decides priority.
            for (ITemplateCreator creator : mlist) {
                if (creator == null) {
                    continue;
                }
                BaseTemplate basePresenter = creator.create(ctx, dataColumns);
                if (basePresenter != null) {
                    template = basePresenter;
                    break;
                }
            }
            // The default is used only when no creator in the chain produced a template.
            if (template == null) {
                return DEFAULT_CREATOR.create(ctx, dataColumns);
            }
            return template;
        }

        @Override
        public BaseTemplateFilter getTemplateFilter(int id) {
            return BaseTemplateFilter.INSTANCE;
        }
    }
}
