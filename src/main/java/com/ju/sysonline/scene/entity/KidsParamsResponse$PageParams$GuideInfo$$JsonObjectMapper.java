/*
 * Converts a GuideInfo entity to and from a JSON object holding two long fields, downTime and
 * upTime, and four strings for an image and three texts. parse steps through the object's keys and
 * hands each, with the parser on its value, to parseField, which chains string comparisons to pick
 * the field; serialize writes the same six keys in the same order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$GuideInfo$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.GuideInfo> {
  @Override
  public KidsParamsResponse.PageParams.GuideInfo parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.GuideInfo instance = new KidsParamsResponse.PageParams.GuideInfo();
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
      // Keeps an unrecognised key with an object or array value from being misread as fields of
      // GuideInfo.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.GuideInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("downTime".equals(fieldName)) {
      // getValueAsLong accepts a number or a numeric string, so both 500 and "500" give 500; a
      // null or non-numeric value gives 0.
      instance.downTime = jsonParser.getValueAsLong();
    } else if ("guideImage".equals(fieldName)) {
      instance.guideImage = jsonParser.getValueAsString(null);
    } else if ("loginText".equals(fieldName)) {
      instance.loginText = jsonParser.getValueAsString(null);
    } else if ("openVipText".equals(fieldName)) {
      instance.openVipText = jsonParser.getValueAsString(null);
    } else if ("renewalText".equals(fieldName)) {
      instance.renewalText = jsonParser.getValueAsString(null);
    } else if ("upTime".equals(fieldName)) {
      instance.upTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.GuideInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The two long fields are written unconditionally while the strings are skipped when null, so
    // output always contains downTime and upTime even when the input omitted them.
    jsonGenerator.writeNumberField("downTime", object.downTime);
    if (object.guideImage != null) {
      jsonGenerator.writeStringField("guideImage", object.guideImage);
    }
    if (object.loginText != null) {
      jsonGenerator.writeStringField("loginText", object.loginText);
    }
    if (object.openVipText != null) {
      jsonGenerator.writeStringField("openVipText", object.openVipText);
    }
    if (object.renewalText != null) {
      jsonGenerator.writeStringField("renewalText", object.renewalText);
    }
    jsonGenerator.writeNumberField("upTime", object.upTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
