/*
 * Base request for token types that always carry study, location and event. Those five values go
 * under data.fields, and callback and redirect go directly under data.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;

public abstract class Common_StudyEventLocation_N_T extends Common_N_T
{

	public Common_StudyEventLocation_N_T(final String type, final String studyId, final String studyName, final String locationId, final String locationName, final String event, final String callback, final String redirect) throws JSONException
	{
		super(type);
		// The routing values sit inside fields, while callback and redirect are placed one level
		// up, beside fields, in data.
		addToFields("event", event);
		addToFields("location_id", locationId);
		addToFields("location_name", locationName);
		addToFields("study_id", studyId);
		addToFields("study_name", studyName);
		addToData("callback", callback);
		addToData("redirect", redirect);
	}
}
