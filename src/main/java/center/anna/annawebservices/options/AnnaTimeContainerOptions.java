/*
 * Holds five text settings for a time container: an alias, a show-message setting, the message
 * text, a group restriction and a before-execution rule. A nested builder gathers them through
 * chained setters, and build() passes them to the constructor in one positional call. Even
 * ShowMessage is a String, so no true/false conversion happens here, and any setting never set
 * ends up null.
 */
package center.anna.annawebservices.options;

public class AnnaTimeContainerOptions {

    private String Alias;
    private String ShowMessage;
    private String Message;
    private String RestrictToGroup;
    private String BeforeExecutionRule;

    /**
     * ShowMessage comes before Message in the parameter list. Because both are Strings, swapping
     * them in build() would compile and quietly exchange the two values.
     */
    AnnaTimeContainerOptions(String Alias, String ShowMessage, String Message, String RestrictToGroup, String BeforeExecutionRule) {
        this.Alias = Alias;
        this.ShowMessage = ShowMessage;
        this.Message = Message;
        this.RestrictToGroup = RestrictToGroup;
        this.BeforeExecutionRule = BeforeExecutionRule;
    }

    public static AnnaTimeContainerOptionsBuilder builder() {
        return new AnnaTimeContainerOptionsBuilder();
    }

    public static class AnnaTimeContainerOptionsBuilder {
        private String Alias;
        private String ShowMessage;
        private String Message;
        private String RestrictToGroup;
        private String BeforeExecutionRule;

        AnnaTimeContainerOptionsBuilder() {
        }

        public AnnaTimeContainerOptionsBuilder Alias(String Alias) {
            this.Alias = Alias;
            return this;
        }

        public AnnaTimeContainerOptionsBuilder ShowMessage(String ShowMessage) {
            this.ShowMessage = ShowMessage;
            return this;
        }

        public AnnaTimeContainerOptionsBuilder Message(String Message) {
            this.Message = Message;
            return this;
        }

        public AnnaTimeContainerOptionsBuilder RestrictToGroup(String RestrictToGroup) {
            this.RestrictToGroup = RestrictToGroup;
            return this;
        }

        public AnnaTimeContainerOptionsBuilder BeforeExecutionRule(String BeforeExecutionRule) {
            this.BeforeExecutionRule = BeforeExecutionRule;
            return this;
        }

        /**
         * Each call yields a separate object from the builder's current values, so later setter
         * calls do not alter objects already built.
         */
        public AnnaTimeContainerOptions build() {
            return new AnnaTimeContainerOptions(Alias, ShowMessage, Message, RestrictToGroup, BeforeExecutionRule);
        }

        public String toString() {
            return "AnnaTimeContainerOptions.AnnaTimeContainerOptionsBuilder(Alias=" + this.Alias + ", ShowMessage=" + this.ShowMessage + ", Message=" + this.Message + ", RestrictToGroup=" + this.RestrictToGroup + ", BeforeExecutionRule=" + this.BeforeExecutionRule + ")";
        }
    }
}
