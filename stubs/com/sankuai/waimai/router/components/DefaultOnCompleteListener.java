/* Small replacement for the unserved WMRouter library's DefaultOnCompleteListener: in debug builds, a toast tells why a jump failed. */
package com.sankuai.waimai.router.components;

import android.content.Context;
import android.widget.Toast;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;

public class DefaultOnCompleteListener implements OnCompleteListener {

    public static final DefaultOnCompleteListener INSTANCE = new DefaultOnCompleteListener();

    @Override
    public void onSuccess(UriRequest request) {
    }

    @Override
    public void onError(UriRequest request, int resultCode) {
        if (request == null || request.getContext() == null) {
            return;
        }
        String text;
        if (resultCode == UriResult.CODE_FORBIDDEN) {
            text = "没有权限";
        } else if (resultCode == UriResult.CODE_NOT_FOUND) {
            text = "不支持的跳转链接";
        } else {
            text = "跳转失败";
        }
        text += "(" + resultCode + ")\n" + request.getUri();
        Context context = request.getContext();
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
