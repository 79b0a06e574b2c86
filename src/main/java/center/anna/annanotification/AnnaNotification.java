/*
 * Holds one message's recipients, positional template values, named template values, optional send
 * time and reference. Each list starts empty, the date null and the reference empty when the
 * builder leaves them unset.
 */
package center.anna.annanotification;

import lombok.Builder;
import lombok.Getter;

import java.time.LocalDateTime;
import java.util.ArrayList;

@Builder
@Getter
public class AnnaNotification {

    @Builder.Default
    private ArrayList<String> phoneList = new ArrayList<String>();

    @Builder.Default
    private ArrayList<String> propKeys = new ArrayList<>();

    @Builder.Default
    private ArrayList<PropParm> propParms = new ArrayList<>();

    @Builder.Default
    private LocalDateTime DeliveryDate = null;

    @Builder.Default
    private String Reference = "";

}
