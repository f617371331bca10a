/*
 * Maps SingShareData to and from JSON, handing the nested worksInfo object to the SimpleWorksInfo
 * mapper. parse requires an object at the start and feeds each key's value to parseField.
 * serialize always writes objid and type, and writes the string and nested fields only when they
 * are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SingShareData$$JsonObjectMapper extends JsonMapper<SingShareData> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the
   * nested field.
   */
  private static final JsonMapper<SingShareData.SimpleWorksInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SINGSHAREDATA_SIMPLEWORKSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SingShareData.SimpleWorksInfo.class);

  @Override
  public SingShareData parse(JsonParser jsonParser) throws IOException {
    SingShareData instance = new SingShareData();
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
  public void parseField(SingShareData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("objid".equals(fieldName)) {
      instance.objid = jsonParser.getValueAsLong();
    } else if ("third_party_song_id".equals(fieldName)) {
      instance.third_party_song_id = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // If the "type" key is missing, the field keeps the -1 that SingShareData gives it.
      instance.type = jsonParser.getValueAsInt();
    } else if ("worksInfo".equals(fieldName)) {
      // The nested parse reads through the inner closing brace, so the skipChildren that follows
      // does nothing. If the value is JSON null, the nested parse returns null and worksInfo
      // becomes null.
      instance.worksInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SINGSHAREDATA_SIMPLEWORKSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SingShareData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("objid", object.objid);
    if (object.third_party_song_id != null) {
      jsonGenerator.writeStringField("third_party_song_id", object.third_party_song_id);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (object.worksInfo != null) {
      jsonGenerator.writeFieldName("worksInfo");
      // Passing true makes the nested mapper open and close its own object after the field name
      // written above.
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SINGSHAREDATA_SIMPLEWORKSINFO__JSONOBJECTMAPPER.serialize(object.worksInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
