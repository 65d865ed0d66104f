package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;

public class F_SP_N_T extends Common_StudyEventLocation_N_T {

	public F_SP_N_T(String studyId, String studyName, String locationId, String locationName, String event, String reason, String callback, String targetIdType) throws
	JSONException {
		// The base handles study, location, event and callback; there is no redirect. Reason and
		// targetIdType are added to the fields here.
		super("searchPatient", studyId, studyName, locationId, locationName, event, callback, null);
		addToFields("reason", reason);
		addToFields("targetIdType", targetIdType);
	}
}
