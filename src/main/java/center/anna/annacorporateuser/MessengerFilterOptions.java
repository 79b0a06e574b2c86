/*
 * Holds optional filter settings made through the builder. Strings default to empty rather than
 * null, while both dates stay null unless set.
 */
package center.anna.annacorporateuser;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import java.time.LocalDate;

@Builder
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MessengerFilterOptions {
	@Builder.Default
	private String departmentAlias = "";

	@Builder.Default
	private String channelAlias = "";

	private LocalDate startDate;

	private LocalDate endDate;

	@Builder.Default
	private String status = "";

	@Builder.Default
	private String pending = "";
}
