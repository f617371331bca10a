/*
 * Reads and writes CheckReferredCodeResp as JSON. parse steps through one object and routes each
 * field name to parseField. The nested error object is handed to the Error mapper, so both parsing
 * and serializing recurse into it. There is no parent mapper, so unknown names are dropped.
 * serialize writes only non-null fields, so a null Long or String is left out of the output rather
 * than written as JSON null.
 */
package com.ju.syscommonservice.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckReferredCodeResp$$JsonObjectMapper extends JsonMapper<CheckReferredCodeResp> {
  /**
   * Mapper for the nested Error type, fetched once from LoganSquare's registry and reused by both
   * parse and serialize.
   */
  private static final JsonMapper<CheckReferredCodeResp.Error> COM_JU_SYSCOMMONSERVICE_ENTITY_CHECKREFERREDCODERESP_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(CheckReferredCodeResp.Error.class);

  @Override
  public CheckReferredCodeResp parse(JsonParser jsonParser) throws IOException {
    CheckReferredCodeResp instance = new CheckReferredCodeResp();
    // When nothing has been read yet there is no current token, so the parser moves to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object root, such as JSON null, is skipped and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as an unknown nested
      // field. After the Error mapper has read its object, the parser already sits on that
      // object's END_OBJECT, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckReferredCodeResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no final else branch, so field names not listed here are ignored.
    if ("availableTime".equals(fieldName)) {
      instance.availableTime = jsonParser.getValueAsString(null);
    } else if ("error".equals(fieldName)) {
      // The whole nested object is delegated. A JSON null here makes the Error mapper return null,
      // so error stays null.
      instance.error = COM_JU_SYSCOMMONSERVICE_ENTITY_CHECKREFERREDCODERESP_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("expirationTime".equals(fieldName)) {
      instance.expirationTime = jsonParser.getValueAsString(null);
    } else if ("productDesc".equals(fieldName)) {
      instance.productDesc = jsonParser.getValueAsString(null);
    } else if ("productDetailsURL".equals(fieldName)) {
      instance.productDetailsURL = jsonParser.getValueAsString(null);
    } else if ("productDetailsURLType".equals(fieldName)) {
      instance.productDetailsURLType = jsonParser.getValueAsString(null);
    } else if ("productId".equals(fieldName)) {
      // The Long fields keep JSON null as Java null instead of 0, so an absent id can be told
      // apart from id 0. productSaleDetailsId and productType work the same way.
      instance.productId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("productPic".equals(fieldName)) {
      instance.productPic = jsonParser.getValueAsString(null);
    } else if ("productSaleDetailsId".equals(fieldName)) {
      instance.productSaleDetailsId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("productType".equals(fieldName)) {
      instance.productType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckReferredCodeResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.availableTime != null) {
      jsonGenerator.writeStringField("availableTime", object.availableTime);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // Passing true makes the Error mapper open and close its own braces, which produces "error":
      // {...}.
      COM_JU_SYSCOMMONSERVICE_ENTITY_CHECKREFERREDCODERESP_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.expirationTime != null) {
      jsonGenerator.writeStringField("expirationTime", object.expirationTime);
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
    // A null Long is left out entirely; a set one is unboxed by writeNumberField.
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    if (object.productPic != null) {
      jsonGenerator.writeStringField("productPic", object.productPic);
    }
    if (object.productSaleDetailsId != null) {
      jsonGenerator.writeNumberField("productSaleDetailsId", object.productSaleDetailsId);
    }
    if (object.productType != null) {
      jsonGenerator.writeNumberField("productType", object.productType);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
