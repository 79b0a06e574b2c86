/*
 * Gathers the settings of a question container: seventeen String options, such as competence,
 * subject, answer type, validation mask and comments for right and wrong answers, plus an array of
 * possible answers. Values go in through the nested builder's chained setters and reach the
 * constructor in one positional build() call. No setting is parsed, checked or defaulted, so any
 * setter not called leaves null. The possible-answers array is the only mutable value. It is
 * passed by reference from setter to builder to built object, so the caller and the object share
 * it.
 */
package center.anna.annawebservices.options;

import java.util.Arrays;

public class AnnaQuestionContainerOptions {

    private String Alias;
    private String RestrictToGroup;
    private String BeforeExecutionRule;
    private String Competence;
    private String Subject;
    private String Topic;
    private String IgnoreExecFluxo;
    private String SensitiveData;
    /**
     * RightAnswer and RightAnswerValue are separate settings, each kept as given; nothing here
     * links them.
     */
    private String RightAnswer;
    private String RightAnswerValue;
    private String AnswerType;
    private String CorrectAnswerComment;
    private String IncorrectAnswerComment;
    private String DynamicValidations;
    private String ValidationError;
    private String ValidationMask;
    private String ExternalData;
    /**
     * Stored as the same array object the builder received. Changing an element afterwards, e.g.
     * answers[0], is visible through the built object as well.
     */
    private String[] PossibleAnswers;

    /**
     * Package-private; outside the package only build() calls it. Its eighteen parameters,
     * seventeen of them Strings, are matched by position only. Inserting or reordering one
     * therefore means editing build() the same way, or values shift silently into neighbouring
     * fields.
     */
    AnnaQuestionContainerOptions(String Alias, String RestrictToGroup, String BeforeExecutionRule, String Competence, String Subject, String Topic, String IgnoreExecFluxo, String SensitiveData, String RightAnswer, String RightAnswerValue, String AnswerType, String CorrectAnswerComment, String IncorrectAnswerComment, String DynamicValidations, String ValidationError, String ValidationMask, String ExternalData, String[] PossibleAnswers) {
        this.Alias = Alias;
        this.RestrictToGroup = RestrictToGroup;
        this.BeforeExecutionRule = BeforeExecutionRule;
        this.Competence = Competence;
        this.Subject = Subject;
        this.Topic = Topic;
        this.IgnoreExecFluxo = IgnoreExecFluxo;
        this.SensitiveData = SensitiveData;
        this.RightAnswer = RightAnswer;
        this.RightAnswerValue = RightAnswerValue;
        this.AnswerType = AnswerType;
        this.CorrectAnswerComment = CorrectAnswerComment;
        this.IncorrectAnswerComment = IncorrectAnswerComment;
        this.DynamicValidations = DynamicValidations;
        this.ValidationError = ValidationError;
        this.ValidationMask = ValidationMask;
        this.ExternalData = ExternalData;
        this.PossibleAnswers = PossibleAnswers;
    }

    /**
     * Returns an empty builder in which every setting starts as null.
     */
    public static AnnaQuestionContainerOptionsBuilder builder() {
        return new AnnaQuestionContainerOptionsBuilder();
    }

    /**
     * Holds pending values until build(). Each setter stores its argument unchanged and returns
     * the builder for chaining, and setting the same option twice keeps the last value.
     */
    public static class AnnaQuestionContainerOptionsBuilder {
        private String Alias;
        private String RestrictToGroup;
        private String BeforeExecutionRule;
        private String Competence;
        private String Subject;
        private String Topic;
        private String IgnoreExecFluxo;
        private String SensitiveData;
        private String RightAnswer;
        private String RightAnswerValue;
        private String AnswerType;
        private String CorrectAnswerComment;
        private String IncorrectAnswerComment;
        private String DynamicValidations;
        private String ValidationError;
        private String ValidationMask;
        private String ExternalData;
        private String[] PossibleAnswers;

        AnnaQuestionContainerOptionsBuilder() {
        }

