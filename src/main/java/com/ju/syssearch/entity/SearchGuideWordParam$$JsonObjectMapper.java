/*
 * Reads and writes SearchGuideWordParam as JSON using LoganSquare over a Jackson streaming parser
 * and generator. The sceneCode key is handled here. Every other key goes to the BaseParam mapper,
 * so inherited fields parse and serialize by the parent's rules.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SearchGuideWordParam$$JsonObjectMapper extends JsonMapper<SearchGuideWordParam> {
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  public SearchGuideWordParam parse(JsonParser jp) throws IOException {
    SearchGuideWordParam object = new SearchGuideWordParam();
    if (jp.getCurrentToken() == null) jp.nextToken();
    // Input that is not an object, such as a bare string or array, is skipped and yields null
    // rather than an empty param.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField fill it. skipChildren
    // then jumps past any nested object or array the field did not consume, so an unknown key
    // cannot throw the loop off.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String key = jp.getCurrentName();
      jp.nextToken();
      parseField(object, key, jp);
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(SearchGuideWordParam object, String fieldName, JsonParser jp) throws IOException {
    if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jp.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(object, fieldName, jp);
    }
  }

  public void serialize(SearchGuideWordParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }
    // Parent fields are written with writeStartAndEnd false, so they land inside this same JSON
    // object, after sceneCode.
    PARENT_OBJECT_MAPPER.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
