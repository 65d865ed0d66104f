/*
 * Patient subtype that adds readers for a targetId string and a tentative flag held in the wrapped
 * JSON.
 */
package org.dalsavik.ttp.client.commons.model.types;

import java.time.LocalDate;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Patient_AP extends Patient<Patient_AP>
{
	public Patient_AP(JSONObject json)
	{
		super(json);
	}

	public Patient_AP(String firstname, String lastname, LocalDate birthdate) throws JSONException
	{
		super(firstname, lastname, birthdate);
	}


	public String getTargetId() throws JSONException
	{
		return get("targetId");
	}

	public Boolean getTentative() throws JSONException
	{
		// getBoolean throws JSONException when the key is missing or is not a boolean.
		return json.getBoolean("tentative");
	}
}
