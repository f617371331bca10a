/*
 * Reads and writes ActivityInfo as a flat JSON object of nine string fields and one int. parse
 * requires the current or first token to open an object, then loops over name and value pairs and
 * passes each to parseField. parseField matches each name exactly and case-sensitively against the
 * known keys and drops anything else. serialize omits any string that is null but always writes
 * hasActivity, so an object whose hasActivity was never set goes out with hasActivity 0.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityInfo$$JsonObjectMapper extends JsonMapper<ActivityInfo> {

	@Override
	public ActivityInfo parse(JsonParser jsonParser) throws IOException {
		ActivityInfo instance = new ActivityInfo();
		// Advances only a fresh parser; a parser already sitting on a value, as when this mapper
		// is called for a nested object, starts from that token.
		if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Needed for values that are objects or arrays: parseField reads at most a scalar, and
			// this moves past the whole nested value so the loop resumes at the next field name or
			// at the closing brace.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("bgPic".equals(fieldName)) {
			instance.bgPic = jsonParser.getValueAsString(null);
		} else if ("customerStatus".equals(fieldName)) {
			instance.customerStatus = jsonParser.getValueAsString(null);
		} else if ("focusBgPic".equals(fieldName)) {
			instance.focusBgPic = jsonParser.getValueAsString(null);
		} else if ("focusPosterBigPic".equals(fieldName)) {
			instance.focusPosterBigPic = jsonParser.getValueAsString(null);
		} else if ("hasActivity".equals(fieldName)) {
			// getValueAsInt converts where it can, so "1" becomes 1, and falls back to 0 for null
			// or an unconvertible value.
			instance.hasActivity = jsonParser.getValueAsInt();
		} else if ("jumpParam".equals(fieldName)) {
			instance.jumpParam = jsonParser.getValueAsString(null);
		} else if ("jumpUrl".equals(fieldName)) {
			instance.jumpUrl = jsonParser.getValueAsString(null);
		} else if ("posterSmallPic".equals(fieldName)) {
			instance.posterSmallPic = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		} else if ("type".equals(fieldName)) {
			instance.type = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.bgPic != null) {
			jsonGenerator.writeStringField("bgPic", object.bgPic);
		}
		if (object.customerStatus != null) {
			jsonGenerator.writeStringField("customerStatus", object.customerStatus);
		}
		if (object.focusBgPic != null) {
			jsonGenerator.writeStringField("focusBgPic", object.focusBgPic);
		}
		if (object.focusPosterBigPic != null) {
			jsonGenerator.writeStringField("focusPosterBigPic", object.focusPosterBigPic);
		}
		jsonGenerator.writeNumberField("hasActivity", object.hasActivity);
		if (object.jumpParam != null) {
			jsonGenerator.writeStringField("jumpParam", object.jumpParam);
		}
		if (object.jumpUrl != null) {
			jsonGenerator.writeStringField("jumpUrl", object.jumpUrl);
		}
		if (object.posterSmallPic != null) {
			jsonGenerator.writeStringField("posterSmallPic", object.posterSmallPic);
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (object.type != null) {
			jsonGenerator.writeStringField("type", object.type);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
