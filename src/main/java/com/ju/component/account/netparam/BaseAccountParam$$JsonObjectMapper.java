/*
 * Writes BaseAccountParam's randStr and version to JSON and reads them back, leaving every other
 * field to the BaseParam mapper. Subclass mappers such as AnonyMousSignInParam's chain into
 * serialize with writeStartAndEnd false and send unmatched names to parseField. That makes this
 * mapper the middle link between subclass fields and BaseParam's.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class BaseAccountParam$$JsonObjectMapper extends JsonMapper<BaseAccountParam> {
  /**
   * Handles timestamp and any other inherited fields, in both serialize and parseField.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public BaseAccountParam parse(JsonParser jp) throws IOException {
    // Creating the instance runs the BaseAccountParam constructor, so it starts with the current
    // time and a new UUID before any parsed values overwrite them.
    BaseAccountParam object = new BaseAccountParam();
    // A parser that has not been advanced has no current token, so it is moved once first.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input is skipped and null is returned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips nested containers that parseField did not read so the next token is a field name or
      // the closing brace.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(BaseAccountParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Passes false so inherited fields go into the object already opened here or by a subclass
    // mapper.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(BaseAccountParam object, String fieldName, JsonParser jp) throws IOException {
    if ("randStr".equals(fieldName)) {
      // A JSON null for randStr replaces the generated UUID with null.
      object.randStr = jp.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      object.version = jp.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }
}
