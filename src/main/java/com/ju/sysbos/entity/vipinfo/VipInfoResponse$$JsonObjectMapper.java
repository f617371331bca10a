/*
 * Converts VipInfoResponse to and from JSON through LoganSquare's streaming Jackson API. parse
 * walks the keys of one JSON object and hands each value to parseField. parseField fills
 * systemParams through the VipInfo mapper and passes every other key to the BaseRespnose mapper,
 * so inherited fields are read as well. serialize writes systemParams first, then lets the parent
 * mapper append its fields inside the same object.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipInfoResponse$$JsonObjectMapper extends JsonMapper<VipInfoResponse> {
  /**
   * Looked up once at class initialization and reused for every inherited key and for writing the
   * inherited fields.
   */
  private static final JsonMapper<com.ju.syscommon.entity.responese.BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.responese.BaseRespnose.class);
  private static final JsonMapper<com.ju.sysbos.entity.vipinfo.VipInfo> COM_JU_SYSBOS_ENTITY_VIPINFO_VIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.vipinfo.VipInfo.class);

  @Override
  public VipInfoResponse parse(JsonParser jsonParser) throws IOException {
    VipInfoResponse instance = new VipInfoResponse();
    // A freshly created parser has no current token yet, so it is advanced once; a nested call
    // arrives already on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, gives null, and skipChildren consumes an array
    // value so the caller stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, so the next token is the
      // following key; after a nested parse the parser already sits on the value's end token and
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipInfoResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("systemParams".equals(fieldName)) {
      instance.systemParams = COM_JU_SYSBOS_ENTITY_VIPINFO_VIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipInfoResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.systemParams != null) {
      jsonGenerator.writeFieldName("systemParams");
      COM_JU_SYSBOS_ENTITY_VIPINFO_VIPINFO__JSONOBJECTMAPPER.serialize(object.systemParams, jsonGenerator, true);
    }
    // Passing false keeps the inherited fields inside the object opened here, after systemParams,
    // instead of wrapping them in a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
