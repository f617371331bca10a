/* Small replacement for the unserved WMRouter library's UriResult: the result codes of a request, after HTTP's. */
package com.sankuai.waimai.router.core;

public class UriResult {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_ERROR = 500;
}
