package center.anna.annawebservices;

import center.anna.Prop;
import center.anna.annawebservices.options.AnnaTimeContainerOptions;

import lombok.Setter;

import java.lang.reflect.Field;
import java.util.ArrayList;

class AnnaTimeContainer implements AnnaContainer {
    @Setter
    private String PropName;

    private ArrayList<Prop> PropValue = new ArrayList<Prop>();

    /**
     * The time arrives here as text. AnnaWebService passes the seconds as a decimal string, so 30
     * gives TimeToWait "30". Options are appended after Type and TimeToWait.
     */
    public AnnaTimeContainer(String time, AnnaTimeContainerOptions options) {
        // Tipo do container (TIME - Contêiner de temporização)
        addProperty("Type", "TIME");

        // Tempo a ser aguardado pelo contêiner
        addProperty("TimeToWait", time);

        // Aplica as opções que foram configuradas pelo usuário
        applyOptions(options);
    }

    /**
     * Aplica as opções que vieram configuradas no builder
     *
     * @param options Configurações do contêiner de temporização
     */
    private void applyOptions(AnnaTimeContainerOptions options) {
        // Each non-null option field becomes a prop named after the field. A null options object
        // fails here.
        for (Field field : options.getClass().getDeclaredFields()) {
            field.setAccessible(true);

            try {
                // Campos existentes em AnnaTimeContainerOptions têm o mesmo nome do campo esperado no serviço de integração da ANNA
                String propName = field.getName();
                Object propValue = field.get(options);

                // Unset options are left out instead of being sent empty.
                if (propValue != null)
                    addProperty(propName, propValue.toString());
            }
            catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Método centralizado para adicionar uma Prop na lista de Props do container AnnaTimeContainer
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
