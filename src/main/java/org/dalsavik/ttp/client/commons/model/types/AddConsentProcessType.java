/*
 * Maps each consent process type to the string that Consent.withProcessType writes into the json
 * as processType.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum AddConsentProcessType {
    
    ADD("addConsent"),
    REVOCATION("revocation"),
    REFUSAL("refusal"),
    USER_DEFINED("user-defined");
    
    private String value;
    
    
    AddConsentProcessType(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }

}
