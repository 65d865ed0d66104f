/*
 * Token request of type 'queryLegitimationStatus', with study, event and reason under fields and
 * no location or callback.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;

public class F_QP_N_T extends Common_N_T
{

	public F_QP_N_T(String studyId, String studyName, String event, String reason) throws JSONException
	{
		super("queryLegitimationStatus");

		addToFields("event", event);
		addToFields("reason", reason);

		addToFields("study_id", studyId);
		addToFields("study_name", studyName);
		// Putting "reason" again with the same value leaves the field as it was.
		addToFields("reason", reason);
	}

}
