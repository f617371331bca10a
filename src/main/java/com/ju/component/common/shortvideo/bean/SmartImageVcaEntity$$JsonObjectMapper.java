/*
 * Reads and writes SmartImageVcaEntity as JSON, mapping each JSON key to the public field of the
 * same name. parse walks one JSON object and calls parseField for every key, which sets the
 * matching field and ignores the rest. serialize writes the string fields only when they are not
 * null but always writes currentTime. As a result, an object written here parses back with the
 * same values, apart from strings that were null.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SmartImageVcaEntity$$JsonObjectMapper extends JsonMapper<SmartImageVcaEntity> {

  @Override
  public SmartImageVcaEntity parse(JsonParser jsonParser) throws IOException {
    SmartImageVcaEntity instance = new SmartImageVcaEntity();
    // A parser that has not started yet is moved onto its first token; one already on an object is
    // used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped and gives null
    // instead of an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, key, jsonParser);
      // An unknown key, or a matched key whose value is an object or array, leaves that value
      // unread; this skips past it so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SmartImageVcaEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and the text of other
      // scalars, so "categoryId": 12 is stored as "12".
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("currentTime".equals(fieldName)) {
      // A number or a numeric string is converted, so "1500" gives 1500; null or non-numeric text
      // gives 0.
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
      instance.videoId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SmartImageVcaEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is left out entirely, so it reads back as null when parsed again.
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    // currentTime is a primitive long and is always written, so an unset value goes out as 0.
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
