/*
 * Holds sourceId, idType and index as keys of its wrapped JSON object. Each with method writes one
 * key and returns this for chaining, the getters read the keys back, and build returns the wrapped
 * object itself.
 */
package org.dalsavik.ttp.client.commons.model.types;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.LoggerFactory;

/** Class that holds all relevant attributes for a RelatedIdentifier */
public class RelatedIdentifier extends AbstractModel
{
	public RelatedIdentifier(String sourceId, String idType, String index)
	{
		super(new JSONObject());
		// A JSONException is logged rather than thrown, so a failed put leaves the object partly
		// filled.
		try
		{
			withSourceId(sourceId);
			withIdType(idType);
			withIndex(index);
		}
		catch (JSONException e)
		{
			LoggerFactory.getLogger(RelatedIdentifier.class).error(e.getMessage(), e);
		}
	}

	public RelatedIdentifier(JSONObject json)
	{
		super(json);

	}

	public RelatedIdentifier withSourceId(String sourceId) throws JSONException
	{
		json.put("sourceId", sourceId);
		return this;
	}

	public RelatedIdentifier withIdType(String idType) throws JSONException
	{
		json.put("idType", idType);
		return this;
	}

	public RelatedIdentifier withIndex(String index) throws JSONException
	{
		json.put("index", index);
		return this;
	}

	public String getSourceId() throws JSONException
	{
		return get("sourceId");
	}

	public String getIdType() throws JSONException
	{
		return get("idType");
	}

	public String getIndex() throws JSONException
	{
		return get("index");
	}

	/**
	 * No method here writes tempId; it is present only when the object was made from JSON that
	 * holds it.
	 */
	public String getTempId() throws JSONException
	{
		return get("tempId");
	}

	@Override
	public JSONObject build() throws JSONException
	{
		return json;
	}


}
