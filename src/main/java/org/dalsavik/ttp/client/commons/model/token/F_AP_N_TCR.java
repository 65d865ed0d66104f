/*
 * Reads a response whose list sits under "psnList", not "patients", keyed by "index". The
 * getInstance override turns one JSON object into a Patient_AP.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Patient_AP;

public class F_AP_N_TCR extends GenericIndexedList<Patient_AP>
{

	public F_AP_N_TCR(final JSONObject json) throws JSONException
	{
		super(json.getJSONArray("psnList"), "index");

	}

	@Override
	protected Patient_AP getInstance(final JSONObject json)
	{
		return new Patient_AP(json);
	}

}
