package de.talnolor.tls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import de.talnolor.tls.rules.DomainRule;
import de.talnolor.tls.rules.Pin;
import de.talnolor.tls.rules.PinSet;

/**
 * The pinning verifier accepts a pinned host only when the certificate's SHA-256 pin is in the
 * pin set of the first domain rule that matches the host.
 */
public class PinSetTest {

    private static final String FINGERPRINT = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    @Test
    public void subdomainRuleMatchesOnlyRealSubdomainsAndPinsCompareByDigestAndFingerprint() {
        PinSet set = new PinSet(
                Arrays.asList(new DomainRule("example.org", true), new DomainRule("other.test", false)),
                new HashSet<>(Collections.singletonList(new Pin("SHA-256", FINGERPRINT))));

        assertTrue(set.matches("example.org"));
        assertTrue(set.matches("api.example.org"));
        assertFalse(set.matches("badexample.org"));
        assertTrue(set.matches("other.test"));
        assertFalse(set.matches("www.other.test"));

        // the verifier builds the actual pin anew and looks it up in the set
        assertTrue(set.getPins().contains(new Pin("SHA-256", FINGERPRINT)));
        assertFalse(set.getPins().contains(new Pin("SHA-1", FINGERPRINT)));
        assertFalse(set.getPins().contains(new Pin("SHA-256", "BBBB" + FINGERPRINT.substring(4))));
    }
}
