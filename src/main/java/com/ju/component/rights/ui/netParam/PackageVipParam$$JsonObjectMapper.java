/*
 * Converts PackageVipParam to and from JSON with the Jackson streaming API, under LoganSquare's
 * mapper contract. parse walks one JSON object and hands each key to parseField. parseField fills
 * the matching public field, and any key it does not know goes to the BaseParam mapper. serialize
 * writes the subclass fields first, then has the BaseParam mapper append the inherited fields into
 * the same object. The parent mapper is a static field looked up once when the class loads, and
 * every call shares it.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackageVipParam$$JsonObjectMapper extends JsonMapper<PackageVipParam> {
  /**
   * Superclass mapper: it reads every key this class does not match and writes the inherited
   * fields, so one JSON object holds both halves.
   */
  private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

  /**
   * Works whether the parser is unstarted (null current token, so it advances once) or already on
   * the object's opening brace. Any other token, such as an array or a scalar, is skipped whole
   * and yields null, not an empty instance.
   */
  public PackageVipParam parse(JsonParser jsonParser) throws IOException {
    // The package-private no-arg constructor still runs the field initializers, so keys absent
    // from the JSON keep their defaults; for example, packageVersionType stays 5.
    PackageVipParam instance = new PackageVipParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips to its end so the next
      // nextToken lands on a key; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys match exactly and case-sensitively. String fields become null for a JSON null, object or
   * array. Int fields use getValueAsInt, which turns a null or non-numeric value into 0, so
   * "packageVersionType": null changes the default 5 to 0.
   */
  public void parseField(PackageVipParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bigDataUniqueId".equals(fieldName)) {
      instance.bigDataUniqueId = jsonParser.getValueAsString(null);
    } else if ("couponFlag".equals(fieldName)) {
      instance.couponFlag = jsonParser.getValueAsString(null);
    } else if ("goodsStrategy".equals(fieldName)) {
      instance.goodsStrategy = jsonParser.getValueAsInt();
    } else if ("mediaVipList".equals(fieldName)) {
      instance.mediaVipList = jsonParser.getValueAsString(null);
    } else if ("musicGoldType".equals(fieldName)) {
      instance.musicGoldType = jsonParser.getValueAsInt();
    } else if ("packageVersionType".equals(fieldName)) {
      instance.packageVersionType = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else if ("tencentGoldType".equals(fieldName)) {
      instance.tencentGoldType = jsonParser.getValueAsInt();
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else {
      // Every key not matched above, including unknown ones, goes to the BaseParam mapper, and
      // what happens to it is left to that mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * writeStartAndEnd is false when this object is written inside an enclosing one that has already
   * opened the braces. Null strings are left out, while the three int fields are written even when
   * 0.
   */
  public void serialize(PackageVipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bigDataUniqueId != null) {
      jsonGenerator.writeStringField("bigDataUniqueId", object.bigDataUniqueId);
    }
    if (object.couponFlag != null) {
      jsonGenerator.writeStringField("couponFlag", object.couponFlag);
    }
    jsonGenerator.writeNumberField("goodsStrategy", object.goodsStrategy);
    if (object.mediaVipList != null) {
      jsonGenerator.writeStringField("mediaVipList", object.mediaVipList);
    }
    jsonGenerator.writeNumberField("musicGoldType", object.musicGoldType);
    jsonGenerator.writeNumberField("packageVersionType", object.packageVersionType);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    jsonGenerator.writeNumberField("tencentGoldType", object.tencentGoldType);
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    // Passes false so the inherited fields land inside this object's braces, after the subclass
    // fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
