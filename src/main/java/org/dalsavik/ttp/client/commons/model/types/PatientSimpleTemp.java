/*
 * Read-only view of a JSON object that exposes a tempId string and turns an identifier array into
 * an IdentifierList; build returns null.
 */
package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class PatientSimpleTemp extends AbstractModel
{
	public PatientSimpleTemp(JSONObject json)
	{
		super(json);
	}


	@Override
	public JSONObject build() throws JSONException
	{
		return null;
	}


	public String getTempId() throws JSONException
	{
		return get("tempId");
	}

	public IdentifierList getIdentifier() throws JSONException
	{

		// Each call builds a new list, which is empty when there is no identifier key.
		IdentifierList result = new IdentifierList();
		if (has("identifier"))
		{
			JSONArray arr = json.getJSONArray("identifier");
			for (int i = 0; i < arr.length(); i++)
			{
				// Every array element must be a JSON object, or getJSONObject throws
				// JSONException.
				JSONObject o = arr.getJSONObject(i);
				result.add(new Identifier(o));
			}
		}

		return result;

	}

}
