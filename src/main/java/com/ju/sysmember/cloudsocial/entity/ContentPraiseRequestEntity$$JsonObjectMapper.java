/*
 * Converts ContentPraiseRequestEntity to and from JSON. parse moves onto the object, then for each
 * field name steps to the value and calls parseField, which matches the name against this class's
 * fields and otherwise hands it to the BaseParam mapper. serialize writes the same fields,
 * omitting null strings and always writing status, then appends the parent's fields into the same
 * object.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ContentPraiseRequestEntity$$JsonObjectMapper extends JsonMapper<ContentPraiseRequestEntity> {
  /**
   * Mapper for BaseParam; names this class does not declare are routed to it in both directions,
   * so inherited fields need no handling here.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ContentPraiseRequestEntity parse(JsonParser jsonParser) throws IOException {
    // Uses the public no-arg constructor, which stamps the current time through BaseParam before
    // any JSON is read.
    ContentPraiseRequestEntity instance = new ContentPraiseRequestEntity();
    // A parser that has not yet been advanced has no current token, so one step moves it onto the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, a string or an array, is skipped in full and
    // gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps to its value and dispatches it; the loop ends at the
    // object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this jumps past its
      // end so the next pass starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContentPraiseRequestEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every string field uses getValueAsString(null): a JSON null, object or array gives null,
    // while a number or boolean comes back as its text, e.g. 5 becomes "5".
    if ("actionTime".equals(fieldName)) {
      instance.actionTime = jsonParser.getValueAsString(null);
    } else if ("actionType".equals(fieldName)) {
      instance.actionType = jsonParser.getValueAsString(null);
    } else if ("barId".equals(fieldName)) {
      instance.barId = jsonParser.getValueAsString(null);
    } else if ("barType".equals(fieldName)) {
      instance.barType = jsonParser.getValueAsString(null);
    } else if ("businessId".equals(fieldName)) {
      instance.businessId = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      instance.devSerial = jsonParser.getValueAsString(null);
    } else if ("featureCode".equals(fieldName)) {
      instance.featureCode = jsonParser.getValueAsString(null);
    } else if ("feedId".equals(fieldName)) {
      instance.feedId = jsonParser.getValueAsString(null);
    } else if ("feedOwner".equals(fieldName)) {
      instance.feedOwner = jsonParser.getValueAsString(null);
    } else if ("feedText".equals(fieldName)) {
      instance.feedText = jsonParser.getValueAsString(null);
    } else if ("feedType".equals(fieldName)) {
      instance.feedType = jsonParser.getValueAsString(null);
    } else if ("ip".equals(fieldName)) {
      instance.ip = jsonParser.getValueAsString(null);
    } else if ("itemAttrs".equals(fieldName)) {
      instance.itemAttrs = jsonParser.getValueAsString(null);
    } else if ("itemId".equals(fieldName)) {
      instance.itemId = jsonParser.getValueAsString(null);
    } else if ("itemTitle".equals(fieldName)) {
      instance.itemTitle = jsonParser.getValueAsString(null);
    } else if ("itemType".equals(fieldName)) {
      instance.itemType = jsonParser.getValueAsString(null);
    } else if ("itemVendor".equals(fieldName)) {
      instance.itemVendor = jsonParser.getValueAsString(null);
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("platType".equals(fieldName)) {
      instance.platType = jsonParser.getValueAsString(null);
    } else if ("platVersion".equals(fieldName)) {
      instance.platVersion = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("province".equals(fieldName)) {
      instance.province = jsonParser.getValueAsString(null);
    } else if ("sceneId".equals(fieldName)) {
      instance.sceneId = jsonParser.getValueAsString(null);
    } else if ("shareCustomId".equals(fieldName)) {
      instance.shareCustomId = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // status is the one numeric field: getValueAsLong gives 0 for null or unconvertible values
      // and parses numeric strings, so both "3" and 3 yield 3.
      instance.status = jsonParser.getValueAsLong();
    } else if ("templateId".equals(fieldName)) {
      instance.templateId = jsonParser.getValueAsString(null);
    } else if ("userAttrs".equals(fieldName)) {
      instance.userAttrs = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above, including unknown ones, go to the parent mapper, which decides
      // whether to keep or ignore them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ContentPraiseRequestEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller owns the braces, which lets this mapper write into an
    // object another writer has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string field is written only when non-null, so an unset field is absent from the JSON
    // rather than null; an empty string is still written.
    if (object.actionTime != null) {
      jsonGenerator.writeStringField("actionTime", object.actionTime);
    }
    if (object.actionType != null) {
      jsonGenerator.writeStringField("actionType", object.actionType);
    }
    if (object.barId != null) {
      jsonGenerator.writeStringField("barId", object.barId);
    }
    if (object.barType != null) {
      jsonGenerator.writeStringField("barType", object.barType);
    }
    if (object.businessId != null) {
      jsonGenerator.writeStringField("businessId", object.businessId);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.featureCode != null) {
      jsonGenerator.writeStringField("featureCode", object.featureCode);
    }
    if (object.feedId != null) {
      jsonGenerator.writeStringField("feedId", object.feedId);
    }
    if (object.feedOwner != null) {
      jsonGenerator.writeStringField("feedOwner", object.feedOwner);
    }
    if (object.feedText != null) {
      jsonGenerator.writeStringField("feedText", object.feedText);
    }
    if (object.feedType != null) {
      jsonGenerator.writeStringField("feedType", object.feedType);
    }
    if (object.ip != null) {
      jsonGenerator.writeStringField("ip", object.ip);
    }
    if (object.itemAttrs != null) {
      jsonGenerator.writeStringField("itemAttrs", object.itemAttrs);
    }
    if (object.itemId != null) {
      jsonGenerator.writeStringField("itemId", object.itemId);
    }
    if (object.itemTitle != null) {
      jsonGenerator.writeStringField("itemTitle", object.itemTitle);
    }
    if (object.itemType != null) {
      jsonGenerator.writeStringField("itemType", object.itemType);
    }
    if (object.itemVendor != null) {
      jsonGenerator.writeStringField("itemVendor", object.itemVendor);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.platType != null) {
      jsonGenerator.writeStringField("platType", object.platType);
    }
    if (object.platVersion != null) {
      jsonGenerator.writeStringField("platVersion", object.platVersion);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.province != null) {
      jsonGenerator.writeStringField("province", object.province);
    }
    if (object.sceneId != null) {
      jsonGenerator.writeStringField("sceneId", object.sceneId);
    }
    if (object.shareCustomId != null) {
      jsonGenerator.writeStringField("shareCustomId", object.shareCustomId);
    }
    // status is a primitive long and is always written, as 0 when never set, so readers cannot
    // tell unset from 0.
    jsonGenerator.writeNumberField("status", object.status);
    if (object.templateId != null) {
      jsonGenerator.writeStringField("templateId", object.templateId);
    }
    if (object.userAttrs != null) {
      jsonGenerator.writeStringField("userAttrs", object.userAttrs);
    }
    // Parent fields come last and stay inside this object because the flag is false, so the output
    // lists this class's fields first and then the parent's.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
