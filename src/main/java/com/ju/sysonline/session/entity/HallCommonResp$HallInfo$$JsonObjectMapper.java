/*
 * Reads and writes HallCommonResp.HallInfo as a flat JSON object of four fields, either alone or
 * nested at the hallInfo key as HallCommonResp's mapper does. parse advances to the object start,
 * feeds each field to parseField and skips unread nested values. Names other than the four are
 * ignored.
 */
package com.ju.sysonline.session.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HallCommonResp$HallInfo$$JsonObjectMapper extends JsonMapper<HallCommonResp.HallInfo> {
  @Override
  public HallCommonResp.HallInfo parse(JsonParser jsonParser) throws IOException {
    HallCommonResp.HallInfo instance = new HallCommonResp.HallInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as "hallInfo": null, returns null.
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
  public void parseField(HallCommonResp.HallInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hallId".equals(fieldName)) {
      instance.hallId = jsonParser.getValueAsString(null);
    } else if ("hallStatus".equals(fieldName)) {
      instance.hallStatus = jsonParser.getValueAsInt();
    } else if ("heartBeatInterval".equals(fieldName)) {
      // getValueAsLong reads heartBeatInterval as a 64-bit number, and a non-numeric value becomes
      // 0.
      instance.heartBeatInterval = jsonParser.getValueAsLong();
    } else if ("joinFlag".equals(fieldName)) {
      instance.joinFlag = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(HallCommonResp.HallInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.hallId != null) {
      jsonGenerator.writeStringField("hallId", object.hallId);
    }
    // The three numeric fields are always written, so unset values go out as 0, while a null
    // hallId is left out.
    jsonGenerator.writeNumberField("hallStatus", object.hallStatus);
    jsonGenerator.writeNumberField("heartBeatInterval", object.heartBeatInterval);
    jsonGenerator.writeNumberField("joinFlag", object.joinFlag);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
