/*
 * Checked exception that can carry an HTTP response body and status code with its message. Only
 * the three-argument constructor sets them; the others leave response null and responseCode zero.
 */
package org.dalsavik.ttp.client.exception;

public class HttpException extends Exception
{
	private static final long serialVersionUID = 732116958712746991L;
	
	public HttpException(String message)
	{
		super(message);
	}
	
	public HttpException(String message, String response, int responseCode)
	{
		super(message);
		this.response = response;
		this.responseCode = responseCode;
	}
	
	public HttpException(String message, Exception e)
	{
		super(message, e);
	}

	public String getResponse()
	{
		return response;
	}
	public int getResponseCode()
	{
		return responseCode;
	}
	
	private int responseCode;
	private String response;
}
