/*
 * Converts EduStudyDetailResp.PageParam.ApplicationDetail to and from JSON with Jackson's
 * streaming API. parse walks one object, and parseField fills its int and string fields by exact
 * name, case and underscores included. Names it does not match are ignored. serialize always
 * writes the int fields and writes a string field only when it is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduStudyDetailResp$PageParam$ApplicationDetail$$JsonObjectMapper extends JsonMapper<EduStudyDetailResp.PageParam.ApplicationDetail> {
  @Override
  public EduStudyDetailResp.PageParam.ApplicationDetail parse(JsonParser jsonParser) throws IOException {
    EduStudyDetailResp.PageParam.ApplicationDetail instance = new EduStudyDetailResp.PageParam.ApplicationDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and gives null, so the parent's
    // field stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value left unread, whether under an unmatched name or under a
      // matched one where getValueAsInt or getValueAsString has already given 0 or null.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduStudyDetailResp.PageParam.ApplicationDetail instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("deviceMaxReminder".equals(fieldName)) {
      // Numeric strings are converted; JSON null or other non-numeric values give 0.
      instance.deviceMaxReminder = jsonParser.getValueAsInt();
    } else if ("learningPlanChannel".equals(fieldName)) {
      // JSON null gives null; other scalars are read as their text.
      instance.learningPlanChannel = jsonParser.getValueAsString(null);
    } else if ("learningPlanCount".equals(fieldName)) {
      instance.learningPlanCount = jsonParser.getValueAsInt();
    } else if ("learningPlanMaxPrompt".equals(fieldName)) {
      instance.learningPlanMaxPrompt = jsonParser.getValueAsString(null);
    } else if ("learningPlanPrompt".equals(fieldName)) {
      instance.learningPlanPrompt = jsonParser.getValueAsString(null);
    } else if ("learningPlanText_Doing".equals(fieldName)) {
      instance.learningPlanText_Doing = jsonParser.getValueAsString(null);
    } else if ("learningPlanText_Done".equals(fieldName)) {
      instance.learningPlanText_Done = jsonParser.getValueAsString(null);
    } else if ("learningPlanText_Undo".equals(fieldName)) {
      instance.learningPlanText_Undo = jsonParser.getValueAsString(null);
    } else if ("maxPromptsPerDevice".equals(fieldName)) {
      // When this key is absent the field keeps its initializer of -1, but an explicit JSON null
      // stores 0, so {} and {"maxPromptsPerDevice":null} parse differently.
      instance.maxPromptsPerDevice = jsonParser.getValueAsInt();
    } else if ("maxPromptsPerMedia".equals(fieldName)) {
      instance.maxPromptsPerMedia = jsonParser.getValueAsInt();
    } else if ("mediaMaxReminder".equals(fieldName)) {
      instance.mediaMaxReminder = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(EduStudyDetailResp.PageParam.ApplicationDetail object,
      JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Ints are always written, even when 0.
    generator.writeNumberField("deviceMaxReminder", object.deviceMaxReminder);
    // Null strings are omitted, and a missing key reparses to null, so null values round-trip.
    if (object.learningPlanChannel != null) {
      generator.writeStringField("learningPlanChannel", object.learningPlanChannel);
    }
    generator.writeNumberField("learningPlanCount", object.learningPlanCount);
    if (object.learningPlanMaxPrompt != null) {
      generator.writeStringField("learningPlanMaxPrompt", object.learningPlanMaxPrompt);
    }
    if (object.learningPlanPrompt != null) {
      generator.writeStringField("learningPlanPrompt", object.learningPlanPrompt);
    }
    if (object.learningPlanText_Doing != null) {
      generator.writeStringField("learningPlanText_Doing", object.learningPlanText_Doing);
    }
    if (object.learningPlanText_Done != null) {
      generator.writeStringField("learningPlanText_Done", object.learningPlanText_Done);
    }
    if (object.learningPlanText_Undo != null) {
      generator.writeStringField("learningPlanText_Undo", object.learningPlanText_Undo);
    }
    // Written as-is, so an unset -1 goes out as -1 and reparses to -1 rather than the 0 that a
    // JSON null would give.
    generator.writeNumberField("maxPromptsPerDevice", object.maxPromptsPerDevice);
    generator.writeNumberField("maxPromptsPerMedia", object.maxPromptsPerMedia);
    generator.writeNumberField("mediaMaxReminder", object.mediaMaxReminder);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
