/*
 * Runs one pass through the client library from a company back end, taking the environment URL,
 * both keys and the company hash from the command line. It builds a sealed journey answer, upserts
 * one corporate user, then sends a template notification and reads its data back. The same keys
 * and hash feed all three clients. The last step depends on the send: the id it queries comes from
 * parsing the send result.
 */
package example;

import center.anna.annacorporateuser.AnnaCorporateUserClient;
import center.anna.annacorporateuser.AnnaCorporateUserClientConfig;
import center.anna.annacorporateuser.CorporateUser;
import center.anna.annanotification.AnnaNotification;
import center.anna.annanotification.AnnaTemplate;
import center.anna.annanotification.AnnaTemplateConfig;
import center.anna.annanotification.PropParm;
import center.anna.annawebservices.AnnaWebService;
import center.anna.utils.AnnaEncryption;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * What a company's back end writes to talk to ANNA.
 * Arguments: ENVIRONMENT_URL ENCRYPTION_KEY DECRYPTION_KEY COMPANY_HASH
 */
public class AnnaExample {
    /**
     * Exactly four arguments are read by position, so fewer than four throws
     * ArrayIndexOutOfBoundsException before anything is built.
     */
    public static void main(String[] args) {
        String environmentUrl = args[0];
        String encryptionKey = args[1];
        String decryptionKey = args[2];
        String companyHash = args[3];

        // A journey answer, sealed with the vector that ANNA sent along with its call (here a fresh one)
        String vectorFromAnna = AnnaEncryption.generateInitializationVector();
        // The two container calls chain on the returned object, so the message container is added
        // before the two-unit time container; both are then printed as plain JSON and in sealed
        // form.
        var answer = new AnnaWebService(encryptionKey, decryptionKey, vectorFromAnna)
                .addMessageContainer("Olá! Seu pedido foi recebido.", null)
                .addTimeContainer(2, null);
        System.out.println("Containers: " + answer.getContainersJson());
        System.out.println("Sealed for ANNA: " + answer.getEncryptedContainers());

        // The user client needs the environment URL plus the same key pair and company hash as the
        // template client below.
        var users = new AnnaCorporateUserClient(environmentUrl, AnnaCorporateUserClientConfig.builder()
                .encryptionKey(encryptionKey)
                .decryptionKey(decryptionKey)
                .companyHash(companyHash)
                .build());
        String userHash = users.upsertCorporateUser(CorporateUser.builder().userId("cliente1").userName("Maria").build(), null);
        System.out.println("User hash: " + userHash);

        // List.of lists are immutable, so each is copied into an ArrayList to give the builder
        // mutable lists.
        var notification = AnnaNotification.builder()
                .phoneList(new ArrayList<>(List.of("5511999990001", "5511999990002")))
                .propKeys(new ArrayList<>(List.of("Maria")))
                .propParms(new ArrayList<>(List.of(new PropParm("pedido", "42"))))
                .Reference("pedido-42")
                .build();
        var template = new AnnaTemplate(environmentUrl, AnnaTemplateConfig.builder()
                .encryptionKey(encryptionKey)
                .decryptionKey(decryptionKey)
                .companyHash(companyHash)
                .templateName("pedido_recebido")
                .templateNamespace("loja")
                .notifications(new ArrayList<>(List.of(notification)))
                .build());
        String sent = template.sendNotifications();
        System.out.println("Sent: " + sent);
        // The send result is parsed as a JSON array and its first element read as an int; an empty
        // array or a non-numeric first element makes this throw.
        int sentId = JsonParser.parseString(sent).getAsJsonArray().get(0).getAsInt();
        System.out.println("Notification " + sentId + ": " + template.getNotificationData(sentId));
    }
}
