package org.dalsavik.ttp.client.commons.model.types;

/**
 * Json data property parameters for client API.
 */
public final class DataParams {
   
    /**
     * Each value equals its constant name and is used as written.
     */
    public static final String fields = "fields";
    public static final String redirect = "redirect";
    public static final String callback = "callback";
    
}
