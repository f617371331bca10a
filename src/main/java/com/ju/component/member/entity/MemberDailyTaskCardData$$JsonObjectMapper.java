/*
 * Converts MemberDailyTaskCardData to and from JSON. The mapper handles the task fields declared
 * on that class and passes everything else to the mapper for its parent class,
 * MemberDailyTaskBaseData. parse walks one object and routes each key through parseField, whose
 * final branch lets the parent mapper fill inherited fields. serialize writes this class's keys
 * first and then has the parent mapper append its keys into the same open object. The type key is
 * read and written through setType and getType rather than through the public type field.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberDailyTaskCardData$$JsonObjectMapper extends JsonMapper<MemberDailyTaskCardData> {
	/**
	 * Called with this subclass instance in both directions, so inherited fields are handled by
	 * the parent's own logic instead of being repeated here.
	 */
	private static final JsonMapper<MemberDailyTaskBaseData> parentObjectMapper = LoganSquare.mapperFor(MemberDailyTaskBaseData.class);

	public MemberDailyTaskCardData parse(JsonParser jsonParser) throws IOException {
		// The constructor already calls setType(2), so an object with no type key keeps 2.
		MemberDailyTaskCardData instance = new MemberDailyTaskCardData();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(MemberDailyTaskCardData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("externalSource".equals(fieldName)) {
			// Numeric keys use getValueAsInt or getValueAsLong, which give 0 for JSON null or
			// non-numeric text, so "finishCount":null reads as 0 while "finishCount":"3" reads as
			// 3.
			instance.externalSource = jsonParser.getValueAsInt();
		} else if ("finishCount".equals(fieldName)) {
			instance.finishCount = jsonParser.getValueAsInt();
		} else if ("frequency".equals(fieldName)) {
			instance.frequency = jsonParser.getValueAsString(null);
		} else if ("frequencyType".equals(fieldName)) {
			instance.frequencyType = jsonParser.getValueAsString(null);
		} else if ("measure".equals(fieldName)) {
			instance.measure = jsonParser.getValueAsLong();
		} else if ("picture".equals(fieldName)) {
			instance.picture = jsonParser.getValueAsString(null);
		} else if ("pictureMd5".equals(fieldName)) {
			instance.pictureMd5 = jsonParser.getValueAsString(null);
		} else if ("receiveStatus".equals(fieldName)) {
			instance.receiveStatus = jsonParser.getValueAsInt();
		} else if ("receiveStatusDesc".equals(fieldName)) {
			instance.receiveStatusDesc = jsonParser.getValueAsString(null);
		} else if ("targetUrl".equals(fieldName)) {
			instance.targetUrl = jsonParser.getValueAsString(null);
		} else if ("taskDesc".equals(fieldName)) {
			instance.taskDesc = jsonParser.getValueAsString(null);
		} else if ("taskName".equals(fieldName)) {
			instance.taskName = jsonParser.getValueAsString(null);
		} else if ("type".equals(fieldName)) {
			// Uses the setter rather than the type field, so whatever setType does also applies to
			// parsed input; writing uses getType to match.
			instance.setType(jsonParser.getValueAsInt());
		} else if ("vipTaskId".equals(fieldName)) {
			instance.vipTaskId = jsonParser.getValueAsLong();
		} else {
			// Every key not matched above, known or not, is offered to the parent mapper. If the
			// parent leaves a nested value unread, the loop's skipChildren discards it.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	public void serialize(MemberDailyTaskCardData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Numeric fields are always written, zero included, while each string field is written
		// only when non-null. A round trip therefore turns a missing number into 0 but keeps a
		// missing string absent.
		jsonGenerator.writeNumberField("externalSource", object.externalSource);
		jsonGenerator.writeNumberField("finishCount", object.finishCount);
		if (object.frequency != null) {
			jsonGenerator.writeStringField("frequency", object.frequency);
		}
		if (object.frequencyType != null) {
			jsonGenerator.writeStringField("frequencyType", object.frequencyType);
		}
		jsonGenerator.writeNumberField("measure", object.measure);
		if (object.picture != null) {
			jsonGenerator.writeStringField("picture", object.picture);
		}
		if (object.pictureMd5 != null) {
			jsonGenerator.writeStringField("pictureMd5", object.pictureMd5);
		}
		jsonGenerator.writeNumberField("receiveStatus", object.receiveStatus);
		if (object.receiveStatusDesc != null) {
			jsonGenerator.writeStringField("receiveStatusDesc", object.receiveStatusDesc);
		}
		if (object.targetUrl != null) {
			jsonGenerator.writeStringField("targetUrl", object.targetUrl);
		}
		if (object.taskDesc != null) {
			jsonGenerator.writeStringField("taskDesc", object.taskDesc);
		}
		if (object.taskName != null) {
			jsonGenerator.writeStringField("taskName", object.taskName);
		}
		jsonGenerator.writeNumberField("type", object.getType());
		jsonGenerator.writeNumberField("vipTaskId", object.vipTaskId);
		// Passing false stops the parent from opening or closing its own object, so inherited keys
		// land inside the object started above, before writeEndObject closes it.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
