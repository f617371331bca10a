/*
 * Reads and writes VipTopicInfo as a flat JSON object with three string keys, using LoganSquare's
 * JsonMapper over Jackson streams. parse moves the parser to the object's start and hands each
 * field value to parseField; it returns null for any input that is not an object. serialize writes
 * only the non-null strings.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipTopicInfo$$JsonObjectMapper extends JsonMapper<VipTopicInfo> {

  @Override
  public VipTopicInfo parse(JsonParser jp) throws IOException {
    VipTopicInfo object = new VipTopicInfo();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(VipTopicInfo object, String fieldName, JsonParser jp) throws IOException {
    if ("guestWords".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null, objects and arrays, and the text of a
      // number or boolean otherwise, so 12 becomes "12".
      object.setGuestWords(jp.getValueAsString(null));
    } else if ("jumpParams".equals(fieldName)) {
      object.setJumpParams(jp.getValueAsString(null));
    } else if ("words".equals(fieldName)) {
      object.setWords(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VipTopicInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    // Null fields are omitted rather than written as null, so parsing the output leaves them null
    // again.
    if (object.getGuestWords() != null) {
      jgen.writeStringField("guestWords", object.getGuestWords());
    }
    if (object.getJumpParams() != null) {
      jgen.writeStringField("jumpParams", object.getJumpParams());
    }
    if (object.getWords() != null) {
      jgen.writeStringField("words", object.getWords());
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

}
