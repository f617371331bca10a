/*
 * Converts PayEntryParamInfo to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object token by token and hands each
 * field to parseField, which copies matching keys into the String fields of the same name.
 * serialize writes those fields back out. Both sides use the same eighteen key names, spelled
 * exactly as the fields, and keys are matched case-sensitively.
 */
package com.ju.component.publicbusiness.detail.component.pay;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayEntryParamInfo$$JsonObjectMapper extends JsonMapper<PayEntryParamInfo> {

  @Override
  public PayEntryParamInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so it is simply dropped when the input is
    // not an object.
    PayEntryParamInfo payEntryParamInfo = new PayEntryParamInfo();
    // A parser that has not been read yet has no current token, so it is advanced once. A caller
    // that already placed it on START_OBJECT keeps that position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Arrays, scalars and JSON null are rejected. Their content is skipped so the parser stays in
    // step for the caller, and null is returned rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, reads the key, then steps to its value before
    // dispatching.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(payEntryParamInfo, fieldName, jsonParser);
      // A nested object or array value is still open after parseField, and skipChildren moves past
      // it so the next nextToken lands on the following key. On a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return payEntryParamInfo;
  }

  @Override
  public void parseField(PayEntryParamInfo payEntryParamInfo, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through and are ignored, and a repeated key overwrites the earlier value.
    // getValueAsString turns numbers and booleans into text, so {"videoid":123} gives "123". JSON
    // null, objects and arrays give the null default.
    if ("backgroundurl".equals(fieldName)) {
      payEntryParamInfo.backgroundurl = jsonParser.getValueAsString(null);
    } else if ("common_params".equals(fieldName)) {
      payEntryParamInfo.common_params = jsonParser.getValueAsString(null);
    } else if ("curpageid".equals(fieldName)) {
      payEntryParamInfo.curpageid = jsonParser.getValueAsString(null);
    } else if ("curpageproductcode".equals(fieldName)) {
      payEntryParamInfo.curpageproductcode = jsonParser.getValueAsString(null);
    } else if ("curpagetype".equals(fieldName)) {
      payEntryParamInfo.curpagetype = jsonParser.getValueAsString(null);
    } else if ("eventcode".equals(fieldName)) {
      payEntryParamInfo.eventcode = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      payEntryParamInfo.extra = jsonParser.getValueAsString(null);
    } else if ("objectid".equals(fieldName)) {
      payEntryParamInfo.objectid = jsonParser.getValueAsString(null);
    } else if ("objecttype".equals(fieldName)) {
      payEntryParamInfo.objecttype = jsonParser.getValueAsString(null);
    } else if ("packageName".equals(fieldName)) {
      payEntryParamInfo.packageName = jsonParser.getValueAsString(null);
    } else if ("parentid".equals(fieldName)) {
      payEntryParamInfo.parentid = jsonParser.getValueAsString(null);
    } else if ("parenttype".equals(fieldName)) {
      payEntryParamInfo.parenttype = jsonParser.getValueAsString(null);
    } else if ("previous_recinfo".equals(fieldName)) {
      payEntryParamInfo.previous_recinfo = jsonParser.getValueAsString(null);
    } else if ("recinfo".equals(fieldName)) {
      payEntryParamInfo.recinfo = jsonParser.getValueAsString(null);
    } else if ("sourceid".equals(fieldName)) {
      payEntryParamInfo.sourceid = jsonParser.getValueAsString(null);
    } else if ("sourcetype".equals(fieldName)) {
      payEntryParamInfo.sourcetype = jsonParser.getValueAsString(null);
    } else if ("userpkg".equals(fieldName)) {
      payEntryParamInfo.userpkg = jsonParser.getValueAsString(null);
    } else if ("videoid".equals(fieldName)) {
      payEntryParamInfo.videoid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PayEntryParamInfo payEntryParamInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can add them into an
    // object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again. payEntryParamInfo must be non-null because its fields are read directly. Keys
    // are written in the same order parseField checks them.
    if (payEntryParamInfo.backgroundurl != null) {
      jsonGenerator.writeStringField("backgroundurl", payEntryParamInfo.backgroundurl);
    }
    if (payEntryParamInfo.common_params != null) {
      jsonGenerator.writeStringField("common_params", payEntryParamInfo.common_params);
    }
    if (payEntryParamInfo.curpageid != null) {
      jsonGenerator.writeStringField("curpageid", payEntryParamInfo.curpageid);
    }
    if (payEntryParamInfo.curpageproductcode != null) {
      jsonGenerator.writeStringField("curpageproductcode", payEntryParamInfo.curpageproductcode);
    }
    if (payEntryParamInfo.curpagetype != null) {
      jsonGenerator.writeStringField("curpagetype", payEntryParamInfo.curpagetype);
    }
    if (payEntryParamInfo.eventcode != null) {
      jsonGenerator.writeStringField("eventcode", payEntryParamInfo.eventcode);
    }
    if (payEntryParamInfo.extra != null) {
      jsonGenerator.writeStringField("extra", payEntryParamInfo.extra);
    }
    if (payEntryParamInfo.objectid != null) {
      jsonGenerator.writeStringField("objectid", payEntryParamInfo.objectid);
    }
    if (payEntryParamInfo.objecttype != null) {
      jsonGenerator.writeStringField("objecttype", payEntryParamInfo.objecttype);
    }
    if (payEntryParamInfo.packageName != null) {
      jsonGenerator.writeStringField("packageName", payEntryParamInfo.packageName);
    }
    if (payEntryParamInfo.parentid != null) {
      jsonGenerator.writeStringField("parentid", payEntryParamInfo.parentid);
    }
    if (payEntryParamInfo.parenttype != null) {
      jsonGenerator.writeStringField("parenttype", payEntryParamInfo.parenttype);
    }
    if (payEntryParamInfo.previous_recinfo != null) {
      jsonGenerator.writeStringField("previous_recinfo", payEntryParamInfo.previous_recinfo);
    }
    if (payEntryParamInfo.recinfo != null) {
      jsonGenerator.writeStringField("recinfo", payEntryParamInfo.recinfo);
    }
    if (payEntryParamInfo.sourceid != null) {
      jsonGenerator.writeStringField("sourceid", payEntryParamInfo.sourceid);
    }
    if (payEntryParamInfo.sourcetype != null) {
      jsonGenerator.writeStringField("sourcetype", payEntryParamInfo.sourcetype);
    }
    if (payEntryParamInfo.userpkg != null) {
      jsonGenerator.writeStringField("userpkg", payEntryParamInfo.userpkg);
    }
    if (payEntryParamInfo.videoid != null) {
      jsonGenerator.writeStringField("videoid", payEntryParamInfo.videoid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
