/*
 * Converts CornerContentArray objects to and from JSON through LoganSquare's JsonMapper contract
 * on top of Jackson's streaming parser and generator. parse reads one JSON object and hands each
 * key and its value token to parseField, which copies the six known keys into the object's public
 * fields and ignores every other key. serialize writes those same keys back and leaves out any
 * string field that is null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CornerContentArray$$JsonObjectMapper
  extends JsonMapper<CornerContentArray>
{
  @Override
  public CornerContentArray parse(JsonParser parser)
    throws IOException
  {
    CornerContentArray contentArray = new CornerContentArray();
    // A parser that has not been advanced yet has no current token, so it is stepped once; this
    // lets callers pass either a fresh parser or one already positioned on the object.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any top-level value that is not an object, such as a JSON null or an array, is skipped whole
    // and gives null rather than an empty instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(contentArray, fieldName, parser);
      // When the value was an object or array that parseField did not consume, this moves past its
      // end, so the next nextToken lands on a field name; for scalar values it does nothing.
      parser.skipChildren();
    }
    return contentArray;
  }
  
  @Override
  public void parseField(CornerContentArray contentArray, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("code".equals(fieldName)) {
      contentArray.code = parser.getValueAsString(null);
    }
    else if ("content".equals(fieldName))
    {
      contentArray.content = parser.getValueAsString(null);
    }
    else if ("cornerFormat".equals(fieldName))
    {
      contentArray.cornerFormat = parser.getValueAsString(null);
    }
    else if ("index".equals(fieldName))
    {
      // getValueAsInt converts numeric strings ("3" gives 3) and falls back to 0 for values it
      // cannot convert.
      contentArray.index = parser.getValueAsInt();
    }
    else if ("pos".equals(fieldName))
    {
      contentArray.pos = parser.getValueAsString(null);
    }
    else if ("style".equals(fieldName))
    {
      contentArray.style = parser.getValueAsString(null);
    }
  }
  
  @Override
  public void serialize(CornerContentArray contentArray, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (contentArray.code != null) {
      generator.writeStringField("code", contentArray.code);
    }
    if (contentArray.content != null) {
      generator.writeStringField("content", contentArray.content);
    }
    if (contentArray.cornerFormat != null) {
      generator.writeStringField("cornerFormat", contentArray.cornerFormat);
    }
    // index is a primitive, so it is always written, including 0 when the key was absent on input.
    generator.writeNumberField("index", contentArray.index);
    if (contentArray.pos != null) {
      generator.writeStringField("pos", contentArray.pos);
    }
    if (contentArray.style != null) {
      generator.writeStringField("style", contentArray.style);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
