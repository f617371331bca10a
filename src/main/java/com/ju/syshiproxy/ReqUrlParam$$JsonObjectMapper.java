/*
 * Reads and writes ReqUrlParam as JSON, covering its five own fields and handing every other key
 * to the BaseGetParam mapper. parse checks for an object, loops over the keys and calls parseField
 * for each value. serialize writes the own fields, then the parent's, into the same object.
 */
package com.ju.syshiproxy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ReqUrlParam$$JsonObjectMapper extends JsonMapper<ReqUrlParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public ReqUrlParam parse(JsonParser jsonParser) throws IOException {
    ReqUrlParam instance = new ReqUrlParam();
    if (jsonParser.getCurrentToken() == null) {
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ReqUrlParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("appType".equals(fieldName)) {
      // appType is a primitive, so a JSON null or a non-numeric value becomes 0 rather than null.
      instance.appType = jsonParser.getValueAsInt();
    } else if ("expiration".equals(fieldName)) {
      // The nullable Integer fields keep a JSON null as null, but any other non-numeric value
      // still becomes 0; for example, "abc" parses to 0.
      instance.expiration = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("mediaType".equals(fieldName)) {
      instance.mediaType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("nameExtension".equals(fieldName)) {
      instance.nameExtension = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys fall through to the BaseGetParam fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ReqUrlParam object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.accessToken != null) {
      generator.writeStringField("accessToken", object.accessToken);
    }
    // appType is always written, even when it holds 0.
    generator.writeNumberField("appType", object.appType);
    // mediaType and expiration are left out when null, which is how a request from the shorter
    // constructor omits them.
    if (object.expiration != null) {
      generator.writeNumberField("expiration", object.expiration);
    }
    if (object.mediaType != null) {
      generator.writeNumberField("mediaType", object.mediaType);
    }
    if (object.nameExtension != null) {
      generator.writeStringField("nameExtension", object.nameExtension);
    }
    // Parent fields are added without extra braces.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
