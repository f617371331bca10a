/*
 * Maps KidsTimeSpanInfo to and from JSON through its getters and setters, since its three string
 * fields are private. parse loops over the object's fields and passes each to parseField, which
 * sets only depleteTipsIcon, depleteTipsTitle and depleteTipsVoice. serialize writes each of those
 * only when its getter returns non-null.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsTimeSpanInfo$$JsonObjectMapper extends JsonMapper<KidsTimeSpanInfo> {

	@Override
	public KidsTimeSpanInfo parse(JsonParser jsonParser) throws IOException {
		KidsTimeSpanInfo instance = new KidsTimeSpanInfo();
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		// Returns null rather than an empty instance when the value is not an object, for example
		// an array. The whole value is skipped first, so the parser ends up past it.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Moves past any object or array value so the loop always resumes on a field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(KidsTimeSpanInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("depleteTipsIcon".equals(fieldName)) {
			instance.setDepleteTipsIcon(jsonParser.getValueAsString(null));
		} else if ("depleteTipsTitle".equals(fieldName)) {
			instance.setDepleteTipsTitle(jsonParser.getValueAsString(null));
		} else if ("depleteTipsVoice".equals(fieldName)) {
			instance.setDepleteTipsVoice(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(KidsTimeSpanInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getDepleteTipsIcon() != null) {
			jsonGenerator.writeStringField("depleteTipsIcon", object.getDepleteTipsIcon());
		}
		if (object.getDepleteTipsTitle() != null) {
			jsonGenerator.writeStringField("depleteTipsTitle", object.getDepleteTipsTitle());
		}
		if (object.getDepleteTipsVoice() != null) {
			jsonGenerator.writeStringField("depleteTipsVoice", object.getDepleteTipsVoice());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
