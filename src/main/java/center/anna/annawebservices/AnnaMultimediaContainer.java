package center.anna.annawebservices;

import center.anna.Prop;
import center.anna.annawebservices.options.AnnaMultimediaContainerOptions;

import lombok.Setter;

import java.lang.reflect.Field;
import java.util.ArrayList;

class AnnaMultimediaContainer implements AnnaContainer {
    @Setter
    private String PropName;

    /**
     * Props are kept in insertion order, and duplicates are kept.
     */
    private ArrayList<Prop> PropValue = new ArrayList<Prop>();

    /**
     * Type and MediaUrl come first, and the options are appended after them.
     */
    public AnnaMultimediaContainer(String mediaUrl, AnnaMultimediaContainerOptions options) {
        // Tipo do container (MULTIMEDIA - Contêiner de multimídia)
        addProperty("Type", "MULTIMEDIA");

        // URL da mídia a ser disparada pelo contêiner
        addProperty("MediaUrl", mediaUrl);

        // Aplica as opções que foram configuradas pelo usuário
        applyOptions(options);
    }

    /**
     * Aplica as opções que vieram configuradas no builder
     *
     * @param options Configurações do contêiner de multimídia
     */
    private void applyOptions(AnnaMultimediaContainerOptions options) {
        // Each non-null option field becomes a prop named after the field. A null options object
        // fails here.
        for (Field field : options.getClass().getDeclaredFields()) {
            field.setAccessible(true);

            try {
                // Campos existentes em AnnaMultimediaContainerOptions têm o mesmo nome do campo esperado no serviço de integração da ANNA
                // A exceção é o campo Message que deve ser renomeado para Phrase de acordo com o esperado pelo serviço de integração
                String propName = field.getName();
                Object propValue = field.get(options);

                // A Message option is sent as Phrase, after MediaUrl. All other fields keep their
                // own names.
                if (propValue != null)
                    addProperty(propName.equals("Message") ? "Phrase" : propName, propValue.toString());
            }
            catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Método centralizado para adicionar uma Prop na lista de Props do container AnnaMultimediaContainer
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
