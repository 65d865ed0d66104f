package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * State lives only in the wrapped JSON; getters read its keys and build hands back that object
 * itself.
 */
public abstract class PsnTempWrapper extends AbstractModel
{
	public PsnTempWrapper(String index, String tempid, String TargetId) throws JSONException
	{
		super(new JSONObject());
		fill(index,tempid, TargetId);
	}

	private void fill(String index, String tempid, String TargetId) throws JSONException
	{
		json.put("index", index);
		json.put("tempId", tempid);
		json.put("targetId", TargetId);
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
		return json;
	}
}
