package com.cyvenor.mobile.android.api.model;

import com.cyvenor.mobile.android.api.exception.RCIError;

import java.lang.reflect.Type;

/**
 * Contains data that defines the API response available to clients
 * @param <T> type of the model for this response
 */
public class RCIApiResponse<T> {

    private int tag;
    private T data;
    private RCIError error;

    /**
     * Holds the type of the model of this response.
     */
    private Type type;


    /**
     * Success form: error stays null.
     */
    public RCIApiResponse(int tag, T data, Type type) {
        this.tag = tag;
        this.data = data;
        this.type = type;
    }

    /**
     * Failure form: data and type stay null, so a null error marks success.
     */
    public RCIApiResponse(int tag, RCIError error) {
        this.tag = tag;
        this.error = error;
    }

    public int getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }

    public RCIError getError() {
        return error;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
