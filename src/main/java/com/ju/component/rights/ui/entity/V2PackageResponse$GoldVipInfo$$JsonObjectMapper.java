/*
 * Converts a GoldVipInfo to and from JSON under the LoganSquare mapper contract. parse steps
 * through one JSON object and hands each field to parseField, which matches sixteen names and
 * ignores the rest; a repeated name overwrites the earlier value. serialize writes the same names
 * in the same order: string fields only when non-null, numeric fields every time, so a number
 * missing from parsed input comes back out as whatever value the constructor left.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$GoldVipInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.GoldVipInfo> {
  @Override
  public V2PackageResponse.GoldVipInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.GoldVipInfo object = new V2PackageResponse.GoldVipInfo();
    // A parser that has not been advanced yet has no current token, so step onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; skipChildren passes over a whole array value and does
    // nothing on a scalar or JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Consumes any object or array left unread by parseField, for example under an unknown name,
      // keeping the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(V2PackageResponse.GoldVipInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoReceivedSubTitle".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null or an object or array value, and turns a
      // number into text, e.g. 7 becomes "7".
      object.autoReceivedSubTitle = jsonParser.getValueAsString(null);
    } else if ("giftReceiveStatus".equals(fieldName)) {
      // getValueAsInt converts rather than fails: the string "2" gives 2, while JSON null or an
      // unparsable string gives 0.
      object.giftReceiveStatus = jsonParser.getValueAsInt();
    } else if ("goldVipTitle".equals(fieldName)) {
      object.goldVipTitle = jsonParser.getValueAsString(null);
    } else if ("notReceivedSubTitle".equals(fieldName)) {
      object.notReceivedSubTitle = jsonParser.getValueAsString(null);
    } else if ("receivedFailedSubTitle".equals(fieldName)) {
      object.receivedFailedSubTitle = jsonParser.getValueAsString(null);
    } else if ("receivedSubTitle".equals(fieldName)) {
      object.receivedSubTitle = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // Read as a long so ids beyond the int range, such as 3000000000, are not cut down.
      object.resourceId = jsonParser.getValueAsLong();
    } else if ("thirdUserBindStatus".equals(fieldName)) {
      object.thirdUserBindStatus = jsonParser.getValueAsInt();
    } else if ("thirdUserPhone".equals(fieldName)) {
      object.thirdUserPhone = jsonParser.getValueAsString(null);
    } else if ("thirdUserPhoneDesc".equals(fieldName)) {
      object.thirdUserPhoneDesc = jsonParser.getValueAsString(null);
    } else if ("vipGoto".equals(fieldName)) {
      object.vipGoto = jsonParser.getValueAsString(null);
    } else if ("vipMessage".equals(fieldName)) {
      object.vipMessage = jsonParser.getValueAsString(null);
    } else if ("vipMessageNew".equals(fieldName)) {
      object.vipMessageNew = jsonParser.getValueAsString(null);
    } else if ("vipStatus".equals(fieldName)) {
      object.vipStatus = jsonParser.getValueAsInt();
    } else if ("vipStatusNew".equals(fieldName)) {
      object.vipStatusNew = jsonParser.getValueAsInt();
    } else if ("vipType".equals(fieldName)) {
      object.vipType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(V2PackageResponse.GoldVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened and
    // will close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.autoReceivedSubTitle != null) {
      jsonGenerator.writeStringField("autoReceivedSubTitle", object.autoReceivedSubTitle);
    }
    // Numeric fields are written with no null check, so a zero or never-set value is still
    // emitted.
    jsonGenerator.writeNumberField("giftReceiveStatus", object.giftReceiveStatus);
    if (object.goldVipTitle != null) {
      jsonGenerator.writeStringField("goldVipTitle", object.goldVipTitle);
    }
    if (object.notReceivedSubTitle != null) {
      jsonGenerator.writeStringField("notReceivedSubTitle", object.notReceivedSubTitle);
    }
    if (object.receivedFailedSubTitle != null) {
      jsonGenerator.writeStringField("receivedFailedSubTitle", object.receivedFailedSubTitle);
    }
    if (object.receivedSubTitle != null) {
      jsonGenerator.writeStringField("receivedSubTitle", object.receivedSubTitle);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("thirdUserBindStatus", object.thirdUserBindStatus);
    if (object.thirdUserPhone != null) {
      jsonGenerator.writeStringField("thirdUserPhone", object.thirdUserPhone);
    }
    if (object.thirdUserPhoneDesc != null) {
      jsonGenerator.writeStringField("thirdUserPhoneDesc", object.thirdUserPhoneDesc);
    }
    if (object.vipGoto != null) {
      jsonGenerator.writeStringField("vipGoto", object.vipGoto);
    }
    if (object.vipMessage != null) {
      jsonGenerator.writeStringField("vipMessage", object.vipMessage);
    }
    if (object.vipMessageNew != null) {
      jsonGenerator.writeStringField("vipMessageNew", object.vipMessageNew);
    }
    jsonGenerator.writeNumberField("vipStatus", object.vipStatus);
    jsonGenerator.writeNumberField("vipStatusNew", object.vipStatusNew);
    jsonGenerator.writeNumberField("vipType", object.vipType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
