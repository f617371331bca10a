/*
 * Content-provider-style contract with lifecycle through onCreate and shutdown, plus MIME type
 * lookup, cursor queries and a call entry point that returns nothing.
 */
package com.ju.component.entertainment.api;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public interface IRealResourceProvider {
    void onCreate();

    void shutdown();

    String getType(Uri uri);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    void call(String method, String request, Bundle extras);
}
