/*
 * Fetches third-party bind info either blocking or by callback. The callback forms go straight to
 * MemberUtils.getOnLineThirdBindInfo with a type, defaulting to 2. The blocking form runs
 * GetThirdBindInfoTask, whose runPrivate makes the same type-2 request. It returns whatever the
 * task passes to notifyFinish.
 */
package com.ju.component.member.setting.widget;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.columnalbum.utils.SyncRequestAsyncTaskHelper;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.utils.MemberUtils;

public class KugouBindDataSource {

    /**
     * Returns null when the user is not logged in, when there is no account-action API, or when
     * the request fails. Otherwise it returns the reply.
     */
    public static ThirdBindInfoReply getThirdBindInfo(Context context) {
        return new GetThirdBindInfoTask(context).getResult();
    }

    public static void getThirdBindInfo(Context context, ICallback<ThirdBindInfoReply> callback) {
        getThirdBindInfo(context, 2, callback);
    }

    public static void getThirdBindInfo(Context context, int type, ICallback<ThirdBindInfoReply> callback) {
        MemberUtils.getOnLineThirdBindInfo(context, callback, type);
    }

    private static class GetThirdBindInfoTask extends SyncRequestAsyncTaskHelper<ThirdBindInfoReply> {


        public GetThirdBindInfoTask(Context context) {
            super(context);
        }

        @Override
        public void runPrivate() {
            // Gives up before any request is made. notifyFinish still has to be called so the
            // waiting getResult is released.
            if (!PlatformContext.getInstance().isHiLogin() || PlatformContext.getInstance().getAccountActionApi() == null) {
                notifyFinish(null);
                return;
            }
            // Both outcomes end in notifyFinish; a failure is reduced to null and its error code
            // is dropped.
            MemberUtils.getOnLineThirdBindInfo(mContext, new ICallback<ThirdBindInfoReply>() {
                @Override
                public void onSuccess(ThirdBindInfoReply reply) {
                    notifyFinish(reply);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    notifyFinish(null);
                }
            }, 2);
        }
    }

}
