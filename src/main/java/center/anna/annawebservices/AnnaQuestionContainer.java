package center.anna.annawebservices;

import center.anna.Prop;
import center.anna.annawebservices.options.AnnaQuestionContainerOptions;
import center.anna.utils.AnnaUtils;

import lombok.Setter;

import java.lang.reflect.Field;
import java.util.ArrayList;

class AnnaQuestionContainer implements AnnaContainer {
    @Setter
    private String PropName;

    private ArrayList<Prop> PropValue = new ArrayList<Prop>();

    /**
     * Type and Phrase come first, and the options are appended after them.
     */
    public AnnaQuestionContainer(String question, AnnaQuestionContainerOptions options) {
        // Tipo do container (QUESTION - Contêiner de disparo de pergunta)
        addProperty("Type", "QUESTION");

        // Pergunta inicial do contêiner
        addProperty("Phrase", question);

        // Aplica as opções que foram configuradas pelo usuário
        applyOptions(options);
    }

    /** Aplica as opções que vieram configuradas no builder
     *
     * @param options Configurações do contêiner de disparo de pergunta
     */
    private void applyOptions(AnnaQuestionContainerOptions options) {
        // Realiza o mapeamento dos campos existentes em options para as PROPs previstas na chamada ao web service da ANNA.
        // Basicamente, executa um loop em cima das propriedades de AnnaQuestionContainerOptions e cria as PROPs respectivas
        for (Field field : options.getClass().getDeclaredFields()) {
            // Faz o campo ser acessível através do reflection
            field.setAccessible(true);

            try {
                // Campos existentes em AnnaQuestionContainerOptions têm o mesmo nome do campo esperado no serviço de integração da ANNA
                String propName = field.getName();
                Object propValue = field.get(options);

                // Null fields are skipped, so PossibleAnswers is sent only when it is set.
                if (propValue != null) {
                    // Only PossibleAnswers is expanded into nested props. Its value must be a
                    // String[], or the cast throws ClassCastException. Other fields, arrays
                    // included, go through toString.
                    if (propName.equals("PossibleAnswers")) {
                        // ######## Nomeia os nós possíveis respostas internos
                        // Lista que receberá as possíveis respostas (consideradas no mesmo nível)
                        ArrayList<Prop> answers = new ArrayList<Prop>();

                        // O nome do nó de uma resposta variará de acordo com o
                        // número da resposta considerada, sendo Answer1, Answer2, ...
                        String[] possibleAnswers = (String[]) propValue;

                        // Answers are numbered from 1: {"yes", "no"} gives Answer1=yes and
                        // Answer2=no, sent as one JSON string under PossibleAnswers. An empty
                        // array still sends the prop, holding an empty list.
                        for (int i = 0; i < possibleAnswers.length; i++) {
                            Prop prop = new Prop();
                            prop.setPropName("Answer" + Integer.toString(i + 1));
                            // A null element yields an answer prop with a null value.
                            prop.setPropValue(possibleAnswers[i]);

                            // Adiciona a resposta dentro da lista de respostas preparada
                            answers.add(prop);
                        }

                        // Adiciona o Prop das possíveis respostas dentro da lista das Props do contêiner
                        addProperty(propName, AnnaUtils.serializeToJson(answers));
                    } else {
                        addProperty(propName, propValue.toString());
                    }
                }
            }
            catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
    }

    /** Método centralizado para adicionar uma Prop na lista de Props do container AnnaQuestionContainer
     *
     * @param propName Nome da PROP de acordo com o esperado pelo serviço de integração da ANNA
     * @param propValue Valor referente à PROP
     */
    private void addProperty(String propName, String propValue) {
        Prop prop = new Prop();
        prop.setPropName(propName);
        prop.setPropValue(propValue);

        PropValue.add(prop);
    }
}
