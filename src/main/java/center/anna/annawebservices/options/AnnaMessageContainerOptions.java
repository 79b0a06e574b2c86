/*
 * Stores the alias, group restriction and before-execution rule for a message container. These are
 * filled in through a nested builder whose chained setters record values until build() passes them
 * all to the constructor. Values are plain Strings kept as given, with null for any setter never
 * called.
 */
package center.anna.annawebservices.options;

public class AnnaMessageContainerOptions {

    private String Alias;
    private String RestrictToGroup;
    private String BeforeExecutionRule;

    public static AnnaMessageContainerOptionsBuilder builder() {
        return new AnnaMessageContainerOptionsBuilder();
    }

    /**
     * Package-private; callers outside the package must go through builder(). The argument order
     * matches the build() call, which the compiler cannot check because all three parameters are
     * Strings.
     */
    AnnaMessageContainerOptions(String Alias, String RestrictToGroup, String BeforeExecutionRule) {
        this.Alias = Alias;
        this.RestrictToGroup = RestrictToGroup;
        this.BeforeExecutionRule = BeforeExecutionRule;
    }

    public static class AnnaMessageContainerOptionsBuilder {
    
        private String Alias;
        private String RestrictToGroup;
        private String BeforeExecutionRule;

        AnnaMessageContainerOptionsBuilder() { }

        public AnnaMessageContainerOptionsBuilder Alias(String Alias) {
            this.Alias = Alias;
            return this;
        }

        public AnnaMessageContainerOptionsBuilder RestrictToGroup(String RestrictToGroup) {
            this.RestrictToGroup = RestrictToGroup;
            return this;
        }

        public AnnaMessageContainerOptionsBuilder BeforeExecutionRule(String BeforeExecutionRule) {
            this.BeforeExecutionRule = BeforeExecutionRule;
            return this;
        }

        /**
         * Each call makes a new object, so one builder can produce several.
         */
        public AnnaMessageContainerOptions build() {
            return new AnnaMessageContainerOptions(Alias, RestrictToGroup, BeforeExecutionRule);
        }

        public String toString() {
            return "AnnaMessageContainerOptions.AnnaMessageContainerOptionsBuilder(Alias=" + this.Alias + ", RestrictToGroup=" + this.RestrictToGroup + ", BeforeExecutionRule=" + this.BeforeExecutionRule + ")";
        }
    }
}
