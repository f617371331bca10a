/*
 * Maps ContentUploadRequestEntity.PayloadBean.RecordsBean, one entry of the payload's records
 * array, to and from a flat JSON object. Six keys carry strings and are written only when
 * non-null. passback is a Serializable handed to the TypeConverter that LoganSquare has registered
 * for that type, both when parsing and when writing. parse returns null for any value that is not
 * an object, and the payload mapper then stores that as a null element in its list.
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

public final class ContentUploadRequestEntity$PayloadBean$RecordsBean$$JsonObjectMapper extends JsonMapper<ContentUploadRequestEntity.PayloadBean.RecordsBean> {
  private static TypeConverter<Serializable> java_io_Serializable_type_converter;

  @Override
  public ContentUploadRequestEntity.PayloadBean.RecordsBean parse(JsonParser jsonParser) throws IOException {
    ContentUploadRequestEntity.PayloadBean.RecordsBean instance = new ContentUploadRequestEntity.PayloadBean.RecordsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a number inside the records array, is passed over and returns
    // null rather than raising an error.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unrecognized keys, so a record that carries an extra object field
      // still parses.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContentUploadRequestEntity.PayloadBean.RecordsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("date_watched".equals(fieldName)) {
      // date_watched, detail_url and program_id use snake case while the other keys are camel
      // case; a JSON key must match exactly or it is ignored.
      instance.date_watched = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detail_url = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      // LoganSquare must have a TypeConverter registered for Serializable; the lookup is repeated
      // each time this key appears.
      instance.passback = LoganSquare.typeConverterFor(Serializable.class).parse(jsonParser);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ContentUploadRequestEntity.PayloadBean.RecordsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.date_watched != null) {
      jsonGenerator.writeStringField("date_watched", object.date_watched);
    }
    if (object.detail_url != null) {
      jsonGenerator.writeStringField("detail_url", object.detail_url);
    }
    if (object.passback != null) {
      // The converter writes its own field name from the "passback" argument and the true flag, so
      // no writeFieldName call precedes it.
      LoganSquare.typeConverterFor(Serializable.class).serialize(object.passback, "passback", true, jsonGenerator);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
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
