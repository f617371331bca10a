/*
 * Maps the data object of the upload address reply: errorCode, objectId, the upload url and the
 * callback value that HttpHelper later sends as the x-oss-callback header. Keys outside these four
 * are skipped.
 */
package com.ju.syshiproxy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReqUrlResp$DataBean$$JsonObjectMapper extends JsonMapper<ReqUrlResp.DataBean> {
  public ReqUrlResp.DataBean parse(JsonParser jsonParser) throws IOException {
    ReqUrlResp.DataBean instance = new ReqUrlResp.DataBean();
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

  public void parseField(ReqUrlResp.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("callback".equals(fieldName)) {
      instance.callback = jsonParser.getValueAsString(null);
    } else if ("errorCode".equals(fieldName)) {
      // A missing errorCode leaves the field at 0, and a JSON null or a non-numeric value also
      // gives 0. UploadFileBean.get treats 0 as success.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("objectId".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(ReqUrlResp.DataBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.callback != null) {
      generator.writeStringField("callback", object.callback);
    }
    // errorCode is a primitive and is always written, while the string fields are written only
    // when non-null.
    generator.writeNumberField("errorCode", object.errorCode);
    if (object.objectId != null) {
      generator.writeStringField("objectId", object.objectId);
    }
    if (object.url != null) {
      generator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
