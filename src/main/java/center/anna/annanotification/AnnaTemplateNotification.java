/*
 * Converts one AnnaNotification into the flat shape serialized as template data: phones joined
 * into one string, both value lists turned into name/value Prop entries, and the date turned into
 * compact text.
 */
package center.anna.annanotification;

import center.anna.Prop;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

class AnnaTemplateNotification {

    private String DeliveryDate;
    private final String PhoneList;
    private ArrayList<Prop> Prop_Keys;
    private ArrayList<Prop> Prop_Parms;
    private String Reference;

    /**
     * Phones join with semicolons, so [a, b] gives "a;b" and an empty list gives "". A null
     * delivery date becomes an empty string rather than null.
     */
    public AnnaTemplateNotification(AnnaNotification notification) {
        this.PhoneList = String.join(";", notification.getPhoneList());
        this.InitializePropKeys(notification.getPropKeys());
        this.InitializePropParms(notification.getPropParms());
        this.DeliveryDate = notification.getDeliveryDate() != null ? formatDeliveryDate(notification.getDeliveryDate()) : "";
        this.Reference = notification.getReference();
    }

    /**
     * Positional values get names from their 1-based index, so ["Ann", "10"] becomes var1=Ann and
     * var2=10.
     */
    private void InitializePropKeys(ArrayList<String> propKeys) {
        this.Prop_Keys = new ArrayList<>();
        for (int i = 0; i < propKeys.size(); i++) {
            Prop prop = new Prop();
            prop.setPropName("var" + (i + 1));
            prop.setPropValue(propKeys.get(i));
            this.Prop_Keys.add(prop);
        }
    }

    /**
     * Named values keep their alias as the name, in list order.
     */
    private void InitializePropParms(ArrayList<PropParm> propParms) {
        this.Prop_Parms = new ArrayList<>();
        for (PropParm propParm : propParms) {
            Prop prop = new Prop();
            prop.setPropName(propParm.getAlias());
            prop.setPropValue(propParm.getValue());
            this.Prop_Parms.add(prop);
        }
    }

    /**
     * Produces fourteen digits, year through seconds, with no separators; fractions of a second
     * are dropped.
     */
    private String formatDeliveryDate(LocalDateTime deliveryDate) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        return deliveryDate.format(formatter);
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public String getPhoneList() {
        return PhoneList;
    }

    public ArrayList<Prop> getProp_Keys() {
        return Prop_Keys;
    }

    public ArrayList<Prop> getProp_Parms() {
        return Prop_Parms;
    }

    public String getReference() {
        return Reference;
    }
}
