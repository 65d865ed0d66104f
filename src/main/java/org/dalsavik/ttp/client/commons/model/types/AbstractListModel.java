package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Abstract model for client data lists.
 */
public abstract class AbstractListModel {

    /**
     * The array passed in is kept by reference, not copied, so later changes by the caller show
     * through.
     */
    protected final JSONArray json;

    /**
     * Constructor
     *
     * @param json
     */
    public AbstractListModel(final JSONArray json) {
        this.json = json;
    }

    /**
     * Builds a json array of json objects. 
     *
     * @return a json with objects.
     * @throws JSONException
     */
    public abstract JSONArray build() throws JSONException;

    /**
     * Get string value from json object.
     *
     * @param name of value
     * @param object
     *
     * @return string value
     * @throws JSONException
     */
    protected String get(final String name, final JSONObject object) throws JSONException {
        // An absent name gives null instead of a JSONException, so callers need not check first.
        if(object.has(name)) {
            return object.getString(name);
        } 
        return null;
    }    
}
