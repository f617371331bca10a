/*
 * Maps DeviceAbilityConfigure.Data to and from a flat JSON object of five string fields. parse
 * creates a Data, walks each key, and lets parseField set the matching field; serialize writes
 * only the fields that are non-null. Unlike the two parent-level mappers it has no base mapper to
 * fall back on, so keys it does not name are dropped.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceAbilityConfigure$Data$$JsonObjectMapper
  extends JsonMapper<DeviceAbilityConfigure.Data>
{
  public DeviceAbilityConfigure.Data parse(JsonParser parser)
    throws IOException
  {
    DeviceAbilityConfigure.Data data = new DeviceAbilityConfigure.Data();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(data, fieldName, parser);
      parser.skipChildren();
    }
    return data;
  }
  
  /**
   * Keys other than the five listed fall through with no effect, and the caller's skipChildren
   * then steps over their values.
   */
  public void parseField(DeviceAbilityConfigure.Data instance, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("appVersion".equals(fieldName))
    {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, and
      // gives the text of a number or boolean, so 3 becomes "3".
      instance.appVersion = parser.getValueAsString(null);
      return;
    }
    if ("baseMedia".equals(fieldName))
    {
      instance.baseMedia = parser.getValueAsString(null);
      return;
    }
    if ("deviceLevel".equals(fieldName))
    {
      instance.deviceLevel = parser.getValueAsString(null);
      return;
    }
    if ("deviceModelClass".equals(fieldName))
    {
      instance.deviceModelClass = parser.getValueAsString(null);
      return;
    }
    if ("ottTVControlParty".equals(fieldName))
    {
      instance.ottTVControlParty = parser.getValueAsString(null);
      return;
    }
  }
  
  public void serialize(DeviceAbilityConfigure.Data instance, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are left out instead of written as JSON null, so serializing an empty Data with
    // writeStartAndEnd true gives {}.
    if (instance.appVersion != null) {
      generator.writeStringField("appVersion", instance.appVersion);
    }
    if (instance.baseMedia != null) {
      generator.writeStringField("baseMedia", instance.baseMedia);
    }
    if (instance.deviceLevel != null) {
      generator.writeStringField("deviceLevel", instance.deviceLevel);
    }
    if (instance.deviceModelClass != null) {
      generator.writeStringField("deviceModelClass", instance.deviceModelClass);
    }
    if (instance.ottTVControlParty != null) {
      generator.writeStringField("ottTVControlParty", instance.ottTVControlParty);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
