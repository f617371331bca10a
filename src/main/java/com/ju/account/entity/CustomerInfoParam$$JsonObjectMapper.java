/*
 * Reads and writes CustomerInfoParam as JSON with the streaming parser and generator. parse walks
 * one object field by field. parseField fills the five string fields it knows and hands every
 * other name to the BaseGetParam mapper. serialize writes the same non-null fields and then the
 * parent's fields into one object.
 */
package com.ju.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class CustomerInfoParam$$JsonObjectMapper extends JsonMapper<CustomerInfoParam> {
  /**
   * Looked up once for the class and used for the fields the subclass inherits.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public CustomerInfoParam parse(JsonParser jsonParser) throws IOException {
    CustomerInfoParam instance = new CustomerInfoParam();
    // On a fresh parser no token is current yet, so it moves to the first one.
    if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
          }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
          }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jsonParser.getCurrentName();
              jsonParser.nextToken();
              parseField(instance, fieldName, jsonParser);
              // After a field is read, this moves past a nested object or array so the next loop
              // step lands on the next field name; for scalars it does nothing.
              jsonParser.skipChildren();
          }
    return instance;
  }

  @Override
  public void parseField(CustomerInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("format".equals(fieldName)) {
      instance.format = jsonParser.getValueAsString(null);
    } else if ("queryType".equals(fieldName)) {
      instance.queryType = jsonParser.getValueAsString(null);
    } else if ("randStr".equals(fieldName)) {
      instance.randStr = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CustomerInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
          }
    if (object.format != null) {
        jsonGenerator.writeStringField("format", object.format);
    }
    if (object.queryType != null) {
        jsonGenerator.writeStringField("queryType", object.queryType);
    }
    if (object.randStr != null) {
        jsonGenerator.writeStringField("randStr", object.randStr);
    }
    if (object.sourceType != null) {
        jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    if (object.version != null) {
        jsonGenerator.writeStringField("version", object.version);
    }
    // Passing false makes the parent write its fields into this object instead of opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
          }
  }
}
