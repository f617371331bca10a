/*
 * Filter over integer template ids, taken from the playBeanTemplate entries of the page parameters
 * or from the stored comma list.
 */
package com.ju.middleware.ui.uitemplate.cardview.playbean;

import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.ArrayList;

public class TemplateIdFilter extends BasePlayBeanFilter<Integer> {

    public boolean isSupport(int template) {
        ArrayList<Integer> list = getList();
        if (list == null) {
            return false;
        }

        // The int is boxed, and contains compares Integer values with equals, so equal ids match.
        return list.contains(template);
    }

    @Override
    protected void parseDefaultList(ArrayList<String> arrays) {
        ArrayList<Integer> data = new ArrayList<>();
        for (String array : arrays) {
            // Integer.valueOf throws on a non-numeric entry, and getDefaultList catches it, so one
            // bad entry discards the whole stored list.
            data.add(Integer.valueOf(array));
        }

        mDefaultList = data;
    }

    @Override
    protected void getConfigList() {
        // A missing params object or array leaves mConfigList null, so getList falls back and
        // retries on the next call.
        StaticSceneResp.PageParams pageParams = getPageParams();
        if (pageParams == null) {
            return;
        }

        StaticSceneResp.PageParams.PlayBeanTemplate[] beans = pageParams.playBeanTemplate;
        if (beans == null) {
            return;
        }

        ArrayList<Integer> templates = new ArrayList<>(beans.length);
        for (StaticSceneResp.PageParams.PlayBeanTemplate bean : beans) {
            templates.add(Integer.valueOf(bean.template));
        }

        save(templates);
    }

    @Override
    protected String getSPKey() {
        return "PlayBeanSupport_template_id_list";
    }
}
