/*
 * Reads and writes MusicVipInfoResp. parseField sends the nested data object to the MusicInfo
 * mapper and reads resultCode as an int. serialize writes the two fields back in that order.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MusicVipInfoResp$$JsonObjectMapper extends JsonMapper<MusicVipInfoResp> {
  private static final JsonMapper<MusicVipInfoResp.MusicInfo> COM_JU_SYSBOS_ENTITY_SCENE_MUSICVIPINFORESP_MUSICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MusicVipInfoResp.MusicInfo.class);

  @Override
  public MusicVipInfoResp parse(JsonParser jsonParser) throws IOException {
    // resultCode starts at -1, so a body with no resultCode key parses to -1.
    MusicVipInfoResp instance = new MusicVipInfoResp();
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
      // After data is read the parser is on its END_OBJECT, so nothing is skipped; other nested
      // values are skipped whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MusicVipInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null or a non-object data value gives null.
      instance.data = COM_JU_SYSBOS_ENTITY_SCENE_MUSICVIPINFORESP_MUSICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("resultCode".equals(fieldName)) {
      // A non-numeric value gives 0, not the -1 default.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MusicVipInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSBOS_ENTITY_SCENE_MUSICVIPINFORESP_MUSICINFO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Always written, so an object that was never filled still shows resultCode -1.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
