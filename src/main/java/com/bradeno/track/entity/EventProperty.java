/*
 * Holds two strings captured from a view, its text and its content description, and renders them
 * as a small JSON object through toString. The setters may leave either one null.
 */
package com.bradeno.track.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * What the user saw on the view an event happened on: its text and content description.
 */
public class EventProperty implements Serializable {

    private String textProperty;
    private String contentDescriptionProp;

    public String getTextProperty() {
        return textProperty;
    }

    public void setTextProperty(String textProperty) {
        this.textProperty = textProperty;
    }

    public String getContentDescriptionProp() {
        return contentDescriptionProp;
    }

    public void setContentDescriptionProp(String contentDescriptionProp) {
        this.contentDescriptionProp = contentDescriptionProp;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // A null value becomes an empty string, so both keys are always present. For example,
            // text "OK" with no description gives text "OK" and content "".
            json.put("text", textProperty == null ? "" : textProperty);
            json.put("content", contentDescriptionProp == null ? "" : contentDescriptionProp);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
