/*
 * Adds five member-area routes under scheme "ju" and host "MemberUI" to the handler passed into
 * init; ServiceInit_8fa05d782813caf7091d609845fcde6d registers this class with ServiceLoader.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // Unlike the AccountUI routes, every path here starts with /member, and none attaches an
        // interceptor.
        uriAnnotationHandler.register("ju", "MemberUI", "/member/commonBack", "com.ju.component.member.CommonBackActivity", false);
        uriAnnotationHandler.register("ju", "MemberUI", "/member/pptvGift", "com.ju.component.member.pptv.CustomerPPTVVipActivity", false);
        uriAnnotationHandler.register("ju", "MemberUI", "/member/signTask", "com.ju.component.member.task.activity.SignTaskActivity", false);
        uriAnnotationHandler.register("ju", "MemberUI", "/member/rightsDetail", "com.ju.component.member.ticket.activity.RightsDetailsActivity", false);
        uriAnnotationHandler.register("ju", "MemberUI", "/member/luckDraw", "com.ju.component.member.luckdraw.LuckDrawActivity", false);
    }
}
