/*
 * Maps AuditTopicParam to and from JSON. It handles its own id and resourceId keys and passes
 * every other key, and the inherited fields on output, to the BaseGetParam mapper, so both share
 * one flat JSON object. parse returns null unless the input is an object.
 */
package com.ju.sysonline.topic.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class AuditTopicParam$$JsonObjectMapper extends JsonMapper<AuditTopicParam> {

  /**
   * Looked up once when the class loads; parseField and serialize both delegate to it for
   * inherited fields.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);
  @Override
  public AuditTopicParam parse(JsonParser jp) throws IOException {
    AuditTopicParam object = new AuditTopicParam();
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
  public void parseField(AuditTopicParam object, String fieldName, JsonParser jp) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for null or non-numeric values, and isValid rejects that because it
      // requires an id above 0.
      object.id = jp.getValueAsLong();
    } else if ("resourceId".equals(fieldName)) {
      object.resourceId = jp.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(AuditTopicParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    // id is a primitive, so it is always written, 0 included.
    jgen.writeNumberField("id", object.id);
    if (object.resourceId != null) {
      jgen.writeStringField("resourceId", object.resourceId);
    }
    // Passing false makes the parent write its fields into the object already opened here instead
    // of starting a nested one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
