/*
 * Maps one guide word entry between JSON and SearchGuideWordResp.GuideWord; the response mapper
 * uses it for each wordList element. Three string keys are recognised, and any other key is
 * stepped over without error. On output, null fields are left out entirely rather than written as
 * JSON null.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchGuideWordResp$GuideWord$$JsonObjectMapper extends JsonMapper<SearchGuideWordResp.GuideWord> {
  public SearchGuideWordResp.GuideWord parse(JsonParser jp) throws IOException {
    SearchGuideWordResp.GuideWord object = new SearchGuideWordResp.GuideWord();
    if (jp.getCurrentToken() == null) jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String key = jp.getCurrentName();
      jp.nextToken();
      parseField(object, key, jp);
      // After an unrecognised key that holds an object or array, this call discards the nested
      // content; after a scalar it does nothing.
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(SearchGuideWordResp.GuideWord object, String fieldName, JsonParser jp) throws IOException {
    if ("inputGuideWord".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays. Numbers and booleans
      // come back as their text, so a value 5 becomes "5".
      object.inputGuideWord = jp.getValueAsString(null);
    }
    else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jp.getValueAsString(null);
    }
    else if ("voiceGuideWord".equals(fieldName)) {
      object.voiceGuideWord = jp.getValueAsString(null);
    }
  }

  public void serialize(SearchGuideWordResp.GuideWord object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.inputGuideWord != null) {
      jgen.writeStringField("inputGuideWord", object.inputGuideWord);
    }
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.voiceGuideWord != null) {
      jgen.writeStringField("voiceGuideWord", object.voiceGuideWord);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
