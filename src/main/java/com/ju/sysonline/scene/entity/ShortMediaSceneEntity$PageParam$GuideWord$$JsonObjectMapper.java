/*
 * Reads and writes a GuideWord object that has one string field and two int fields. parse loops
 * over the object's fields, parseField matches the three known names, and serialize writes them
 * back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShortMediaSceneEntity$PageParam$GuideWord$$JsonObjectMapper extends JsonMapper<ShortMediaSceneEntity.PageParam.GuideWord> {

  @Override
  public ShortMediaSceneEntity.PageParam.GuideWord parse(JsonParser jsonParser) throws IOException {
    ShortMediaSceneEntity.PageParam.GuideWord instance = new ShortMediaSceneEntity.PageParam.GuideWord();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown names fall through parseField untouched, and skipChildren then drops any object or
    // array value they carry.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortMediaSceneEntity.PageParam.GuideWord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("referral_pic".equals(fieldName)) {
      instance.referral_pic = jsonParser.getValueAsString(null);
    } else if ("show_referral_gap".equals(fieldName)) {
      // getValueAsInt converts what it can, so the string "30" gives 30; a JSON null or
      // non-numeric text gives 0.
      instance.show_referral_gap = jsonParser.getValueAsInt();
    } else if ("show_referral_time".equals(fieldName)) {
      instance.show_referral_time = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ShortMediaSceneEntity.PageParam.GuideWord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the string is omitted when null.
    if (object.referral_pic != null) {
      jsonGenerator.writeStringField("referral_pic", object.referral_pic);
    }
    // The ints are always written, so a field missing on input comes out as 0 after a round trip.
    jsonGenerator.writeNumberField("show_referral_gap", object.show_referral_gap);
    jsonGenerator.writeNumberField("show_referral_time", object.show_referral_time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
