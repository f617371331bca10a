/*
 * Converts DataVideoAuthor to and from JSON for LoganSquare with Jackson's streaming API. parse
 * checks for a starting object, then loops over its keys and hands each value to parseField.
 * parseField copies known keys into the public fields and ignores the rest, and serialize writes
 * them back. Null strings are left out, while the int and long counts are always written.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataVideoAuthor$$JsonObjectMapper extends JsonMapper<DataVideoAuthor> {
  @Override
  public DataVideoAuthor parse(JsonParser jsonParser) throws IOException {
    DataVideoAuthor instance = new DataVideoAuthor();
    // Advances a fresh parser to its first token; a parser that is already on a nested object is
    // left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value yields null, and a nested array is skipped so the caller
    // can continue after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves off the field name onto its value before dispatching.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField did not read, for example under an unrecognised
      // key, keeping the loop on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataVideoAuthor instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("authorId".equals(fieldName)) {
      instance.authorId = jsonParser.getValueAsString(null);
    } else if ("authorName".equals(fieldName)) {
      instance.authorName = jsonParser.getValueAsString(null);
    } else if ("authorPic".equals(fieldName)) {
      instance.authorPic = jsonParser.getValueAsString(null);
    } else if ("authorSource".equals(fieldName)) {
      // getValueAsInt converts numbers and numeric text; null or non-numeric text gives 0.
      instance.authorSource = jsonParser.getValueAsInt();
    } else if ("followingCount".equals(fieldName)) {
      // Counts parse the same way as a long, so "15" becomes 15 and a missing key leaves 0.
      instance.followingCount = jsonParser.getValueAsLong();
    } else if ("latestProgramId".equals(fieldName)) {
      instance.latestProgramId = jsonParser.getValueAsString(null);
    } else if ("latestProgramPubdate".equals(fieldName)) {
      instance.latestProgramPubdate = jsonParser.getValueAsString(null);
    } else if ("praiseNum".equals(fieldName)) {
      instance.praiseNum = jsonParser.getValueAsLong();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("videoCount".equals(fieldName)) {
      instance.videoCount = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(DataVideoAuthor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // When false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.authorId != null) {
      jsonGenerator.writeStringField("authorId", object.authorId);
    }
    if (object.authorName != null) {
      jsonGenerator.writeStringField("authorName", object.authorName);
    }
    if (object.authorPic != null) {
      jsonGenerator.writeStringField("authorPic", object.authorPic);
    }
    // The numeric fields are always emitted, so a count of 0 still appears in the output.
    jsonGenerator.writeNumberField("authorSource", object.authorSource);
    jsonGenerator.writeNumberField("followingCount", object.followingCount);
    if (object.latestProgramId != null) {
      jsonGenerator.writeStringField("latestProgramId", object.latestProgramId);
    }
    if (object.latestProgramPubdate != null) {
      jsonGenerator.writeStringField("latestProgramPubdate", object.latestProgramPubdate);
    }
    jsonGenerator.writeNumberField("praiseNum", object.praiseNum);
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    jsonGenerator.writeNumberField("videoCount", object.videoCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
