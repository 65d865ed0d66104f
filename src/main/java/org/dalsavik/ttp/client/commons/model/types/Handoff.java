/*
 * Lists two handoff options, NONE and QR_WEB, as plain constants without values.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum Handoff {
    NONE, QR_WEB
}
