/*
 * Builds a user record nested as data → fields, mirroring a JSON-like shape. The constructor fills
 * it in one chain: withData() creates a new Data, withFields() creates a new Fields inside it, and
 * each withUser_* call returns that Fields so the next call continues on it. Data and Fields are
 * non-static inner classes, so their instances exist only inside an enclosing N_S.
 */
package org.dalsavik.ttp.client.commons.model;

public class N_S
{

	private Data data = new Data();

	public N_S(String user_name, String user_id, String user_role, String user_firstname, String user_lastname)
	{
		// The Data made by the field initializer is replaced here. user_title is never set by this
		// constructor, so it stays null unless set later.
		withData().withFields().withUser_firstname(user_firstname).withUser_lastname(user_lastname).withUser_name(user_name).withUser_id(user_id).withUser_role(user_role);
	}

	public Data getData()
	{
		return data;
	}

	public void setData(Data data)
	{
		this.data = data;
	}

	public Data withData()
	{
		// Replaces the current Data rather than returning it, so any Fields set earlier through
		// getData() are dropped.
		this.data = new Data();
		return this.data;
	}

	/**
	 * Holds six user strings, all null until set. Each property has a plain setter and a with*
	 * variant that returns this for chaining.
	 */
	public class Fields
	{

		private String user_id;
		private String user_name;
		private String user_role;
		private String user_title;
		private String user_firstname;
		private String user_lastname;

		public String getUser_id()
		{
			return this.user_id;
		}

		public void setUser_id(String user_id)
		{
			this.user_id = user_id;
		}

		public Fields withUser_id(String user_id)
		{
			this.user_id = user_id;
			return this;
		}

		public String getUser_name()
		{
			return this.user_name;
		}

		public void setUser_name(String user_name)
		{
			this.user_name = user_name;
		}

		public Fields withUser_name(String user_name)
		{
			this.user_name = user_name;
			return this;
		}

		public String getUser_role()
		{
			return this.user_role;
		}

		public void setUser_role(String user_role)
		{
			this.user_role = user_role;
		}

		public Fields withUser_role(String user_role)
		{
			this.user_role = user_role;
			return this;
		}

		public String getUser_title()
		{
			return this.user_title;
		}

		public void setUse_title(String user_title)
		{
			this.user_title = user_title;
		}

		public Fields withUser_title(String user_title)
		{
			this.user_title = user_title;
			return this;
		}

		public String getUser_firstname()
		{
			return this.user_firstname;
		}

		public void setUser_firstname(String user_firstname)
		{
			this.user_firstname = user_firstname;
		}

		public Fields withUser_firstname(String user_firstname)
		{
			this.user_firstname = user_firstname;
			return this;
		}

		public String getUser_lastname()
		{
			return this.user_lastname;
		}

		public void setUser_lastname(String user_lastname)
		{
			this.user_lastname = user_lastname;
		}

		public Fields withUser_lastname(String user_lastname)
		{
			this.user_lastname = user_lastname;
			return this;
		}
	}

	public class Data
	{

		private Fields fields = new Fields();

		public Fields getFields()
		{
			return this.fields;
		}

		public void setFields(Fields fields)
		{
			this.fields = fields;
		}

		public Fields withFields()
		{
			// Like withData, this discards the existing Fields and returns a fresh one with all
			// values null.
			this.fields = new Fields();
			return this.fields;
		}

	}

}
