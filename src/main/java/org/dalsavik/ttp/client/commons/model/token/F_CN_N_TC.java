/*
 * Request body that confirms one notification. It sends the notification id, a result string taken
 * from the enum, and a comment.
 */
package org.dalsavik.ttp.client.commons.model.token;

import org.codehaus.jettison.json.JSONException;

public class F_CN_N_TC extends Common_N_TC
{

	/**
	 * Each constant maps to the lowercase string that is sent as "result".
	 */
	public enum NotificationResult
	{
		SUCCESS("success"),
		FAILED("failed"),
		SKIPPED("skipped");

		private final String value;

		private NotificationResult(String value)
		{
			this.value = value;
		}

	}

	public F_CN_N_TC(final N_TR tokenResponse, final String notificationId, final NotificationResult result, final String comment) throws JSONException
	{
		super(tokenResponse);
		add("notificationId", notificationId);
		// result must be non-null, because its value is read directly.
		add("result", result.value);
		add("comment", comment);
	}

	public F_CN_N_TC(final N_TR tokenResponse, final String notificationId, final NotificationResult result) throws JSONException
	{
		// Supplies an empty comment, so the "comment" key is still sent.
		this(tokenResponse, notificationId, result, "");
	}

}
