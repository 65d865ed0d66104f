/*
 * Base for wrappers that read optional string values out of a JSON response.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public abstract class Common_N
{

	protected String getOptValue(final String key, final JSONObject json) throws JSONException
	{

		// A missing key gives null instead of the JSONException that getString would throw.
		if (json.has(key))
			return json.getString(key);
		else
			return null;
	}
}
