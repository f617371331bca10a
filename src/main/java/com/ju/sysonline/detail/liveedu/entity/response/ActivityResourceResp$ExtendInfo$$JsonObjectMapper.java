/*
 * Reads and writes ActivityResourceResp.ExtendInfo as a flat JSON object with the keys
 * backgroundPoster and vipId. parse uses the same key loop as the outer response mapper. Unknown
 * keys fall through parseField without effect and are then skipped by the loop.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityResourceResp$ExtendInfo$$JsonObjectMapper extends JsonMapper<ActivityResourceResp.ExtendInfo> {

  public ActivityResourceResp.ExtendInfo parse(JsonParser jsonParser) throws IOException {
    ActivityResourceResp.ExtendInfo instance = new ActivityResourceResp.ExtendInfo();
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
      // Skips the value of an unrecognised key when that value is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ActivityResourceResp.ExtendInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backgroundPoster".equals(fieldName)) {
      // A JSON null or a nested object or array gives null. A number is kept as its text.
      instance.backgroundPoster = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      // A string holding digits is converted. A value that can't be converted leaves 0, and so
      // does a missing key.
      instance.vipId = jsonParser.getValueAsInt();
    }
  }

  public void serialize(ActivityResourceResp.ExtendInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundPoster != null) {
      jsonGenerator.writeStringField("backgroundPoster", object.backgroundPoster);
    }
    // vipId is written even when it is 0. backgroundPoster, by contrast, is left out while it is
    // null.
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
