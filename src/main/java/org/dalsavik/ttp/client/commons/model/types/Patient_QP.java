/*
 * Patient identifier entry with a boolean saying whether the patient is consented, read from and
 * written to the isConsented key.
 */
package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Patient_QP extends PatientIdentifierEntry
{
	public Patient_QP(JSONObject json) throws JSONException
	{
		super(json);
		if (has("isConsented"))
			this.consented = Boolean.parseBoolean(json.getString("isConsented"));
	}


	public Patient_QP(PatientIdentifier pi)
	{
		super(pi);
	}

	@Override
	public JSONObject build() throws JSONException
	{
		JSONObject json = super.build();
		// Written as a boolean, which is false when it was never read or set.
		json.put("isConsented", consented);
		return json;
	}

	public boolean isConsented()
	{
		return consented;
	}

	public void setConsented(boolean consented)
	{
		this.consented = consented;
	}

	/** Flag indicating if the patient is a member of the requested consent collection.*/
	private boolean consented;
}
