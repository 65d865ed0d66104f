/*
 * Holds a session id and a URI as a pair. The plain setters return nothing, while the with*
 * variants return this so both values can be set in one chained expression.
 */
package org.dalsavik.ttp.client.commons.model;

import java.net.URI;

public class N_SR
{

	private String sessionId;
	private URI uri;

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public N_SR withSessionId(String sessionId)
	{
		this.sessionId = sessionId;
		return this;
	}

	public URI getUri()
	{
		return uri;
	}

	public void setUri(URI uri)
	{
		this.uri = uri;
	}

	public N_SR withUri(URI uri)
	{
		this.uri = uri;
		return this;
	}
}
