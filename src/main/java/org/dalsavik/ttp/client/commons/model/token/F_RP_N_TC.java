/*
 * Builds a container on top of Common_N_TC for a target N_TR token, serializing each Patient_RP in
 * the map into a "patients" JSON array.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.dalsavik.ttp.client.commons.model.types.Patient_RP;

public class F_RP_N_TC extends Common_N_TC {

	private Map<String, Patient_RP> patients = null;

	public F_RP_N_TC(N_TR targetToken, Map<String, Patient_RP> patients) throws JSONException {
		super(targetToken);
		this.patients = patients;
		JSONArray jsonArray = new JSONArray();
		// Only the values are serialized. Unlike F_QP_N_TC, the map keys are not copied into the
		// patients, and the array follows the map's iteration order.
		for (Map.Entry<String, Patient_RP> patient : patients.entrySet()) {
			jsonArray.put(patient.getValue().build());
		}
		add("patients", jsonArray);
	}

}
