/*
 * Holds the string keys that name option parameters, each value spelled exactly like its field
 * name.
 */
package org.dalsavik.ttp.client.commons.model.types;

public class OptionsParams {

    /**
     * Process type name 
     */	
	public static final String processType = "processType";

	public static final String digitalSignature = "digitalSignature";

	public static final String resultType = "resultType";

	public static final String queryType = "queryType";

	public static final String unkownStateIsConsideredAsDeclined = "unkownStateIsConsideredAsDeclined";
	
	public static final String digitalSignatureDevice = "digitalSignatureDevice";


}
