/*
 * Converts LBPayParam to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks the object's fields and routes each through parseField, which fills the
 * fourteen own string fields and passes any other name to the BaseParam mapper. serialize writes
 * the own fields, then lets the BaseParam mapper append its fields inside the same object.
 */
package com.ju.component.rights.oldpay;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class LBPayParam$$JsonObjectMapper extends JsonMapper<LBPayParam> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the
   * inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public LBPayParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Starts from the constructor's defaults, so a field missing from the JSON keeps its default;
    // e.g. input without "renew" leaves renew as "1".
    LBPayParam instance = new LBPayParam();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // Anything other than an object (array, scalar, null) is skipped whole and the result is
      // null rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this skips to its end
      // so the loop resumes at the next field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LBPayParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("discountId".equals(fieldName)) {
      // Every own field is read as text: a number such as 12 becomes "12", while JSON null or a
      // nested object yields null, overwriting any default.
      instance.discountId = jsonParser.getValueAsString(null);
    }
    else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsString(null);
    }
    else if ("has_fee".equals(fieldName)) {
      instance.has_fee = jsonParser.getValueAsString(null);
    }
    else if ("mgTvVersion".equals(fieldName)) {
      instance.mgTvVersion = jsonParser.getValueAsString(null);
    }
    else if ("packageVipId".equals(fieldName)) {
      instance.packageVipId = jsonParser.getValueAsString(null);
    }
    else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getValueAsString(null);
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
    else if ("qua".equals(fieldName)) {
      instance.qua = jsonParser.getValueAsString(null);
    }
    else if ("renew".equals(fieldName)) {
      instance.renew = jsonParser.getValueAsString(null);
    }
    else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    }
    else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    }
    else if ("sohu_flag".equals(fieldName)) {
      instance.sohu_flag = jsonParser.getValueAsString(null);
    }
    else if ("tvid".equals(fieldName)) {
      instance.tvid = jsonParser.getValueAsString(null);
    }
    else if ("youkuUUID".equals(fieldName)) {
      instance.youkuUUID = jsonParser.getValueAsString(null);
    }
    else {
      // Names not listed above go to the BaseParam mapper, which decides whether they are kept or
      // ignored.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LBPayParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out entirely instead of being written as JSON null.
    if (object.discountId != null) {
      jsonGenerator.writeStringField("discountId", object.discountId);
    }
    if (object.fee != null) {
      jsonGenerator.writeStringField("fee", object.fee);
    }
    if (object.has_fee != null) {
      jsonGenerator.writeStringField("has_fee", object.has_fee);
    }
    if (object.mgTvVersion != null) {
      jsonGenerator.writeStringField("mgTvVersion", object.mgTvVersion);
    }
    if (object.packageVipId != null) {
      jsonGenerator.writeStringField("packageVipId", object.packageVipId);
    }
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.qua != null) {
      jsonGenerator.writeStringField("qua", object.qua);
    }
    if (object.renew != null) {
      jsonGenerator.writeStringField("renew", object.renew);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.sohu_flag != null) {
      jsonGenerator.writeStringField("sohu_flag", object.sohu_flag);
    }
    if (object.tvid != null) {
      jsonGenerator.writeStringField("tvid", object.tvid);
    }
    if (object.youkuUUID != null) {
      jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
    }
    // false stops the parent from opening a second object, so its fields land inside this one
    // before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
