/*
 * Maps SmartImageVcaEntity to and from JSON with Jackson's streaming API. It needs no helper
 * mappers because every field is a string or a long. parse reads one object, parseField sets the
 * matching field, and serialize writes them back in alphabetical order. Unlike the response
 * mappers, there is no parent mapper, so unknown keys are simply ignored.
 */
package com.ju.vod.main.detail.entity.connect;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SmartImageVcaEntity$$JsonObjectMapper extends JsonMapper<SmartImageVcaEntity> {
  /**
   * Each call builds a new instance. Keys absent from the JSON leave strings null and currentTime
   * at 0.
   */
  @Override
  public SmartImageVcaEntity parse(JsonParser jsonParser) throws IOException {
    SmartImageVcaEntity instance = new SmartImageVcaEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object input, such as an array, is skipped and null is returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps onto the value so that parseField reads the value token, not the field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any nested object or array value, whether under an unknown key or under a string field, is
      // skipped here so the loop reaches the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SmartImageVcaEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null or for an object or array value.
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("currentTime".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be read as a number.
      instance.currentTime = jsonParser.getValueAsLong();
    } else if ("episodeId".equals(fieldName)) {
      instance.episodeId = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsString(null);
    } else if ("modeId".equals(fieldName)) {
      instance.modeId = jsonParser.getValueAsString(null);
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vendorId".equals(fieldName)) {
      instance.vendorId = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      // Other keys fall through with no branch taken, so their values are dropped.
      instance.videoId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SmartImageVcaEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    // Always written, so an unset currentTime appears as 0. The string fields are written only
    // when non-null.
    jsonGenerator.writeNumberField("currentTime", object.currentTime);
    if (object.episodeId != null) {
      jsonGenerator.writeStringField("episodeId", object.episodeId);
    }
    if (object.index != null) {
      jsonGenerator.writeStringField("index", object.index);
    }
    if (object.modeId != null) {
      jsonGenerator.writeStringField("modeId", object.modeId);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.vendorId != null) {
      jsonGenerator.writeStringField("vendorId", object.vendorId);
    }
    if (object.videoId != null) {
      jsonGenerator.writeStringField("videoId", object.videoId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
