/*
 * Each job below runs in the same order: getToken with the one session and a token description,
 * then wrap that token with the input keyed by index strings in the matching *_TC object and pass
 * it to callToken. The typed answer is read back by the same keys. The pseudonym from the first
 * answer is the link to the later consent-status query.
 */
package org.dalsavik.ttp.example;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dalsavik.ttp.client.commons.model.N_S;
import org.dalsavik.ttp.client.commons.model.N_SR;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.PatientListEntry;
import org.dalsavik.ttp.client.commons.model.types.AddConsentProcessType;
import org.dalsavik.ttp.client.commons.model.types.Consent;
import org.dalsavik.ttp.client.commons.model.types.ConsentModule;
import org.dalsavik.ttp.client.commons.model.types.ConsentStatusType;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifier;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifierType;
import org.dalsavik.ttp.client.commons.model.types.Patient_ACP;
import org.dalsavik.ttp.client.commons.model.types.Patient_AP;
import org.dalsavik.ttp.client.commons.model.types.Patient_GCS;
import org.dalsavik.ttp.client.main.TtpClient;

/**
 * Opens a session, adds two patients, adds a consent for the first and prints its consent status.
 * The server is taken from the system property ttp.client.url.
 */
public class TtpClientExample {

    public static void main(String[] args) throws Exception {
        // No setUrl or setApiKey call follows, unlike in the jobs test, so the instance keeps
        // whatever settings it was built with.
        TtpClient client = TtpClient.getInstance();
        // Opened once and reused for all three getToken calls below.
        N_SR session = client.getSession(new N_S("jdoe", "u1", "nurse", "Jane", "Doe"));

        // LinkedHashMap keeps insertion order, so entries go out "1" then "2"; these keys are what
        // added.get("1") reads back by.
        Map<String, PatientListEntry> patients = new LinkedHashMap<>();
        // Null consents: the patient is added without any, and the consent goes in its own call
        // below.
        patients.put("1", new PatientListEntry(new Patient_AP("Max", "Muster", LocalDate.of(1980, 1, 1)), null));
        patients.put("2", new PatientListEntry(new Patient_AP("Erika", "Muster", LocalDate.of(1982, 2, 2)), null));
        F_AP_N_T addPatient = new F_AP_N_T("study1", "Study 1", "loc1", null, "visit", null, null, null, "psn");
        F_AP_N_TCR added = client.callToken(new F_AP_N_TC(client.getToken(session, addPatient), patients));
        // getTargetId is kept because the status query below finds the patient by it.
        String pseudonym = added.get("1").getTargetId();
        System.out.println("pseudonym of patient 1: " + pseudonym);
        System.out.println("pseudonym of patient 2: " + added.get("2").getTargetId());

        Consent consent = new Consent("template", "1.0", AddConsentProcessType.ADD).withModules(new ConsentModule("data", ConsentStatusType.consent));
        // Same name and birthdate as patient "1" above; the jobs test checks that such a patient
        // is answered with the pseudonym the add gave.
        Patient_ACP patient = new Patient_ACP("Max", "Muster", LocalDate.of(1980, 1, 1));
        F_ACP_N_T addConsent = new F_ACP_N_T("study1", "Study 1", "loc1", "visit", patient, null, null);
        // The answer is not read; only the stored consent matters for the query below.
        client.callToken(new F_ACP_N_TC(client.getToken(session, addConsent), Map.of("1", new PatientListEntry(patient, List.of(consent)))));

        // Domain "study1" and name "psn" repeat the study id and target type given when the
        // patient was added.
        PatientIdentifier identifier = new PatientIdentifier(pseudonym, "study1", "psn", PatientIdentifierType.purePSN);
        F_GCS_N_T getStatus = new F_GCS_N_T("study1", "Study 1", "visit", "care", identifier);
        // The third argument repeats the map key "1".
        F_GCS_N_TCR status = client.callToken(new F_GCS_N_TC(client.getToken(session, getStatus), Map.of("1", new Patient_GCS(identifier, null, "1", null))));
        System.out.println("consent status of patient 1: " + status.get("1").getStatus());
    }
}
