/*
 * LoganSquare JSON mapper for UdBaseResponse, generic over the type of its extra payload. The
 * constructor resolves a mapper for that payload type, and parse and serialize delegate the extra
 * field to it; resultCode is handled as a plain int. parse walks the object's fields and hands
 * each one to parseField.
 */
package com.ju.component.userdata.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UdBaseResponse$$JsonObjectMapper<T> extends JsonMapper<UdBaseResponse<T>> {

  private final JsonMapper<T> valueMapper;

  public UdBaseResponse$$JsonObjectMapper(ParameterizedType type_T, ParameterizedType paramType_T, SimpleArrayMap<ParameterizedType, JsonMapper> simpleArrayMap_ParameterizedType__JsonMapper) {
    super();
    // Registers this mapper under type_T before resolving the payload mapper, so a lookup that
    // reaches the same type again finds this instance.
    simpleArrayMap_ParameterizedType__JsonMapper.put(type_T, this);
    valueMapper = (JsonMapper<T>)LoganSquare.mapperFor(paramType_T, simpleArrayMap_ParameterizedType__JsonMapper);
  }

  @Override
  public UdBaseResponse<T> parse(JsonParser jsonParser) throws java.io.IOException {
    UdBaseResponse<T> instance = new UdBaseResponse<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped and yields null instead of
    // an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, such as the value of an unknown field, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UdBaseResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("extra".equals(fieldName)) {
      instance.extra = valueMapper.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UdBaseResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null extra is left out, while resultCode is always written, as 0 if it was never set.
    if (object.extra != null) {
      jsonGenerator.writeFieldName("extra");
      valueMapper.serialize(object.extra, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
