/*
 * Converts HallMediaChosenBean objects to and from JSON for the LoganSquare library, reading and
 * writing the bean's public fields directly through a Jackson streaming parser and generator.
 * parse walks one JSON object token by token and passes each name and value to parseField, which
 * copies the value into the matching field and ignores any name it does not know. serialize writes
 * the fields back under the same names: ints and the long on every call, strings only when they
 * are non-null. When parse is called, the parser must sit before or on the object's opening brace.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HallMediaChosenBean$$JsonObjectMapper extends JsonMapper<HallMediaChosenBean> {
  @Override
  public HallMediaChosenBean parse(JsonParser jsonParser) throws IOException {
    // The bean is built before the token check, so for non-object input it is discarded and the
    // caller gets null instead.
    HallMediaChosenBean instance = new HallMediaChosenBean();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // token, as when this object is nested in a larger document, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a top-level JSON array or a null literal, is skipped
    // whole and null is returned rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // Each loop step lands on a field name, and the next call moves onto that field's value.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the opening token of an object or array value
      // it did not read. Skipping moves to that value's closing token, so the next step reads the
      // following field name. For a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HallMediaChosenBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyType".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be read as a number, so a JSON null or a
      // non-numeric string becomes 0.
      instance.buyType = jsonParser.getValueAsInt();
    } else if ("categoryId".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, so such
      // input leaves the string field null.
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("channelType".equals(fieldName)) {
      instance.channelType = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("isBuy".equals(fieldName)) {
      instance.isBuy = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isPointFee".equals(fieldName)) {
      instance.isPointFee = jsonParser.getValueAsInt();
    } else if ("isPreSale".equals(fieldName)) {
      instance.isPreSale = jsonParser.getValueAsInt();
    } else if ("leftTopIconUrl".equals(fieldName)) {
      instance.leftTopIconUrl = jsonParser.getValueAsString(null);
    } else if ("mediaPrice".equals(fieldName)) {
      instance.mediaPrice = jsonParser.getValueAsInt();
    } else if ("posterUrl".equals(fieldName)) {
      instance.posterUrl = jsonParser.getValueAsString(null);
    } else if ("secondVenderId".equals(fieldName)) {
      instance.secondVenderId = jsonParser.getValueAsString(null);
    } else if ("subType".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("verticalPoster".equals(fieldName)) {
      instance.verticalPoster = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HallMediaChosenBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state and are always written, even at 0. A bean parsed from {}
    // therefore serializes with all six int fields and the long id at 0.
    jsonGenerator.writeNumberField("buyType", object.buyType);
    // Null strings are left out rather than written as JSON null. Parsing that output back leaves
    // them null, so round trips keep their values.
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.channelType != null) {
      jsonGenerator.writeStringField("channelType", object.channelType);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("isBuy", object.isBuy);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isPointFee", object.isPointFee);
    jsonGenerator.writeNumberField("isPreSale", object.isPreSale);
    if (object.leftTopIconUrl != null) {
      jsonGenerator.writeStringField("leftTopIconUrl", object.leftTopIconUrl);
    }
    jsonGenerator.writeNumberField("mediaPrice", object.mediaPrice);
    if (object.posterUrl != null) {
      jsonGenerator.writeStringField("posterUrl", object.posterUrl);
    }
    if (object.secondVenderId != null) {
      jsonGenerator.writeStringField("secondVenderId", object.secondVenderId);
    }
    if (object.subType != null) {
      jsonGenerator.writeStringField("subType", object.subType);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.verticalPoster != null) {
      jsonGenerator.writeStringField("verticalPoster", object.verticalPoster);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
