/*
 * Groups the domain rules and pins of one domain-config. Both collections are stored and returned
 * as given, without copies, and a hostname matches when any of the rules matches it.
 */
package de.talnolor.tls.rules;

import java.util.List;
import java.util.Set;

public class PinSet {

    private final List<DomainRule> domains;
    private final Set<Pin> pins;

    public PinSet(List<DomainRule> domains, Set<Pin> pins) {
        this.domains = domains;
        this.pins = pins;
    }


    public boolean matches(String hostname) {
        for (DomainRule domain : domains) {
            if (domain.matches(hostname)) {
                return true;
            }
        }
        return false;
    }


    public Set<Pin> getPins() {
        return pins;
    }


}
