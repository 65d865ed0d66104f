/*
 * Patient subtype that only forwards both constructors to Patient, binding its generic parameter
 * to itself, and adds no fields or methods.
 */
package org.dalsavik.ttp.client.commons.model.types;

import java.time.LocalDate;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Patient_ACP extends Patient<Patient_ACP>
{
	public Patient_ACP(JSONObject json)
	{
		super(json);
	}

	public Patient_ACP(String firstname, String lastname, LocalDate birthdate) throws JSONException
	{
		super(firstname, lastname, birthdate);
	}
}
