package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Map;

/**
 * Reads every scalar key into OpaqueJsonObject.values and writes them back with their JSON type.
 * The subclasses' mappers hand each key to parseField here.
 */
public final class OpaqueJsonObject$$JsonObjectMapper extends JsonMapper<OpaqueJsonObject> {

  @Override
  public OpaqueJsonObject parse(JsonParser jsonParser) throws IOException {
    OpaqueJsonObject instance = new OpaqueJsonObject();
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
  public void parseField(OpaqueJsonObject instance, String fieldName, JsonParser jsonParser) throws IOException {
    JsonToken token = jsonParser.getCurrentToken();
    if (token == JsonToken.VALUE_STRING) {
      instance.values.put(fieldName, jsonParser.getText());
    } else if (token == JsonToken.VALUE_NUMBER_INT) {
      instance.values.put(fieldName, jsonParser.getLongValue());
    } else if (token == JsonToken.VALUE_NUMBER_FLOAT) {
      instance.values.put(fieldName, jsonParser.getDoubleValue());
    } else if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) {
      instance.values.put(fieldName, jsonParser.getBooleanValue());
    } else if (token == JsonToken.VALUE_NULL) {
      instance.values.put(fieldName, null);
    }
  }

  @Override
  public void serialize(OpaqueJsonObject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    for (Map.Entry<String, Object> entry : object.values.entrySet()) {
      Object value = entry.getValue();
      jsonGenerator.writeFieldName(entry.getKey());
      if (value == null) {
        jsonGenerator.writeNull();
      } else if (value instanceof Long) {
        jsonGenerator.writeNumber((Long) value);
      } else if (value instanceof Double) {
        jsonGenerator.writeNumber((Double) value);
      } else if (value instanceof Boolean) {
        jsonGenerator.writeBoolean((Boolean) value);
      } else {
        jsonGenerator.writeString(value.toString());
      }
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
