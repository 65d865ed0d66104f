/*
 * Builds a consent as json. The second constructor writes template, version and the process type's
 * string value. withModules collects ConsentModule objects in a list that is kept apart from the
 * json. build turns each module into json with its own build, stores the array under modules, and
 * returns the same json object that the constructors and with-methods change. Modules added after
 * a build reach the json only on the next build.
 */
package org.dalsavik.ttp.client.commons.model.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Consent extends AbstractModel {
    
    /**
     * Modules stay here until build. Duplicates are kept, and order is insertion order.
     */
    private final List<ConsentModule> modules = new ArrayList<>();

    public Consent(final JSONObject json) {
        super(json);
    }    
    
    /**
     * Constructor.
     * 
     * @param template
     * @param version
     * @param processType
     * @throws JSONException 
     */
    public Consent(final String template, final String version, final AddConsentProcessType processType) throws JSONException {
        super(new JSONObject());
        this.withTemplate(template)
            .withVersion(version)
            .withProcessType(processType);  
    }
    
    /**
     * Add modules.
     * 
     * @param modules
     * @return consent
     */
    public Consent withModules(final ConsentModule... modules) {
        this.modules.addAll(Arrays.asList(modules));
        return this;
    }
    
    /**
     * Add template.
     * 
     * @param template
     * @return consent
     * @throws JSONException 
     */
    public Consent withTemplate(final String template) throws JSONException {
        this.json.put("template", template);
        return this;
    }
    
    /**
     * Add version.
     * 
     * @param version
     * @return consent
     * @throws JSONException 
     */
    public Consent withVersion(final String version) throws JSONException {
        this.json.put("version", version);
        return this;
    }
    
    /**
     * Add process type.
     * 
     * @param processType
     * @return consent
     * @throws JSONException 
     */
    public Consent withProcessType(final AddConsentProcessType processType) throws JSONException {
        // Writes the enum's value string, so REVOCATION becomes revocation. A null processType
        // throws NullPointerException here.
        this.json.put("processType", processType.getValue());
        return this;
    }
    
    @Override
    public JSONObject build() throws JSONException {
        final JSONArray modulesArray = new JSONArray();
        for(final ConsentModule module :  this.modules) {
            modulesArray.put(module.build());
        }
        // Replaces any earlier modules key, so calling build more than once does not duplicate
        // modules.
        this.json.put("modules", modulesArray);
        return this.json;
    }
}
