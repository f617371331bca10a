/*
 * Converts CardRewardReply to and from JSON through Jackson's streaming API. parse walks one
 * object's fields and lets parseField store each known name, reading the nested error through the
 * Error mapper and resultCode as an int, while unknown names are ignored. serialize writes each
 * non-null field, the error as a nested object, and resultCode unconditionally.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardRewardReply$$JsonObjectMapper extends JsonMapper<CardRewardReply> {
  /**
   * Static mapper for the nested Error type, shared by parseField and serialize.
   */
  private static final JsonMapper<CardRewardReply.Error> COM_JU_SYSMEMBER_CONTENT_ENTITY_CARDREWARDREPLY_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardRewardReply.Error.class);

  @Override
  public CardRewardReply parse(JsonParser jsonParser) throws IOException {
    CardRewardReply instance = new CardRewardReply();
    // If nothing has been read yet, the parser steps onto the first token so the object check
    // below sees it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A reply that is not a JSON object, such as an array or a JSON null, is skipped, and parse
    // returns null instead of an empty reply.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at this object's closing brace; skipChildren after each field skips any
    // object or array value that parseField ignored, such as an unknown field holding a list, so
    // nested braces cannot end the loop early.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardRewardReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively; a name with no branch falls through without
    // reading, which leaves its value to skipChildren.
    if ("availableTime".equals(fieldName)) {
      instance.availableTime = jsonParser.getValueAsString(null);
    } else if ("error".equals(fieldName)) {
      // The Error mapper reads the nested object up to its closing brace, so the caller's
      // skipChildren has nothing left to skip; "error": null yields null here.
      instance.error = COM_JU_SYSMEMBER_CONTENT_ENTITY_CARDREWARDREPLY_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("expirationTime".equals(fieldName)) {
      instance.expirationTime = jsonParser.getValueAsString(null);
    } else if ("mobileProductPic".equals(fieldName)) {
      instance.mobileProductPic = jsonParser.getValueAsString(null);
    } else if ("productDesc".equals(fieldName)) {
      instance.productDesc = jsonParser.getValueAsString(null);
    } else if ("productDetailsURL".equals(fieldName)) {
      instance.productDetailsURL = jsonParser.getValueAsString(null);
    } else if ("productDetailsURLType".equals(fieldName)) {
      instance.productDetailsURLType = jsonParser.getValueAsString(null);
    } else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getValueAsString(null);
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("productPic".equals(fieldName)) {
      instance.productPic = jsonParser.getValueAsString(null);
    } else if ("productSaleDetailsId".equals(fieldName)) {
      instance.productSaleDetailsId = jsonParser.getValueAsString(null);
    } else if ("productType".equals(fieldName)) {
      instance.productType = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null or a non-numeric value, so only an absent
      // resultCode keeps the default -1; a string such as "200" is parsed to 200.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CardRewardReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.availableTime != null) {
      jsonGenerator.writeStringField("availableTime", object.availableTime);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // true makes the Error mapper write its own braces, because only the field name has been
      // written here.
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CARDREWARDREPLY_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    if (object.expirationTime != null) {
      jsonGenerator.writeStringField("expirationTime", object.expirationTime);
    }
    if (object.mobileProductPic != null) {
      jsonGenerator.writeStringField("mobileProductPic", object.mobileProductPic);
    }
    if (object.productDesc != null) {
      jsonGenerator.writeStringField("productDesc", object.productDesc);
    }
    if (object.productDetailsURL != null) {
      jsonGenerator.writeStringField("productDetailsURL", object.productDetailsURL);
    }
    if (object.productDetailsURLType != null) {
      jsonGenerator.writeStringField("productDetailsURLType", object.productDetailsURLType);
    }
    if (object.productId != null) {
      jsonGenerator.writeStringField("productId", object.productId);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    if (object.productPic != null) {
      jsonGenerator.writeStringField("productPic", object.productPic);
    }
    if (object.productSaleDetailsId != null) {
      jsonGenerator.writeStringField("productSaleDetailsId", object.productSaleDetailsId);
    }
    if (object.productType != null) {
      jsonGenerator.writeStringField("productType", object.productType);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    // A primitive has no null, so resultCode is always written, giving -1 for a reply whose code
    // was never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
