/*
 * Callbacks for record deletions: a single delete reports the updated list, the result, the
 * removed position and whether to reset the view.
 */
package com.ju.component.member.history.api;

import com.ju.component.member.entity.MemberCardInfo;

import java.util.List;

public interface IRecordDeleteListener {
    //删除一条记录
    void onDeleteOne(List<MemberCardInfo> updateList, boolean result,
                     int position, boolean resetView);

    //删除全部记录
    void onDeleteAll(boolean result);
}
