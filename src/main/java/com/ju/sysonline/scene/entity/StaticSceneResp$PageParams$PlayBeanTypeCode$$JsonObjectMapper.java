/*
 * Reads and writes the JSON form of PlayBeanTypeCode, an object whose only field, typeCode, is
 * held as text. parse checks that the input is an object and then walks its members, passing each
 * name and value to parseField. serialize writes the field back, with or without its own braces.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.PlayBeanTypeCode;

import java.io.IOException;

public final class StaticSceneResp$PageParams$PlayBeanTypeCode$$JsonObjectMapper extends JsonMapper<PlayBeanTypeCode> {

  @Override
  public PlayBeanTypeCode parse(JsonParser jsonParser) throws IOException {
    PlayBeanTypeCode instance = new PlayBeanTypeCode();
    // A fresh parser has no current token yet, so it is advanced once. A parser a caller has
    // already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the next nextToken lands
      // on the following member name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayBeanTypeCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayBeanTypeCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
