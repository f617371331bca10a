/*
 * Converts DataAppPreset to and from JSON through Jackson's streaming parser and generator, using
 * the LoganSquare JsonMapper base. parse reads one JSON object and hands each field to parseField,
 * and serialize writes the fields back out. The database id is neither read nor written, so it
 * never travels through JSON.
 */
package com.ju.middleware.data.online.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JsonMapper implementation for {@link DataAppPreset}
 *
 */
public final class DataAppPreset$$JsonObjectMapper extends JsonMapper<DataAppPreset> {
  public DataAppPreset parse(JsonParser jp) throws IOException {
    DataAppPreset object = new DataAppPreset();
    // A parser that has not started has no current token yet, so it is advanced once before the
    // object check.
    if(jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object, such as an array, scalar or JSON null, is skipped and yields
    // null rather than an error.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the field name to its value before parseField reads it; the skipChildren that
      // follows discards any nested object or array, so unknown structured fields cannot throw the
      // loop out of step.
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  /**
   * Unknown field names are ignored. getValueAsInt and getValueAsLong give 0 for values they
   * cannot coerce, and packageName falls back to null.
   */
  public void parseField(DataAppPreset object, String fieldName, JsonParser jp) throws IOException {
    if ("appId".equals(fieldName)) {
      object.setAppId(jp.getValueAsLong());
    } else if ("manageFlag".equals(fieldName)) {
      object.setManageFlag(jp.getValueAsInt());
    } else if ("packageName".equals(fieldName)) {
      object.setPackageName(jp.getValueAsString(null));
    } else if ("runFlag".equals(fieldName)) {
      object.setRunFlag(jp.getValueAsInt());
    } else if ("showCornerFlag".equals(fieldName)) {
      object.setShowCornerFlag(jp.getValueAsInt());
    } else if ("uninstallFlag".equals(fieldName)) {
      object.setUninstallFlag(jp.getValueAsInt());
    } else if ("updateFlag".equals(fieldName)) {
      object.setUpdateFlag(jp.getValueAsInt());
    }
  }

  /**
   * Passing false for writeStartAndEnd writes only the fields, so the caller can embed them in an
   * enclosing object. packageName is left out when null, while every numeric field is always
   * written.
   */
  public void serialize(DataAppPreset object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("appId", object.getAppId());
    jgen.writeNumberField("manageFlag", object.getManageFlag());
    if (object.getPackageName() != null) {
      jgen.writeStringField("packageName", object.getPackageName());
    }
    jgen.writeNumberField("runFlag", object.getRunFlag());
    jgen.writeNumberField("showCornerFlag", object.getShowCornerFlag());
    jgen.writeNumberField("uninstallFlag", object.getUninstallFlag());
    jgen.writeNumberField("updateFlag", object.getUpdateFlag());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
