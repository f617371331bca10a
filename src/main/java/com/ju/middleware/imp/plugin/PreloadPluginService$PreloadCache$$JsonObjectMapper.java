/*
 * Converts a PreloadCache to and from JSON through the LoganSquare mapper contract, and handles
 * only its items array. parse moves the parser onto an object, then advances to each field's value
 * and hands it to parseField. parseField builds the array by passing each element to the item
 * mapper held in the static field, and serialize writes the array back through that same mapper.
 * Parsing yields null when the input does not start with an object, and serialize leaves out the
 * items key when the array is null.
 */
package com.ju.middleware.imp.plugin;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PreloadPluginService$PreloadCache$$JsonObjectMapper extends JsonMapper<PreloadPluginService.PreloadCache> {

  /**
   * Looked up once when the class loads, then reused by both parse and serialize for every element
   * of the items array.
   */
  private static final JsonMapper<PreloadPluginService.PreloadCache.PreloadCacheItem> COM_JU_MIDDLEWARE_IMP_PLUGIN_PRELOADPLUGINSERVICE_PRELOADCACHE_PRELOADCACHEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreloadPluginService.PreloadCache.PreloadCacheItem.class);

  @Override
  public PreloadPluginService.PreloadCache parse(JsonParser jsonParser) throws IOException {
    PreloadPluginService.PreloadCache instance = new PreloadPluginService.PreloadCache();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // inside a larger document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren consumes a whole array or object so the caller's parser stays aligned; for
      // example, stored text "[]" starts with START_ARRAY, is skipped to its END_ARRAY, and parse
      // returns null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField sees the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown field whose value is an object or array is skipped here as a unit; after
      // parseField has consumed an items array the current token is END_ARRAY, which skipChildren
      // leaves alone.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PreloadPluginService.PreloadCache instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      // Any non-array value for items, including JSON null, sets the field to null instead of
      // failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PreloadPluginService.PreloadCache.PreloadCacheItem> list = new ArrayList<PreloadPluginService.PreloadCache.PreloadCacheItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a non-object element such as a number, so the
          // resulting array can hold null entries.
          PreloadPluginService.PreloadCache.PreloadCacheItem item = COM_JU_MIDDLEWARE_IMP_PLUGIN_PRELOADPLUGINSERVICE_PRELOADCACHE_PRELOADCACHEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.items = list.toArray(new PreloadPluginService.PreloadCache.PreloadCacheItem[list.size()]);
      } else {
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(PreloadPluginService.PreloadCache object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    PreloadPluginService.PreloadCache.PreloadCacheItem[] lslist = object.items;
    if (lslist != null) {
        jsonGenerator.writeFieldName("items");
        jsonGenerator.writeStartArray();
        for (PreloadPluginService.PreloadCache.PreloadCacheItem singleItem : lslist) {
            // Null elements are dropped, so the written array can be shorter than the one in
            // memory.
            if (singleItem != null) {
              COM_JU_MIDDLEWARE_IMP_PLUGIN_PRELOADPLUGINSERVICE_PRELOADCACHE_PRELOADCACHEITEM__JSONOBJECTMAPPER.serialize(singleItem, jsonGenerator, true);
            }
        }
        jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
