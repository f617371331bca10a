/*
 * Reads and writes a VodVrVipPkgFVResp with Jackson's streaming parser and generator under
 * LoganSquare: parse walks the top-level object key by key and hands each value to parseField,
 * which sets resultCode directly and passes pageParamsFV to the PageParamsFV mapper, while
 * serialize writes both keys back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unused")
public final class VodVrVipPkgFVResp$$JsonObjectMapper extends JsonMapper<VodVrVipPkgFVResp> {
  private static final JsonMapper<VodVrVipPkgFVResp.PageParamsFV> PAGE_PARAMS_FV_MAPPER = LoganSquare.mapperFor(VodVrVipPkgFVResp.PageParamsFV.class);

  @Override
  public VodVrVipPkgFVResp parse(JsonParser jsonParser) throws IOException {
    VodVrVipPkgFVResp instance = new VodVrVipPkgFVResp();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, gives null, and skipChildren
    // moves past an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // key; after a nested mapper has read its object the parser sits on END_OBJECT and this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodVrVipPkgFVResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = PAGE_PARAMS_FV_MAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VodVrVipPkgFVResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      PAGE_PARAMS_FV_MAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // Written even when unset, so a default response serializes with resultCode 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
