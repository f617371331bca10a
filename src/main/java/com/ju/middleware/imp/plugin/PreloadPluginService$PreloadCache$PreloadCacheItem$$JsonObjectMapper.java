/*
 * Maps a PreloadCacheItem to and from a JSON object with two string keys, componentName and
 * pluginName. parse moves to a START_OBJECT or returns null, then feeds each field's value to
 * parseField, and serialize writes only the strings that are not null. seqList is neither read nor
 * written here, so a parsed item has a null seqList.
 */
package com.ju.middleware.imp.plugin;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreloadPluginService$PreloadCache$PreloadCacheItem$$JsonObjectMapper extends JsonMapper<PreloadPluginService.PreloadCache.PreloadCacheItem> {

  @Override
  public PreloadPluginService.PreloadCache.PreloadCacheItem parse(JsonParser jsonParser) throws IOException {
    PreloadPluginService.PreloadCache.PreloadCacheItem instance = new PreloadPluginService.PreloadCache.PreloadCacheItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unknown field's nested object or array so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PreloadPluginService.PreloadCache.PreloadCacheItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("componentName".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and gives the text
      // form of numbers and booleans, so a numeric value is stored as its digits.
      instance.componentName = jsonParser.getValueAsString(null);
    }
    else if ("pluginName".equals(fieldName)) {
      instance.pluginName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PreloadPluginService.PreloadCache.PreloadCacheItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out instead of being written as null; parse treats a missing key and a
    // null value the same way, leaving the field null.
    if (object.componentName != null) {
      jsonGenerator.writeStringField("componentName", object.componentName);
    }
    if (object.pluginName != null) {
      jsonGenerator.writeStringField("pluginName", object.pluginName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
