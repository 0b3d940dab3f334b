package com.solnelix.ftx.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the API's replies. When errno is not 0 the server's result is not the type
 * the call declares (often "" or []), so it is dropped and only errno and errmsg are bound; the
 * caller then sees the error instead of a parse failure.
 */
public final class ApiGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private ApiGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ApiGsonConverterFactory create(Gson gson) {
        return new ApiGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonElement tree = new JsonParser().parse(value.charStream());
                    if (tree.isJsonObject()) {
                        JsonObject object = tree.getAsJsonObject();
                        JsonElement errno = object.get("errno");
                        if (errno != null && errno.isJsonPrimitive() && errno.getAsInt() != 0) {
                            object.remove("result");
                        }
                    }
                    return adapter.fromJsonTree(tree);
                } finally {
                    value.close();
                }
            }
        };
    }
}
