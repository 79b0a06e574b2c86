/*
 * Sends template notifications to a server, or fetches data on an earlier send, as form-encoded
 * POST requests. Each call makes a fresh IV and encrypts every field except the company hash with
 * the encryption key and that IV. A reply that contains the IV is split around it. The part after
 * the IV decrypts, with the encryption key and old IV, to a new IV. That new IV then decrypts the
 * part before the IV with the decryption key. A reply without the IV is returned unchanged.
 */
package center.anna.annanotification;

import center.anna.utils.AnnaEncryption;
import center.anna.utils.AnnaUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AnnaTemplate {

    private final String environmentUrl;
    private final String encryptionKey;
    private final String decryptionKey;
    private final String companyHash;
    private final String templateName;
    private final String templateNamespace;
    private final TemplateReturnMode returnMode;
    private final ArrayList<AnnaNotification> notifications;

    /**
     * A null config falls back to builder defaults: empty strings, DEFAULT return mode and an
     * empty notification list.
     */
    public AnnaTemplate(String environmentUrl, AnnaTemplateConfig config) {

        if (config == null) {
            config = AnnaTemplateConfig.builder().build();
        }

        this.environmentUrl = environmentUrl;
        this.encryptionKey = config.getEncryptionKey();
        this.decryptionKey = config.getDecryptionKey();
        this.companyHash = config.getCompanyHash();
        this.templateName = config.getTemplateName();
        this.templateNamespace = config.getTemplateNamespace();
        this.returnMode = config.getReturnMode();
        this.notifications = config.getNotifications();
    }

    /**
     * Serializes the notifications to JSON, encrypts name, namespace, data and return mode under
     * one shared IV, posts them and returns the decoded reply. Any failure, network or decryption,
     * is rethrown as an unchecked RuntimeException.
     */
    public String sendNotifications() {
        try {
            String templateDataJson = buildTemplateDataJSON(this.notifications);

            String iv = AnnaEncryption.generateInitializationVector();
            String encryptedTemplateName = AnnaEncryption.encrypt3DES(this.templateName, this.encryptionKey, iv);
            String encryptedTemplateNamespace = AnnaEncryption.encrypt3DES(this.templateNamespace, this.encryptionKey, iv);
            String encryptedTemplateData = AnnaEncryption.encrypt3DES(templateDataJson, this.encryptionKey, iv);
            String encryptedReturnMode = AnnaEncryption.encrypt3DES(this.returnMode.name(), this.encryptionKey, iv);

            // Construct the POST body
            String postBody = "HASH=" + URLEncoder.encode(this.companyHash, StandardCharsets.UTF_8);
            // The IV goes unencrypted so the receiver can decrypt the four fields that share it.
            // Every value is URL-encoded because it may hold characters reserved in a form body.
            postBody += "&ANNAEXEC=" + URLEncoder.encode(iv, StandardCharsets.UTF_8);
            postBody += "&Name=" + URLEncoder.encode(encryptedTemplateName, StandardCharsets.UTF_8);
            postBody += "&Namespace=" + URLEncoder.encode(encryptedTemplateNamespace, StandardCharsets.UTF_8);
            postBody += "&TemplateData=" + URLEncoder.encode(encryptedTemplateData, StandardCharsets.UTF_8);
            postBody += "&ReturnMode=" + URLEncoder.encode(encryptedReturnMode, StandardCharsets.UTF_8);

            HttpClient client = HttpClient.newHttpClient();
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(this.environmentUrl + "/aannatemplatenotification.aspx"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(postBody))
                    .build();

            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            String responseFromServer = response.body();

            // A body that does not contain the IV is taken as an unencrypted reply and returned as
            // is.
            if (!responseFromServer.contains(iv)) {
                return responseFromServer;
            }

            // For a body "XYZ" + iv + "ABC", the tail from the first IV becomes "ABC" once replace
            // strips every copy of the IV, and the head before it becomes "XYZ".
            String newEncryptedIv = responseFromServer.substring(responseFromServer.indexOf(iv));
            newEncryptedIv = newEncryptedIv.replace(iv, "");
            String encryptedResponse = responseFromServer.substring(0, responseFromServer.indexOf(iv));

            // The new IV must be recovered first: it is decrypted with the encryption key and
            // request IV, while the payload needs the separate decryption key with that new IV.
            String newIv = AnnaEncryption.decrypt3DES(newEncryptedIv, this.encryptionKey, iv);
            return AnnaEncryption.decrypt3DES(encryptedResponse, this.decryptionKey, newIv);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Asks for data on an earlier send by its numeric id, sent as decimal text encrypted under a
     * fresh IV. The reply is unpacked exactly as in sendNotifications.
     */
    public String getNotificationData(int sentId) {
        try {

            String iv = AnnaEncryption.generateInitializationVector();
            String encryptedSentId = AnnaEncryption.encrypt3DES(String.valueOf(sentId), this.encryptionKey, iv);

            // Construct the POST body
            String postBody = "HASH=" + URLEncoder.encode(this.companyHash, StandardCharsets.UTF_8);
            postBody += "&ANNAEXEC=" + URLEncoder.encode(iv, StandardCharsets.UTF_8);
            postBody += "&sentId=" + URLEncoder.encode(encryptedSentId, StandardCharsets.UTF_8);

            HttpClient client = HttpClient.newHttpClient();
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(this.environmentUrl + "/aannagetnotificationdata.aspx"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(postBody))
                    .build();

            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            String responseFromServer = response.body();

            if (!responseFromServer.contains(iv)) {
                return responseFromServer;
            }

            String newEncryptedIv = responseFromServer.substring(responseFromServer.indexOf(iv));
            newEncryptedIv = newEncryptedIv.replace(iv, "");
            String encryptedResponse = responseFromServer.substring(0, responseFromServer.indexOf(iv));

            String newIv = AnnaEncryption.decrypt3DES(newEncryptedIv, this.encryptionKey, iv);
            return AnnaEncryption.decrypt3DES(encryptedResponse, this.decryptionKey, newIv);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Maps each notification to its wire form in list order, so an empty list serializes as an
     * empty collection.
     */
    private String buildTemplateDataJSON(ArrayList<AnnaNotification> notifications) {
        ArrayList<AnnaTemplateNotification> templateNotifications = new ArrayList<>();
        for (AnnaNotification notification : notifications) {
            AnnaTemplateNotification templateNotification = new AnnaTemplateNotification(notification);
            templateNotifications.add(templateNotification);
        }
        return AnnaUtils.serializeToJson(templateNotifications);
    }


}
