/*
 * Maps a PayloadBean, a wrapper holding one text object, to and from JSON. parse and serialize
 * both hand the text value to the TextBean mapper, and any other field name is read past and
 * dropped.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MsgListResponse$PayloadBean$$JsonObjectMapper extends JsonMapper<MsgListResponse.PayloadBean> {
  private static final JsonMapper<MsgListResponse.TextBean> TEXT_BEAN_MAPPER = LoganSquare.mapperFor(MsgListResponse.TextBean.class);

  @Override
  public MsgListResponse.PayloadBean parse(JsonParser jsonParser) throws IOException {
    MsgListResponse.PayloadBean instance = new MsgListResponse.PayloadBean();
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on the object's closing brace and leaves the parser on END_OBJECT, so the
    // caller's own loop advances from there.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MsgListResponse.PayloadBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // The parser is already on the value token here, so TEXT_BEAN_MAPPER parses from it
      // directly; a JSON null value gives text = null.
      instance.text = TEXT_BEAN_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MsgListResponse.PayloadBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null text writes nothing, so the output is {} when writeStartAndEnd is true.
    if (object.text != null) {
      jsonGenerator.writeFieldName("text");
      TEXT_BEAN_MAPPER.serialize(object.text, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
