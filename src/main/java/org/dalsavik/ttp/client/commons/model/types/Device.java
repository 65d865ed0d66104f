/*
 * Lists three device kinds as plain constants with no attached values.
 */
package org.dalsavik.ttp.client.commons.model.types;

public enum Device {
    TABLET, SIGNPAD, PC
}
