/*
 * Maps SsoGetReply to and from JSON. It reads the two string keys exists and qrExists itself and
 * passes every other key to the mapper for BaseJsonReply. serialize writes the two strings when
 * they are non-null, then has the parent mapper append its fields to the same object.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * com.ju.component.account.netresponse.SsoGetReply's json mapper
 */
public final class SsoGetReply$$JsonObjectMapper extends JsonMapper<SsoGetReply> {
/**
 * The parent class's mapper, looked up once. Every key this mapper does not recognise is routed
 * through it.
 */
private static final JsonMapper<com.ju.component.account.entity.BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(com.ju.component.account.entity.BaseJsonReply.class);

  @Override
  public SsoGetReply parse(JsonParser jsonParser) throws IOException {
    SsoGetReply instance = new SsoGetReply();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level value that is not an object gives null, not an empty reply.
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
  public void parseField(SsoGetReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("exists".equals(fieldName)) {
      // Both flags are kept as text. A JSON boolean true becomes the string "true", and a JSON
      // null or a nested structure becomes null.
      instance.exists = jsonParser.getValueAsString(null);
    } else if ("qrExists".equals(fieldName)) {
      instance.qrExists = jsonParser.getValueAsString(null);
    } else {
      // The parent mapper decides what to do with the remaining keys. Anything it leaves unread is
      // skipped by the loop in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(SsoGetReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.exists != null) {
      jsonGenerator.writeStringField("exists", object.exists);
    }
    if (object.qrExists != null) {
      jsonGenerator.writeStringField("qrExists", object.qrExists);
    }
    // Passing false lets the parent write its fields without opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
