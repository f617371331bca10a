/*
 * Converts MessageServiceMsgDataEntity to and from JSON as a LoganSquare mapper, using a Jackson
 * streaming parser and generator. parse walks one JSON object and hands each field to parseField,
 * which fills extra, productCode and sid. serialize writes those three back and leaves out any
 * that are null.
 */
package com.ju.vod.main.detail.vod.data.messageservice;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare 解析扩展字段中的实体类，保存json解析后的类
 */
public final class MessageServiceMsgDataEntity$$JsonObjectMapper extends JsonMapper<MessageServiceMsgDataEntity> {
  @Override
  public MessageServiceMsgDataEntity parse(JsonParser jsonParser) throws IOException {
    MessageServiceMsgDataEntity instance = new MessageServiceMsgDataEntity();

    // A fresh parser has no current token yet, so it is advanced once. A parser already on the
    // object, as when a parent mapper delegates, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array yields null instead of an entity, and skipChildren moves past
    // an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of a nested object or array that parseField did not read, so unknown fields
      // cannot derail the loop; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(MessageServiceMsgDataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("extra".equals(fieldName)) {
      // Scalar values become text, e.g. 42 gives "42"; JSON null, objects and arrays give null.
      instance.extra = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MessageServiceMsgDataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, for a caller that has already opened the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
