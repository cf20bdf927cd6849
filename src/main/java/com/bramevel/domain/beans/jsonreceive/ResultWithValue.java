/*
 * Generic result wrapper that carries one Value of type T, read and written through Gson.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResultWithValue<T> extends ApiResult {
    /**
     * Wraps the given type as ResultWithValue<type>, so fromJson(json, Foo.class) fills Value with
     * a Foo instead of a generic map.
     */
    public static ResultWithValue fromJson(String json, Type type) {
        return (ResultWithValue) new Gson().fromJson(json, type(ResultWithValue.class, type));
    }

    private static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type getOwnerType() {
                return null;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }
    private T Value;

    public T getValue() {
        return Value;
    }

    public void setValue(T value) {
        Value = value;
    }

    /**
     * Serializes with the same parameterized type, so Value is written using entityType's fields.
     */
    public String toJson(Class<T> entityType) {
        return new Gson().toJson(this, type(ResultWithValue.class, entityType));
    }
}
