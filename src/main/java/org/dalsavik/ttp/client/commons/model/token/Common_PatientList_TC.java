/*
 * Turns a map of patient entries into a "patients" array, one object per entry, holding the map
 * key as "index", the built patient, and optionally its built consents.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Consent;

public abstract class Common_PatientList_TC extends Common_N_TC
{

	public Common_PatientList_TC(final N_TR tokenResponse, final Map<String, PatientListEntry> list) throws JSONException
	{
		super(tokenResponse);
		final JSONArray patients = new JSONArray();
		// Entries are emitted in the map's iteration order. A null map value would fail when its
		// patient is read.
		for (Map.Entry<String, PatientListEntry> e : list.entrySet())
		{
			JSONObject patientObject = new JSONObject();
			patientObject.put("index", e.getKey());
			patientObject.put("patient", e.getValue().patient.build());
			// An empty or null consent list leaves out the "consents" key entirely instead of
			// writing an empty array.
			if (e.getValue().getConsents() != null && e.getValue().getConsents().size() > 0)
			{
				JSONArray consents = new JSONArray();
				patientObject.put("consents", consents);
				for (Consent consent : e.getValue().consents)
				{
					consents.put(consent.build());
				}
			}
			patients.put(patientObject);
		}
		add("patients", patients);
	}

}
