package org.dalsavik.ttp.client.commons.model.token;

import java.net.URI;
import java.util.EnumMap;
import java.util.Map;

import org.dalsavik.ttp.client.commons.model.types.Call;
import org.dalsavik.ttp.client.commons.model.types.CallType;

/**
 * Answer to a token request: the token id, its uri and the calls (form, action) the server offers
 * for it.
 */
public class N_TR
{

	private String tokenId;
	private URI uri;
	private final Map<CallType, Call> call = new EnumMap<>(CallType.class);

	public String getTokenId()
	{
		return tokenId;
	}

	public void setTokenId(String tokenId)
	{
		this.tokenId = tokenId;
	}

	public URI getUri()
	{
		return uri;
	}

	public void setUri(URI uri)
	{
		this.uri = uri;
	}

	/**
	 * Returns the live map, so calls put into it are kept.
	 */
	public Map<CallType, Call> getCall()
	{
		return call;
	}

	/**
	 * Returns the call of the given type, or null when the server offered none.
	 */
	public Call getCall(CallType type)
	{
		return call.get(type);
	}
}
