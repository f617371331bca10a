/*
 * Converts a price-package entry between JSON and PackageVipInfo, with id, resourceType and title
 * all held as strings. parse walks the object and lets parseField pick out the three keys;
 * serialize writes back only the non-null ones.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$PackageVipInfo$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.PackageVipInfo> {
  @Override
  public ResponseSportDetailBean.PackageVipInfo parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.PackageVipInfo instance = new ResponseSportDetailBean.PackageVipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moving past the field name is needed because parseField reads the value at the current
      // token, not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseSportDetailBean.PackageVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // id is kept as text even when sent as a number, so 12 is stored as "12".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.PackageVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field that is null, whether it was absent or sent as null on input, is left out of the
    // output.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
