package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class F_CN_N_TCR extends Common_N
{

	private final JSONObject json;

	/**
	 * Wraps the raw response. The getters return null for absent keys instead of throwing.
	 */
	public F_CN_N_TCR(final JSONObject json)
	{
		this.json = json;
	}

	public String getResponseAsString()
	{
		return json.toString();
	}

	/*
	 * Returns the error code as string, or null if the response has none
	 */
	public String getErrorCode() throws JSONException
	{
		return getOptValue("errorCode", json);
	}

	/*
	 * Returns the id of the confirmed notification as string
	 */
	public String getNotificationId() throws JSONException
	{
		return getOptValue("notificationId", json);
	}
}
