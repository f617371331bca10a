/*
 * Converts DataRankInfo objects to and from JSON objects through Jackson's streaming parser and
 * generator, as a LoganSquare JsonMapper. parse walks an object's keys and hands each value to
 * parseField, which fills the public field with the same JSON name and ignores any other key.
 * serialize writes the fields back under those names: number fields every time, and the two string
 * fields only when non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataRankInfo$$JsonObjectMapper extends JsonMapper<DataRankInfo> {

  @Override
  public DataRankInfo parse(JsonParser jp) throws IOException {
    DataRankInfo object = new DataRankInfo();
    // A fresh parser has no current token yet, so one step moves onto the first token; a parser
    // that a caller has already positioned is left where it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty DataRankInfo.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the key onto its value, the token that parseField reads.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips the rest of any nested object or array that parseField left unread, such as a list
      // under an unknown key; on a scalar value it does nothing.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DataRankInfo object, String fieldName, JsonParser jp) throws IOException {
    if ("modifiedTime".equals(fieldName)) {
      // A JSON null or text that is not a number reads as 0 in the number fields.
      object.modifiedTime = jp.getValueAsLong();
    } else if ("online".equals(fieldName)) {
      object.online = jp.getValueAsInt();
    } else if ("playCount".equals(fieldName)) {
      object.playCount = jp.getValueAsLong();
    } else if ("sourceType".equals(fieldName)) {
      object.sourceType = jp.getValueAsInt();
    } else if ("srcId".equals(fieldName)) {
      object.srcId = jp.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      object.total = jp.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      object.venderId = jp.getValueAsInt();
    } else if ("venderName".equals(fieldName)) {
      object.venderName = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataRankInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("modifiedTime", object.modifiedTime);
    jgen.writeNumberField("online", object.online);
    jgen.writeNumberField("playCount", object.playCount);
    jgen.writeNumberField("sourceType", object.sourceType);
    // A null string is left out, so parsing the output leaves the field null again.
    if (object.srcId != null) {
      jgen.writeStringField("srcId", object.srcId);
    }
    jgen.writeNumberField("total", object.total);
    jgen.writeNumberField("venderId", object.venderId);
    if (object.venderName != null) {
      jgen.writeStringField("venderName", object.venderName);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
