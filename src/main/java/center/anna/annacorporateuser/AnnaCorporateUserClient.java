/*
 * Sends actions for a remote corporate-user service. Each public method turns its arguments into
 * an AnnaCorporateUserPayload, replacing null arguments with empty strings or empty objects, and
 * passes it to execute with a fixed action name. execute encrypts the action and every payload
 * field with the configured encryption key and one fresh IV, posts them as a URL-encoded form to
 * the environment URL, and decrypts the reply in two steps. The configuration values are read once
 * in the constructor and never change, so one instance can serve many calls.
 */
package center.anna.annacorporateuser;

import center.anna.utils.AnnaEncryption;
import center.anna.utils.AnnaUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class AnnaCorporateUserClient {
	/**
	 * Base address; execute appends "/aannacorporateuser.aspx" to it exactly as given.
	 */
	private final String environmentUrl;
	/**
	 * Encrypts every request field, and also decrypts the new IV that comes back in the server's
	 * reply.
	 */
	private final String encryptionKey;
	/**
	 * Used only in the final step that decrypts the body of the server's reply.
	 */
	private final String decryptionKey;
	/**
	 * Sent unencrypted, only URL-encoded, as the HASH form field on every request.
	 */
	private final String companyHash;

	public AnnaCorporateUserClient(String environmentUrl, AnnaCorporateUserClientConfig config) {
		this.environmentUrl = environmentUrl;
		this.encryptionKey = config.getEncryptionKey();
		this.decryptionKey = config.getDecryptionKey();
		this.companyHash = config.getCompanyHash();
	}

	/**
	 * A null startService is sent as an empty string, while a null userId is passed through
	 * unchanged.
	 */
	public String generateUserHash(final String userId, String startService) {
		if (startService == null) {
			startService = "";
		}
		var user = CorporateUser
			.builder()
			.userId(userId)
			.build();

		var payload = AnnaCorporateUserPayload
			.builder()
			.User(user)
			.startService(startService)
			.build();

		payload.setUser(
			CorporateUser.builder()
				.userId(userId)
				.build()
		);
		payload.setStartService(startService);

		return this.execute("GENERATE_USER_HASH", payload);
	}

	/**
	 * Sends the user's id and name, but leaves the payload's default unique doc in place, unlike
	 * the three-argument overload.
	 */
	public String upsertCorporateUser(final CorporateUser user, final String startService) {
		String startServiceValue = startService == null ? "" : startService;
		var payload = AnnaCorporateUserPayload
			.builder()
			.User(user)
			.startService(startServiceValue)
			.build();

		return this.execute("GENERATE_USER_HASH_FORCE_USER", payload);
	}

	public String upsertCorporateUser(final CorporateUser user, final String startService, final MessengerUniqueDoc uniqueDoc) {
		String startServiceValue = startService == null ? "" : startService;
		// A null uniqueDoc is replaced by a builder-made instance, so execute always has an object
		// to read the type and value from.
		MessengerUniqueDoc uniqueDocValue = uniqueDoc == null ? MessengerUniqueDoc.builder().build() : uniqueDoc;
		var payload = AnnaCorporateUserPayload
			.builder()
			.User(user)
			.startService(startServiceValue)
			.messengerUniqueDoc(uniqueDocValue)
			.build();

		return this.execute("GENERATE_USER_HASH_FORCE_USER", payload);
	}

	/**
	 * Sends only the user id, with an empty start service and the default doc and filters.
	 */
	public String inactivateUser(String userId) {
		var payload = AnnaCorporateUserPayload
			.builder()
			.User(CorporateUser.builder().userId(userId).build())
			.startService("")
			.build();

		return this.execute("INACTIVATE_USER", payload);
	}

	/**
	 * A null userId becomes an empty string, and a null uniqueDoc becomes one with an empty type
	 * and value. Null filterOptions become a builder-default options object, whose fields are
	 * copied into MessengerFilters with the dates formatted as text.
	 */
	public String getMessengerAlertCounter(
		final String userId,
		final MessengerUniqueDoc uniqueDoc,
		final MessengerFilterOptions filterOptions
	) {
		String userIdValue = userId == null ? "" : userId;
		MessengerUniqueDoc uniqueDocValue = uniqueDoc == null ? MessengerUniqueDoc.builder().type("").value("").build() : uniqueDoc;
		MessengerFilterOptions filterOptionsValue = filterOptions == null ? MessengerFilterOptions.builder().build() : filterOptions;

		var messengerFilters = MessengerFilters
			.builder()
			.DepartmentAlias(filterOptionsValue.getDepartmentAlias())
			.ChannelAlias(filterOptionsValue.getChannelAlias())
			.DataIni(formatMessengerDateFilter(filterOptionsValue.getStartDate()))
			.DataFim(formatMessengerDateFilter(filterOptionsValue.getEndDate()))
			.Status(filterOptionsValue.getStatus())
			.Pendentes(filterOptionsValue.getPending())
			.build();

		var payload = AnnaCorporateUserPayload
			.builder()
			.User(CorporateUser.builder().userId(userIdValue).build())
			.startService("")
			.messengerUniqueDoc(uniqueDocValue)
			.messengerFilters(messengerFilters)
			.build();

		return this.execute("MESSENGER_ALERT_COUNTER", payload);
	}

	/**
	 * Builds exactly the same payload as getMessengerAlertCounter; only the action name sent to
	 * the server differs.
	 */
	public String getMessengerRequests(
		final String userId,
		final MessengerUniqueDoc uniqueDoc,
		final MessengerFilterOptions filterOptions
	) {
		String userIdValue = userId == null ? "" : userId;
		MessengerUniqueDoc uniqueDocValue = uniqueDoc == null ? MessengerUniqueDoc.builder().type("").value("").build() : uniqueDoc;
		MessengerFilterOptions filterOptionsValue = filterOptions == null ? MessengerFilterOptions.builder().build() : filterOptions;

		var messengerFilters = MessengerFilters
			.builder()
			.DepartmentAlias(filterOptionsValue.getDepartmentAlias())
			.ChannelAlias(filterOptionsValue.getChannelAlias())
			.DataIni(formatMessengerDateFilter(filterOptionsValue.getStartDate()))
			.DataFim(formatMessengerDateFilter(filterOptionsValue.getEndDate()))
			.Status(filterOptionsValue.getStatus())
			.Pendentes(filterOptionsValue.getPending())
			.build();

		var payload = AnnaCorporateUserPayload
			.builder()
			.User(CorporateUser.builder().userId(userIdValue).build())
			.startService("")
			.messengerUniqueDoc(uniqueDocValue)
			.messengerFilters(messengerFilters)
			.build();

		return this.execute("MESSENGER_REQUESTS", payload);
	}

	/**
	 * Sends no filters, so the payload's default of six empty filter values is what gets
	 * encrypted.
	 */
	public String getMessengerLink(
		final String userId,
		final MessengerUniqueDoc uniqueDoc
	) {
		String userIdValue = userId == null ? "" : userId;
		MessengerUniqueDoc uniqueDocValue = uniqueDoc == null ? MessengerUniqueDoc.builder().type("").value("").build() : uniqueDoc;

		var payload = AnnaCorporateUserPayload
			.builder()
			.User(CorporateUser.builder().userId(userIdValue).build())
			.startService("")
			.messengerUniqueDoc(uniqueDocValue)
			.build();

		return this.execute("MESSENGER_LINK", payload);
	}

	/**
	 * Every field keeps its builder default, so the request carries an empty user id, user name,
	 * start service, doc type and doc value, along with the all-empty filters.
	 */
	public String getMessengerStructure() {
		var payload = AnnaCorporateUserPayload
			.builder()
			.build();

		return this.execute("MESSENGER_STRUCTURE", payload);
	}

	/**
	 * Returns the decrypted reply, or the raw reply when it does not contain the request IV.
	 */
	private String execute(String action, AnnaCorporateUserPayload payload) {
		var user = payload.getUser();
		// One IV per call is shared by every encrypted field and is also sent, URL-encoded, as the
		// ANNAEXEC field.
		String iv = AnnaEncryption.generateInitializationVector();

		String encryptedAction = AnnaEncryption.encrypt3DES(action, encryptionKey, iv);
		String encryptedUserId = AnnaEncryption.encrypt3DES(user.getUserId(), encryptionKey, iv);
		String encryptedUserName = AnnaEncryption.encrypt3DES(user.getUserName(), encryptionKey, iv);
		String encryptedStartService = AnnaEncryption.encrypt3DES(payload.getStartService(), encryptionKey, iv);
		String encryptedMessengerUniqueDocType = AnnaEncryption.encrypt3DES(payload.getMessengerUniqueDoc().getType(), encryptionKey, iv);
		String encryptedMessengerUniqueDocValue = AnnaEncryption.encrypt3DES(payload.getMessengerUniqueDoc().getValue(), encryptionKey, iv);
		// The filters object is first turned into JSON text, and that whole string is encrypted as
		// a single field.
		var messengerFiltersJson = AnnaUtils.serializeToJson(payload.getMessengerFilters());
		String encryptedMessengerFilters = AnnaEncryption.encrypt3DES(messengerFiltersJson, encryptionKey, iv);

		String postBody;
		// Each value is URL-encoded so that characters such as '&', '=' or '+' inside it cannot be
		// read as form separators.
		postBody = "HASH=" + URLEncoder.encode(this.companyHash, StandardCharsets.UTF_8);
		postBody += "&ANNAEXEC=" + URLEncoder.encode(iv, StandardCharsets.UTF_8);
		postBody += "&ACTION=" + URLEncoder.encode(encryptedAction, StandardCharsets.UTF_8);
		postBody += "&USER_ID=" + URLEncoder.encode(encryptedUserId, StandardCharsets.UTF_8);
		postBody += "&USER_NAME=" + URLEncoder.encode(encryptedUserName, StandardCharsets.UTF_8);
		postBody += "&START_SERVICE=" + URLEncoder.encode(encryptedStartService, StandardCharsets.UTF_8);
		postBody += "&MESSENGER_UNIQUE_DOC_TYPE=" + URLEncoder.encode(encryptedMessengerUniqueDocType, StandardCharsets.UTF_8);
		postBody += "&MESSENGER_UNIQUE_DOC_VALUE=" + URLEncoder.encode(encryptedMessengerUniqueDocValue, StandardCharsets.UTF_8);
		postBody += "&MESSENGER_FILTER=" + URLEncoder.encode(encryptedMessengerFilters, StandardCharsets.UTF_8);

		try {
			// A new HttpClient is created on each call; nothing is kept between requests.
			HttpClient client = HttpClient.newHttpClient();
			HttpRequest request = HttpRequest.newBuilder()
				.uri(URI.create(this.environmentUrl + "/aannacorporateuser.aspx"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(postBody))
				.build();

			HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
			String responseFromServer = response.body();

			// A reply that does not contain the IV is returned as it is, without any decryption,
			// whatever its content.
			if (!responseFromServer.contains(iv)) {
				return responseFromServer;
			}

			// The reply is read as the encrypted body, then the request IV, then the encrypted new
			// IV. For a reply "R" + iv + "N", encryptedResponse is "R" and newEncryptedIv is "N";
			// replace also strips any further copies of the IV from the tail.
			String newEncryptedIv = responseFromServer.substring(responseFromServer.indexOf(iv));
			newEncryptedIv = newEncryptedIv.replace(iv, "");

			String encryptedResponse = responseFromServer.substring(0, responseFromServer.indexOf(iv));
			// The new IV must be decrypted first, using the encryption key and the request IV,
			// because the body is then decrypted with the decryption key and that new IV.
			String newIv = AnnaEncryption.decrypt3DES(newEncryptedIv, this.encryptionKey, iv);

			return AnnaEncryption.decrypt3DES(encryptedResponse, this.decryptionKey, newIv);
		} catch (Exception e) {
			// Network, interruption and decryption failures inside the try all surface as an
			// unchecked RuntimeException that wraps the cause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns an empty string for a null date; otherwise returns a two-digit day, two-digit month
	 * and four-digit year, separated by slashes.
	 */
	private String formatMessengerDateFilter(LocalDate date) {
		if (date == null) {
			return "";
		}

		var formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		return date.format(formatter);
	}
}