        public AnnaQuestionContainerOptionsBuilder Alias(String Alias) {
            this.Alias = Alias;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder RestrictToGroup(String RestrictToGroup) {
            this.RestrictToGroup = RestrictToGroup;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder BeforeExecutionRule(String BeforeExecutionRule) {
            this.BeforeExecutionRule = BeforeExecutionRule;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder Competence(String Competence) {
            this.Competence = Competence;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder Subject(String Subject) {
            this.Subject = Subject;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder Topic(String Topic) {
            this.Topic = Topic;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder IgnoreExecFluxo(String IgnoreExecFluxo) {
            this.IgnoreExecFluxo = IgnoreExecFluxo;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder SensitiveData(String SensitiveData) {
            this.SensitiveData = SensitiveData;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder RightAnswer(String RightAnswer) {
            this.RightAnswer = RightAnswer;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder RightAnswerValue(String RightAnswerValue) {
            this.RightAnswerValue = RightAnswerValue;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder AnswerType(String AnswerType) {
            this.AnswerType = AnswerType;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder CorrectAnswerComment(String CorrectAnswerComment) {
            this.CorrectAnswerComment = CorrectAnswerComment;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder IncorrectAnswerComment(String IncorrectAnswerComment) {
            this.IncorrectAnswerComment = IncorrectAnswerComment;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder DynamicValidations(String DynamicValidations) {
            this.DynamicValidations = DynamicValidations;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder ValidationError(String ValidationError) {
            this.ValidationError = ValidationError;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder ValidationMask(String ValidationMask) {
            this.ValidationMask = ValidationMask;
            return this;
        }

        public AnnaQuestionContainerOptionsBuilder ExternalData(String ExternalData) {
            this.ExternalData = ExternalData;
            return this;
        }

        /**
         * Keeps the caller's array reference rather than a copy. Later changes to that array,
         * before or after build(), show up in every object built from it. A null argument is
         * accepted and kept.
         */
        public AnnaQuestionContainerOptionsBuilder PossibleAnswers(String[] PossibleAnswers) {
            this.PossibleAnswers = PossibleAnswers;
            return this;
        }

        /**
         * Creates a new object per call. Every object built from this builder shares one
         * PossibleAnswers array unless the setter is called with a different array in between.
         */
        public AnnaQuestionContainerOptions build() {
            return new AnnaQuestionContainerOptions(Alias, RestrictToGroup, BeforeExecutionRule, Competence, Subject, Topic, IgnoreExecFluxo, SensitiveData, RightAnswer, RightAnswerValue, AnswerType, CorrectAnswerComment, IncorrectAnswerComment, DynamicValidations, ValidationError, ValidationMask, ExternalData, PossibleAnswers);
        }

        /**
         * Uses Arrays.deepToString for the array so its elements print instead of the array
         * identity, e.g. {"Yes","No"} shows as PossibleAnswers=[Yes, No]. A null array prints as
         * null, as do unset String fields.
         */
        public String toString() {
            return "AnnaQuestionContainerOptions.AnnaQuestionContainerOptionsBuilder(Alias=" + this.Alias + ", RestrictToGroup=" + this.RestrictToGroup + ", BeforeExecutionRule=" + this.BeforeExecutionRule + ", Competence=" + this.Competence + ", Subject=" + this.Subject + ", Topic=" + this.Topic + ", IgnoreExecFluxo=" + this.IgnoreExecFluxo + ", SensitiveData=" + this.SensitiveData + ", RightAnswer=" + this.RightAnswer + ", RightAnswerValue=" + this.RightAnswerValue + ", AnswerType=" + this.AnswerType + ", CorrectAnswerComment=" + this.CorrectAnswerComment + ", IncorrectAnswerComment=" + this.IncorrectAnswerComment + ", DynamicValidations=" + this.DynamicValidations + ", ValidationError=" + this.ValidationError + ", ValidationMask=" + this.ValidationMask + ", ExternalData=" + this.ExternalData + ", PossibleAnswers=" + Arrays.deepToString(this.PossibleAnswers) + ")";
        }
    }
}
