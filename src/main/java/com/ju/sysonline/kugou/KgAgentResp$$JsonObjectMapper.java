package com.ju.sysonline.kugou;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgAgentResp$$JsonObjectMapper extends JsonMapper<KgAgentResp> {
  private static final JsonMapper<com.ju.sysonline.kugou.entity.KgData> COM_JU_SYSONLINE_KUGOU_ENTITY_KGDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.kugou.entity.KgData.class);

  @Override
  public KgAgentResp parse(JsonParser jsonParser) throws IOException {
    KgAgentResp instance = new KgAgentResp();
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

  @Override
  public void parseField(KgAgentResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSONLINE_KUGOU_ENTITY_KGDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error_code".equals(fieldName)) {
      instance.error_code = jsonParser.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgAgentResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("error_code", object.error_code);
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_KUGOU_ENTITY_KGDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
