/*
 * Adapts a Gson JsonSerializer/JsonDeserializer pair into a streaming TypeAdapter for one type
 * token. Reading parses the stream into a JsonElement tree and hands it to the deserializer.
 * Writing asks the serializer for a tree and streams it out. When either half is absent, that
 * direction falls back to the next adapter Gson would choose after skipPast; that adapter is
 * resolved once and cached in delegate, which read and write share. The inner context routes
 * nested conversions back through the same Gson instance.
 */
package com.ixrenix.ipush.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
  public final JsonSerializer<T> serializer;
  public final JsonDeserializer<T> deserializer;
  public final Gson gson;
  public final TypeToken<T> typeToken;
  public final TypeAdapterFactory skipPast;
  /**
   * Cached fallback adapter. It stays null until the first read or write that lacks its own
   * deserializer or serializer.
   */
  public TypeAdapter<T> delegate;
  public final ContextImpl context = new ContextImpl();

  public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
      Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
    this.serializer = serializer;
    this.deserializer = deserializer;
    this.gson = gson;
    this.typeToken = typeToken;
    this.skipPast = skipPast;
  }

  @Override public T read(JsonReader in) throws IOException {
    if (deserializer == null) {
      // Lazily resolve the adapter that handles the type when no deserializer is set
      TypeAdapter<T> d = delegate;
      if (d == null) {
        // Passing skipPast makes Gson skip that factory in the lookup, so a different adapter
        // comes back rather than this one again.
        d = gson.getDelegateAdapter(skipPast, typeToken);
        delegate = d;
      }
      return d.read(in);
    }
    JsonElement value = Streams.parse(in);
    // A JSON null never reaches the deserializer; it reads as a Java null.
    if (value instanceof JsonNull) {
      return null;
    }
    return deserializer.deserialize(value, typeToken.getType(), context);
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    if (serializer == null) {
      TypeAdapter<T> d = delegate;
      if (d == null) {
        d = gson.getDelegateAdapter(skipPast, typeToken);
        delegate = d;
      }
      d.write(out, value);
      return;
    }
    // A null value is written as JSON null without calling the serializer.
    if (value == null) {
      out.nullValue();
      return;
    } else {
      JsonElement tree = serializer.serialize(value, typeToken.getType(), context);
      TypeAdapters.JSON_ELEMENT.write(out, tree);
    }
  }

  /**
   * Given to the serializer and deserializer callbacks. Each call goes back through gson, so
   * nested values use whatever adapters are registered there.
   */
  public final class ContextImpl implements JsonSerializationContext, JsonDeserializationContext {
    @Override public JsonElement serialize(Object src) {
      return gson.toJsonTree(src);
    }
    @Override public JsonElement serialize(Object src, Type typeOfSrc) {
      return gson.toJsonTree(src, typeOfSrc);
    }
    @Override public <R> R deserialize(JsonElement json, Type typeOfT) {
      return gson.fromJson(json, typeOfT);
    }
  }

  public static final class SingleTypeFactory implements TypeAdapterFactory {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<? super T> rawType = type.getRawType();
      throw null;
    }
  }
}
