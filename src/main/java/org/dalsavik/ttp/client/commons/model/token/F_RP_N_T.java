/*
 * Builds the outgoing "requestPSN" token. Study, event, reason and target id type go into the
 * fields and the callback into the data part. The five-argument constructor passes a null
 * callback.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;

public class F_RP_N_T extends Common_N_T {

	public F_RP_N_T(String studyId, String studyName, String eventId, String targetIdType, String reason)
			throws JSONException {
		this(studyId, studyName, eventId, targetIdType, reason, null);
	}

	public F_RP_N_T(String studyId, String studyName, String eventId, String targetIdType, String reason,
			String callback)
			throws JSONException {
		super("requestPSN");
		addToFields("event", eventId);
		addToFields("reason", reason);
		addToFields("study_id", studyId);
		addToFields("study_name", studyName);
		addToFields("targetIdType", targetIdType);
		addToData("callback", callback);
	}
}
