/*
 * Lists consent module statuses; ConsentModule.withStatus writes the constant name as the json
 * status.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum ConsentStatusType {
    
    noConsent, consent, revocation, refusal
}
