/*
 * Reads and writes KgMv.Singer as a JSON object with the singer_id, singer_img and singer_name
 * keys; the KgMv mapper calls it for each element of a singers array. parse passes each key to
 * parseField, which ignores unknown keys, and serialize omits null fields.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgMv$Singer$$JsonObjectMapper extends JsonMapper<KgMv.Singer> {
  @Override
  public KgMv.Singer parse(JsonParser jsonParser) throws IOException {
    KgMv.Singer instance = new KgMv.Singer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null for a non-object is what turns a null array element into a null list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested object or array under any key is skipped here. For the three known keys, such a
      // value leaves the field null.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgMv.Singer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("singer_id".equals(fieldName)) {
      instance.singerId = jsonParser.getValueAsString(null);
    } else if ("singer_img".equals(fieldName)) {
      instance.singerImg = jsonParser.getValueAsString(null);
    } else if ("singer_name".equals(fieldName)) {
      instance.singerName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgMv.Singer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets the caller merge these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.singerId != null) {
      jsonGenerator.writeStringField("singer_id", object.singerId);
    }
    if (object.singerImg != null) {
      jsonGenerator.writeStringField("singer_img", object.singerImg);
    }
    if (object.singerName != null) {
      jsonGenerator.writeStringField("singer_name", object.singerName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
