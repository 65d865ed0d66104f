package org.dalsavik.ttp.client.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.hc.core5.http.ContentType;
import org.codehaus.jettison.json.JSONObject;
import org.dalsavik.ttp.client.commons.model.N_S;
import org.dalsavik.ttp.client.commons.model.N_SR;
import org.dalsavik.ttp.client.commons.model.token.Common_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_ACP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_ACS_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_AP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_CN_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_CN_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_CN_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_GCS_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_GN_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_GN_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_GN_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_MP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_QP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_QP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_QP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_RPID_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_RPP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_RPP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_RP_N_C;
import org.dalsavik.ttp.client.commons.model.token.F_RP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_RP_N_TC;
import org.dalsavik.ttp.client.commons.model.token.F_RP_N_TCR;
import org.dalsavik.ttp.client.commons.model.token.F_SP_N_T;
import org.dalsavik.ttp.client.commons.model.token.F_UI_N_T;
import org.dalsavik.ttp.client.commons.model.token.N_TR;
import org.dalsavik.ttp.client.commons.model.token.PatientListEntry;
import org.dalsavik.ttp.client.commons.model.types.AddConsentProcessType;
import org.dalsavik.ttp.client.commons.model.types.CallType;
import org.dalsavik.ttp.client.commons.model.types.CommonNotification;
import org.dalsavik.ttp.client.commons.model.types.Consent;
import org.dalsavik.ttp.client.commons.model.types.ConsentModule;
import org.dalsavik.ttp.client.commons.model.types.ConsentStatusType;
import org.dalsavik.ttp.client.commons.model.types.Method;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifier;
import org.dalsavik.ttp.client.commons.model.types.PatientIdentifierType;
import org.dalsavik.ttp.client.commons.model.types.Patient_ACP;
import org.dalsavik.ttp.client.commons.model.types.Patient_AP;
import org.dalsavik.ttp.client.commons.model.types.Patient_GCS;
import org.dalsavik.ttp.client.commons.model.types.Patient_QP;
import org.dalsavik.ttp.client.commons.model.types.Patient_RP;
import org.dalsavik.ttp.client.commons.model.types.QPQueryType;
import org.dalsavik.ttp.client.commons.model.types.ResultType;
import org.dalsavik.ttp.client.exception.HttpException;
import org.dalsavik.ttp.client.http.UrlConstants;
import org.dalsavik.ttp.stubs.TtpServerStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the library, run the way a caller runs it against the TTP server stand-in.
 */
class TtpClientJobsTest {

    private static final LocalDate BIRTH = LocalDate.of(1980, 1, 1);
    private static TtpServerStandIn server;
    private static TtpClient client;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 asks for a free port; the API key "test" must match the one set on the client
        // below.
        server = TtpServerStandIn.start(0, "ttp", "test");
        client = TtpClient.getInstance();
        // getPort gives the port actually bound, not the 0 passed in.
        client.setUrl("http://localhost:" + server.getPort());
        client.setApiKey("test");
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    private static N_S user() {
        return new N_S("jdoe", "u1", "nurse", "Jane", "Doe");
    }

    /**
     * A fresh session is opened for every token, so each token is asked for under its own session.
     */
    private static N_TR token(Common_N_T token) throws Exception {
        return client.getToken(client.getSession(user()), token);
    }

    /**
     * Keys are "1", "2", … in argument order, taken from the map's size before each put. For
     * example, ("Adams", "Baker") gives {"1": Adams, "2": Baker}.
     */
    private static F_AP_N_TCR addPatients(String... lastNames) throws Exception {
        Map<String, PatientListEntry> patients = new LinkedHashMap<>();
        for (String lastName : lastNames) {
            patients.put(String.valueOf(patients.size() + 1), new PatientListEntry(new Patient_AP("Max", lastName, BIRTH), null));
        }
        // Each entry has null consents, so adding the patient stores no consent.
        return client.callToken(new F_AP_N_TC(token(new F_AP_N_T("s1", "Study", "l1", null, "e", null, null, null, "psn")), patients));
    }

