/*
 * Maps the nested MusicRecResp record to and from JSON. parse walks one object, parseField fills
 * the three known keys, and serialize writes them back. endTime is written in every case, and the
 * two strings are written only when they are non-null.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MusicVipRecResp$MusicRecResp$$JsonObjectMapper extends JsonMapper<MusicVipRecResp.MusicRecResp> {

  @Override
  public MusicVipRecResp.MusicRecResp parse(JsonParser jsonParser) throws IOException {
    MusicVipRecResp.MusicRecResp instance = new MusicVipRecResp.MusicRecResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the END_OBJECT of this record. Keys that parseField does not match are
    // ignored, and their nested contents are skipped on the next line.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MusicVipRecResp.MusicRecResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyAfterBackImageUrl".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or an object or array value, and gives a
      // number's text, for example 12 becomes "12".
      instance.buyAfterBackImageUrl = jsonParser.getValueAsString(null);
    }
    else if ("endTime".equals(fieldName)) {
      // A number or numeric string becomes a long, for example "1700" gives 1700; null or other
      // text gives 0.
      instance.endTime = jsonParser.getValueAsLong();
    }
    else if ("vipResourceTitle".equals(fieldName)) {
      instance.vipResourceTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MusicVipRecResp.MusicRecResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so reading the output back leaves them null again.
    if (object.buyAfterBackImageUrl != null) {
      jsonGenerator.writeStringField("buyAfterBackImageUrl", object.buyAfterBackImageUrl);
    }
    // Written unconditionally; an unset endTime goes out as 0.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.vipResourceTitle != null) {
      jsonGenerator.writeStringField("vipResourceTitle", object.vipResourceTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
