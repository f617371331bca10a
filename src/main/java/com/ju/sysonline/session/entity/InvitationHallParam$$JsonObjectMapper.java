/*
 * Converts InvitationHallParam to and from JSON using LoganSquare's streaming mapper on a Jackson
 * parser and generator. parse walks the object one field at a time and hands each value to
 * parseField. parseField fills the four own fields and passes any other name to the BaseParam
 * mapper. serialize writes the non-null own fields, then has the BaseParam mapper add the
 * inherited fields to the same JSON object. hallInfo goes through the type converter for
 * Serializable instead of being read as plain text.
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

public final class InvitationHallParam$$JsonObjectMapper extends JsonMapper<InvitationHallParam> {

  /**
   * Shared by parseField and serialize so inherited BaseParam fields are read and written by the
   * base class's own mapper.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  private static TypeConverter<Serializable> java_io_Serializable_type_converter;

  @Override
  public InvitationHallParam parse(JsonParser jsonParser) throws IOException {
    InvitationHallParam instance = new InvitationHallParam();
    // A fresh parser has no current token yet, so advance once to land on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare value, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Step from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this jumps to its end
      // so the next loop step reads the next field name; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InvitationHallParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into text and gives null for JSON null,
      // objects and arrays.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("hallId".equals(fieldName)) {
      instance.hallId = jsonParser.getValueAsString(null);
    } else if ("hallInfo".equals(fieldName)) {
      // The Serializable converter is looked up on every call; its parse decides what object
      // hallInfo becomes.
      instance.hallInfo = LoganSquare.typeConverterFor(Serializable.class).parse(jsonParser);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(InvitationHallParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.hallId != null) {
      jsonGenerator.writeStringField("hallId", object.hallId);
    }
    if (object.hallInfo != null) {
      LoganSquare.typeConverterFor(Serializable.class).serialize(object.hallInfo, "hallInfo", true, jsonGenerator);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // Passing false makes the parent add its fields inside this object without opening or closing
    // another one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private final static TypeConverter<Serializable> getjava_io_Serializable_type_converter() {
    if (java_io_Serializable_type_converter == null) {
      java_io_Serializable_type_converter = LoganSquare.typeConverterFor(Serializable.class);
    }
    return java_io_Serializable_type_converter;
  }
}
