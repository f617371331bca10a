/*
 * Converts CreateHallParam to and from JSON with LoganSquare, over a Jackson streaming parser and
 * generator. parse walks the object's fields and hands each name to parseField. parseField fills
 * the matching field and passes unknown names to the BaseParam mapper, so inherited fields are
 * read too. serialize writes this class's fields and then lets the BaseParam mapper add its own
 * inside the same object. The nested extendInfo goes through the CinemaHallSyncData mapper, and
 * hallInfo goes through whatever converter LoganSquare holds for Serializable.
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

public final class CreateHallParam$$JsonObjectMapper extends JsonMapper<CreateHallParam> {
  /**
   * Obtained once when the class loads, and shared by parseField and serialize for the fields
   * declared on BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper =
      LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<CinemaHallSyncData> COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(CinemaHallSyncData.class);

  @Override
  public CreateHallParam parse(JsonParser jsonParser) throws IOException {
    CreateHallParam instance = new CreateHallParam();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // the object's start, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, yields null rather than an
    // empty instance. skipChildren consumes a nested array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name and steps onto its value. After parseField, it skips any object
    // or array value that was not consumed, such as an unknown nested field, so the next nextToken
    // lands on the following name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateHallParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelType".equals(fieldName)) {
      // A JSON null or a non-numeric string becomes 0 here rather than raising an error.
      instance.channelType = jsonParser.getValueAsInt();
    } else if ("connectTime".equals(fieldName)) {
      instance.connectTime = jsonParser.getValueAsLong();
    } else if ("customerId".equals(fieldName)) {
      // A JSON null value leaves customerId null.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hallInfo".equals(fieldName)) {
      // The converter is looked up through LoganSquare each time this field is read, and it
      // receives the parser positioned on the value itself.
      instance.hallInfo = LoganSquare.typeConverterFor(Serializable.class).parse(jsonParser);
    } else if ("mqtt".equals(fieldName)) {
      instance.mqtt = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CreateHallParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so an unset channelType or connectTime goes out as 0.
    // Reference fields are written only when non-null.
    jsonGenerator.writeNumberField("channelType", object.channelType);
    jsonGenerator.writeNumberField("connectTime", object.connectTime);
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.extendInfo != null) {
      jsonGenerator.writeFieldName("extendInfo");
      COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA__JSONOBJECTMAPPER.serialize(object.extendInfo, jsonGenerator, true);
    }
    if (object.hallInfo != null) {
      LoganSquare.typeConverterFor(Serializable.class).serialize(object.hallInfo, "hallInfo", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("mqtt", object.mqtt);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // Passing false makes the BaseParam mapper add its fields into the object opened above instead
    // of starting a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<Serializable> getjava_io_Serializable_type_converter() {
    if (java_io_Serializable_type_converter == null) {
      java_io_Serializable_type_converter = LoganSquare.typeConverterFor(Serializable.class);
    }
    return java_io_Serializable_type_converter;
  }

  private static TypeConverter<Serializable> java_io_Serializable_type_converter;
}
