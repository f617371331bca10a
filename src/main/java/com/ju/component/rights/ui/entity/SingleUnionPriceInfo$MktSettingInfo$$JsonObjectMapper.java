/*
 * Maps SingleUnionPriceInfo.MktSettingInfo objects to and from JSON using the same token walk as
 * the other mappers. Only an object is accepted, and anything else yields null. The two int
 * fields, couponCount and mktUrlType, are read with getValueAsInt, and the six string fields are
 * read with getValueAsString(null). serialize always writes both ints and writes each string only
 * when it is not null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SingleUnionPriceInfo$MktSettingInfo$$JsonObjectMapper extends JsonMapper<SingleUnionPriceInfo.MktSettingInfo> {
  @Override
  public SingleUnionPriceInfo.MktSettingInfo parse(JsonParser jsonParser) throws IOException {
    SingleUnionPriceInfo.MktSettingInfo instance = new SingleUnionPriceInfo.MktSettingInfo();
    // Lets the mapper start either before the first token or already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar here yields null, so the owning field stays unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under names that parseField ignored, keeping the loop aligned on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SingleUnionPriceInfo.MktSettingInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("couponCount".equals(fieldName)) {
      // Null or non-numeric text yields 0, the same as the field's default.
      instance.couponCount = jsonParser.getValueAsInt();
    } else if ("couponDesc".equals(fieldName)) {
      instance.couponDesc = jsonParser.getValueAsString(null);
    } else if ("couponName".equals(fieldName)) {
      instance.couponName = jsonParser.getValueAsString(null);
    } else if ("mktFocusImg".equals(fieldName)) {
      instance.mktFocusImg = jsonParser.getValueAsString(null);
    } else if ("mktImg".equals(fieldName)) {
      instance.mktImg = jsonParser.getValueAsString(null);
    } else if ("mktUrl".equals(fieldName)) {
      instance.mktUrl = jsonParser.getValueAsString(null);
    } else if ("mktUrlType".equals(fieldName)) {
      // The field defaults to -1, so the value after parsing depends on the input. With the key
      // absent it stays -1, with JSON null it becomes 0, and with "3" it becomes 3.
      instance.mktUrlType = jsonParser.getValueAsInt();
    } else if ("userstatus".equals(fieldName)) {
      instance.userstatus = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SingleUnionPriceInfo.MktSettingInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when it is 0, so a reader cannot tell a zero count from one that was never set.
    jsonGenerator.writeNumberField("couponCount", object.couponCount);
    if (object.couponDesc != null) {
      jsonGenerator.writeStringField("couponDesc", object.couponDesc);
    }
    if (object.couponName != null) {
      jsonGenerator.writeStringField("couponName", object.couponName);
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
    // A -1 default is written out as -1, which keeps "not set" intact through a write-then-read
    // cycle.
    jsonGenerator.writeNumberField("mktUrlType", object.mktUrlType);
    if (object.userstatus != null) {
      jsonGenerator.writeStringField("userstatus", object.userstatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
