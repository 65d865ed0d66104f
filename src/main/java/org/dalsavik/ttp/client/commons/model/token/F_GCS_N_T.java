/*
 * Token request of type 'getConsentStatus'. It puts the study, event and reason under fields, and
 * wraps the patient identifier as {"patientIdentifier": ...}.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifier;

public class F_GCS_N_T extends Common_N_T
{

	public F_GCS_N_T(String studyId, String studyName, String event, String reason, PatientIdentifier patientIdentifier) throws JSONException
	{
		super("getConsentStatus");
		addToFields("event", event);
		addToFields("reason", reason);
		
		addToFields("study_id", studyId);
		addToFields("study_name", studyName);
		// Writing "reason" a second time with the same value leaves that field unchanged.
		addToFields("reason", reason);
		// With no identifier, null is passed as the patient value instead of a wrapper object.
		addToFields("patient", patientIdentifier != null ? new JSONObject().put("patientIdentifier", patientIdentifier.build()) : null);
	}

}
