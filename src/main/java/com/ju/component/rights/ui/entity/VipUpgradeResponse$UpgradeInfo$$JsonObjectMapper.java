/*
 * Reads and writes VipUpgradeResponse.UpgradeInfo as a flat JSON object of six keys, and is used
 * by the VipUpgradeResponse mapper for its upgradeInfo value. parse loops over the object's fields
 * and dispatches each one to parseField, which sets the value through the record's setters.
 * serialize reads the values back through the getters.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipUpgradeResponse$UpgradeInfo$$JsonObjectMapper extends JsonMapper<VipUpgradeResponse.UpgradeInfo> {
  

  @Override
  public VipUpgradeResponse.UpgradeInfo parse(JsonParser jsonParser) throws IOException {
    VipUpgradeResponse.UpgradeInfo instance = new VipUpgradeResponse.UpgradeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object start, such as null, yields a null UpgradeInfo.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when an unlisted key carries an object or array value, by skipping
      // to that value's end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipUpgradeResponse.UpgradeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("des_channel_id".equals(fieldName)) {
      instance.setDes_channel_id(jsonParser.getValueAsInt());
    } else if ("des_channel_name".equals(fieldName)) {
      instance.setDes_channel_name(jsonParser.getValueAsString(null));
    } else if ("des_channel_upgrade_able".equals(fieldName)) {
      // getValueAsBoolean maps true to true, and maps false, null or text it cannot read to false;
      // an integer value counts as true when non-zero, so 1 reads as true.
      instance.setDes_channel_upgrade_able(jsonParser.getValueAsBoolean());
    } else if ("des_left_days".equals(fieldName)) {
      instance.setDes_left_days(jsonParser.getValueAsInt());
    } else if ("upgrade_desc".equals(fieldName)) {
      instance.setUpgrade_desc(jsonParser.getValueAsString(null));
    } else if ("upgrade_desc_conflict".equals(fieldName)) {
      instance.setUpgrade_desc_conflict(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VipUpgradeResponse.UpgradeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int and boolean fields are always written, so an unset record serialises des_channel_id
    // and des_left_days as 0 and des_channel_upgrade_able as false; the three strings appear only
    // when non-null.
    jsonGenerator.writeNumberField("des_channel_id", object.getDes_channel_id());
    if (object.getDes_channel_name() != null) {
      jsonGenerator.writeStringField("des_channel_name", object.getDes_channel_name());
    }
    jsonGenerator.writeBooleanField("des_channel_upgrade_able", object.isDes_channel_upgrade_able());
    jsonGenerator.writeNumberField("des_left_days", object.getDes_left_days());
    if (object.getUpgrade_desc() != null) {
      jsonGenerator.writeStringField("upgrade_desc", object.getUpgrade_desc());
    }
    if (object.getUpgrade_desc_conflict() != null) {
      jsonGenerator.writeStringField("upgrade_desc_conflict", object.getUpgrade_desc_conflict());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
