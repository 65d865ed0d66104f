package org.dalsavik.ttp.client.commons.model.types;

/**
 * Constant names are used exactly as written; renaming one changes what name() and valueOf accept.
 */
public enum QPQueryType
{
	/** Only consider policy decisions in the existing consent documents.*/
	polcyBasesd,
	/** Consider actual HTTP requests to the service of interest.*/
	eventBased
}
