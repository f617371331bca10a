/*
 * Maps FloatPackageVipParam to and from JSON for LoganSquare with Jackson streaming calls. parse
 * reads one object and passes each key to parseField, which sets the twelve string fields of this
 * class and forwards any other key to the BaseParam mapper. serialize writes each non-null field,
 * in the same alphabetical key order parseField checks, then appends the BaseParam fields to the
 * same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FloatPackageVipParam$$JsonObjectMapper extends JsonMapper<FloatPackageVipParam> {
  /**
   * Shared by all calls; handles whatever keys and fields BaseParam owns, both when parsing and
   * when writing.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FloatPackageVipParam parse(JsonParser jsonParser) throws IOException {
    // Starts from the package-private no-arg constructor, so goodsStrategy is "1" and every other
    // field null until a key sets it.
    FloatPackageVipParam instance = new FloatPackageVipParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, for example [1,2] or a bare string, is skipped and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the parser aligned: a nested object or array value is skipped to its end so
      // nextToken reaches the next key, e.g. {"sid":{"a":1},"vipCode":"x"} leaves sid null yet
      // still sets vipCode to "x".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FloatPackageVipParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bigDataUniqueId".equals(fieldName)) {
      // Each branch replaces the field with the value as text: true becomes "true", 1.5 becomes
      // "1.5", and a JSON null clears the field.
      instance.bigDataUniqueId = jsonParser.getValueAsString(null);
    } else if ("couponFlag".equals(fieldName)) {
      instance.couponFlag = jsonParser.getValueAsString(null);
    } else if ("goodsStrategy".equals(fieldName)) {
      instance.goodsStrategy = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("packageVersionType".equals(fieldName)) {
      instance.packageVersionType = jsonParser.getValueAsString(null);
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
    } else if ("thirdPartyChannel".equals(fieldName)) {
      instance.thirdPartyChannel = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FloatPackageVipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bigDataUniqueId != null) {
      jsonGenerator.writeStringField("bigDataUniqueId", object.bigDataUniqueId);
    }
    if (object.couponFlag != null) {
      jsonGenerator.writeStringField("couponFlag", object.couponFlag);
    }
    if (object.goodsStrategy != null) {
      jsonGenerator.writeStringField("goodsStrategy", object.goodsStrategy);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("orderType", object.orderType);
    }
    if (object.packageVersionType != null) {
      jsonGenerator.writeStringField("packageVersionType", object.packageVersionType);
    }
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
    if (object.thirdPartyChannel != null) {
      jsonGenerator.writeStringField("thirdPartyChannel", object.thirdPartyChannel);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    // Runs after this class's fields, so BaseParam keys always follow them in the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
