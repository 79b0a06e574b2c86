/*
 * Holds a type and value pair made through the builder. Both default to empty strings when left
 * unset.
 */
package center.anna.annacorporateuser;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MessengerUniqueDoc {
	@Builder.Default
	private String type = "";

	@Builder.Default
	private String value = "";
}
