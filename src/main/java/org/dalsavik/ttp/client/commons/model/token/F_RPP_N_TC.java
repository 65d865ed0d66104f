/*
 * Pairs a target N_TR token with a map of PatientListEntry objects and leaves all building to
 * Common_PatientList_TC.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.Map;

import org.codehaus.jettison.json.JSONException;

public class F_RPP_N_TC extends Common_PatientList_TC {


    public F_RPP_N_TC(N_TR targetToken, Map<String, PatientListEntry> patients) throws JSONException {
        super(targetToken, patients);
    }
}
