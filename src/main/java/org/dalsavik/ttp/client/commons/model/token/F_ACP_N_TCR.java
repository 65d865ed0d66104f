/*
 * Reads a response whose "patients" array is indexed by the "index" key. The getInstance override
 * turns one JSON object into a Patient_ACP.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Patient_ACP;

public class F_ACP_N_TCR extends GenericIndexedList<Patient_ACP>
{

	public F_ACP_N_TCR(final JSONObject json) throws JSONException
	{
		// getJSONArray throws JSONException if "patients" is absent or is not an array.
		super(json.getJSONArray("patients"), "index");

	}

	@Override
	protected Patient_ACP getInstance(final JSONObject json)
	{
		return new Patient_ACP(json);
	}

}
