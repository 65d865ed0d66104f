/*
 * Lists four signature kinds as plain constants with no attached values.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum DigitalSignatureType {
    NONE, TOUCH, SIGNPAD, IMAGE_UPLOAD
}
