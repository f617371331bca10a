/*
 * Converts ApmAbilityConfig to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks one JSON object key by key and hands each value to
 * parseField. parseField sends the nine section keys to the per-section mappers held in the static
 * fields and reads md5 as a string. serialize writes the same keys back and skips any null section
 * or null md5. The section mappers handle the contents of each nested object, so a change to a
 * section's fields belongs in that section's mapper.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig> {
  /**
   * These are looked up once when this class loads and shared by every call. parseField and
   * serialize hand each nested section to the matching mapper here.
   */
  private static final JsonMapper<ApmAbilityConfig.Enable> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_ENABLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Enable.class);
  private static final JsonMapper<ApmAbilityConfig.Trace_Buffer> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_BUFFER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Trace_Buffer.class);
  private static final JsonMapper<ApmAbilityConfig.Trace_SignalAnr> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_SIGNALANR__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Trace_SignalAnr.class);
  private static final JsonMapper<ApmAbilityConfig.Trace_LooperAnr> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_LOOPERANR__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Trace_LooperAnr.class);
  private static final JsonMapper<ApmAbilityConfig.Trace_Startup> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_STARTUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Trace_Startup.class);
  private static final JsonMapper<ApmAbilityConfig.Disk_CheckSpace> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_DISK_CHECKSPACE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Disk_CheckSpace.class);
  private static final JsonMapper<ApmAbilityConfig.Trace_Fps> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_FPS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Trace_Fps.class);
  private static final JsonMapper<ApmAbilityConfig.Trace_Activity> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_ACTIVITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Trace_Activity.class);
  private static final JsonMapper<ApmAbilityConfig.Trace_EvilMethod> COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_EVILMETHOD__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApmAbilityConfig.Trace_EvilMethod.class);

  @Override
  public ApmAbilityConfig parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but non-object input returns null rather
    // than this empty instance.
    ApmAbilityConfig instance = new ApmAbilityConfig();
    // A parser that has not read anything yet has no current token, so it is advanced once. When
    // an enclosing mapper has already positioned the parser on this value, it is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null, including a JSON null where a section was expected.
    // skipChildren moves past an array value so the caller's position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it. Keys are handled
    // in document order, so a repeated key overwrites the earlier value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren jumps over an object or array value that no branch consumed, such as an
      // unknown key holding {"a":1}, so the next token is the following key. On a scalar, or on
      // the END_OBJECT left by a section mapper, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApmAbilityConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. An unmatched key leaves the instance
    // untouched, so its field keeps the constructor default: null for sections, "" for md5.
    if ("disk_checkSpace".equals(fieldName)) {
      instance.disk_checkSpace = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_DISK_CHECKSPACE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("enable".equals(fieldName)) {
      instance.enable = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_ENABLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("md5".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, which replaces the "" default. For a
      // number it returns the number's text.
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("trace_activity".equals(fieldName)) {
      instance.trace_activity = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_ACTIVITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trace_buffer".equals(fieldName)) {
      instance.trace_buffer = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_BUFFER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trace_evilMethod".equals(fieldName)) {
      instance.trace_evilMethod = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_EVILMETHOD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trace_fps".equals(fieldName)) {
      instance.trace_fps = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_FPS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trace_looperAnr".equals(fieldName)) {
      instance.trace_looperAnr = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_LOOPERANR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trace_signalAnr".equals(fieldName)) {
      instance.trace_signalAnr = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_SIGNALANR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trace_startup".equals(fieldName)) {
      instance.trace_startup = COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_STARTUP__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApmAbilityConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller must already have opened an object and will close
    // it, so these fields merge into that object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null section is omitted entirely rather than written as JSON null. parse then leaves it
    // null, so null sections survive a round trip.
    if (object.disk_checkSpace != null) {
      jsonGenerator.writeFieldName("disk_checkSpace");
      // Sections are always written with their own braces, because the section mapper's parse
      // returns null unless it sees START_OBJECT.
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_DISK_CHECKSPACE__JSONOBJECTMAPPER.serialize(object.disk_checkSpace, jsonGenerator, true);
    }
    if (object.enable != null) {
      jsonGenerator.writeFieldName("enable");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_ENABLE__JSONOBJECTMAPPER.serialize(object.enable, jsonGenerator, true);
    }
    // A null md5 is left out, so parsing this output restores the "" default instead of null.
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.trace_activity != null) {
      jsonGenerator.writeFieldName("trace_activity");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_ACTIVITY__JSONOBJECTMAPPER.serialize(object.trace_activity, jsonGenerator, true);
    }
    if (object.trace_buffer != null) {
      jsonGenerator.writeFieldName("trace_buffer");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_BUFFER__JSONOBJECTMAPPER.serialize(object.trace_buffer, jsonGenerator, true);
    }
    if (object.trace_evilMethod != null) {
      jsonGenerator.writeFieldName("trace_evilMethod");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_EVILMETHOD__JSONOBJECTMAPPER.serialize(object.trace_evilMethod, jsonGenerator, true);
    }
    if (object.trace_fps != null) {
      jsonGenerator.writeFieldName("trace_fps");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_FPS__JSONOBJECTMAPPER.serialize(object.trace_fps, jsonGenerator, true);
    }
    if (object.trace_looperAnr != null) {
      jsonGenerator.writeFieldName("trace_looperAnr");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_LOOPERANR__JSONOBJECTMAPPER.serialize(object.trace_looperAnr, jsonGenerator, true);
    }
    if (object.trace_signalAnr != null) {
      jsonGenerator.writeFieldName("trace_signalAnr");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_SIGNALANR__JSONOBJECTMAPPER.serialize(object.trace_signalAnr, jsonGenerator, true);
    }
    if (object.trace_startup != null) {
      jsonGenerator.writeFieldName("trace_startup");
      COM_JU_JUUI_MATRIX_API_APMABILITYCONFIG_TRACE_STARTUP__JSONOBJECTMAPPER.serialize(object.trace_startup, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
