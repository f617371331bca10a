/*
 * Fetches a URL with a single GET and returns the response body as trimmed text, or null when
 * anything fails.
 */
package com.ju.video.account.debug;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonRequestTools {
    public static final String BINK_HIDDEN_URL="http://203.0.113.20/testvideosource/api/hidden.json";
    public static final String BINK_OVER_URL="http://203.0.113.20/testvideosource/api/over.json";

    public static String doRequest(String urlString) {
        try {
            // 创建URL对象
            URL url = new URL(urlString);
            // 打开连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 设置请求方法
            connection.setRequestMethod("GET");
            // 获取响应码
            int responseCode = connection.getResponseCode();

            LogUtil.i("JsonRequestTask", "url:", urlString, " \n responseCode:", responseCode);
            // 读取响应数据
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder response = new StringBuilder();
            try {
                String inputLine;
                // Lines are appended without separators, so a multi-line body comes back joined on
                // one line.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
            } finally {
                // Nested finally blocks make the connection disconnect even when closing the
                // reader throws.
                try {
                    in.close();
                } finally {
                    connection.disconnect();
                }
            }

            return response.toString().trim();
        } catch (Exception e) {
            // HttpURLConnection throws from getInputStream for status 400 and above, so error
            // responses also end here and return null.
            LogUtil.e("JsonRequestTask", "Error occurred", e);
            return null;
        }
    }
}
