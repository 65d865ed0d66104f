/*
 * Reads the "patients" array of a received token into Patient_QP objects, passing "index" as the
 * key field name to GenericIndexedList. getInstance supplies the conversion of one element.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Patient_QP;
import org.slf4j.LoggerFactory;

public class F_QP_N_TCR extends GenericIndexedList<Patient_QP> {

    public F_QP_N_TCR(JSONObject token) throws JSONException {
        super(token.getJSONArray("patients"), "index");
    }

    @Override
    protected Patient_QP getInstance(JSONObject jsonObject) {
        // A parse failure is logged and yields null instead of propagating the JSONException.
        try {
            return new Patient_QP(jsonObject);
        } catch (JSONException e) {
            LoggerFactory.getLogger(F_QP_N_TCR.class).error(e.getMessage(), e);
        }
        return null;
    }
}
