/*
 * Each test compares an appointment's allocation id, as text, with the hospital appointment id of
 * one stored check-in token.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.model.CheckInTokenModel;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;

import java.util.List;
import java.util.function.Predicate;

/**
 * Matches an appointment against the stored check-in token at position by allocation id.
 */
public final class TokenMatchPredicate implements Predicate<ViewAllAppointmentModel> {
    public final List tokens;
    public final int position;

    public TokenMatchPredicate(MyCardStackAdapter adapter, int position) {
        this(adapter.checkInTokens, position);
    }

    /**
     * The adapter constructor reads checkInTokens once, so the predicate keeps that list reference
     * and the position. The token itself is fetched on every test.
     */
    public TokenMatchPredicate(List tokens, int position) {
        this.tokens = tokens;
        this.position = position;
    }

    @Override
    public boolean test(ViewAllAppointmentModel appointment) {
        // String.valueOf turns the id into text, so an id of 1042 matches only "1042". equals is
        // case-sensitive and returns false when the token's id is null.
        return String.valueOf(appointment.getApptAllocationId()).equals(((CheckInTokenModel) tokens.get(position)).getCh_hospital_apptId());
    }
}
