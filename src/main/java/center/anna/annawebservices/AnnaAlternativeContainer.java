package center.anna.annawebservices;

import center.anna.Prop;
import center.anna.annawebservices.options.AnnaAlternativeContainerOptions;
import center.anna.utils.AnnaUtils;

import lombok.Setter;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Cada uma das alternativas é representada por um nó do tipo
 * AlternativeN, sendo que N é o número da alternativa, começando em 1.
 * Cada uma das alternativas é formada por uma série de campos que possuem NOME e VALOR.
 */
class AnnaAlternativeContainer implements AnnaContainer {
    /**
     * These instance fields hide the same-named constants of AnnaContainer; the setter receives
     * the container alias.
     */
    @Setter
    private String PropName;

    private ArrayList<Prop> PropValue = new ArrayList<Prop>();

    /**
     * Props are appended in this order: Type, Phrase, options, Alternatives. An option with one of
     * these names adds a second entry and does not replace the first.
     */
    public AnnaAlternativeContainer(String question, ArrayList<AnnaAlternative> alternatives, AnnaAlternativeContainerOptions options) {
        // Tipo do container (ALTERNATIVE - Contêiner de alternativa)
        addProperty("Type", "ALTERNATIVE");

        // Pergunta do container
        addProperty("Phrase", question);

        // Aplica as opções que foram configuradas pelo usuário
        applyOptions(options);

        // Adiciona as alternativas
        addAlternatives(alternatives);
    }

    /**
     * Adiciona as alternativas no contêiner
     *
     * @param alternatives Uma lista das alternativas para serem adicionadas
     */
    private void addAlternatives(ArrayList<AnnaAlternative> alternatives) {
        // Prepara a estrutura para receber a lista das alternativas
        ArrayList<Prop> alternativesList = new ArrayList<Prop>();

        // O número da alternativa que será adicionada. O valor inicial é 1.
        for (int i = 0; i < alternatives.size(); i++) {
            // Nome da alternativa (segundo o padrão esperado pelo serviço de integração da ANNA)
            String alternativeSequence = "Alternative" + Integer.toString(i + 1);

            // Pega a lista de Props referentes à alternativa
            ArrayList<Prop> alternativeProps = getAlternativeProps(alternatives.get(i));

            // Each alternative becomes one prop named by its 1-based position, so three
            // alternatives give Alternative1, Alternative2 and Alternative3.
            Prop prop = new Prop();
            prop.setPropName(alternativeSequence);
            // The alternative's props are stored as a JSON string, so they end up as text nested
            // inside the Alternatives JSON.
            prop.setPropValue(AnnaUtils.serializeToJson(alternativeProps));

            // Adiciona a alternativa no Prop do contêiner de alternativas
            alternativesList.add(prop);
        }

        // Adiciona o Prop das alternativas dentro da lista das Props do contêiner de alternativas
        addProperty("Alternatives", AnnaUtils.serializeToJson(alternativesList));
    }

    /**
     * Pega todas as propriedades da alternativa e adiciona na estrutura que vai para a API de integração da ANNA
     *
     * @param alternative Alternativa que terá as propriedades extraídas
     * @return Uma lista das propriedades contidas na alternativa
     */
    private ArrayList<Prop> getAlternativeProps(AnnaAlternative alternative) {
        // Lista que receberá as propriedades da alternativa
        ArrayList<Prop> alternativeProps = new ArrayList<Prop>();

        // Every declared field of AnnaAlternative becomes a prop under its own name, so renaming a
        // field changes what is sent. The order follows getDeclaredFields, which the JDK does not
        // specify.
        for (Field field : alternative.getClass().getDeclaredFields()) {
            // Needed because the fields are private and the class has no getters.
            field.setAccessible(true);

            try {
                // #### Adiciona as PROPS das alternativas
                // O campo Alternative na AnnaAlternative é renomeado para Phrase (segundo o padrão esperado pelo serviço de integração da ANNA)
                String propName = (field.getName().equals("Alternative")) ? "Phrase" : field.getName();
                Object propValue = field.get(alternative);

                // Unset fields are skipped, but an empty string is still sent.
                if (propValue != null) {
                    Prop prop = new Prop();
                    prop.setPropName(propName);
                    prop.setPropValue(propValue.toString());

                    alternativeProps.add(prop);
                }
            }
            catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }

        return alternativeProps;
    }

    /**
     * Aplica as opções que vieram configuradas no builder
     *
     * @param options Configurações do contêiner de alternativas
     */
    private void applyOptions(AnnaAlternativeContainerOptions options) {
        // Only fields declared on the runtime class are read. Options are required here, and a
        // null object fails on getClass.
        for (Field field : options.getClass().getDeclaredFields()) {
            field.setAccessible(true);

            try {
                // Campos existentes em AnnaAlternativeContainerOptions têm o mesmo nome do campo esperado no serviço de integração da ANNA
                String propName = field.getName();
                Object propValue = field.get(options);

                if (propValue != null)
                    addProperty(propName, propValue.toString());
            }
            catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Método centralizado para adicionar uma Prop na lista de Props do container AnnaAlternativeContainer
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
