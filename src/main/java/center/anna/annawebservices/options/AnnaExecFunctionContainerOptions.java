/*
 * Carries three text settings for an exec-function container: an alias, a group restriction and a
 * before-execution rule. They are collected by a fluent nested builder and passed to the
 * constructor in one build() call. No value is checked or defaulted, and anything not set is null.
 */
package center.anna.annawebservices.options;

public class AnnaExecFunctionContainerOptions {

    private String Alias;
    private String RestrictToGroup;
    private String BeforeExecutionRule;

    public static AnnaExecFunctionContainerOptionsBuilder builder() {
        return new AnnaExecFunctionContainerOptionsBuilder();
    }

    /**
     * Reachable outside the package only via the builder. The three String parameters are matched
     * by position, so their order must stay in step with build().
     */
    AnnaExecFunctionContainerOptions(String Alias, String RestrictToGroup, String BeforeExecutionRule) {
        this.Alias = Alias;
        this.RestrictToGroup = RestrictToGroup;
        this.BeforeExecutionRule = BeforeExecutionRule;
    }

    public static class AnnaExecFunctionContainerOptionsBuilder {
    
        private String Alias;
        private String RestrictToGroup;
        private String BeforeExecutionRule;

        AnnaExecFunctionContainerOptionsBuilder() { }

        public AnnaExecFunctionContainerOptionsBuilder Alias(String Alias) {
            this.Alias = Alias;
            return this;
        }

        public AnnaExecFunctionContainerOptionsBuilder RestrictToGroup(String RestrictToGroup) {
            this.RestrictToGroup = RestrictToGroup;
            return this;
        }

        public AnnaExecFunctionContainerOptionsBuilder BeforeExecutionRule(String BeforeExecutionRule) {
            this.BeforeExecutionRule = BeforeExecutionRule;
            return this;
        }

        public AnnaExecFunctionContainerOptions build() {
            return new AnnaExecFunctionContainerOptions(Alias, RestrictToGroup, BeforeExecutionRule);
        }

        /**
         * Shows the builder's pending values; null fields print as null.
         */
        public String toString() {
            return "AnnaExecFunctionContainerOptions.AnnaExecFunctionContainerOptionsBuilder(Alias=" + this.Alias + ", RestrictToGroup=" + this.RestrictToGroup + ", BeforeExecutionRule=" + this.BeforeExecutionRule + ")";
        }
    }
}
