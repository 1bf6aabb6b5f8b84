/*
 * Extends Zoomable with two package names and a flag for offline-only use. Its equals and hashCode
 * first defer to Zoomable's own, then add the three fields here.
 */
package de.talnolor.maps.pojo;

public class OfflineSupport extends Zoomable {

    private String basePackage;
    private String extensionPackage;
    private Boolean isOnlyOffline;

    public String getBasePackage() {
        return basePackage;
    }

    public String getExtensionPackage() {
        return extensionPackage;
    }

    /**
     * An unset flag reads as false, so only an explicit TRUE makes this return true.
     */
    public boolean isOnlyOffline() {
        return isOnlyOffline != null && isOnlyOffline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Runs after the exact-class check. If the inherited state differs, the result is false
        // before this class's own fields are looked at.
        if (!super.equals(o)) return false;

        OfflineSupport that = (OfflineSupport) o;
        if (basePackage != null ? !basePackage.equals(that.basePackage) : that.basePackage != null) return false;
        if (extensionPackage != null ? !extensionPackage.equals(that.extensionPackage) : that.extensionPackage != null)
            return false;
        return isOnlyOffline != null ? isOnlyOffline.equals(that.isOnlyOffline) : that.isOnlyOffline == null;

    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash, so any change to Zoomable's hashCode also changes every
        // OfflineSupport hash.
        int result = super.hashCode();
        result = 31 * result + (basePackage != null ? basePackage.hashCode() : 0);
        result = 31 * result + (extensionPackage != null ? extensionPackage.hashCode() : 0);
        result = 31 * result + (isOnlyOffline != null ? isOnlyOffline.hashCode() : 0);
        return result;
    }
}
