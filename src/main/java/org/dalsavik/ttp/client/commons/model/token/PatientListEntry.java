package org.dalsavik.ttp.client.commons.model.token;

import java.util.List;

import org.dalsavik.ttp.client.commons.model.types.Consent;
import org.dalsavik.ttp.client.commons.model.types.Patient;

/**
 * One patient of a patient list call, with the consents sent along with it.
 */
public class PatientListEntry
{

	final Patient<?> patient;
	final List<Consent> consents;

	public PatientListEntry(final Patient<?> patient, final List<Consent> consents)
	{
		this.patient = patient;
		this.consents = consents;
	}

	public List<Consent> getConsents()
	{
		return consents;
	}
}
