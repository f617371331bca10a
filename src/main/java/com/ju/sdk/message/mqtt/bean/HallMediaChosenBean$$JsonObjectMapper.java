/*
 * Converts HallMediaChosenBean to and from JSON with Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse walks one JSON object and hands each key to
 * parseField, which fills the matching public field. serialize writes the fields back, leaving out
 * null strings but always writing the three numbers.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HallMediaChosenBean$$JsonObjectMapper extends JsonMapper<HallMediaChosenBean> {

  @Override
  public HallMediaChosenBean parse(JsonParser jp) throws IOException {
    HallMediaChosenBean object = new HallMediaChosenBean();
    // At the very start of a stream no token has been read yet, so one is pulled in before
    // checking for an object.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, such as an array or a bare value, is skipped whole and yields
    // null rather than a half-filled bean.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // parseField reads only scalars, so if a value was an object or array this skips past its
      // end and the next loop turn lands on the following key; for a scalar it does nothing.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(HallMediaChosenBean object, String fieldName, JsonParser jp) throws IOException {
    // Unknown keys fall through every branch and are ignored; a value that is not a number yields
    // 0 for the numeric fields, and a non-scalar value yields null for the string fields.
    if ("categoryId".equals(fieldName)) {
      object.categoryId = jp.getValueAsString(null);
    } else if ("channelType".equals(fieldName)) {
      object.channelType = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.id = jp.getValueAsLong();
    } else if ("isBuy".equals(fieldName)) {
      object.isBuy = jp.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      object.isFee = jp.getValueAsInt();
    } else if ("leftTopIconUrl".equals(fieldName)) {
      object.leftTopIconUrl = jp.getValueAsString(null);
    } else if ("posterUrl".equals(fieldName)) {
      object.posterUrl = jp.getValueAsString(null);
    } else if ("subType".equals(fieldName)) {
      object.subType = jp.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      object.typeCode = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HallMediaChosenBean object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.categoryId != null) {
      jgen.writeStringField("categoryId", object.categoryId);
    }
    if (object.channelType != null) {
      jgen.writeStringField("channelType", object.channelType);
    }
    jgen.writeNumberField("id", object.id);
    jgen.writeNumberField("isBuy", object.isBuy);
    jgen.writeNumberField("isFee", object.isFee);
    if (object.leftTopIconUrl != null) {
      jgen.writeStringField("leftTopIconUrl", object.leftTopIconUrl);
    }
    if (object.posterUrl != null) {
      jgen.writeStringField("posterUrl", object.posterUrl);
    }
    if (object.subType != null) {
      jgen.writeStringField("subType", object.subType);
    }
    if (object.typeCode != null) {
      jgen.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
