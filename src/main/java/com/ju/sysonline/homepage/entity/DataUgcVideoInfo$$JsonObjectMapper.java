/*
 * Maps DataUgcVideoInfo to and from JSON through LoganSquare on the Jackson streaming API. parse
 * requires an object. For every field it advances to the value and lets parseField set one of ten
 * public members by key; keys it does not know are skipped. serialize writes the same ten keys and
 * leaves out only null strings, so the numbers and the boolean are always present.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataUgcVideoInfo$$JsonObjectMapper extends JsonMapper<DataUgcVideoInfo> {

  @Override
  public DataUgcVideoInfo parse(JsonParser jsonParser) throws IOException {
    DataUgcVideoInfo instance = new DataUgcVideoInfo();
    // Moves a parser that has not started yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null after being skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of any value not read, such as an object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataUgcVideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aliId".equals(fieldName)) {
      instance.aliId = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("createdTime".equals(fieldName)) {
      // Times are read as longs; a JSON null gives 0.
      instance.createdTime = jsonParser.getValueAsLong();
    } else if ("dbId".equals(fieldName)) {
      instance.dbId = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("isPraise".equals(fieldName)) {
      // getValueAsBoolean gives false for null and treats a nonzero number as true.
      instance.isPraise = jsonParser.getValueAsBoolean();
    } else if ("modifiedTime".equals(fieldName)) {
      instance.modifiedTime = jsonParser.getValueAsLong();
    } else if ("permission".equals(fieldName)) {
      instance.permission = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataUgcVideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, into an object the caller opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aliId != null) {
      jsonGenerator.writeStringField("aliId", object.aliId);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    // Primitive fields have no null state and are written even when 0.
    jsonGenerator.writeNumberField("createdTime", object.createdTime);
    jsonGenerator.writeNumberField("dbId", object.dbId);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // The boolean is written even when false, so the parsed copy matches.
    jsonGenerator.writeBooleanField("isPraise", object.isPraise);
    jsonGenerator.writeNumberField("modifiedTime", object.modifiedTime);
    jsonGenerator.writeNumberField("permission", object.permission);
    jsonGenerator.writeNumberField("type", object.type);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
