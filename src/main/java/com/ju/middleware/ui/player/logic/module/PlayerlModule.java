/*
 * Fetches actor details over HTTP for the player logic and reports the outcome through the
 * framework's onSuccess or onFailure for the same request. onCreate must run first, because
 * getActorDetail builds its common query parameters from the stored context. The query, the
 * X-Sign-For header and the signature all come from one merged parameter map. Every path that does
 * not reach a zero result code ends in the single failure call at the bottom, including a caught
 * exception.
 */
package com.ju.middleware.ui.player.logic.module;

import android.content.Context;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;
import com.ju.middleware.ui.player.entity.middle.ActorDetailShowBean;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.Map;

public class PlayerlModule extends AbstractLogicModule {
	private static final String TAG = "PlayerlModule";
	private Context mContext;

	public void onCreate(Context context) {
		super.onCreate(context);
		this.mContext = context;
	}

	public void getActorDetail(IRequest iRequest)
	{
		Map<String, String> map = HttpCommonParam.getCommonParamsV2(mContext);
		if (iRequest.getParam() instanceof Map){
			// Request parameters are merged after the common ones, so a request key with the same
			// name replaces the common value. A param that is not a Map is ignored.
			map.putAll((Map)iRequest.getParam());
		}
		try
		{
			// The sign header is computed from the merged map, so it covers the request's own keys
			// only because it follows the putAll above.
			HiResponse hiReponse = HttpManager.getHttpApi()
					.get()
					.url(RequestKeys.ACTIVITY_RESOURCES)
					.addQueryParams(map)
					.addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(map))
					.signature(JsonSignature.createJsonSignature()).execute();

			if (hiReponse.isSuccessful())
			{
				String str = hiReponse.getBody().string();
				LogUtil.i(TAG, "getActorDetail() response = ", str);
				ActorDetailShowBean showBean = new ActorDetailShowBean(JsonUtil.parse(str, ActorDetailResultBean.class));
				//如果响应获取成功
				if (showBean.getResultCode() == 0)
				{
					onSuccess(iRequest, showBean);
					// Returning here skips the shared failure call. A successful HTTP response
					// whose result code is not 0 falls through to that call.
					return;
				}
			}
			else
			{
				LogUtil.e(TAG, "getActorDetail() response is NOT success, code = ", hiReponse.getCode());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogUtil.e(TAG, "******getActorDetail——Exception——>", e.getMessage());
		}

		//如果响应获取失败
		onFailure(iRequest, -949501, ICallback.ResultCode.getResultMessage(-949501));
	}
	public static final class RequestKeys {
		public static final String ACTIVITY_RESOURCES = "http://launcher.example/api/activityResources"; // 明星详情启动接口
	}
}
