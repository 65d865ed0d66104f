/*
 * Abstract base that keeps index, tempId and targetId as keys of its wrapped JSON object, filled
 * from given values or taken from an existing object. build returns that same object.
 */
package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public abstract class PsnTempWrapper extends AbstractModel
{
	public PsnTempWrapper(String index, String tempId, String targetId) throws JSONException
	{
		super(new JSONObject());
		// fill runs after super so that json already exists to write into.
		fill(index,tempId, targetId);
	}

	private void fill(String index, String tempId, String targetId) throws JSONException
	{
		json.put("index", index);
		json.put("tempId", tempId);
		json.put("targetId", targetId);
	}

	public PsnTempWrapper(JSONObject json)
	{
		super(json);
	}

	public String getTempId() throws JSONException
	{
		return get("tempId");
	}

	public String getIndex() throws JSONException
	{
		return get("index");
	}

	public String getTargetId() throws JSONException
	{
		return get("targetId");
	}

	@Override
	public JSONObject build() throws JSONException
	{
		// Returns the live object, so later changes to this wrapper show in it.
		return json;
	}
}
