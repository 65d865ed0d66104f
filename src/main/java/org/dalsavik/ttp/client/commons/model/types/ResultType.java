/*
 * Two result variants, simple and detailed, with no fields or behaviour.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum ResultType {
	simple, detailed
}
