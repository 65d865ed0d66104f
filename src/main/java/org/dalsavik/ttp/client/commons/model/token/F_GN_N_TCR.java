/*
 * Turns a JSON answer into a list with one CommonNotification per element of its notifications
 * array, in array order. The list is filled once, in the constructor, and getNotifications hands
 * out that same list.
 */
package org.dalsavik.ttp.client.commons.model.token;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.types.CommonNotification;

public class F_GN_N_TCR extends Common_N
{

	private final List<CommonNotification> notifications = new ArrayList<>();

	/**
	 * Reads the response's 'notifications' array, in its order. A missing array throws
	 * JSONException.
	 */
	public F_GN_N_TCR(final JSONObject json) throws JSONException
	{
		final JSONArray array = json.getJSONArray("notifications");
		for (int i = 0; i < array.length(); i++)
		{
			notifications.add(new CommonNotification(array.getJSONObject(i)));
		}
	}

	public List<CommonNotification> getNotifications()
	{
		// The internal list itself is returned, so changes made by callers show up in this object.
		return notifications;
	}
}
