/*
 * Reads a consent-status response whose "patients" array is indexed by "index", turning each
 * object into a Patient_GCS.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.Patient_GCS;
import org.slf4j.LoggerFactory;

public class F_GCS_N_TCR extends GenericIndexedList<Patient_GCS>
{

	public F_GCS_N_TCR(final JSONObject json) throws JSONException
	{
		super(json.getJSONArray("patients"), "index");
	}

	@Override
	protected Patient_GCS getInstance(final JSONObject json)
	{
		// A parse failure is logged and yields null instead of throwing, so callers may get null
		// for an entry that could not be read.
		try
		{
			return new Patient_GCS(json);
		}
		catch (JSONException e)
		{
			LoggerFactory.getLogger(F_GCS_N_TCR.class).error(e.getMessage(), e);
			return null;
		}
	}
}
