package com.ju.view.filter;

import android.util.SparseArray;
import android.view.View;

import com.ju.view.filter.data.JuFilterItemData;

import java.util.List;

/**
 *Describe：筛选点击回调
 */
public interface OnJuFilterListener {

    /**
     *
     * @param list 当前选择的集合
     */
    void onItemSelect(View view, List<JuFilterItemData> list, int level, SparseArray<JuFilterItemData> selectData);
}
