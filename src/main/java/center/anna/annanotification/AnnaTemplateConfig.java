/*
 * Carries the keys, company hash, template name and namespace, return mode and notifications an
 * AnnaTemplate needs. Fields left unset in the builder take an empty string, DEFAULT or an empty
 * list.
 */
package center.anna.annanotification;

import lombok.Builder;
import lombok.Getter;

import java.util.ArrayList;

@Builder
@Getter
public class AnnaTemplateConfig {
    @Builder.Default
    private String encryptionKey = "";
    @Builder.Default
    private String decryptionKey = "";
    @Builder.Default
    private String companyHash = "";
    @Builder.Default
    private String templateName = "";
    @Builder.Default
    private String templateNamespace = "";
    @Builder.Default
    private TemplateReturnMode returnMode = TemplateReturnMode.DEFAULT;
    @Builder.Default
    private ArrayList<AnnaNotification> notifications = new ArrayList<>();

}
