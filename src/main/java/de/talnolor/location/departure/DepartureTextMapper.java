/*
 * Maps each station board request to its option description text through the shared
 * OptionsFormatter; OptionsViewModel exposes the result as getDepartureText.
 */
package de.talnolor.location.departure;

import android.arch.core.util.Function;

import de.talnolor.data.request.hybrid.StationBoardRequest;

class DepartureTextMapper implements Function<StationBoardRequest, String> {

    final OptionsViewModel owner;

    final OptionsFormatter formatter;

    DepartureTextMapper(OptionsViewModel owner, OptionsFormatter formatter) {
        this.owner = owner;
        this.formatter = formatter;
    }

    @Override
    public String apply(StationBoardRequest input) {
        return formatter.formatRequest(input).toString();
    }

}
