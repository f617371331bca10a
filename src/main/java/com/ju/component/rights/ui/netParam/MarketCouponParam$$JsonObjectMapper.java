/*
 * Converts MarketCouponParam objects to and from JSON through Jackson streaming, under the
 * LoganSquare JsonMapper contract. parse checks that the input is an object, then reads it one key
 * at a time. For each key it calls parseField, which sets one of the eleven string fields or hands
 * the key to the BaseParam mapper. serialize is the reverse: it writes each non-null string field
 * and then asks the BaseParam mapper to add the inherited fields to the same object, opening and
 * closing the object only when the caller asks for it.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MarketCouponParam$$JsonObjectMapper extends JsonMapper<MarketCouponParam> {
  /**
   * Shared by all instances of this mapper; it covers every key that parseField does not match
   * here.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MarketCouponParam parse(JsonParser jsonParser) throws IOException {
    MarketCouponParam instance = new MarketCouponParam();
    // Advances onto the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start, e.g. a bare string, is skipped and the result is null,
    // so callers must handle a null return.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array that was not read, keeping the loop on field names;
      // a repeated key overwrites the earlier value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MarketCouponParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyType".equals(fieldName)) {
      // Every field is read as text; a JSON null or a nested structure leaves the field null.
      instance.buyType = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("extraDeviceId".equals(fieldName)) {
      instance.extraDeviceId = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("popupTypes".equals(fieldName)) {
      instance.popupTypes = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("supportVodAdvanceVender".equals(fieldName)) {
      instance.supportVodAdvanceVender = jsonParser.getValueAsString(null);
    } else if ("transId".equals(fieldName)) {
      instance.transId = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MarketCouponParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output instead of being written as JSON null, so an instance
    // built by the two-argument constructor writes only resourceId, vipCode, transId and the
    // BaseParam fields.
    if (object.buyType != null) {
      jsonGenerator.writeStringField("buyType", object.buyType);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.extraDeviceId != null) {
      jsonGenerator.writeStringField("extraDeviceId", object.extraDeviceId);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.popupTypes != null) {
      jsonGenerator.writeStringField("popupTypes", object.popupTypes);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.supportVodAdvanceVender != null) {
      jsonGenerator.writeStringField("supportVodAdvanceVender", object.supportVodAdvanceVender);
    }
    if (object.transId != null) {
      jsonGenerator.writeStringField("transId", object.transId);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    // Called with false so the BaseParam fields are written inside the object this method already
    // opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
