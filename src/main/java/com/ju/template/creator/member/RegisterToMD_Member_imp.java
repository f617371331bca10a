/*
 * Registers the member component's hooks with middleware: a named template filter, composite card
 * view creators for six type keys, an element-array creator for key 9, one presenter creator
 * shared by keys 190 and 200, and a third-party jump handler for three codes. registerAll calls
 * them in that order. Only the last step needs the context, and it skips when the context or its
 * IJumpRegisterService is null, leaving the earlier factory entries in place.
 */
package com.ju.template.creator.member;

import com.ju.api.component.IComponentContext;
import com.ju.component.member.MemberApiImp;
import com.ju.component.member.imp.template.template180.MemberTemplateFilter;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.ui.element.ElementArrayFactory;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.PresenterFactory;
import com.ju.middleware.ui.uitemplate.factory.TemplateFilterFactory;
import com.ju.template.creator.member.imp.CompositeCardViewTypeCreator_45;
import com.ju.template.creator.member.imp.CompositeCardViewTypeCreator_6021;
import com.ju.template.creator.member.imp.CompositeCardViewTypeCreator_6031;
import com.ju.template.creator.member.imp.CompositeCardViewTypeCreator_6034;
import com.ju.template.creator.member.imp.CompositeCardViewTypeCreator_6035;
import com.ju.template.creator.member.imp.CompositeCardViewTypeCreator_9;
import com.ju.template.creator.member.imp.ElementArrayCreator_9;
import com.ju.template.creator.member.imp.PresenterCreator_190;

public class RegisterToMD_Member_imp {

    //过滤

    private static void regTemplateFilter() {
        // The filter is registered under a string name rather than a numeric type, so lookups must
        // use this exact key.
        TemplateFilterFactory.addOneFilter("MemberTemplateFilter", new MemberTemplateFilter());
    }

    private static void regCompositeCardViewTypeCreator() {
        // Each numeric key gets its own creator instance; key 9 is also used below in
        // ElementArrayFactory, a separate factory, so the two do not collide.
        CompositeCardViewFactory.addOneCreator(9, new CompositeCardViewTypeCreator_9());
        CompositeCardViewFactory.addOneCreator(45, new CompositeCardViewTypeCreator_45());
        CompositeCardViewFactory.addOneCreator(6021, new CompositeCardViewTypeCreator_6021());
        CompositeCardViewFactory.addOneCreator(6031, new CompositeCardViewTypeCreator_6031());
        CompositeCardViewFactory.addOneCreator(6035, new CompositeCardViewTypeCreator_6035());
        CompositeCardViewFactory.addOneCreator(6034, new CompositeCardViewTypeCreator_6034());
    }

    private static void regElementArrayTypeCreator(){
        ElementArrayFactory.addOneCreator(9, new ElementArrayCreator_9());
    }

    private static void regPresenterCreator(){
        // A single instance serves both presenter keys 190 and 200, so any state it held would be
        // shared between them.
        PresenterCreator_190 presenterCreator190 = new PresenterCreator_190();
        PresenterFactory.addOneCreator(190, presenterCreator190);
        PresenterFactory.addOneCreator(200, presenterCreator190);
    }

    private static void regThirdJumpProc(IComponentContext context) {
        if(context == null) return;
        IJumpRegisterService jumpRegisterService = context.getService(IJumpRegisterService.class);
        if(jumpRegisterService == null) return;
        // One ThirdPartnerProc handles all three partner codes; each CodeInfo carries only its
        // code, with an empty second field.
        MemberApiImp.ThirdPartnerProc thirdPartnerProc = new MemberApiImp.ThirdPartnerProc();
        jumpRegisterService.registerThirdJumpProc(new CodeInfo("18031", ""), thirdPartnerProc);
        jumpRegisterService.registerThirdJumpProc(new CodeInfo("18032", ""), thirdPartnerProc);
        jumpRegisterService.registerThirdJumpProc(new CodeInfo("18033", ""), thirdPartnerProc);
    }


    public static void registerAll(IComponentContext componentContext) {
        regTemplateFilter();
        regCompositeCardViewTypeCreator();
        regElementArrayTypeCreator();
        regPresenterCreator();
        regThirdJumpProc(componentContext);
    }
}
