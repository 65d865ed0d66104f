package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Abstract model for client data model.
 */
public abstract class AbstractModel {
    
    /**
     * Kept by reference: the with methods of subclasses and addCustomValue write into the very
     * object the caller passed in.
     */
    protected final JSONObject json;

    /**
     * Create instance with JSON object.
     * 
     * @param json 
     */
    public AbstractModel(final JSONObject json) {
        this.json = json;
    }
    
    /**
     * Gets Value as string from the json by key.
     * 
     * @param key
     * @return String value
     * @throws JSONException 
     */
    protected String get(final String key) throws JSONException {
        // An absent key gives null instead of a JSONException.
        if(json.has(key)) {
            return json.getString(key);
        }
        return null;
    }
    
    /**
     * Build json object.
     * 
     * @return json
     * @throws JSONException 
     */
    public abstract JSONObject build() throws JSONException;
    
    /**
     * Test if json member exits with name.
     * 
     * @param name
     * @return true if member exits, else false
     */
    protected boolean has(final String name) {
        return json.has(name);
    }
    
    /**
     * Add a custom value.
     * @param key
     * @param value
     * @throws JSONException 
     */
    public void addCustomValue(final String key, final Object value) throws JSONException {
        // Writes straight into the wrapped json; a later build of a subclass may overwrite the
        // same key.
        json.put(key, value);
    }
}
