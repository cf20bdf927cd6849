/*
 * Extends ResultWithList with one extra AttachValues field typed by the second type parameter, V.
 */
package com.bramevel.common.beans.jsonreceive;

import com.google.gson.Gson;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;

import java.lang.reflect.Type;

/**
 * 带额外数据，和List的对象
 */
public class ResultWithListAttach<T,V> extends ResultWithList<T> {

    private V AttachValues;

    public ResultWithListAttach() {
    }

    public V getAttachValues() {
        return AttachValues;
    }

    public void setAttachValues(V attachValues) {
        AttachValues = attachValues;
    }

    /**
     * Creates a new Gson on each call and gets a Type from ResultWithList.type for this class and
     * the given type arguments. It returns the parsed object as a raw ResultWithListAttach, so
     * callers cast the generic parts themselves.
     */
    public static  ResultWithListAttach fromJson(String json, Type... type){
        Gson gson = new Gson();

        return (ResultWithListAttach) gson.fromJson(json, ResultWithList.type(ResultWithListAttach.class, type));

    }
}
