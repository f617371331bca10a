/*
 * Reads and writes a SportLineup as JSON through Jackson's streaming parser and generator, as a
 * LoganSquare mapper. parse walks the object's keys and passes each value to parseField, which
 * hands the two known keys to the nested mappers held in the static fields. serialize writes those
 * keys back and leaves out any that are null.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportLineup$$JsonObjectMapper extends JsonMapper<SportLineup> {

  private static final JsonMapper<SportLineup.SubstituteLineupIndfo> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_SUBSTITUTELINEUPINDFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportLineup.SubstituteLineupIndfo.class);
  private static final JsonMapper<SportLineup.StartingLineupInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportLineup.StartingLineupInfo.class);

  public SportLineup parse(JsonParser jsonParser) throws IOException {
    SportLineup instance = new SportLineup();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper has already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value gives null rather than an empty SportLineup.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a handled key the nested parse ends on the value's closing token, so this does
      // nothing. An unknown key such as "extra":[1,2] has its whole value skipped here, so the
      // loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SportLineup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("startingLineup".equals(fieldName)) {
      instance.setStartingLineup(COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("substituteLineup".equals(fieldName)) {
      instance.setSubstituteLineup(COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_SUBSTITUTELINEUPINDFO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  public void serialize(SportLineup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getStartingLineup() != null) {
      jsonGenerator.writeFieldName("startingLineup");
      COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO__JSONOBJECTMAPPER.serialize(object.getStartingLineup(), jsonGenerator, true);
    }
    if (object.getSubstituteLineup() != null) {
      jsonGenerator.writeFieldName("substituteLineup");
      COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_SUBSTITUTELINEUPINDFO__JSONOBJECTMAPPER.serialize(object.getSubstituteLineup(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
