package center.anna;

/**
 * Representa uma propriedade (nome e valor).
 */
public class Prop {
	/**
	 * Only setters exist, so the name and value are never read here.
	 */
	private String PropName;
	private String PropValue;

	public void setPropName(String PropName) {
		this.PropName = PropName;
	}

	public void setPropValue(String PropValue) {
		this.PropValue = PropValue;
	}
}
