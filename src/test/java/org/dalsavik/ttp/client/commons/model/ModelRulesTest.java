/*
 * The tests here need no server. They build tokens and models in memory and check the JSON they
 * write or read. Token tests call build() and look under data.fields, model tests write JSON and
 * parse it back, and the Converter test checks the date formats and the null answer for an
 * unrecognised call.
 */
package org.dalsavik.ttp.client.commons.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.token.Common_N_T;
import org.dalsavik.ttp.client.commons.model.token.Common_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_ACS_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_TCR;
import org.dalsavik.ttp.client.commons.model.types.AddConsentProcessType;
import org.dalsavik.ttp.client.commons.model.types.Consent;
import org.dalsavik.ttp.client.commons.model.types.ConsentModule;
import org.dalsavik.ttp.client.commons.model.types.ConsentStatusType;
import org.dalsavik.ttp.client.commons.model.types.Device;
import org.dalsavik.ttp.client.commons.model.types.DigitalSignatureType;
import org.dalsavik.ttp.client.commons.model.types.Gender;
import org.dalsavik.ttp.client.commons.model.types.Handoff;
import org.dalsavik.ttp.client.commons.model.types.Patient_AP;
import org.dalsavik.ttp.client.commons.model.types.ResultType;
import org.dalsavik.ttp.client.util.Converter;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: the token bodies they send, the models they build and read, and the
 * Converter.
 */
class ModelRulesTest {

    /**
     * build() gives the whole request body; the token's own values sit under data.fields, which is
     * where every token test here looks.
     */
    private static JSONObject fields(Common_N_T token) throws Exception {
        return token.build().getJSONObject("data").getJSONObject("fields");
    }

    @Test
    void nullValuesAreLeftOut() throws Exception {
        // Only five arguments are given. The keys for values left unset must be absent rather than
        // present with a JSON null.
        F_ACS_N_T token = new F_ACS_N_T("s1", "Study", "l1", "e", "psn");
        JSONObject fields = fields(token);
        assertEquals("s1", fields.getString("study_id"));
        for (String key : new String[] { "location_name", "reason", "patient" }) {
            assertFalse(fields.has(key), key);
        }
        // callback and redirect sit at data level, beside fields, so they are checked there.
        JSONObject data = token.build().getJSONObject("data");
        assertFalse(data.has("callback"));
        assertFalse(data.has("redirect"));
    }

    @Test
    void addPatientOptions() throws Exception {
        // Enum constants are written in lower case, for example IMAGE_UPLOAD as image_upload and
        // QR_WEB as qr_web. resultType is written as detailed although no ResultType is passed.
        JSONObject options = fields(new F_AP_N_T("s1", "Study", "l1", null, null, "e", null, null, "psn", DigitalSignatureType.IMAGE_UPLOAD, Handoff.QR_WEB)).getJSONObject("options");
        assertEquals("image_upload", options.getString("digitalSignatureType"));
        assertEquals("qr_web", options.getString("handoff"));
        assertEquals("detailed", options.getString("resultType"));

        // The nine-argument form writes digitalSignature false and no device key.
        JSONObject plain = fields(new F_AP_N_T("s1", "Study", "l1", null, "e", null, null, null, "psn")).getJSONObject("options");
        assertFalse(plain.getBoolean("digitalSignature"));
        assertFalse(plain.has("digitalSignatureDevice"));
        assertEquals("detailed", plain.getString("resultType"));

        // The boolean-and-Device constructor is marked for removal, hence the suppression; SIGNPAD
        // is written as signpad.
        @SuppressWarnings("removal")
        JSONObject signed = fields(new F_AP_N_T("s1", "Study", "l1", null, "e", null, null, null, "psn", true, Device.SIGNPAD)).getJSONObject("options");
        assertEquals("signpad", signed.getString("digitalSignatureDevice"));
    }

    @Test
    void addConsentByPatientOptions() throws Exception {
        // A handoff passed as null is left out, while the other three options are written in lower
        // case.
        JSONObject options = fields(new F_ACP_N_T("s1", "Study", "l1", null, "e", null, null, null, AddConsentProcessType.REVOCATION, ResultType.simple, DigitalSignatureType.TOUCH, null)).getJSONObject("options");
        assertEquals("revocation", options.getString("processType"));
        assertEquals("simple", options.getString("resultType"));
        assertEquals("touch", options.getString("digitalSignatureType"));
        assertFalse(options.has("handoff"));
    }

