/*
 * Converts one BeanIcon entry to and from JSON, mapping buy_icon_url, id, name and unbuy_icon_url
 * and ignoring other keys. The VipEdu mapper uses it for every element of the channel_img_url
 * array.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;

public final class VipEdu$BeanIcon$$JsonObjectMapper extends JsonMapper<VipEdu.BeanIcon> {

  @Override
  public VipEdu.BeanIcon parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipEdu.BeanIcon instance = new VipEdu.BeanIcon();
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
  public void parseField(VipEdu.BeanIcon instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("buy_icon_url".equals(fieldName)) {
      instance.buy_icon_url = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A numeric string such as "12" gives 12. A value that cannot be converted gives 0, the same
      // result as a missing key.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("unbuy_icon_url".equals(fieldName)) {
      instance.unbuy_icon_url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VipEdu.BeanIcon object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null.
    if (object.buy_icon_url != null) {
      jsonGenerator.writeStringField("buy_icon_url", object.buy_icon_url);
    }
    // id is a primitive and is always written, so an icon with no id in its source JSON comes back
    // out with "id": 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.unbuy_icon_url != null) {
      jsonGenerator.writeStringField("unbuy_icon_url", object.unbuy_icon_url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
