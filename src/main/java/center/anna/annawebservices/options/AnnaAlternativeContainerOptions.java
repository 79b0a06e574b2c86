/*
 * Holds twelve text settings for an alternative container, gathered through a nested builder that
 * collects values one setter at a time and hands them to the constructor in a single build() call.
 * Every field is a String, including ones that read like flags or types, so no conversion happens
 * here. Nothing is checked or defaulted, and a setting never set reaches the built object as null.
 * The builder keeps its own copy of each field, so it can be reused: each build() yields a fresh
 * instance from its current values.
 */
package center.anna.annawebservices.options;

public class AnnaAlternativeContainerOptions {

    private String Alias;
    private String RestrictToGroup;
    private String BeforeExecutionRule;
    private String Competence;
    private String Subject;
    private String Topic;
    private String Enumeration;
    private String Randomize;
    private String RightAnswer;
    private String AnswerType;
    private String AnswerTypeComment;
    private String ExternalData;

    /**
     * Package-private, so code outside this package gets instances only through builder(). The
     * parameter order must match the argument list in build() exactly, because all twelve
     * parameters are Strings and a swap would compile and silently move a value into the wrong
     * field.
     */
    AnnaAlternativeContainerOptions(String Alias, String RestrictToGroup, String BeforeExecutionRule, String Competence, String Subject, String Topic, String Enumeration, String Randomize, String RightAnswer, String AnswerType, String AnswerTypeComment, String ExternalData) {
        this.Alias = Alias;
        this.RestrictToGroup = RestrictToGroup;
        this.BeforeExecutionRule = BeforeExecutionRule;
        this.Competence = Competence;
        this.Subject = Subject;
        this.Topic = Topic;
        this.Enumeration = Enumeration;
        this.Randomize = Randomize;
        this.RightAnswer = RightAnswer;
        this.AnswerType = AnswerType;
        this.AnswerTypeComment = AnswerTypeComment;
        this.ExternalData = ExternalData;
    }

    /**
     * Entry point for callers; the returned builder starts with every setting null.
     */
    public static AnnaAlternativeContainerOptionsBuilder builder() {
        return new AnnaAlternativeContainerOptionsBuilder();
    }

    /**
     * Mirrors the outer class field for field. Each setter stores its value and returns the same
     * builder, so calls chain, e.g. builder().Alias("a").Topic("t").build(). Calling the same
     * setter twice keeps only the last value.
     */
    public static class AnnaAlternativeContainerOptionsBuilder {
        private String Alias;
        private String RestrictToGroup;
        private String BeforeExecutionRule;
        private String Competence;
        private String Subject;
        private String Topic;
        private String Enumeration;
        private String Randomize;
        private String RightAnswer;
        private String AnswerType;
        private String AnswerTypeComment;
        private String ExternalData;

        AnnaAlternativeContainerOptionsBuilder() {
        }

        public AnnaAlternativeContainerOptionsBuilder Alias(String Alias) {
            this.Alias = Alias;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder RestrictToGroup(String RestrictToGroup) {
            this.RestrictToGroup = RestrictToGroup;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder BeforeExecutionRule(String BeforeExecutionRule) {
            this.BeforeExecutionRule = BeforeExecutionRule;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder Competence(String Competence) {
            this.Competence = Competence;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder Subject(String Subject) {
            this.Subject = Subject;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder Topic(String Topic) {
            this.Topic = Topic;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder Enumeration(String Enumeration) {
            this.Enumeration = Enumeration;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder Randomize(String Randomize) {
            this.Randomize = Randomize;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder RightAnswer(String RightAnswer) {
            this.RightAnswer = RightAnswer;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder AnswerType(String AnswerType) {
            this.AnswerType = AnswerType;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder AnswerTypeComment(String AnswerTypeComment) {
            this.AnswerTypeComment = AnswerTypeComment;
            return this;
        }

        public AnnaAlternativeContainerOptionsBuilder ExternalData(String ExternalData) {
            this.ExternalData = ExternalData;
            return this;
        }

        /**
         * Creates a new instance on every call from the current builder values, passing them by
         * position. A later setter call affects only objects built afterwards, since the Strings
         * already passed cannot change.
         */
        public AnnaAlternativeContainerOptions build() {
            return new AnnaAlternativeContainerOptions(Alias, RestrictToGroup, BeforeExecutionRule, Competence, Subject, Topic, Enumeration, Randomize, RightAnswer, AnswerType, AnswerTypeComment, ExternalData);
        }

        /**
         * Describes the builder's pending values, not a built object. Unset fields print as the
         * word null, e.g. Alias=null.
         */
        public String toString() {
            return "AnnaAlternativeContainerOptions.AnnaAlternativeContainerOptionsBuilder(Alias=" + this.Alias + ", RestrictToGroup=" + this.RestrictToGroup + ", BeforeExecutionRule=" + this.BeforeExecutionRule + ", Competence=" + this.Competence + ", Subject=" + this.Subject + ", Topic=" + this.Topic + ", Enumeration=" + this.Enumeration + ", Randomize=" + this.Randomize + ", RightAnswer=" + this.RightAnswer + ", AnswerType=" + this.AnswerType + ", AnswerTypeComment=" + this.AnswerTypeComment + ", ExternalData=" + this.ExternalData + ")";
        }
    }
}
