package de.talnolor.tls.rules;

/**
 * One certificate pin: a digest algorithm and the Base64 fingerprint made with it. Two pins are
 * equal when both parts are.
 */
public class Pin {

    private final String digest;
    private final String fingerprint;

    public Pin(String digest, String fingerprint) {
        this.digest = digest;
        this.fingerprint = fingerprint;
    }

    public String getDigest() {
        return digest;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pin)) {
            return false;
        }
        Pin other = (Pin) o;
        return digest.equals(other.digest) && fingerprint.equals(other.fingerprint);
    }

    @Override
    public int hashCode() {
        return 31 * digest.hashCode() + fingerprint.hashCode();
    }

    @Override
    public String toString() {
        return digest + ":" + fingerprint;
    }
}
