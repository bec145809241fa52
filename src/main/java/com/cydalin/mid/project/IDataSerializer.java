package com.cydalin.mid.project;

import org.json.JSONObject;

/**
 * A model value that writes itself to JSON and reads itself back in place.
 */
public interface IDataSerializer {
    JSONObject toSerializer();

    void deSerializer(JSONObject obj);
}
