/*
 * Turns a JSON object into a MusicVipTextConfig and back, handling five string keys with Jackson's
 * streaming API. parse walks the object key by key and hands each value to parseField; serialize
 * writes each key whose field is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class KidsParamsResponse$MusicVipTextConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.MusicVipTextConfig> {

  @Override
  public KidsParamsResponse.MusicVipTextConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    KidsParamsResponse.MusicVipTextConfig instance = new KidsParamsResponse.MusicVipTextConfig();
    // Advances only when no token has been read yet, so a parser already on the brace is not moved
    // past it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // Returns null for non-object input, skipping an array's contents first.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();

      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value so that the following nextToken reads the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unmatched keys fall through with no effect; their values are then skipped by the skipChildren
   * call in parse.
   */
  @Override
  public void parseField(KidsParamsResponse.MusicVipTextConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("buyVipText".equals(fieldName)) {
      // Returns null when the value is JSON null, an object or an array; a number or boolean is
      // kept as its text.
      instance.buyVipText = jsonParser.getValueAsString(null);
    } else if ("loginText".equals(fieldName)) {
      instance.loginText = jsonParser.getValueAsString(null);
    } else if ("openVipText".equals(fieldName)) {
      instance.openVipText = jsonParser.getValueAsString(null);
    } else if ("renewalText".equals(fieldName)) {
      instance.renewalText = jsonParser.getValueAsString(null);
    } else if ("vipFlagPic".equals(fieldName)) {
      instance.vipFlagPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.MusicVipTextConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buyVipText != null) {
      jsonGenerator.writeStringField("buyVipText", object.buyVipText);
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
    if (object.vipFlagPic != null) {
      jsonGenerator.writeStringField("vipFlagPic", object.vipFlagPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
