/*
 * Reads a received token's "patients" array into Patient_RP objects, passing "tempId" as the key
 * field name. It keeps the whole token so its optional "targetType" value can be read later.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Patient_RP;
import org.slf4j.LoggerFactory;

public class F_RP_N_C extends GenericIndexedList<Patient_RP> {

    /**
     * Held for getTargetType, because the base only receives the patients array.
     */
    private final JSONObject json;

    public F_RP_N_C(JSONObject token) throws JSONException {
        super(token.getJSONArray("patients"), "tempId");
        this.json = token;
    }

    public String getTargetType() throws JSONException {
        return getOptValue("targetType", json);
    }

    @Override
    protected Patient_RP getInstance(JSONObject jsonObject) {
        try {
            return new Patient_RP(jsonObject);
        } catch (JSONException e) {
            LoggerFactory.getLogger(F_RP_N_C.class).error(e.getMessage(), e);
        }
        return null;
    }
}
