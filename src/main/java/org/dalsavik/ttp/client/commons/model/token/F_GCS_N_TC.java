/*
 * Request body listing patients for a consent-status query. It builds each map value into a
 * "patients" array and keeps the map itself.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.dalsavik.ttp.client.commons.model.types.Patient_GCS;

public class F_GCS_N_TC extends Common_N_TC
{

	private Map<String, Patient_GCS> patients;

	public F_GCS_N_TC(final N_TR tokenResponse, final Map<String, Patient_GCS> patients) throws JSONException
	{
		super(tokenResponse);
		this.patients = patients;
		final JSONArray json_patients = new JSONArray();
		// Only the values are serialised and the map keys are not sent. The array order follows
		// the map's iteration order.
		for (Map.Entry<String, Patient_GCS> e : patients.entrySet())
		{
			json_patients.put(e.getValue().build());
		}
		add("patients", json_patients);
	}
}
