/*
 * Enumerates two call kinds, form and action, carrying no extra data.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum CallType {
    form,
    action;
}
