/*
 * Builds a JSON container on top of Common_N_TC for a target N_TR token, carrying a "patients"
 * array of Patient_QP entries and an "options" object. Each map key is written into its patient as
 * the index before that patient is serialized, so the caller's keys become the index values sent.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Patient_QP;
import org.dalsavik.ttp.client.commons.model.types.QPQueryType;
import org.dalsavik.ttp.client.commons.model.types.ResultType;

public class F_QP_N_TC extends Common_N_TC {

    private Map<String, Patient_QP> patients = null;

    public F_QP_N_TC(N_TR targetToken, Map<String, Patient_QP> patients, ResultType resultType, QPQueryType queryType, Boolean unknownStateIsConsideredAsDeclined)
            throws JSONException {
        super(targetToken);
        this.patients = patients;
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, Patient_QP> patient : patients.entrySet()) {
            // setIndex must run before build() so that the built entry can reflect the key. It
            // also changes the caller's own Patient_QP objects.
            patient.getValue().setIndex(patient.getKey());
            jsonArray.put(patient.getValue().build());
        }
        add("patients", jsonArray);

        JSONObject options = new JSONObject();
        // The three options are put exactly as passed. Unlike F_RPP_N_T, no default result type is
        // filled in here.
        options.put("queryType", queryType);
        options.put("resultType", resultType);
        options.put("unkownStateIsConsideredAsDeclined", unknownStateIsConsideredAsDeclined);
        add("options", options);

    }

}
