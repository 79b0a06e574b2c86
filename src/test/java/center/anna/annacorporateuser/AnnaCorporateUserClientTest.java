/*
 * Tests the corporate-user client against an AnnaPlatformStandIn started on a free port for the
 * whole class, so every test shares one server and one client, and any user the server records
 * stays for the rest of the run. Each test works on its own user id (cliente1 to cliente4), so no
 * test relies on the order JUnit runs them in. Failures come back as strings that begin with ERROR
 * rather than as exceptions, which is why several checks only test that prefix.
 */
package center.anna.annacorporateuser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import annaplatform.AnnaPlatformStandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AnnaCorporateUserClientTest {
	private static final String COMPANY_HASH = "sample-company-hash";
	private static final String ENCRYPTION_KEY = "f1rpVwQy373KqxwPl+gf4ZVphtY+MuQK";
	private static final String DECRYPTION_KEY = "W2Ui2XBfxKhb7EXNfpS9OuyqrfgJurZb";
	private static final MessengerUniqueDoc DOCUMENT = MessengerUniqueDoc.builder().type("CPF").value("12345678900").build();

	private static AnnaPlatformStandIn anna;
	private static AnnaCorporateUserClient client;

	@BeforeAll
	static void startAnna() throws IOException {
		// Port 0 lets the system choose a free port, and url() then reports it, so the client is
		// built only after the server is up.
		anna = new AnnaPlatformStandIn(0, COMPANY_HASH, ENCRYPTION_KEY, DECRYPTION_KEY);
		client = clientFor(COMPANY_HASH);
	}

	@AfterAll
	static void stopAnna() {
		anna.stop();
	}

	private static AnnaCorporateUserClient clientFor(String companyHash) {
		return new AnnaCorporateUserClient(anna.url(), AnnaCorporateUserClientConfig.builder()
			.encryptionKey(ENCRYPTION_KEY)
			.decryptionKey(DECRYPTION_KEY)
			.companyHash(companyHash)
			.build());
	}

	private static CorporateUser user(String userId) {
		return CorporateUser.builder().userId(userId).userName("Cliente " + userId).build();
	}

	private static MessengerFilterOptions marchAndAprilAtSac() {
		return MessengerFilterOptions.builder()
			.departmentAlias("SAC")
			.startDate(LocalDate.of(2026, 3, 1))
			.endDate(LocalDate.of(2026, 4, 30))
			.build();
	}

	@Test
	void upsertsUsersAndGeneratesTheSameHash() {
		String hash = client.upsertCorporateUser(user("cliente1"), "JORNADA", DOCUMENT);
		// The same hash back for the same user shows that upsert returns that user's hash, whether
		// or not a document was sent with it.
		assertEquals(hash, client.generateUserHash("cliente1", null));

		String otherHash = client.upsertCorporateUser(user("cliente2"), null);
		// The second argument is passed as null in one call and as an empty string in the other,
		// and both are expected to give the stored user's hash.
		assertEquals(otherHash, client.generateUserHash("cliente2", ""));
		assertNotEquals(hash, otherHash);
	}

	@Test
	void inactivatedUserGetsNoHash() {
		// The user must exist before it can be inactivated, because inactivating an unknown id
		// gives an error string of its own.
		client.upsertCorporateUser(user("cliente3"), null, null);
		client.inactivateUser("cliente3");
		assertTrue(client.generateUserHash("cliente3", null).startsWith("ERROR"));
	}

	@Test
	void countsTheFilteredAlertsOfAUser() {
		// Two of the four requests fall inside 1 March to 30 April 2026 at SAC, and a null filter
		// keeps all four; the count comes back as a string.
		assertEquals("2", client.getMessengerAlertCounter("cliente1", null, marchAndAprilAtSac()));
		assertEquals("4", client.getMessengerAlertCounter("cliente1", null, null));
	}

	@Test
	void listsTheFilteredRequestsOfADocument() {
		// The user id is null, so the requests are picked by the document alone, and the expected
		// order is R1 then R2.
		JsonArray requests = JsonParser.parseString(client.getMessengerRequests(null, DOCUMENT, marchAndAprilAtSac())).getAsJsonArray();
		List<String> ids = new ArrayList<>();
		requests.forEach(request -> ids.add(request.getAsJsonObject().get("Id").getAsString()));
		assertEquals(List.of("R1", "R2"), ids);
	}

	@Test
	void givesTheMessengerLinkOfAUser() {
		String hash = client.upsertCorporateUser(user("cliente4"), null);
		String link = client.getMessengerLink("cliente4", null);
		// The link is passed as the failure message, so a failed check prints the whole link.
		assertTrue(link.startsWith(anna.url()) && link.endsWith(hash), link);
	}

	@Test
	void givesTheMessengerStructure() {
		var departments = JsonParser.parseString(client.getMessengerStructure()).getAsJsonObject().getAsJsonArray("Departments");
		assertEquals("SAC", departments.get(0).getAsJsonObject().get("Alias").getAsString());
		assertEquals(2, departments.get(0).getAsJsonObject().getAsJsonArray("Channels").size());
	}

	@Test
	void refusesAWrongCompanyAndAnUnknownUser() {
		// The company check comes before any user lookup, so this exact plain-text error does not
		// depend on cliente1 having been created.
		assertEquals("ERROR: unknown company HASH", clientFor("another-company").generateUserHash("cliente1", null));
		assertTrue(client.generateUserHash("nobody", null).startsWith("ERROR"));
	}
}
