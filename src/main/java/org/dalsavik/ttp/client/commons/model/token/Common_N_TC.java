/*
 * Base for request bodies tied to a token response. It keeps that response and fills a flat JSON
 * object through add(), which subclasses call from their constructors.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public abstract class Common_N_TC
{

	private N_TR tokenResponse;
	
	protected JSONObject json = new JSONObject();

	public Common_N_TC(N_TR tokenResponse)
	{
		this.tokenResponse = tokenResponse;
	}
	
	protected Common_N_TC add(String name, Object value) throws JSONException
	{
		json.put(name, value);
		return this;
	}

	public N_TR getTokenResponse()
	{
		return tokenResponse;
	}

	/**
	 * Returns the live object, so later add() calls still change it.
	 */
	public JSONObject build()
	{
		return json;
	}
}
