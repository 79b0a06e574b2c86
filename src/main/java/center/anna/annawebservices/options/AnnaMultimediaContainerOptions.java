/*
 * Collects four text settings for a multimedia container, including a message text alongside the
 * alias, group restriction and before-execution rule. A nested builder records each value through
 * chained setters, and build() hands them to the constructor by position. Nothing is validated,
 * and unset values arrive as null.
 */
package center.anna.annawebservices.options;

public class AnnaMultimediaContainerOptions {
    
    private String Alias;
    private String Message;
    private String RestrictToGroup;
    private String BeforeExecutionRule;

    public static AnnaMultimediaContainerOptionsBuilder builder() {
        return new AnnaMultimediaContainerOptionsBuilder();
    }

    /**
     * Message is the second parameter here, between Alias and RestrictToGroup. build() must pass
     * values in this exact order, because swapping two Strings would compile and misplace them.
     */
    AnnaMultimediaContainerOptions(String Alias, String Message, String RestrictToGroup, String BeforeExecutionRule) {
        this.Alias = Alias;
        this.Message = Message;
        this.RestrictToGroup = RestrictToGroup;
        this.BeforeExecutionRule = BeforeExecutionRule;
    }

    public static class AnnaMultimediaContainerOptionsBuilder {
    
        private String Alias;
        private String Message;
        private String RestrictToGroup;
        private String BeforeExecutionRule;

        AnnaMultimediaContainerOptionsBuilder() { }

        public AnnaMultimediaContainerOptionsBuilder Alias(String Alias) {
            this.Alias = Alias;
            return this;
        }

        /**
         * Calling this again overwrites the earlier text.
         */
        public AnnaMultimediaContainerOptionsBuilder Message(String Message) {
            this.Message = Message;
            return this;
        }

        public AnnaMultimediaContainerOptionsBuilder RestrictToGroup(String RestrictToGroup) {
            this.RestrictToGroup = RestrictToGroup;
            return this;
        }

        public AnnaMultimediaContainerOptionsBuilder BeforeExecutionRule(String BeforeExecutionRule) {
            this.BeforeExecutionRule = BeforeExecutionRule;
            return this;
        }

        /**
         * Builds a fresh instance on each call from whatever the builder holds at that moment.
         */
        public AnnaMultimediaContainerOptions build() {
            return new AnnaMultimediaContainerOptions(Alias, Message, RestrictToGroup, BeforeExecutionRule);
        }

        public String toString() {
            return "AnnaMultimediaContainerOptions.AnnaMultimediaContainerOptionsBuilder(Alias=" + this.Alias + ", Message=" + this.Message + ", RestrictToGroup=" + this.RestrictToGroup + ", BeforeExecutionRule=" + this.BeforeExecutionRule + ")";
        }
    }
}
