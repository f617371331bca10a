/*
 * Reads and writes UploadFileResp as JSON through LoganSquare on a Jackson streaming parser and
 * generator: parse walks the top-level object field by field and hands each value to parseField,
 * which fills the four known string fields, while serialize writes back those that are not null.
 */
package com.ju.syshiproxy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UploadFileResp$$JsonObjectMapper extends JsonMapper<UploadFileResp> {

  public UploadFileResp parse(JsonParser jsonParser) throws IOException {
    UploadFileResp instance = new UploadFileResp();
    // A fresh parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object, such as an array or a bare string, yields null instead of a
      // response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UploadFileResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Status".equals(fieldName)) {
      instance.Status = jsonParser.getValueAsString(null);
    } else if ("Url".equals(fieldName)) {
      instance.Url = jsonParser.getValueAsString(null);
    } else if ("objectId".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(UploadFileResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.Status != null) {
      jsonGenerator.writeStringField("Status", object.Status);
    }
    if (object.Url != null) {
      jsonGenerator.writeStringField("Url", object.Url);
    }
    if (object.objectId != null) {
      jsonGenerator.writeStringField("objectId", object.objectId);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
