package org.dalsavik.ttp.client.commons.model.types;

/**
 * Holds a single constant, getConsentDocument.
 */
public enum Type
{
	/** The current version of the consent document */
	getConsentDocument;
}
