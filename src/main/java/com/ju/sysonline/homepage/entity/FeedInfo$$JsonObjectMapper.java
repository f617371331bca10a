/*
 * Reads and writes FeedInfo objects as JSON through Jackson's streaming parser and generator, and
 * hands the nested item_attrs object to the SingShareData mapper. parse walks one object field by
 * field, passing each name and its value to parseField, which matches the name against fixed keys
 * and stores the converted value; unknown keys are passed over. serialize writes the same keys
 * back, leaving out null strings and a null item_attrs, but always writing the four primitive
 * fields.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedInfo$$JsonObjectMapper extends JsonMapper<FeedInfo> {
  /**
   * Looked up once when the class loads, then shared by parse and serialize for the item_attrs
   * field.
   */
  private static final JsonMapper<SingShareData> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SINGSHAREDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SingShareData.class);

  /**
   * Returns null, not an empty instance, when the first token does not start an object, for
   * example a JSON null or an array; skipChildren moves past an array so the caller's parser stays
   * in step.
   */
  public FeedInfo parse(JsonParser jsonParser) throws IOException {
    // The constructor runs reset, so any key missing from the input keeps its default: an empty
    // string for most text fields, null for the others, and -1 for praiseNumFromVLog.
    FeedInfo instance = new FeedInfo();
    // A null current token means the parser has not been advanced yet, as at the top of a stream;
    // a nested call arrives already sitting on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, such as an unknown
      // key holding an object, this skips to its end so the next nextToken lands on the following
      // field name. After the item_attrs mapper has run, the parser is already on that object's
      // END_OBJECT, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * A name that matches no branch leaves the instance unchanged. String reads pass null as the
   * default, so a JSON null or a nested value stores null. Numeric reads coerce: praiseNum given
   * as the string "12" becomes 12, and an unparseable value becomes 0.
   */
  public void parseField(FeedInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.setCustomerId(jsonParser.getValueAsString(null));
    }
    else if ("customerPicUrl".equals(fieldName)) {
      instance.customerPicUrl = jsonParser.getValueAsString(null);
    }
    else if ("customerTypeCode".equals(fieldName)) {
      instance.setCustomerTypeCode(jsonParser.getValueAsString(null));
    }
    else if ("data_source".equals(fieldName)) {
      instance.setData_source(jsonParser.getValueAsString(null));
    }
    else if ("feedDate".equals(fieldName)) {
      instance.feedDate = jsonParser.getValueAsString(null);
    }
    else if ("feedDesc".equals(fieldName)) {
      instance.setFeedDesc(jsonParser.getValueAsString(null));
    }
    else if ("feedId".equals(fieldName)) {
      instance.setFeedId(jsonParser.getValueAsString(null));
    }
    else if ("feedTime".equals(fieldName)) {
      instance.setFeedTime(jsonParser.getValueAsString(null));
    }
    else if ("feedYear".equals(fieldName)) {
      instance.feedYear = jsonParser.getValueAsString(null);
    }
    else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString(null));
    }
    else if ("item_attrs".equals(fieldName)) {
      // The nested mapper consumes the whole object, or returns null when the value is not an
      // object.
      instance.setItem_attrs(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SINGSHAREDATA__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("needPraiseAnim".equals(fieldName)) {
      instance.setNeedPraiseAnim(jsonParser.getValueAsBoolean());
    }
    else if ("nickName".equals(fieldName)) {
      instance.setNickName(jsonParser.getValueAsString(null));
    }
    else if ("praiseFlag".equals(fieldName)) {
      instance.setPraiseFlag(jsonParser.getValueAsInt());
    }
    else if ("praiseNum".equals(fieldName)) {
      instance.setPraiseNum(jsonParser.getValueAsLong());
    }
    else if ("praiseNumFromVLog".equals(fieldName)) {
      // A present key overwrites the -1 default; when the key is missing, -1 stays and
      // getPraiseCount counts it as 0.
      instance.praiseNumFromVLog = jsonParser.getValueAsLong();
    }
  }

  /**
   * With writeStartAndEnd false, the caller must already have opened the enclosing object and must
   * close it afterwards, which lets these fields be written inside another object.
   */
  public void serialize(FeedInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings that reset set to "" are not null, so they are written as empty strings even when
    // the input never had them. Only fields reset does not touch, such as customerPicUrl or
    // data_source, are left out when absent.
    if (object.getCustomerId() != null) {
      jsonGenerator.writeStringField("customerId", object.getCustomerId());
    }
    if (object.customerPicUrl != null) {
      jsonGenerator.writeStringField("customerPicUrl", object.customerPicUrl);
    }
    if (object.getCustomerTypeCode() != null) {
      jsonGenerator.writeStringField("customerTypeCode", object.getCustomerTypeCode());
    }
    if (object.getData_source() != null) {
      jsonGenerator.writeStringField("data_source", object.getData_source());
    }
    if (object.feedDate != null) {
      jsonGenerator.writeStringField("feedDate", object.feedDate);
    }
    if (object.getFeedDesc() != null) {
      jsonGenerator.writeStringField("feedDesc", object.getFeedDesc());
    }
    if (object.getFeedId() != null) {
      jsonGenerator.writeStringField("feedId", object.getFeedId());
    }
    if (object.getFeedTime() != null) {
      jsonGenerator.writeStringField("feedTime", object.getFeedTime());
    }
    if (object.feedYear != null) {
      jsonGenerator.writeStringField("feedYear", object.feedYear);
    }
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getItem_attrs() != null) {
      jsonGenerator.writeFieldName("item_attrs");
      // Passing true makes the nested mapper write its own braces after the field name.
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SINGSHAREDATA__JSONOBJECTMAPPER.serialize(object.getItem_attrs(), jsonGenerator, true);
    }
    // Primitive fields have no null state and are always written; for example, praiseNumFromVLog
    // appears as -1 for a feed that never had it set.
    jsonGenerator.writeBooleanField("needPraiseAnim", object.isNeedPraiseAnim());
    if (object.getNickName() != null) {
      jsonGenerator.writeStringField("nickName", object.getNickName());
    }
    jsonGenerator.writeNumberField("praiseFlag", object.getPraiseFlag());
    jsonGenerator.writeNumberField("praiseNum", object.getPraiseNum());
    jsonGenerator.writeNumberField("praiseNumFromVLog", object.praiseNumFromVLog);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