    private static F_ACP_N_TCR addConsent(String lastName) throws Exception {
        Patient_ACP patient = new Patient_ACP("Max", lastName, BIRTH);
        Consent consent = new Consent("tpl", "1", AddConsentProcessType.ADD).withModules(new ConsentModule("data", ConsentStatusType.consent));
        N_TR token = token(new F_ACP_N_T("s1", "Study", "l1", "e", patient, null, null));
        return client.callToken(new F_ACP_N_TC(token, Map.of("1", new PatientListEntry(patient, List.of(consent)))));
    }

    /**
     * Domain "s1" and name "psn" match the study and target type the tokens use.
     */
    private static PatientIdentifier identifier(String id) {
        return new PatientIdentifier(id, "s1", "psn", PatientIdentifierType.purePSN);
    }

    @Test
    void opensASession() throws Exception {
        N_SR session = client.getSession(user());
        assertNotNull(session.getSessionId());
        // The uri must end with the session id, which ties the two fields of the answer together.
        assertTrue(session.getUri().toString().endsWith("/sessions/" + session.getSessionId()));
    }

    @Test
    void createsATokenWithItsCalls() throws Exception {
        // getSessionAndToken opens the session and asks for the token in one call.
        N_TR token = client.getSessionAndToken(user(), new F_GN_N_T("consumer"));
        assertNotNull(token.getTokenId());
        assertTrue(token.getUri().toString().endsWith("/tokens/" + token.getTokenId()));
        assertEquals(Method.GET, token.getCall(CallType.form).getMethod());
        assertEquals(Method.POST, token.getCall(CallType.action).getMethod());
        assertTrue(token.getCall(CallType.action).getUrl().startsWith("http://localhost:" + server.getPort() + "/"));
    }

    @Test
    void addPatientGivesOnePseudonymPerPatient() throws Exception {
        F_AP_N_TCR answer = addPatients("Adams", "Baker");
        // Different last names must give different pseudonyms.
        assertNotEquals(answer.get("1").getTargetId(), answer.get("2").getTargetId());
        assertFalse(answer.get("1").getTentative());
        // Baker is added again in another call and at another index ("1" instead of "2"), yet gets
        // the same pseudonym: it depends only on name and birthdate.
        assertEquals(answer.get("2").getTargetId(), addPatients("Baker").get("1").getTargetId());
    }

    @Test
    void addConsentByPatientAnswersEachPatient() throws Exception {
        String pseudonym = addPatients("Clark").get("1").getTargetId();
        Patient_ACP answer = addConsent("Clark").get("1");
        assertEquals("Clark", answer.getLastName());
        assertEquals(pseudonym, answer.getIdentifier().build().getJSONObject(0).getString("id"));
    }

    @Test
    void getConsentStatusGivesConsentAndErrorForUnknown() throws Exception {
        String pseudonym = addPatients("Davis").get("1").getTargetId();
        // An addConsent is stored for Davis in s1, so the status read below is consent.
        addConsent("Davis");
        Map<String, Patient_GCS> patients = new LinkedHashMap<>();
        patients.put("1", new Patient_GCS(identifier(pseudonym), null, "1", null));
        // "unknown" was never added, so its answer carries an error code instead of a status.
        patients.put("2", new Patient_GCS(identifier("unknown"), null, "2", null));
        // The token's identifier is null because the patients come with the call, not with the
        // token.
        F_GCS_N_TCR answer = client.callToken(new F_GCS_N_TC(token(new F_GCS_N_T("s1", "Study", "e", "care", null)), patients));
        assertEquals(ConsentStatusType.consent, answer.get("1").getStatus());
        assertNull(answer.getErrorCode("1"));
        assertNotNull(answer.getErrorCode("2"));
    }

    @Test
    void queryLegitimationStatusLetsTheOptionDecideUnknown() throws Exception {
        String pseudonym = addPatients("Evans").get("1").getTargetId();
        addConsent("Evans");
        for (Boolean unknownDeclined : new Boolean[] { null, false }) {
            Map<String, Patient_QP> patients = new LinkedHashMap<>();
            patients.put("1", new Patient_QP(identifier(pseudonym)));
            patients.put("2", new Patient_QP(identifier("unknown")));
            N_TR token = token(new F_QP_N_T("s1", "Study", "e", "care"));
            F_QP_N_TCR answer = client.callToken(new F_QP_N_TC(token, patients, ResultType.simple, QPQueryType.polcyBasesd, unknownDeclined));
            // Patient 1 has a stored addConsent, so it is consented whichever option is used.
            assertTrue(answer.get("1").isConsented());
            assertEquals(unknownDeclined != null, answer.get("2").isConsented());
        }
    }

