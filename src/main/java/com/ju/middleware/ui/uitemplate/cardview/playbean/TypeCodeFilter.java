/*
 * Filter over string type codes, taken from the playBeanTypeCode entries of the page parameters or
 * from the stored comma list.
 */
package com.ju.middleware.ui.uitemplate.cardview.playbean;

import android.text.TextUtils;

import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.ArrayList;

public class TypeCodeFilter extends BasePlayBeanFilter<String> {

    public boolean isSupport(String typeCode) {
        // Null or empty codes are rejected before any list is loaded.
        if (TextUtils.isEmpty(typeCode)) {
            return false;
        }

        ArrayList<String> list = getList();
        if (list == null) {
            return false;
        }

        return list.contains(typeCode);
    }

    @Override
    protected void parseDefaultList(ArrayList<String> arrays) {
        // The split strings are kept as they are, so matching is exact and case-sensitive.
        mDefaultList = arrays;
    }

    @Override
    protected void getConfigList() {
        // As with template ids, a missing params object or array leaves the config unset, so the
        // next call retries.
        StaticSceneResp.PageParams pageParams = getPageParams();
        if (pageParams == null) {
            return;
        }

        StaticSceneResp.PageParams.PlayBeanTypeCode[] codes = pageParams.playBeanTypeCode;
        if (codes == null) {
            return;
        }

        ArrayList<String> templates = new ArrayList<>(codes.length);
        for (StaticSceneResp.PageParams.PlayBeanTypeCode code : codes) {
            templates.add(code.typeCode);
        }

        save(templates);
    }

    @Override
    protected String getSPKey() {
        return "PlayBeanSupport_type_code_list";
    }
}
