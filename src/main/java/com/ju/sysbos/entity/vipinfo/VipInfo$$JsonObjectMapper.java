/*
 * Converts VipInfo to and from JSON, delegating the edu and vod keys to the mappers LoganSquare
 * returns for VipEdu and VipVod. Each nested mapper reads or writes a complete object, and other
 * keys are ignored. A null section is left out on output.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class VipInfo$$JsonObjectMapper extends JsonMapper<VipInfo> {

  private static final JsonMapper<VipEdu> eduMapper = LoganSquare.mapperFor(VipEdu.class);
  private static final JsonMapper<VipVod> vodMapper = LoganSquare.mapperFor(VipVod.class);

  @Override
  public VipInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipInfo instance = new VipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("edu".equals(fieldName)) {
      // The nested parse starts on the value's current token. A non-object value such as JSON null
      // makes it return null, so the section stays null.
      instance.edu = eduMapper.parse(jsonParser);
    } else if ("vod".equals(fieldName)) {
      instance.vod = vodMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(VipInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.edu != null) {
      jsonGenerator.writeFieldName("edu");
      // The field name is written first, and true is passed so the nested mapper opens and closes
      // the value's own object.
      eduMapper.serialize(object.edu, jsonGenerator, true);
    }
    if (object.vod != null) {
      jsonGenerator.writeFieldName("vod");
      vodMapper.serialize(object.vod, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
