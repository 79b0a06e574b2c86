/*
 * The chosen constant's name() is encrypted and sent as the ReturnMode field.
 */
package center.anna.annanotification;

public enum TemplateReturnMode {
    DEFAULT, RESUME;
}