    @Test
    void consentBuildsWithItsModules() throws Exception {
        // ADD is written as addConsent rather than as its constant name; the module status is
        // written as the constant name, refusal.
        JSONObject consent = new Consent("tpl", "2", AddConsentProcessType.ADD).withModules(new ConsentModule("data", ConsentStatusType.refusal)).build();
        assertEquals("addConsent", consent.getString("processType"));
        assertEquals("tpl", consent.getString("template"));
        JSONObject module = consent.getJSONArray("modules").getJSONObject(0);
        assertEquals("data", module.getString("name"));
        assertEquals("refusal", module.getString("status"));
    }

    @Test
    void patientBuildsAndReadsBack() throws Exception {
        // The with* calls chain on one patient, and build() writes it as JSON, which the
        // JSONObject constructor reads back.
        JSONObject json = new Patient_AP("Max", "Muster", LocalDate.of(1980, 1, 2)).withCivilStatus("married").withMotherTongue("de").withGender(Gender.FEMALE)
                .withIdentifier("dom", "name", "id1").build();
        Patient_AP patient = new Patient_AP(json);
        assertEquals("married", patient.getCivilStatus());
        assertEquals("de", patient.getMotherTongue());
        assertEquals(Gender.FEMALE, patient.getGender());
        // The birthdate comes back as an ISO yyyy-MM-dd string, not as a LocalDate.
        assertEquals("1980-01-02", patient.getBirthdate());
        JSONObject identifier = json.getJSONArray("identifier").getJSONObject(0);
        assertEquals("dom", identifier.getString("domain"));
        assertEquals("name", identifier.getString("name"));
        assertEquals("id1", identifier.getString("id"));
        // Without withGender the gender stays null, and a null birthdate is accepted.
        assertNull(new Patient_AP("Eva", "Muster", null).getGender());
    }

    @Test
    void indexedListKeysEntriesAndKeepsErrorCodes() throws Exception {
        // Entries are keyed by their index strings; entry "2" carries only an errorCode and no
        // status.
        F_GCS_N_TCR list = new F_GCS_N_TCR(new JSONObject("{\"patients\":[{\"index\":\"1\",\"consentStatusType\":\"revocation\",\"expirationDate\":\"2030-05-06\"},"
                + "{\"index\":\"2\",\"errorCode\":\"E1\"}]}"));
        assertEquals(ConsentStatusType.revocation, list.get("1").getStatus());
        // The expirationDate string is parsed into a LocalDate.
        assertEquals(LocalDate.of(2030, 5, 6), list.get("1").getExpirationDate());
        // An entry without an errorCode gives null rather than throwing.
        assertNull(list.getErrorCode("1"));
        assertEquals("E1", list.getErrorCode("2"));
    }

    @Test
    void converterDateFormatsAndUnknownCall() throws Exception {
        // Dates use yyyy-MM-dd and date-times use yyyy-MM-dd HH:mm:ss; a null date gives null.
        assertEquals("2020-01-02", Converter.convertDateToString(LocalDate.of(2020, 1, 2)));
        assertNull(Converter.convertDateToString(null));
        assertEquals("2020-01-02 03:04:05", Converter.convertDateTimeToString(LocalDateTime.of(2020, 1, 2, 3, 4, 5)));
        assertEquals(LocalDateTime.of(2020, 1, 2, 3, 4, 5), Converter.convertStringToDateTime("2020-01-02 03:04:05"));
        // Parsing needs the seconds: "2020-01-02 03:04" throws instead of defaulting them to zero.
        assertThrows(DateTimeParseException.class, () -> Converter.convertStringToDateTime("2020-01-02 03:04"));
        // An anonymous Common_N_TC subclass matches no known call, so convertToTCR gives null
        // instead of throwing.
        assertNull(Converter.convertToTCR(new Common_N_TC(null) {
        }, new JSONObject()));
    }
}
