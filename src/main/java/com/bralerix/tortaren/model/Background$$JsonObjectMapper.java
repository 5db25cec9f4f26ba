/*
 * Reads and writes Background as JSON with Jackson's streaming parser and generator, in
 * LoganSquare's mapper form. parse walks one object's fields and hands each value to parseField,
 * which fills the matching public field. serialize writes the same six keys back and leaves out
 * boxed fields that are null.
 */
package com.bralerix.tortaren.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Background$$JsonObjectMapper extends JsonMapper<Background> {

    @Override
    public Background parse(JsonParser jsonParser) throws IOException {
        Background instance = new Background();
        // Handles a parser that has not been advanced yet, so parse works both on a fresh parser
        // and on one already positioned at the object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or a number inside an array, yields
        // null after its children are skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Consumes a nested object or array that parseField left unread, for example under an
            // unknown key, so the next nextToken lands on a field name or END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Background instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys fall through and are ignored. id and locked stay null for a JSON null,
        // while the primitive resId and type take whatever getValueAsInt gives, which is 0 for a
        // JSON null.
        if ("background".equals(fieldName)) {
            instance.background = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("locked".equals(fieldName)) {
            instance.locked = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
        } else if ("resId".equals(fieldName)) {
            instance.resId = jsonParser.getValueAsInt();
        } else if ("thumbnail".equals(fieldName)) {
            instance.thumbnail = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        }
    }


    @Override
    public void serialize(Background object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.background != null) {
            jsonGenerator.writeStringField("background", object.background);
        }
        if (object.id != null) {
            jsonGenerator.writeNumberField("id", object.id);
        }
        if (object.locked != null) {
            jsonGenerator.writeBooleanField("locked", object.locked);
        }
        // resId and type are always written, so an object read from JSON without them serializes
        // with 0 for each.
        jsonGenerator.writeNumberField("resId", object.resId);
        if (object.thumbnail != null) {
            jsonGenerator.writeStringField("thumbnail", object.thumbnail);
        }
        jsonGenerator.writeNumberField("type", object.type);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
