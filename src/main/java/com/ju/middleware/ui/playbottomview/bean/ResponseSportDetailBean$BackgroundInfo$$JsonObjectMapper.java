/*
 * Converts the background settings between JSON and BackgroundInfo: two colour values and one
 * image value, all kept as strings. parse positions the parser and walks the object, dispatching
 * each member to parseField. serialize writes back only the members that are non-null.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$BackgroundInfo$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.BackgroundInfo> {
  @Override
  public ResponseSportDetailBean.BackgroundInfo parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.BackgroundInfo instance = new ResponseSportDetailBean.BackgroundInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object backgroundInfo value gives null, so TileDetailBean.backgroundInfo stays
    // null in that case.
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

  @Override
  public void parseField(ResponseSportDetailBean.BackgroundInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively: "bigIpBgColorBottom" fills the field but
    // "BigIpBgColorBottom" falls through every branch and is ignored.
    if ("bigIpBgColorBottom".equals(fieldName)) {
      instance.bigIpBgColorBottom = jsonParser.getValueAsString(null);
    } else if ("bigIpBgColorTopLeft".equals(fieldName)) {
      instance.bigIpBgColorTopLeft = jsonParser.getValueAsString(null);
    } else if ("bigIpBgImageTopLeft".equals(fieldName)) {
      instance.bigIpBgImageTopLeft = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.BackgroundInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Output key order is fixed by these statements, not by the order seen on input. parse accepts
    // the keys in any order, and a repeated key overwrites the earlier value.
    if (object.bigIpBgColorBottom != null) {
      jsonGenerator.writeStringField("bigIpBgColorBottom", object.bigIpBgColorBottom);
    }
    if (object.bigIpBgColorTopLeft != null) {
      jsonGenerator.writeStringField("bigIpBgColorTopLeft", object.bigIpBgColorTopLeft);
    }
    if (object.bigIpBgImageTopLeft != null) {
      jsonGenerator.writeStringField("bigIpBgImageTopLeft", object.bigIpBgImageTopLeft);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
