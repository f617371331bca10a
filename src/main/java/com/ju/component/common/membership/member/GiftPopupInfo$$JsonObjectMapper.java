/*
 * Maps GiftPopupInfo to and from JSON and hands the nested activityInfo object to the
 * GiftActivityInfo mapper, which is fetched once from LoganSquare. The parse loop reads each field
 * through parseField and skips any value it does not consume.
 */
package com.ju.component.common.membership.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftPopupInfo$$JsonObjectMapper extends JsonMapper<GiftPopupInfo> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<GiftActivityInfo> activityInfoMapper = LoganSquare.mapperFor(GiftActivityInfo.class);

  @Override
  public GiftPopupInfo parse(JsonParser jsonParser) throws IOException {
    GiftPopupInfo instance = new GiftPopupInfo();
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

  @Override
  public void parseField(GiftPopupInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityInfo".equals(fieldName)) {
      // The nested mapper consumes the whole object up to its closing brace. A JSON null here
      // gives a null activityInfo.
      instance.activityInfo = activityInfoMapper.parse(jsonParser);
    } else if ("isPopupFlag".equals(fieldName)) {
      // Both flags become 0 when their key is absent or the value is not numeric.
      instance.isPopupFlag = jsonParser.getValueAsInt();
    } else if ("isRecShow".equals(fieldName)) {
      instance.isRecShow = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GiftPopupInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // activityInfo is written only when present, and always as a full object with its own braces.
    // Both flags are always written.
    if (object.activityInfo != null) {
      jsonGenerator.writeFieldName("activityInfo");
      activityInfoMapper.serialize(object.activityInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("isPopupFlag", object.isPopupFlag);
    jsonGenerator.writeNumberField("isRecShow", object.isRecShow);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
