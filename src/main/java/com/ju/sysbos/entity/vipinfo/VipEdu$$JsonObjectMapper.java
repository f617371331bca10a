/*
 * Converts VipEdu to and from JSON, where the Java field icons travels under the key
 * channel_img_url. parseField builds the list element by element through the shared iconMapper for
 * BeanIcon. serialize writes the array back through the same mapper and leaves the key out when
 * icons is null.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class VipEdu$$JsonObjectMapper extends JsonMapper<VipEdu> {

  private static final JsonMapper<VipEdu.BeanIcon> iconMapper = LoganSquare.mapperFor(VipEdu.BeanIcon.class);

  @Override
  public VipEdu parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipEdu instance = new VipEdu();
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
  public void parseField(VipEdu instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("channel_img_url".equals(fieldName)) {
      // A non-array value, including JSON null, sets icons to null. An empty array gives an empty
      // list, and any element that is not an object is stored as null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<VipEdu.BeanIcon> collection1 = new java.util.ArrayList<VipEdu.BeanIcon>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          VipEdu.BeanIcon value1 = iconMapper.parse(jsonParser);
          collection1.add(value1);
        }
        instance.icons = collection1;
      } else {
        instance.icons = null;
      }
    }
  }

  @Override
  public void serialize(VipEdu object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<VipEdu.BeanIcon> lslocalicons = object.icons;
    if (lslocalicons != null) {
      jsonGenerator.writeFieldName("channel_img_url");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list of three with one null is written as a two-element
      // array. An empty list still writes [].
      for (VipEdu.BeanIcon object1 : lslocalicons) {
        if (object1 != null) {
          iconMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
