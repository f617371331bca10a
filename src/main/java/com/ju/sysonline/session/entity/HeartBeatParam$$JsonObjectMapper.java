/*
 * Reads and writes HeartBeatParam as JSON through LoganSquare. parse loops over the object's
 * fields and routes each to parseField, which sets the five local fields and otherwise defers to
 * the BaseParam mapper. serialize writes the non-null references and hallNum, then lets the
 * BaseParam mapper add inherited fields to the same object. extendInfo is declared as
 * Serializable, so whatever TypeConverter LoganSquare holds for that type reads and writes it,
 * looked up on each use.
 */
package com.ju.sysonline.session.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.io.Serializable;

public final class HeartBeatParam$$JsonObjectMapper extends JsonMapper<HeartBeatParam> {
  /**
   * BaseParam's mapper handles every field this class doesn't declare.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper =
      LoganSquare.mapperFor(BaseParam.class);

  @Override
  public HeartBeatParam parse(JsonParser jsonParser) throws IOException {
    HeartBeatParam instance = new HeartBeatParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after skipping any nested content.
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
  public void parseField(HeartBeatParam instance, String fieldName, JsonParser jsonParser
      ) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("extendInfo".equals(fieldName)) {
      // The converter receives the parser on the value itself, so it decides how an object, string
      // or number becomes a Serializable.
      instance.extendInfo = LoganSquare.typeConverterFor(Serializable.class).parse(jsonParser);
    } else if ("hallId".equals(fieldName)) {
      instance.hallId = jsonParser.getValueAsString(null);
    } else if ("hallNum".equals(fieldName)) {
      // hallNum is a long, and a null or non-numeric value reads as 0.
      instance.hallNum = jsonParser.getValueAsLong();
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HeartBeatParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.extendInfo != null) {
      // Unlike the other fields, the converter writes the name itself: given the name and true, it
      // emits the field name before the value.
      LoganSquare.typeConverterFor(Serializable.class).serialize(object.extendInfo, "extendInfo", true, jsonGenerator);
    }
    if (object.hallId != null) {
      jsonGenerator.writeStringField("hallId", object.hallId);
    }
    // hallNum is always written, as 0 if unset.
    jsonGenerator.writeNumberField("hallNum", object.hallNum);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // false keeps BaseParam's fields inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<Serializable> getjava_io_Serializable_type_converter(
      ) {
    if (java_io_Serializable_type_converter == null) {
      java_io_Serializable_type_converter = LoganSquare.typeConverterFor(Serializable.class);
    }
    return java_io_Serializable_type_converter;
  }

  private static TypeConverter<Serializable> java_io_Serializable_type_converter;
}
