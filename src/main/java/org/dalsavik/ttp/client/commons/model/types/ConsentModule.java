package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class ConsentModule extends AbstractModel {

    public ConsentModule(final JSONObject json) {
        super(json);
    }
    
     /**
      * Create a Consent module.
      * 
      * @param name of module
      * @param status of the consent
      * @throws JSONException 
      */
    public ConsentModule(final String name, final ConsentStatusType status) throws JSONException {
        // status must not be null, because withStatus calls name() on it.
        super(new JSONObject());
        this.withName(name)
                .withStatus(status);  
    }
    
    /**
     * Add name of a module.
     * 
     * @param name 
     * @return self
     * @throws JSONException 
     */
    public ConsentModule withName(final String name) throws JSONException {
        this.json.put("name", name);
        return this;
    }
    
    /**
     * Add status of a consent module.
     * 
     * @param status 
     * @return self
     * @throws JSONException 
     */
    public ConsentModule withStatus(final ConsentStatusType status) throws JSONException {
        // Stored as the constant name, so renaming a ConsentStatusType constant changes the json.
        this.json.put("status", status.name());
        return this;
    }
    
    @Override
    public JSONObject build() throws JSONException {
        // Returns the wrapped json itself, so later with calls change what was returned.
        return this.json;
    }
}
