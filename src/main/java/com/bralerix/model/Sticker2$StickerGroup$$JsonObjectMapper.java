package com.bralerix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/** LoganSquare's mapper of a sticker group (with its stickers and their images), as Sticker2Manager stores the groups on disk. */
public final class Sticker2$StickerGroup$$JsonObjectMapper extends JsonMapper<Sticker2.StickerGroup> {

    @Override
    public Sticker2.StickerGroup parse(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        Sticker2.StickerGroup instance = new Sticker2.StickerGroup();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Sticker2.StickerGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("key".equals(fieldName)) {
            instance.key = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("locked".equals(fieldName)) {
            instance.locked = jsonParser.getValueAsBoolean();
        } else if ("stickers".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            instance.stickers = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Sticker2 sticker = new Sticker2();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String name = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("name".equals(name)) {
                        sticker.name = jsonParser.getValueAsString(null);
                    } else if ("type".equals(name)) {
                        sticker.type = jsonParser.getValueAsInt();
                    } else if ("image".equals(name)) {
                        sticker.image = parseImage(jsonParser);
                    } else if ("im_webp".equals(name)) {
                        sticker.im_webp = parseImage(jsonParser);
                    } else if ("preview".equals(name)) {
                        sticker.preview = parseImage(jsonParser);
                    }
                    jsonParser.skipChildren();
                }
                instance.stickers.add(sticker);
            }
        }
    }

    private static Sticker2.Image parseImage(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        Sticker2.Image image = new Sticker2.Image();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("url".equals(name)) {
                image.url = jsonParser.getValueAsString(null);
            } else if ("width".equals(name)) {
                image.width = jsonParser.getValueAsInt();
            } else if ("height".equals(name)) {
                image.height = jsonParser.getValueAsInt();
            } else if ("size".equals(name)) {
                image.size = jsonParser.getValueAsLong();
            }
            jsonParser.skipChildren();
        }
        return image;
    }

    @Override
    public void serialize(Sticker2.StickerGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.key != null) {
            jsonGenerator.writeStringField("key", object.key);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        jsonGenerator.writeBooleanField("locked", object.locked);
        if (object.stickers != null) {
            jsonGenerator.writeArrayFieldStart("stickers");
            for (Sticker2 sticker : object.stickers) {
                jsonGenerator.writeStartObject();
                if (sticker.name != null) {
                    jsonGenerator.writeStringField("name", sticker.name);
                }
                jsonGenerator.writeNumberField("type", sticker.type);
                writeImage(jsonGenerator, "image", sticker.image);
                writeImage(jsonGenerator, "im_webp", sticker.im_webp);
                writeImage(jsonGenerator, "preview", sticker.preview);
                jsonGenerator.writeEndObject();
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    private static void writeImage(JsonGenerator jsonGenerator, String field, Sticker2.Image image) throws IOException {
        if (image == null) {
            return;
        }
        jsonGenerator.writeObjectFieldStart(field);
        if (image.url != null) {
            jsonGenerator.writeStringField("url", image.url);
        }
        jsonGenerator.writeNumberField("width", image.width);
        jsonGenerator.writeNumberField("height", image.height);
        jsonGenerator.writeNumberField("size", image.size);
        jsonGenerator.writeEndObject();
    }
}
