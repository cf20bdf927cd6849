/*
 * Generic result wrapper whose Value is a list, with helpers that read and write it through Gson.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ResultWithList<T> extends ApiResult {
    /**
     * Builds the runtime type ResultWithList<types...> so Gson knows the element type. For
     * example, fromJson(json, Foo.class) fills Value with Foo objects rather than generic maps.
     */
    public static ResultWithList fromJson(String json, Type... types) {
        return (ResultWithList) new Gson().fromJson(json, type(ResultWithList.class, types));
    }

    /**
     * Minimal ParameterizedType made of the raw class and the given arguments. Its owner type is
     * null because the raw class is top level.
     */
    protected static ParameterizedType type(final Class raw, final Type... args) {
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

    private List<T> Value;

    public List<T> getValue() {
        return Value;
    }

    public void setValue(List<T> value) {
        Value = value;
    }

    public String toJson(Class<T> entityType) {
        return new Gson().toJson(this, type(ResultWithList.class, entityType));
    }
}
