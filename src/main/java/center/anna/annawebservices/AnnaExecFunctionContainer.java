package center.anna.annawebservices;

import center.anna.Prop;
import center.anna.annawebservices.options.AnnaExecFunctionContainerOptions;

import lombok.Setter;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Container of type EXECFUNCTION. Its prop list starts with Type and Expression, followed by the
 * non-null options.
 */
class AnnaExecFunctionContainer implements AnnaContainer {
    @Setter
    private String PropName;

    private ArrayList<Prop> PropValue = new ArrayList<Prop>();

    /**
     * Options are applied after Type and Expression, so an option with the same name adds a second
     * entry and does not replace them.
     */
    public AnnaExecFunctionContainer(String expression, AnnaExecFunctionContainerOptions options) {
        // Tipo do container (EXECFUNCTION - Contêiner de execução de função)
        addProperty("Type", "EXECFUNCTION");

        // Expressão referente ao container
        addProperty("Expression", expression);

        // Aplica as opções que foram configuradas pelo usuário
        applyOptions(options);
    }

    /**
     * Aplica as opções que vieram configuradas no builder
     *
     * @param options Configurações do contêiner de execução de função
     */
    private void applyOptions(AnnaExecFunctionContainerOptions options) {
        // Each non-null option field is sent under its own field name. A null options object fails
        // here.
        for (Field field : options.getClass().getDeclaredFields()) {
            field.setAccessible(true);

            try {
                // Campos existentes em AnnaExecFunctionContainerOptions têm o mesmo nome do campo esperado no serviço de integração da ANNA
                String propName = field.getName();
                Object propValue = field.get(options);

                if (propValue != null)
                    addProperty(propName, propValue.toString());
            }
            catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Método centralizado para adicionar uma Prop na lista de Props do container AnnaExecFunctionContainer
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
