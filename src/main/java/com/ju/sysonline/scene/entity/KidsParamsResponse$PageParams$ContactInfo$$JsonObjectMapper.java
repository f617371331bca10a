/*
 * Reads and writes KidsParamsResponse.PageParams.ContactInfo as JSON through Jackson's streaming
 * API. parse walks one object's keys and hands each one to parseField, and serialize writes the
 * four string fields back under the same names. All four members are strings, so each is omitted
 * from output when null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$ContactInfo$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.ContactInfo> {
  @Override
  public KidsParamsResponse.PageParams.ContactInfo parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.ContactInfo instance = new KidsParamsResponse.PageParams.ContactInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null. skipChildren consumes an array value entirely and
    // leaves a scalar in place.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips an object or array value that parseField left unread, for example
      // {"qq":{"x":1}}. Without it, the nested keys would be treated as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.ContactInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly. Unknown keys are ignored and a repeated key keeps its last value. A
    // numeric telephone such as 12345 is stored as the text "12345".
    if ("qq".equals(fieldName)) {
      instance.qq = jsonParser.getValueAsString(null);
    } else if ("svcImage".equals(fieldName)) {
      instance.svcImage = jsonParser.getValueAsString(null);
    } else if ("telephone".equals(fieldName)) {
      instance.telephone = jsonParser.getValueAsString(null);
    } else if ("workTime".equals(fieldName)) {
      instance.workTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.ContactInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are skipped, so an empty ContactInfo serializes to {} when writeStartAndEnd is
    // true.
    if (object.qq != null) {
      jsonGenerator.writeStringField("qq", object.qq);
    }
    if (object.svcImage != null) {
      jsonGenerator.writeStringField("svcImage", object.svcImage);
    }
    if (object.telephone != null) {
      jsonGenerator.writeStringField("telephone", object.telephone);
    }
    if (object.workTime != null) {
      jsonGenerator.writeStringField("workTime", object.workTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
