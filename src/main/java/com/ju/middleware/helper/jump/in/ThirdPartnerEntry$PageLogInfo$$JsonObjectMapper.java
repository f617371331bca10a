/*
 * Maps ThirdPartnerEntry.PageLogInfo's four public string fields to and from JSON under keys
 * identical to the field names, using LoganSquare and Jackson; the entry mapper uses it for the
 * pageLogInfo value.
 */
package com.ju.middleware.helper.jump.in;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry.PageLogInfo;

import java.io.IOException;

public final class ThirdPartnerEntry$PageLogInfo$$JsonObjectMapper extends JsonMapper<PageLogInfo> {
  @Override
  public PageLogInfo parse(JsonParser jsonParser) throws IOException {
    PageLogInfo instance = new PageLogInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for JSON null, a string or an array, skipping an array's contents so the
    // enclosing entry parse resumes at its next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PageLogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is case-sensitive, so elementtype must be all lower-case. Every value goes
    // through getValueAsString(null), which turns numbers into their text and nested objects or
    // arrays into null; repeated keys keep the last value.
    if ("elementId".equals(fieldName)) {
      instance.elementId = jsonParser.getValueAsString(null);
    } else if ("elementtype".equals(fieldName)) {
      instance.elementtype = jsonParser.getValueAsString(null);
    } else if ("pageId".equals(fieldName)) {
      instance.pageId = jsonParser.getValueAsString(null);
    } else if ("thirdPackageName".equals(fieldName)) {
      instance.thirdPackageName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PageLogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each key is written only when its field is non-null, so an all-null PageLogInfo serializes
    // as {} and a parse of that restores all four fields as null.
    if (object.elementId != null) {
      jsonGenerator.writeStringField("elementId", object.elementId);
    }
    if (object.elementtype != null) {
      jsonGenerator.writeStringField("elementtype", object.elementtype);
    }
    if (object.pageId != null) {
      jsonGenerator.writeStringField("pageId", object.pageId);
    }
    if (object.thirdPackageName != null) {
      jsonGenerator.writeStringField("thirdPackageName", object.thirdPackageName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
