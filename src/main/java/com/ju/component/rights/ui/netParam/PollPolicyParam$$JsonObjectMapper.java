/*
 * Maps PollPolicyParam to and from JSON. version and sourceType are read and written here, and
 * every other key is delegated to the BaseParam mapper. Reading a non-object yields null, and
 * reading an object fills a new instance key by key.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PollPolicyParam$$JsonObjectMapper extends JsonMapper<PollPolicyParam> {
  /**
   * Static BaseParam mapper for the inherited fields, shared by every call.
   */
  private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

  public PollPolicyParam parse(JsonParser jsonParser) throws IOException {
    // PollPolicyParam has only the time-stamping constructor, so each parsed instance also passes
    // the current time to BaseParam before the JSON is applied.
    PollPolicyParam instance = new PollPolicyParam();
    if (jsonParser.getCurrentToken() == null) {
      // An unstarted parser has no current token yet; one nextToken moves it to the first.
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed after keys whose values are objects or arrays, so the next nextToken reads a key
      // and not a nested token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(PollPolicyParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sourceType".equals(fieldName)) {
      // Non-string scalars come back as their text, so a JSON number 1 becomes "1". A null, object
      // or array gives null, which replaces the default.
      instance.sourceType = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(PollPolicyParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are skipped; with the defaults in place, both keys are written.
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