    @Test
    void requestPsnGivesTheSameTargetIdForTheSameSource() throws Exception {
        F_RP_N_TCR first = null;
        // The same request runs twice, and the second answer is compared with the first.
        for (int i = 0; i < 2; i++) {
            Map<String, Patient_RP> patients = new LinkedHashMap<>();
            // Entry 1 carries a patient identifier, so "local-7" is its source; entry 2 has none,
            // so its temp id is used instead. A fixed source and target type must map to a fixed
            // target id from one round to the next.
            patients.put("1", new Patient_RP("1", "tmp1", null).withPatientIdentifier(identifier("local-7")));
            patients.put("2", new Patient_RP("2", "tmp2", null));
            F_RP_N_TCR answer = client.callToken(new F_RP_N_TC(token(new F_RP_N_T("s1", "Study", "e", "psn", "care")), patients));
            assertNotEquals(answer.get("1").getTargetId(), answer.get("2").getTargetId());
            if (first != null) {
                assertEquals(first.get("1").getTargetId(), answer.get("1").getTargetId());
            }
            first = answer;
        }
    }

    @Test
    void requestPsnForPatientsGivesTheAddPatientPseudonym() throws Exception {
        String pseudonym = addPatients("Frost").get("1").getTargetId();
        Map<String, PatientListEntry> patients = new LinkedHashMap<>();
        patients.put("1", new PatientListEntry(new Patient_AP("Max", "Frost", BIRTH), null));
        patients.put("2", new PatientListEntry(new Patient_AP("Max", "Green", BIRTH), null));
        F_RP_N_TCR answer = client.callToken(new F_RPP_N_TC(token(new F_RPP_N_T("s1", "Study", "e", "psn")), patients));
        // Frost matches the patient added above in name and birthdate, so the answer carries its
        // add pseudonym; Green was never added.
        assertEquals(pseudonym, answer.get("1").getTargetId());
        assertNotEquals(pseudonym, answer.get("2").getTargetId());
    }

    private static List<CommonNotification> newNotifications(int limit) throws Exception {
        F_GN_N_TCR answer = client.callToken(new F_GN_N_TC(token(new F_GN_N_T("consumer"))).setOptionStateNew().setOptionLimit(limit));
        return answer.getNotifications();
    }

    @Test
    void getNotificationsListsWhatTheAddsQueued() throws Exception {
        // Drains every NEW notification queued by earlier tests, so the counts below see only the
        // two added here.
        newNotifications(Integer.MAX_VALUE);
        F_AP_N_TCR added = addPatients("Hill", "Irwin");
        // Notifications come oldest first, so limit 1 gives Hill's, the entry at index "1".
        List<CommonNotification> first = newNotifications(1);
        assertEquals(1, first.size());
        assertEquals(added.get("1").getTargetId(), first.get(0).getTargetId());
        assertEquals("s1", first.get(0).getStudyId());
        assertNotNull(first.get(0).getCreationDate());
        // Hill's notification is now SENT, so only Irwin's is still NEW even with room for ten.
        List<CommonNotification> rest = newNotifications(10);
        assertEquals(1, rest.size());
        assertEquals(added.get("2").getTargetId(), rest.get(0).getTargetId());
    }

    @Test
    void confirmNotificationForKnownAndUnknownId() throws Exception {
        addPatients("Jones");
        // State ALL lists SENT notifications too, so Jones's is there even if another call already
        // fetched it.
        F_GN_N_TCR listed = client.callToken(new F_GN_N_TC(token(new F_GN_N_T("consumer"))).setOptionStateAll());
        String id = listed.getNotifications().get(0).getNotificationId();
        // Confirming removes the notification, so the answer has no errorCode.
        F_CN_N_TCR confirmed = client.callToken(new F_CN_N_TC(token(new F_CN_N_T()), id, F_CN_N_TC.NotificationResult.SUCCESS, "done"));
        assertEquals(id, confirmed.getNotificationId());
        assertNull(confirmed.getErrorCode());
        // The same id is confirmed again and is no longer found; this three-argument form leaves
        // out the message.
        F_CN_N_TCR again = client.callToken(new F_CN_N_TC(token(new F_CN_N_T()), id, F_CN_N_TC.NotificationResult.FAILED));
        assertNotNull(again.getErrorCode());
    }

