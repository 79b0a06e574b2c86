/*
 * Tests template notifications against a shared AnnaPlatformStandIn: a template with one
 * notification is sent, and the entries the server recorded are read back through the same
 * template object. The server keeps every sent entry for the whole run and numbers new ones after
 * those already stored, so the tests never assume particular sentId values.
 */
package center.anna.annanotification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import annaplatform.AnnaPlatformStandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AnnaTemplateTest {
    private static final String COMPANY_HASH = "sample-company-hash";
    private static final String ENCRYPTION_KEY = "f1rpVwQy373KqxwPl+gf4ZVphtY+MuQK";
    private static final String DECRYPTION_KEY = "W2Ui2XBfxKhb7EXNfpS9OuyqrfgJurZb";

    private static AnnaPlatformStandIn anna;

    @BeforeAll
    static void startAnna() throws IOException {
        anna = new AnnaPlatformStandIn(0, COMPANY_HASH, ENCRYPTION_KEY, DECRYPTION_KEY);
    }

    @AfterAll
    static void stopAnna() {
        anna.stop();
    }

    /**
     * One notification to two phones, with one positional prop key and one named prop parameter;
     * the return mode is the only thing the tests vary.
     */
    private static AnnaTemplate template(TemplateReturnMode returnMode) {
        var notification = AnnaNotification.builder()
                .phoneList(new ArrayList<>(List.of("5511999990001", "5511999990002")))
                .propKeys(new ArrayList<>(List.of("Maria")))
                .propParms(new ArrayList<>(List.of(new PropParm("protocolo", "P-123"))))
                .DeliveryDate(LocalDateTime.of(2026, 12, 24, 9, 30, 5))
                .Reference("pedido-42")
                .build();
        return new AnnaTemplate(anna.url(), AnnaTemplateConfig.builder()
                .encryptionKey(ENCRYPTION_KEY)
                .decryptionKey(DECRYPTION_KEY)
                .companyHash(COMPANY_HASH)
                .templateName("boas_vindas")
                .templateNamespace("loja")
                .returnMode(returnMode)
                .notifications(new ArrayList<>(List.of(notification)))
                .build());
    }

    @Test
    void sendsANotificationToEachPhoneAndReadsItBack() {
        var template = template(TemplateReturnMode.DEFAULT);
        JsonArray sentIds = JsonParser.parseString(template.sendNotifications()).getAsJsonArray();
        // One sentId per phone, so two phones give two ids in a single JSON array.
        assertEquals(2, sentIds.size());

        // Index 1 is the entry recorded for the second phone in the list.
        JsonObject data = JsonParser.parseString(template.getNotificationData(sentIds.get(1).getAsInt())).getAsJsonObject();
        assertEquals("boas_vindas", data.get("Name").getAsString());
        assertEquals("5511999990002", data.get("Phone").getAsString());
        // Positional prop keys are sent as named props, the first one as var1.
        assertEquals("[{\"PropName\":\"var1\",\"PropValue\":\"Maria\"}]", data.get("Prop_Keys").toString());
        assertEquals("[{\"PropName\":\"protocolo\",\"PropValue\":\"P-123\"}]", data.get("Prop_Parms").toString());
        // The delivery date travels as yyyyMMddHHmmss, so 24 Dec 2026 09:30:05 becomes
        // 20261224093005.
        assertEquals("20261224093005", data.get("DeliveryDate").getAsString());
        assertEquals("pedido-42", data.get("Reference").getAsString());
    }

    @Test
    void resumesTheSendingAndRefusesAnUnknownSentId() {
        var template = template(TemplateReturnMode.RESUME);
        JsonObject summary = JsonParser.parseString(template.sendNotifications()).getAsJsonObject();
        // In RESUME mode a summary object replaces the id list, and Recorded still counts both
        // phones.
        assertEquals(2, summary.get("Recorded").getAsInt());
        assertEquals("boas_vindas", summary.get("Name").getAsString());

        // 999999 lies far above any id the run can reach, so the lookup fails and returns an error
        // string instead of throwing.
        assertTrue(template.getNotificationData(999999).startsWith("ERROR"));
    }
}
