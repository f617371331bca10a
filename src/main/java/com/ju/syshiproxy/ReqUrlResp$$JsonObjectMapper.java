/*
 * Parses and writes the upload address reply, whose only kept key is data. Its nested object is
 * handed to the DataBean mapper held in the static field.
 */
package com.ju.syshiproxy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReqUrlResp$$JsonObjectMapper extends JsonMapper<ReqUrlResp> {
  private static final JsonMapper<ReqUrlResp.DataBean> COM_JU_SYSHIPROXY_REQURLRESP_DATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReqUrlResp.DataBean.class);

  public ReqUrlResp parse(JsonParser jsonParser) throws IOException {
    ReqUrlResp instance = new ReqUrlResp();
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

  public void parseField(ReqUrlResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper consumes the whole inner object up to its closing brace, so the
      // skipChildren after this call has nothing left to skip. A non-object data value gives null.
      instance.data = COM_JU_SYSHIPROXY_REQURLRESP_DATABEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(ReqUrlResp object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.data != null) {
      // The field name is written first, then the nested mapper writes its own braces because it
      // is passed true.
      generator.writeFieldName("data");
      COM_JU_SYSHIPROXY_REQURLRESP_DATABEAN__JSONOBJECTMAPPER.serialize(object.data, generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
