/*
 * Tests the web-service container builder with no server: containers are added through chained
 * calls, turned into JSON, and sealed with 3DES. Each container becomes a PropName/PropValue pair
 * whose value is itself a list of props, and questions and alternatives nest further prop lists as
 * JSON strings inside those values. The sealing test opens the result with AnnaEncryption to check
 * how the payload, the vector and a fresh vector are laid out.
 */
package center.anna.annawebservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import center.anna.annawebservices.options.AnnaMultimediaContainerOptions;
import center.anna.annawebservices.options.AnnaQuestionContainerOptions;
import center.anna.utils.AnnaEncryption;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AnnaWebServiceTest {
    private static final String ENCRYPTION_KEY = "f1rpVwQy373KqxwPl+gf4ZVphtY+MuQK";
    private static final String DECRYPTION_KEY = "W2Ui2XBfxKhb7EXNfpS9OuyqrfgJurZb";
    private static final String VECTOR = "9vRPQbxkFZA=";

    /** Props of a PropName/PropValue list, by name. */
    private static Map<String, String> props(JsonElement propList) {
        // A LinkedHashMap keeps the props in the order they arrived, which the key-order check on
        // the alternatives depends on.
        Map<String, String> props = new LinkedHashMap<>();
        for (JsonElement prop : propList.getAsJsonArray())
            props.put(prop.getAsJsonObject().get("PropName").getAsString(), prop.getAsJsonObject().get("PropValue").getAsString());
        return props;
    }

    @Test
    void composesEveryKindOfContainerAsJson() {
        var alternatives = new ArrayList<>(List.of(
                AnnaAlternative.builder().Alternative("Sim").build(),
                AnnaAlternative.builder().Alternative("Não").Alias("nao").build()));
        // Each add call returns the same service, so the containers are numbered in the order of
        // the chain.
        var service = new AnnaWebService(ENCRYPTION_KEY, DECRYPTION_KEY, VECTOR)
                .addMessageContainer("Olá!", null)
                .addTimeContainer(5, null)
                .addMultimediaContainer("https://example.com/a.png", AnnaMultimediaContainerOptions.builder().Message("Veja").build())
                .addExecFunctionContainer("x = 1", null)
                .addQuestionContainer("Qual cor?", AnnaQuestionContainerOptions.builder().PossibleAnswers(new String[] {"Azul", "Verde"}).build())
                .addAlternativeContainer("Confirma?", alternatives, null);

        JsonArray containers = JsonParser.parseString(service.getContainersJson()).getAsJsonArray();
        assertEquals(6, containers.size());
        assertEquals(6, service.getContainers().size());
        List<Map<String, String>> props = new ArrayList<>();
        for (int i = 0; i < containers.size(); i++) {
            // Names run Container001 to Container006; this string build covers at most nine
            // containers.
            assertEquals("Container00" + (i + 1), containers.get(i).getAsJsonObject().get("PropName").getAsString());
            props.add(props(containers.get(i).getAsJsonObject().get("PropValue")));
        }
        assertEquals(Map.of("Type", "MESSAGE", "Phrase", "Olá!"), props.get(0));
        // The wait time is stored as the string 5, not as a JSON number.
        assertEquals(Map.of("Type", "TIME", "TimeToWait", "5"), props.get(1));
        // The multimedia Message option is written under the Phrase prop, next to MediaUrl.
        assertEquals(Map.of("Type", "MULTIMEDIA", "MediaUrl", "https://example.com/a.png", "Phrase", "Veja"), props.get(2));
        assertEquals(Map.of("Type", "EXECFUNCTION", "Expression", "x = 1"), props.get(3));
        assertEquals("QUESTION", props.get(4).get("Type"));
        assertEquals("Qual cor?", props.get(4).get("Phrase"));
        // PossibleAnswers holds a JSON string that must be parsed again, and it numbers the
        // answers Answer1 and Answer2 in array order.
        assertEquals(Map.of("Answer1", "Azul", "Answer2", "Verde"), props(JsonParser.parseString(props.get(4).get("PossibleAnswers"))));
        assertEquals("ALTERNATIVE", props.get(5).get("Type"));
        assertEquals("Confirma?", props.get(5).get("Phrase"));
        Map<String, String> alternativeList = props(JsonParser.parseString(props.get(5).get("Alternatives")));
        // Alternatives are numbered from 1 in the order of the list.
        assertEquals(List.of("Alternative1", "Alternative2"), List.copyOf(alternativeList.keySet()));
        assertEquals(Map.of("Phrase", "Sim"), props(JsonParser.parseString(alternativeList.get("Alternative1"))));
        // Alias appears only on the alternative that set one, so the first alternative has Phrase
        // alone.
        assertEquals(Map.of("Phrase", "Não", "Alias", "nao"), props(JsonParser.parseString(alternativeList.get("Alternative2"))));
    }

    @Test
    void sealsTheContainersWithTheKeysAndTheVectorAnnaSent() {
        var service = new AnnaWebService(ENCRYPTION_KEY, DECRYPTION_KEY, VECTOR).addMessageContainer("Olá!", null);

        String sealed = service.getEncryptedContainers();
        // The sealed text is payload, then the original vector, then the sealed new vector; a
        // limit of -1 keeps an empty trailing part, so exactly two parts means the vector appears
        // once.
        String[] parts = sealed.split(VECTOR, -1);
        assertEquals(2, parts.length);
        // The new vector is sealed with the decryption key under the original vector, and the
        // payload with the encryption key under the new vector, so the two must be opened in that
        // order.
        String newVector = AnnaEncryption.decrypt3DES(parts[1], DECRYPTION_KEY, VECTOR);
        assertEquals(service.getContainersJson(), AnnaEncryption.decrypt3DES(parts[0], ENCRYPTION_KEY, newVector));
    }

    @Test
    void nullOptionsAddNoPropsAndAnAlternativeNeedsItsPhrase() {
        var service = new AnnaWebService(ENCRYPTION_KEY, DECRYPTION_KEY, VECTOR)
                .addQuestionContainer("Qual cor?", null)
                .addAlternativeContainer("Confirma?", new ArrayList<>(), null);
        JsonArray containers = JsonParser.parseString(service.getContainersJson()).getAsJsonArray();
        // Null options add nothing beyond Type and Phrase.
        assertEquals(Map.of("Type", "QUESTION", "Phrase", "Qual cor?"), props(containers.get(0).getAsJsonObject().get("PropValue")));
        // An empty alternative list is still written, as the string [].
        assertEquals(Map.of("Type", "ALTERNATIVE", "Phrase", "Confirma?", "Alternatives", "[]"), props(containers.get(1).getAsJsonObject().get("PropValue")));

        // Building an alternative without its phrase throws NullPointerException at build time,
        // not when the container is added.
        assertThrows(NullPointerException.class, () -> AnnaAlternative.builder().Alias("sem frase").build());
    }
}
