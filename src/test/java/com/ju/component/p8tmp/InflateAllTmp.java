package com.ju.component.p8tmp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ju.api.capability.IResourceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.system.Package;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.PlatResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InflateAllTmp {
    static final String[] NAMES = {"account_activity_common_layout",
"account_activity_log_off",
"account_activity_modify_phone",
"account_activity_modify_psw",
"account_activity_scan_login",
"account_activity_scan_login_port",
"account_agree_popup_layout",
"account_binding_change_layout",
"account_cancellation_reason_check_fragment",
"account_cancellation_reason_item",
"account_change_info_view",
"account_common_dialog",
"account_common_dialog_btn",
"account_dialog_login_rights_tips",
"account_dialog_login_user_agree",
"account_entrance_activity",
"account_error_activity",
"account_error_center_view",
"account_error_right_view",
"account_fragment_history",
"account_fragment_login_by_phone",
"account_fragment_login_by_psw",
"account_fragment_phone_scan",
"account_fragment_phone_verify_code_edit",
"account_fragment_phone_verity",
"account_fragment_random_code_edit",
"account_fragment_third_login_suc",
"account_fragment_wechat",
"account_history_item",
"account_history_vip_benifit",
"account_input_new_phone_view",
"account_input_old_pwd_view",
"account_item_login_history_benifit",
"account_item_vip_benifit",
"account_key_item_new",
"account_key_item_new2",
"account_keyboard_layout",
"account_keyboard_layout2",
"account_kg_bind_info_view",
"account_layout_scroll_benifit",
"account_layout_unified_keyboard",
"account_loading_view",
"account_log_off_input_phone_view",
"account_login_agree_privacy_head_view",
"account_login_select_fragment",
"account_manager",
"account_my_fragment_history",
"account_one_button_common_dialog",
"account_qr_view",
"account_send_auth_code_view",
"account_send_auth_for_cancel_view",
"account_simple_edit_text",
"account_t9_item_adpter_layout",
"account_t9_sub_layout_view",
"account_third_scan_login",
"account_ui_login_history",
"account_ui_login_history_high",
"account_verify_edit_text",
"account_view_back_tip",
"account_vip_history_dialog",
"account_vip_history_item",
"account_with_draw_layout",
"bind_phone_popup_layout",
"rights_activity_charge_single_selection",
"rights_activity_coupon_retain",
"rights_activity_folat_package_selection",
"rights_activity_marketing_coupon",
"rights_activity_package_pay_sucess",
"rights_activity_package_retain",
"rights_activity_package_selection",
"rights_activity_pay_sucess_gift",
"rights_activity_single_pay",
"rights_activity_union_single_selection",
"rights_activity_user_agree_goto",
"rights_activity_vip_receive",
"rights_activity_youku_result",
"rights_allowance_item",
"rights_common_header_user_info",
"rights_dialog_card_exchange_info",
"rights_dialog_common",
"rights_dialog_common_pic",
"rights_dialog_for_gift",
"rights_dialog_for_gift_card_receive_success",
"rights_dialog_for_gift_unreceive",
"rights_dialog_for_pay",
"rights_dialog_for_rights_add_navigation",
"rights_float_buy_view",
"rights_float_load_fail",
"rights_floating_buy_view",
"rights_floating_main_fragment",
"rights_floating_pay_completed_fragment",
"rights_floating_recommend_view",
"rights_floating_vip_package_activity",
"rights_floating_vip_package_fragment",
"rights_fragment_edu_channel_gift",
"rights_fragment_edu_channel_gift_port",
"rights_fragment_entity_gift",
"rights_fragment_entity_gift_port",
"rights_fragment_new_package_content",
"rights_fragment_old_edu_channel_gift",
"rights_fragment_package_content",
"rights_fragment_package_content_port",
"rights_fragment_package_selection",
"rights_fragment_paid_result_base",
"rights_fragment_paid_result_base_free_receive",
"rights_fragment_paid_result_base_port",
"rights_fragment_vip_ticket_gift",
"rights_fragment_vip_ticket_gift_port",
"rights_gift_layout_scroll",
"rights_golden_vip_right_view",
"rights_half_screen_coupon_item",
"rights_half_screen_price_item",
"rights_half_screen_success_valid_time_item",
"rights_layout_new_vip_card",
"rights_mca_layout",
"rights_my_coupon_item_view",
"rights_my_coupon_view",
"rights_my_dialog_pay_success",
"rights_my_dialog_super_vip",
"rights_my_pay_platform_item",
"rights_my_pay_view",
"rights_my_point_pay_view",
"rights_my_qr_pay_view",
"rights_my_qr_single_pay_view",
"rights_my_single_list_package_item",
"rights_my_single_list_single_item",
"rights_my_tab_button",
"rights_my_ticket_list_give_item",
"rights_new_dialog_common",
"rights_new_dialog_coupon",
"rights_new_dialog_vip",
"rights_old_qiyi_glod_layout",
"rights_old_wasu_user_center",
"rights_package_gift_item_layout",
"rights_package_new_right_view",
"rights_package_price_banner_item",
"rights_package_price_item",
"rights_package_price_item_port",
"rights_package_price_new_item",
"rights_package_right_view",
"rights_package_tab_3_item",
"rights_package_tab_3_less_item",
"rights_package_tab_3_more_item",
"rights_package_tab_item2",
"rights_package_tab_item3",
"rights_package_tab_layout",
"rights_qr_small_view",
"rights_recommend_item",
"rights_single_charge_price_item",
"rights_single_list_act_item",
"rights_single_list_package_item",
"rights_single_pay_success_dialog",
"rights_single_union_fragment",
"rights_single_union_price_item",
"rights_success_valid_time_item",
"rights_super_vip_list_item",
"rights_view_back_tip",
"rights_vip_edu_channel_view",
"rights_vip_view_group"};
    @Test
    public void inflate() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PlatResourceManager rm = new PlatResourceManager(a.getApplication(), new AbsResourceManager.IHelper() {
            public IResourceManager createPlatResourceManager(IResourceService.PlatResourceType type) { return null; }
            public PackageInfo getPackageInfo(Context context) { return Package.getPackageInfo(context, context.getPackageName()); }
        });
        ResourceUtil.setResourceManager(rm);
        MdApiResManager.setsResourceManager(rm);
        int bad = 0;
        for (String n : NAMES) {
            int id = a.getResources().getIdentifier(n, "layout", a.getPackageName());
            try {
                LayoutInflater.from(a).inflate(id, new FrameLayout(a), false);
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                System.out.println("BAD " + n + " : " + c);
                bad++;
            }
        }
        System.out.println("bad=" + bad + " of " + NAMES.length);
    }
}
