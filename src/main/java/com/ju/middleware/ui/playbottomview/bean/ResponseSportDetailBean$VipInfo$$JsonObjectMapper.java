/*
 * Converts a timeline VIP entry between JSON and VipInfo, with resourceType and vipId held as
 * strings. parse walks the object through parseField, and serialize writes back only the non-null
 * fields.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$VipInfo$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.VipInfo> {
  @Override
  public ResponseSportDetailBean.VipInfo parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.VipInfo instance = new ResponseSportDetailBean.VipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element in the vipInfo array returns null here, and the TileDetailBean mapper keeps
    // it as a null list entry.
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
  public void parseField(ResponseSportDetailBean.VipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceType".equals(fieldName)) {
      // A numeric vipId is stored as its text, for example 7 becomes "7". Any other key is
      // ignored.
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.VipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields that are null are omitted, so an empty VipInfo writes {}.
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
