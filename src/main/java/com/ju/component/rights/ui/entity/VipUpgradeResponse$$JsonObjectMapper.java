/*
 * Maps a VipUpgradeResponse to and from JSON, handling its own three keys and passing every other
 * key to the mapper of its parent type EduBaseResponse. A nested upgradeInfo object goes through
 * the UpgradeInfo mapper, so the response and its nested record share one parser and one
 * generator.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipUpgradeResponse$$JsonObjectMapper extends JsonMapper<VipUpgradeResponse> {
  /**
   * Both mappers are looked up once, when this class is initialised, and reused for every parse
   * and serialize call.
   */
  private static final JsonMapper<EduBaseResponse> parentObjectMapper = LoganSquare.mapperFor(EduBaseResponse.class);
  private static final JsonMapper<VipUpgradeResponse.UpgradeInfo> UPGRADEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipUpgradeResponse.UpgradeInfo.class);

  @Override
  public VipUpgradeResponse parse(JsonParser jsonParser) throws IOException {
    VipUpgradeResponse instance = new VipUpgradeResponse();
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
  public void parseField(VipUpgradeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ori_left_days".equals(fieldName)) {
      instance.setOri_left_days(jsonParser.getValueAsInt());
    } else if ("upgradeEnable".equals(fieldName)) {
      instance.setUpgradeEnable(jsonParser.getValueAsBoolean());
    } else if ("upgradeInfo".equals(fieldName)) {
      // The nested mapper consumes the whole object up to its END_OBJECT, which leaves the outer
      // loop's skipChildren with nothing to skip; a JSON null here stores a null upgradeInfo.
      instance.setUpgradeInfo(UPGRADEINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      // Any key not matched above is offered to the parent mapper, so inherited fields are parsed
      // into this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipUpgradeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("ori_left_days", object.getOri_left_days());
    jsonGenerator.writeBooleanField("upgradeEnable", object.getUpgradeEnable());
    if (object.getUpgradeInfo() != null) {
      jsonGenerator.writeFieldName("upgradeInfo");
      UPGRADEINFO__JSONOBJECTMAPPER.serialize(object.getUpgradeInfo(), jsonGenerator, true);
    }
    // Parent fields are written with writeStartAndEnd false so they land inside this object
    // instead of opening a second one, which is why this call must stay before the closing
    // writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
