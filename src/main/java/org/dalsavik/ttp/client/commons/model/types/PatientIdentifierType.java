package org.dalsavik.ttp.client.commons.model.types;

/**
 * Ways a patient is identified; the comment below describes every constant except localIdentifier.
 */
public enum PatientIdentifierType
{
	/** patientPSN: context sensitive PSN
	 *	localIdentifierPSN: TTP map pseudonyms via configured transition rules
	 *	purePSN: Identifying the patient via pseudonym only
	 *
	 */
	patientPSN, localIdentifier, localIdentifierPSN, purePSN
}
