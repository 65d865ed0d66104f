/*
 * Request body that sends the patient list for the 'addConsentByPatient' flow, built entirely by
 * the shared patient-list superclass.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.Map;

import org.codehaus.jettison.json.JSONException;

public class F_ACP_N_TC extends Common_PatientList_TC
{

	public F_ACP_N_TC(final N_TR tokenResponse, final Map<String, PatientListEntry> list) throws JSONException
	{
		super(tokenResponse, list);
	}

}
