/*
 * Holds a builder-made user id and name, each an empty string when not set; the constructor is
 * package-private.
 */
package center.anna.annacorporateuser;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class CorporateUser {
	@Builder.Default
	private String userId = "";

	@Builder.Default
	private String userName = "";
}
