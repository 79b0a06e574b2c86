/*
 * Holds one request's fields for AnnaCorporateUserClient.execute. Any field the builder is not
 * given gets an empty default: an empty user, an empty string, an empty doc, or six empty filter
 * values. As a result, fields left out of the builder are never null.
 */
package center.anna.annacorporateuser;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
class AnnaCorporateUserPayload {
	@Getter @Setter
	@Builder.Default
	private CorporateUser User = CorporateUser.builder().build();

	@Getter @Setter
	@Builder.Default
	private String startService = "";

	@Getter @Setter
	@Builder.Default
	private MessengerUniqueDoc messengerUniqueDoc = new MessengerUniqueDoc("", "");

	@Getter @Setter
	@Builder.Default
	private MessengerFilters messengerFilters = new MessengerFilters("", "", "", "", "", "");
}
