/*
 * Reads and writes the market-setting object nested in SingleUnionInfo, with the same parse,
 * parseField and serialize structure as the outer mapper. It returns null for a non-object value
 * and skips unknown fields. It reads four strings and one int, and writes back only the strings
 * that are not null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SingleUnionInfo$MktSettingInfo$$JsonObjectMapper extends JsonMapper<SingleUnionInfo.MktSettingInfo> {
  @Override
  public SingleUnionInfo.MktSettingInfo parse(JsonParser jsonParser) throws IOException {
    SingleUnionInfo.MktSettingInfo instance = new SingleUnionInfo.MktSettingInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example "mktSetting": null, yields null, so the owning field stays
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value under an unknown name, so the loop resumes at the
      // next field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SingleUnionInfo.MktSettingInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("mktFocusImg".equals(fieldName)) {
      // A null or structured value becomes null, and a number is kept as its text.
      instance.mktFocusImg = jsonParser.getValueAsString(null);
    } else if ("mktImg".equals(fieldName)) {
      instance.mktImg = jsonParser.getValueAsString(null);
    } else if ("mktUrl".equals(fieldName)) {
      instance.mktUrl = jsonParser.getValueAsString(null);
    } else if ("mktUrlType".equals(fieldName)) {
      // Numeric text converts, so "2" gives 2. Null or non-numeric text such as "abc" gives 0,
      // which matches the field's default.
      instance.mktUrlType = jsonParser.getValueAsInt();
    } else if ("userstatus".equals(fieldName)) {
      instance.userstatus = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SingleUnionInfo.MktSettingInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mktFocusImg != null) {
      jsonGenerator.writeStringField("mktFocusImg", object.mktFocusImg);
    }
    if (object.mktImg != null) {
      jsonGenerator.writeStringField("mktImg", object.mktImg);
    }
    if (object.mktUrl != null) {
      jsonGenerator.writeStringField("mktUrl", object.mktUrl);
    }
    // Always written, so a missing input value comes back out as "mktUrlType": 0.
    jsonGenerator.writeNumberField("mktUrlType", object.mktUrlType);
    if (object.userstatus != null) {
      jsonGenerator.writeStringField("userstatus", object.userstatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
