/*
 * Converts CommDataRecord to and from JSON using Jackson's streaming parser and generator under
 * LoganSquare's JsonMapper contract. parse walks one JSON object and hands each key, with the
 * parser on its value token, to parseField, which fills the matching public field; any value left
 * unconsumed is then skipped. serialize writes the same keys, leaving out null strings and a null
 * passback, while the two long fields are always written.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;

public final class CommDataRecord$$JsonObjectMapper extends JsonMapper<CommDataRecord> {
  private static TypeConverter<Serializable> java_io_Serializable_type_converter;

  @Override
  public CommDataRecord parse(JsonParser jsonParser) throws IOException {
    CommDataRecord instance = new CommDataRecord();
    // A parser fresh from a factory has no current token yet, so one is read here; a parser
    // already on a value, as when an outer mapper calls in, is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is skipped and yields null, not an empty record.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unrecognized key that holds an object or array, so the loop
      // lands on the next field name; on scalar tokens it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommDataRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      // Numeric text such as "42" becomes 42, while a JSON null or an unconvertible value gives 0.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      instance.passback = LoganSquare.typeConverterFor(Serializable.class).parse(jsonParser);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("recordId".equals(fieldName)) {
      instance.recordId = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(CommDataRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    // Primitive longs are always written, so a parsed record that lacked customerId is written
    // back with 0.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.passback != null) {
      // The converter writes the passback key itself from these arguments, so no writeFieldName
      // call comes before it.
      LoganSquare.typeConverterFor(Serializable.class).serialize(object.passback, "passback", true, jsonGenerator);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.recordId != null) {
      jsonGenerator.writeStringField("recordId", object.recordId);
    }
    jsonGenerator.writeNumberField("score", object.score);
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
}
