/*
 * Package-private factory that builds ICommonApi.INaviAlbum instances from an Intent.
 */
package com.ju.component.common.api;

import android.content.Intent;

interface INaviAlbumCreator {
    ICommonApi.INaviAlbum create(Intent intent);
}
