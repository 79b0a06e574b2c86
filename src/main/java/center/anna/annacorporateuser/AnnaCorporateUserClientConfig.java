/*
 * Holds the keys and company hash that AnnaCorporateUserClient's constructor copies once.
 */
package center.anna.annacorporateuser;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@AllArgsConstructor
@Getter
public class AnnaCorporateUserClientConfig {
	private String encryptionKey;
	private String decryptionKey;
	private String companyHash;
}
