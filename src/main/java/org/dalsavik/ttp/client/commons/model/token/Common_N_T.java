/*
 * Builds a request JSON shaped as {"type": ..., "data": {"fields": {...}}}, and subclasses fill it
 * through the add* methods.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Common_N_T
{

	protected JSONObject root = new JSONObject();
	protected JSONObject fields = new JSONObject();
	protected JSONObject data = new JSONObject();

	public Common_N_T(String type) throws JSONException
	{
		// root holds data and data holds fields by reference, so addToData and addToFields calls
		// made after this still show up in build().
		root.put("type", type);
		root.put("data", data);
		data.put("fields", fields);
	}

	public Common_N_T addToData(String key, Object value) throws JSONException
	{
		data.put(key, value);
		return this;
	}

	public Common_N_T addToFields(String key, Object value) throws JSONException
	{
		fields.put(key, value);
		return this;
	}

	public Common_N_T add(String key, Object value) throws JSONException
	{
		root.put(key, value);
		return this;
	}

	/**
	 * Returns the live root, not a copy, so adds made after build() still change the returned
	 * object.
	 */
	public JSONObject build()
	{
		return root;
	}

}
