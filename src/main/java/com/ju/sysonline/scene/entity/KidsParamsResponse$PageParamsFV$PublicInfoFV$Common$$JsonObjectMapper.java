/*
 * Maps a flat JSON object of eight optional text fields to and from the Common holder with
 * Jackson's streaming API. parse walks the object key by key and passes each value to parseField,
 * which fills the matching field; serialize writes back only the non-null fields.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$PublicInfoFV$Common$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.PublicInfoFV.Common> {
  @Override
  public KidsParamsResponse.PageParamsFV.PublicInfoFV.Common parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.PublicInfoFV.Common instance = new KidsParamsResponse.PageParamsFV.PublicInfoFV.Common();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // an object by an enclosing mapper is left as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, not a partial instance; skipChildren steps past a whole
    // array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value of an unknown key so the next step lands on a key; for
      // scalars it does nothing. A repeated key overwrites the earlier value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.PublicInfoFV.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agreementsContent".equals(fieldName)) {
      // Strings come back as they are, numbers and booleans as text (5 becomes "5"), and JSON
      // null, objects or arrays as null.
      instance.agreementsContent = jsonParser.getValueAsString(null);
    } else if ("agreementsTabText".equals(fieldName)) {
      instance.agreementsTabText = jsonParser.getValueAsString(null);
    } else if ("agreementsTitle".equals(fieldName)) {
      instance.agreementsTitle = jsonParser.getValueAsString(null);
    } else if ("entryText".equals(fieldName)) {
      instance.entryText = jsonParser.getValueAsString(null);
    } else if ("privacyContent".equals(fieldName)) {
      instance.privacyContent = jsonParser.getValueAsString(null);
    } else if ("privacyTabText".equals(fieldName)) {
      instance.privacyTabText = jsonParser.getValueAsString(null);
    } else if ("privacyTitle".equals(fieldName)) {
      instance.privacyTitle = jsonParser.getValueAsString(null);
    } else if ("vipRightsPoster".equals(fieldName)) {
      instance.vipRightsPoster = jsonParser.getValueAsString(null);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.PublicInfoFV.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, which parse reads back the same as a missing key.
    if (object.agreementsContent != null) {
      jsonGenerator.writeStringField("agreementsContent", object.agreementsContent);
    }
    if (object.agreementsTabText != null) {
      jsonGenerator.writeStringField("agreementsTabText", object.agreementsTabText);
    }
    if (object.agreementsTitle != null) {
      jsonGenerator.writeStringField("agreementsTitle", object.agreementsTitle);
    }
    if (object.entryText != null) {
      jsonGenerator.writeStringField("entryText", object.entryText);
    }
    if (object.privacyContent != null) {
      jsonGenerator.writeStringField("privacyContent", object.privacyContent);
    }
    if (object.privacyTabText != null) {
      jsonGenerator.writeStringField("privacyTabText", object.privacyTabText);
    }
    if (object.privacyTitle != null) {
      jsonGenerator.writeStringField("privacyTitle", object.privacyTitle);
    }
    if (object.vipRightsPoster != null) {
      jsonGenerator.writeStringField("vipRightsPoster", object.vipRightsPoster);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
