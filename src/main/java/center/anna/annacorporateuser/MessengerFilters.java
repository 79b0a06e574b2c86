/*
 * Package-private filter holder with every field, dates included, as a string. It has a builder
 * but no getters.
 */
package center.anna.annacorporateuser;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
class MessengerFilters {
	private String DepartmentAlias;

	private String ChannelAlias;

	private String DataIni;

	private String DataFim;

	private String Status;

	private String Pendentes;
}
