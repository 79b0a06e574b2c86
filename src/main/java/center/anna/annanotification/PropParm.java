/*
 * One named template value: an alias and the text put in its place, built directly or through the
 * builder.
 */
package center.anna.annanotification;

import lombok.Builder;

@Builder
public class PropParm {
    private String alias;
    private String value;

    public PropParm(String alias, String value) {
        this.alias = alias;
        this.value = value;
    }

    public String getAlias() {
        return alias;
    }

    public String getValue() {
        return value;
    }

}
