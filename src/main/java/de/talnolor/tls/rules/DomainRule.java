/*
 * Decides whether a hostname falls under one configured domain, either by exact, case-sensitive
 * equality or, with includeSubdomains set, by a suffix match.
 */
package de.talnolor.tls.rules;

public class DomainRule {

    private final String domain;
    private final boolean includeSubdomains;



    public DomainRule(String domain, boolean includeSubdomains) {
        this.domain = domain;
        this.includeSubdomains = includeSubdomains;
    }



    public boolean matches(String hostname) {
        // The leading dot keeps "badexample.org" from matching the domain "example.org", while
        // "a.example.org" matches.
        return this.domain.equals(hostname) || (this.includeSubdomains && hostname.endsWith("." + this.domain));
    }


}
