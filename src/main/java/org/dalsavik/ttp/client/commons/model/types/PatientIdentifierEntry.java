/*
 * Pairs a PatientIdentifier with an index string, taken either from a JSON object or from a given
 * identifier. build writes both back into a new JSON object, and the Patient_GCS and Patient_QP
 * subclasses add their own keys to it.
 */
package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class PatientIdentifierEntry extends AbstractModel
{
	public PatientIdentifierEntry(JSONObject json) throws JSONException
	{
		super(json);
		// When has reports a key as absent, the matching field keeps its default of null.
		if (has("patientIdentifier"))
			pi = new PatientIdentifier(json.getJSONObject("patientIdentifier"));
		if (has("index"))
			index = json.getString("index");
	}

	public PatientIdentifierEntry(PatientIdentifier pi)
	{
		// This constructor leaves index null until setIndex is called.
		super(new JSONObject());
		this.pi = pi;
	}

	public JSONObject build() throws JSONException
	{
		// build starts from a fresh object, not the wrapped json, so only index and
		// patientIdentifier keys are carried over.
		JSONObject json = new JSONObject();
		json.put("index", index);
		// pi must be set here, or pi.build() throws NullPointerException.
		json.put("patientIdentifier", pi.build());
		return json;
	}

	public PatientIdentifier getPi()
	{
		return pi;
	}

	public String getIndex()
	{
		return index;
	}

	public void setIndex(String index)
	{
		this.index = index;
	}

	public void setPi(PatientIdentifier pi)
	{
		this.pi = pi;
	}

	/** Identifying the patient */
	protected PatientIdentifier pi;

	protected String index;


}
