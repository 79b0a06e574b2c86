/*
 * Holds one answer option, built with Lombok's builder; its field names become property names when
 * read by reflection, and null fields are left out.
 */
package center.anna.annawebservices;

import lombok.Builder;
import lombok.NonNull;

@Builder
public class AnnaAlternative {

    /**
     * Required: building without it throws NullPointerException; it is sent under the name Phrase.
     */
    @NonNull
    private String Alternative;

    private String Alias;

    private String RestrictToGroup;

    private String ExhibitionRule;

    private String IsCorrectAnswer;

    private String AlternativeValue;

    private String Order;

    private String Comment;

}