    @Test
    void formTokensAreCreatedWithTheirFields() throws Exception {
        PatientIdentifier pi = identifier("p1");
        F_SP_N_T search = new F_SP_N_T("s1", "Study", "l1", "Ward", "e", "care", "http://cb", "psn");
        // Five form jobs, each built with its own constructor; the loop checks only that each gets
        // a GET form call whose url contains the token id.
        Common_N_T[] tokens = { new F_ACS_N_T("s1", "Study", "l1", null, "e", "psn", "care", pi, "http://cb", null), new F_MP_N_T("s1", "Study", "l1", "e", "psn"),
                new F_RPID_N_T("s1", "Study", "e", "care", pi), search, new F_UI_N_T("e", pi, "http://cb", null) };
        for (Common_N_T t : tokens) {
            N_TR token = token(t);
            assertEquals(Method.GET, token.getCall(CallType.form).getMethod());
            assertTrue(token.getCall(CallType.form).getUrl().contains(token.getTokenId()));
        }
        JSONObject data = search.build().getJSONObject("data");
        assertEquals("care", data.getJSONObject("fields").getString("reason"));
        assertEquals("http://cb", data.getString("callback"));
        assertFalse(data.has("redirect"));
        // tokens[0] carries the patient identifier under fields.patient.patientIdentifier.
        assertEquals("p1", tokens[0].build().getJSONObject("data").getJSONObject("fields").getJSONObject("patient").getJSONObject("patientIdentifier").getString("id"));
        assertEquals("", tokens[2].build().getJSONObject("data").getJSONObject("fields").getString("location_id"));
        // The short F_UI_N_T form takes no study, so study_id is absent.
        assertFalse(tokens[4].build().getJSONObject("data").getJSONObject("fields").has("study_id"));
    }

    @Test
    void convertsACallback() throws Exception {
        // A callback body in the shape the server posts back; convertCallback parses it with no
        // server call.
        String json = "{\"targetType\":\"psn\",\"patients\":[{\"index\":\"1\",\"tempId\":\"tmp9\",\"targetId\":\"X9\","
                + "\"relatedIdentifier\":[{\"sourceId\":\"S1\",\"idType\":\"psn\",\"index\":\"r1\"}]}]}";
        F_RP_N_C callback = client.convertCallback(json, F_RP_N_C.class);
        assertEquals("psn", callback.getTargetType());
        // Callback entries are keyed by tempId, not by index: "tmp9" finds the entry whose index
        // is "1".
        assertEquals("X9", callback.get("tmp9").getTargetId());
        // Related identifiers are keyed by their own index, here "r1".
        assertEquals("S1", callback.get("tmp9").getRelatedIdentifierList().get("r1").getSourceId());
        // build() writes the related identifiers back out as an array, with one element here.
        assertEquals(1, callback.get("tmp9").build().getJSONArray("relatedIdentifier").length());
    }

    @Test
    void rawCallsReportStatusAndBody() throws Exception {
        // post sends the raw JSON to the sessions path and returns the body when the status is the
        // expected 201.
        String body = client.post("{\"data\":{\"fields\":{}}}", ContentType.APPLICATION_JSON, 201, UrlConstants.path_N_S);
        assertTrue(new JSONObject(body).has("sessionId"));

        HttpException wrongKey = assertThrows(HttpException.class, () -> client.getSession(user(), "wrong"));
        assertEquals(401, wrongKey.getResponseCode());
        assertEquals("wrong apiKey", wrongKey.getResponse());

        HttpException unexpected = assertThrows(HttpException.class, () -> client.post(new JSONObject(), 200, UrlConstants.path_N_S));
        assertEquals(201, unexpected.getResponseCode());

        String action = token(new F_UI_N_T("s1", "Study", "l1", "e", "psn")).getCall(CallType.action).getUrl();
        HttpException notJson = assertThrows(HttpException.class, () -> client.postToCompleteUrl(new JSONObject(), 400, action, "test"));
        assertEquals(200, notJson.getResponseCode());
        assertTrue(notJson.getResponse().contains("no action"));
    }
}
