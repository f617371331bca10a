/*
 * Maps CommitOrderParam to and from JSON. Keys declared in CommitOrderParam are handled here, and
 * every other key is passed to the BaseParam mapper, so inherited fields share one flat JSON
 * object. Boxed Integer and Long fields can hold null and are left out of output when null.
 * Primitive fields always take a number and are always written. serialize writes this class's keys
 * first and then asks the parent mapper to append its keys into the same object.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CommitOrderParam$$JsonObjectMapper extends JsonMapper<CommitOrderParam> {
  /**
   * Handles the fields that CommitOrderParam inherits from BaseParam, for both reading and
   * writing.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Creates the instance through the package-private no-argument constructor, so field
   * initializers such as deviceOs "Android" and modelId 0 apply before any key is read.
   */
  public CommitOrderParam parse(JsonParser jsonParser) throws IOException {
    CommitOrderParam instance = new CommitOrderParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, and skipChildren keeps the parser aligned for any
    // caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren skips any object or array value that parseField did not consume, so the next
      // key is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CommitOrderParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponList".equals(fieldName)) {
      instance.couponList = jsonParser.getValueAsString(null);
    } else if ("days".equals(fieldName)) {
      // Boxed fields check for VALUE_NULL first, so "days": null stores Java null and not 0, and
      // "days": 30 stores 30. A JSON null also replaces an initializer: "modelId": null leaves
      // modelId null even though it starts at 0.
      instance.days = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("deviceCode".equals(fieldName)) {
      instance.deviceCode = jsonParser.getValueAsString(null);
    } else if ("deviceOs".equals(fieldName)) {
      instance.deviceOs = jsonParser.getValueAsString(null);
    } else if ("deviceOsVersion".equals(fieldName)) {
      instance.deviceOsVersion = jsonParser.getValueAsString(null);
    } else if ("discountId".equals(fieldName)) {
      instance.discountId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null;
    } else if ("distributeId".equals(fieldName)) {
      instance.distributeId = jsonParser.getValueAsString(null);
    } else if ("fee".equals(fieldName)) {
      // fee is a primitive long, so a JSON null or non-numeric value stores 0.
      instance.fee = jsonParser.getValueAsLong();
    } else if ("goodsSourceId".equals(fieldName)) {
      instance.goodsSourceId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null;
    } else if ("goodsSourceType".equals(fieldName)) {
      instance.goodsSourceType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("mgTvVersion".equals(fieldName)) {
      instance.mgTvVersion = jsonParser.getValueAsString(null);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("open_openid".equals(fieldName)) {
      // open_openid is read as an Integer like the other boxed fields, so a quoted number such as
      // "12" still parses to 12 through getValueAsInt.
      instance.open_openid = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("orderType".equals(fieldName)) {
      instance.orderType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("payPlatform".equals(fieldName)) {
      instance.payPlatform = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      // productCode, resourceId and resourceType are primitives and take 0 from null input, unlike
      // the boxed fields around them.
      instance.productCode = jsonParser.getValueAsInt();
    } else if ("qua".equals(fieldName)) {
      instance.qua = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("sceneType".equals(fieldName)) {
      instance.sceneType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else if ("srcPackageName".equals(fieldName)) {
      instance.srcPackageName = jsonParser.getValueAsString(null);
    } else if ("tvid".equals(fieldName)) {
      instance.tvid = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null;
    } else if ("youkuUUID".equals(fieldName)) {
      instance.youkuUUID = jsonParser.getValueAsString(null);
    } else {
      // Any key not matched above, including those declared in BaseParam, goes to the parent
      // mapper's parseField.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, only the key/value pairs are written, so a caller can place them
   * inside an object it opened itself.
   */
  public void serialize(CommitOrderParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.couponList != null) {
      jsonGenerator.writeStringField("couponList", object.couponList);
    }
    // Null boxed and string fields are omitted entirely rather than written as JSON null.
    if (object.days != null) {
      jsonGenerator.writeNumberField("days", object.days);
    }
    if (object.deviceCode != null) {
      jsonGenerator.writeStringField("deviceCode", object.deviceCode);
    }
    if (object.deviceOs != null) {
      jsonGenerator.writeStringField("deviceOs", object.deviceOs);
    }
    if (object.deviceOsVersion != null) {
      jsonGenerator.writeStringField("deviceOsVersion", object.deviceOsVersion);
    }
    if (object.discountId != null) {
      jsonGenerator.writeNumberField("discountId", object.discountId);
    }
    if (object.distributeId != null) {
      jsonGenerator.writeStringField("distributeId", object.distributeId);
    }
    // fee has no null check because a long always has a value, so 0 is written when it was never
    // set.
    jsonGenerator.writeNumberField("fee", object.fee);
    if (object.goodsSourceId != null) {
      jsonGenerator.writeNumberField("goodsSourceId", object.goodsSourceId);
    }
    if (object.goodsSourceType != null) {
      jsonGenerator.writeNumberField("goodsSourceType", object.goodsSourceType);
    }
    if (object.mgTvVersion != null) {
      jsonGenerator.writeStringField("mgTvVersion", object.mgTvVersion);
    }
    if (object.modelId != null) {
      jsonGenerator.writeNumberField("modelId", object.modelId);
    }
    if (object.open_openid != null) {
      jsonGenerator.writeNumberField("open_openid", object.open_openid);
    }
    if (object.orderType != null) {
      jsonGenerator.writeNumberField("orderType", object.orderType);
    }
    if (object.payPlatform != null) {
      jsonGenerator.writeStringField("payPlatform", object.payPlatform);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    // Primitive fields are always written, so a parameter built with productCode 0 still sends
    // "productCode":0.
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.qua != null) {
      jsonGenerator.writeStringField("qua", object.qua);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.sceneType != null) {
      jsonGenerator.writeNumberField("sceneType", object.sceneType);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    if (object.srcPackageName != null) {
      jsonGenerator.writeStringField("srcPackageName", object.srcPackageName);
    }
    if (object.tvid != null) {
      jsonGenerator.writeStringField("tvid", object.tvid);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeNumberField("vipCode", object.vipCode);
    }
    if (object.youkuUUID != null) {
      jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
    }
    // Passing false stops the parent mapper from opening and closing its own object, so
    // BaseParam's keys land in this object. The call must come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
