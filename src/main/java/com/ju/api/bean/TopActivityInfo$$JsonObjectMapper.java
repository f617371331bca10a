/*
 * Converts TopActivityInfo objects to and from JSON using a streaming Jackson parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and
 * passes each value to parseField, which calls the matching setter. serialize writes the same five
 * keys back and leaves out any that are null. Keys keep their m prefix, so parse and serialize
 * must use the same spellings for a round trip to work.
 */
package com.ju.api.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class TopActivityInfo$$JsonObjectMapper extends JsonMapper<TopActivityInfo> {
  @Override
  public TopActivityInfo parse(JsonParser jp) throws IOException {
    TopActivityInfo object = new TopActivityInfo();
    // A parser that has not been advanced has no current token, so one step moves it onto the
    // first token before the object check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and returns null rather
    // than an empty object.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any nested object or array that parseField did not consume, such as the value of an
      // unknown key, so the loop lands on the next key.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TopActivityInfo object, String fieldName, JsonParser jp) throws IOException {
    if ("mCategories".equals(fieldName)) {
      // A JSON array becomes a new HashSet, so duplicate entries collapse. Any other value,
      // including null, clears the categories.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<String> mapValues = new HashSet<String>();
        String string;
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          string = jp.getValueAsString(null);
          mapValues.add(string);
        }
        object.setCategories(mapValues);
      } else {
        object.setCategories(null);
      }
    } else if ("mPackageName".equals(fieldName)) {
      object.setPackageName(jp.getValueAsString(null));
    } else if ("mTopActivityName".equals(fieldName)) {
      object.setTopActivityName(jp.getValueAsString(null));
    } else if ("mTopActivityProcess".equals(fieldName)) {
      object.setTopActivityProcess(jp.getValueAsString(null));
    } else if ("mTopActivityProcessName".equals(fieldName)) {
      object.setTopActivityProcessName(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TopActivityInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    Set<String> lmCategories = object.getCategories();
    if (lmCategories != null) {
      jgen.writeFieldName("mCategories");
      jgen.writeStartArray();
      for (String mapValue : lmCategories) {
        // Null entries in the set are left out of the array.
        if (mapValue != null) {
          jgen.writeString(mapValue);
        }
      }
      jgen.writeEndArray();
    }
    if (object.getPackageName() != null) {
      jgen.writeStringField("mPackageName", object.getPackageName());
    }
    if (object.getTopActivityName() != null) {
      jgen.writeStringField("mTopActivityName", object.getTopActivityName());
    }
    if (object.getTopActivityProcess() != null) {
      jgen.writeStringField("mTopActivityProcess", object.getTopActivityProcess());
    }
    if (object.getTopActivityProcessName() != null) {
      jgen.writeStringField("mTopActivityProcessName", object.getTopActivityProcessName());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
