/*
 * Maps GoodsAppInfo to and from JSON through Jackson's streaming parser and generator, calling the
 * bean's setters while parsing and its getters while writing. parse reads one object, routes each
 * field to parseField, and skips any nested value left unread. Keys other than the nine it matches
 * are ignored.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoodsAppInfo$$JsonObjectMapper extends JsonMapper<GoodsAppInfo> {
  /**
   * A non-object start, such as a JSON array or null, yields null instead of an instance.
   */
  public GoodsAppInfo parse(JsonParser jsonParser) throws IOException {
    GoodsAppInfo instance = new GoodsAppInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Numeric reads use Jackson's coercing accessors with a default of 0: downloads given as "1500"
   * becomes 1500, while a non-numeric string or null gives 0. Strings are stored as null when the
   * JSON value is null or not scalar.
   */
  public void parseField(GoodsAppInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appIcon".equals(fieldName)) {
      instance.setAppIcon(jsonParser.getValueAsString(null));
    }
    else if ("appUrl".equals(fieldName)) {
      instance.setAppUrl(jsonParser.getValueAsString(null));
    }
    else if ("categoryName".equals(fieldName)) {
      instance.setCategoryName(jsonParser.getValueAsString(null));
    }
    else if ("downloads".equals(fieldName)) {
      instance.setDownloads(jsonParser.getValueAsLong());
    }
    else if ("exParam".equals(fieldName)) {
      instance.setExParam(jsonParser.getValueAsString(null));
    }
    else if ("md5Sign".equals(fieldName)) {
      instance.setMd5Sign(jsonParser.getValueAsString(null));
    }
    else if ("packageName".equals(fieldName)) {
      instance.setPackageName(jsonParser.getValueAsString(null));
    }
    else if ("productType".equals(fieldName)) {
      instance.setProductType(jsonParser.getValueAsInt());
    }
    else if ("versionCode".equals(fieldName)) {
      instance.setVersionCode(jsonParser.getValueAsLong());
    }
  }

  /**
   * With writeStartAndEnd false, the caller must already have opened the enclosing object and must
   * close it afterwards.
   */
  public void serialize(GoodsAppInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAppIcon() != null) {
      jsonGenerator.writeStringField("appIcon", object.getAppIcon());
    }
    if (object.getAppUrl() != null) {
      jsonGenerator.writeStringField("appUrl", object.getAppUrl());
    }
    if (object.getCategoryName() != null) {
      jsonGenerator.writeStringField("categoryName", object.getCategoryName());
    }
    // The three numeric fields have no null state and are always written, so an app whose
    // downloads was never set appears as "downloads":0. String fields are written only when
    // non-null.
    jsonGenerator.writeNumberField("downloads", object.getDownloads());
    if (object.getExParam() != null) {
      jsonGenerator.writeStringField("exParam", object.getExParam());
    }
    if (object.getMd5Sign() != null) {
      jsonGenerator.writeStringField("md5Sign", object.getMd5Sign());
    }
    if (object.getPackageName() != null) {
      jsonGenerator.writeStringField("packageName", object.getPackageName());
    }
    jsonGenerator.writeNumberField("productType", object.getProductType());
    jsonGenerator.writeNumberField("versionCode", object.getVersionCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
