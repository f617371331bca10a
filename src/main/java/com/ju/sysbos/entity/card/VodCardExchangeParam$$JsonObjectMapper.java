/*
 * Maps VodCardExchangeParam to and from JSON. It handles its own three string fields and passes
 * every other field name to the mapper LoganSquare holds for BaseParam. As a result, the base
 * class's fields sit inside the same JSON object as cardId, qua and tvid.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class VodCardExchangeParam$$JsonObjectMapper extends JsonMapper<VodCardExchangeParam> {
  /**
   * Looked up once when the class loads and shared by all calls of this mapper.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public VodCardExchangeParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-argument constructor, so cardId starts at its default and keeps
    // it unless the JSON carries a cardId field.
    VodCardExchangeParam instance = new VodCardExchangeParam();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodCardExchangeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cardId".equals(fieldName)) {
      instance.cardId = jsonParser.getValueAsString(null);
    } else if ("qua".equals(fieldName)) {
      instance.qua = jsonParser.getValueAsString(null);
    } else if ("tvid".equals(fieldName)) {
      instance.tvid = jsonParser.getValueAsString(null);
    } else {
      // Fields declared on BaseParam are read into this same instance by the base mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VodCardExchangeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cardId != null) {
      jsonGenerator.writeStringField("cardId", object.cardId);
    }
    if (object.qua != null) {
      jsonGenerator.writeStringField("qua", object.qua);
    }
    if (object.tvid != null) {
      jsonGenerator.writeStringField("tvid", object.tvid);
    }
    // Passing false makes the base mapper write its fields into the object already open here
    // instead of opening a nested one, so the base fields follow tvid.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
