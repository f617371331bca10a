/*
 * Converts SegmentRightsInfo.ResourceData to and from JSON, with a string additionInfo and a
 * resourceInfo list of ResourceRightsInfo.ResourceInfo objects. parse accepts only an object and
 * dispatches each key to parseField, which hands every list element to the shared ResourceInfo
 * mapper. serialize writes the same keys, leaving out null values and null list entries.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SegmentRightsInfo$ResourceData$$JsonObjectMapper extends JsonMapper<SegmentRightsInfo.ResourceData> {
	/**
	 * The element mapper for a type in the syscommon package, found through LoganSquare's registry
	 * instead of being built here.
	 */
	private static final JsonMapper<ResourceRightsInfo.ResourceInfo> COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_RESOURCEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceRightsInfo.ResourceInfo.class);

	@Override
	public SegmentRightsInfo.ResourceData parse(JsonParser jsonParser) throws IOException {
		SegmentRightsInfo.ResourceData instance = new SegmentRightsInfo.ResourceData();
		if (jsonParser.getCurrentToken() == null) {
			// Advances only when no token is current, so this works both as the top-level entry
			// point and when SegmentRightsInfo's mapper calls it on the data value.
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// Non-objects return null, and SegmentRightsInfo then stores that null as its data.
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Passes over nested content under unknown keys; after the resourceInfo array has been
			// read fully, it moves nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(SegmentRightsInfo.ResourceData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("additionInfo".equals(fieldName)) {
			// JSON null or a non-scalar value gives null, and a number is kept as its text.
			instance.additionInfo = jsonParser.getValueAsString(null);
		} else if ("resourceInfo".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ResourceRightsInfo.ResourceInfo> list = new ArrayList<ResourceRightsInfo.ResourceInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A non-object element is parsed as null and still added, so the list can hold
					// null entries.
					ResourceRightsInfo.ResourceInfo listItem = COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_RESOURCEINFO__JSONOBJECTMAPPER.parse(jsonParser);
					list.add(listItem);
				}

				instance.resourceInfo = list;
			} else {
				// A missing or non-array value leaves the list null, not empty, so readers need to
				// null-check it before iterating.
				instance.resourceInfo = null;
			}
		}
	}

	@Override
	public void serialize(SegmentRightsInfo.ResourceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.additionInfo != null) {
			jsonGenerator.writeStringField("additionInfo", object.additionInfo);
		}
		List<ResourceRightsInfo.ResourceInfo> _lists  = object.resourceInfo;
		// A null list omits the key and an empty list writes []; null entries are skipped, so the
		// written array can be shorter than the list in memory.
		if (_lists!= null) {
			jsonGenerator.writeFieldName("resourceInfo");
			jsonGenerator.writeStartArray();
			for (ResourceRightsInfo.ResourceInfo _item : _lists) {
				if (_item != null) {
					COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_RESOURCEINFO__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
