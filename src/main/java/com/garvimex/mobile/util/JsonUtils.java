package com.garvimex.mobile.util;

/**
 * Field reading under the name the order callbacks use; see json.JsonFieldReader.
 */
public class JsonUtils extends com.garvimex.mobile.util.json.JsonFieldReader {

    public static final JsonUtils instance = new JsonUtils();
}
