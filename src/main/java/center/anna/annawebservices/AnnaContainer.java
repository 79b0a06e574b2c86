package center.anna.annawebservices;

import center.anna.Prop;

import java.util.ArrayList;

/**
 * Um contêiner do serviço de integração se caracteriza por possuir uma lista de Prop(s)
 */
public interface AnnaContainer {
    /**
     * Interface fields are implicitly static and final; implementing classes hide them with their
     * own instance fields.
     */
    public String PropName = "";

    public ArrayList<Prop> PropValue = new ArrayList<Prop>();
}
