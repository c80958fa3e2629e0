/*
 * A plain data holder for a bug report: bug type, description, app version, a backend id and the
 * related pray text. It does not extend Model, so nothing here persists it.
 */
package pray.bahaiprojects.org.pray.data.models;

public class Report {

    private String bugType;
    private String bugDescription;
    private String appVersion;
    /**
     * Not set by either constructor; it stays null until setBackendId is called.
     */
    private String backendId;
    private String pray;

    /**
     * Fills every field except backendId.
     */
    public Report(String bugType, String bugDescription, String appVersion, String pray) {
        this.bugType = bugType;
        this.bugDescription = bugDescription;
        this.appVersion = appVersion;
        this.pray = pray;
    }

    public Report() {
    }

    public String getBugType() {
        return bugType;
    }

    public void setBugType(String bugType) {
        this.bugType = bugType;
    }

    public String getBugDescription() {
        return bugDescription;
    }

    public void setBugDescription(String bugDescription) {
        this.bugDescription = bugDescription;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getBackendId() {
        return backendId;
    }

    public void setBackendId(String backendId) {
        this.backendId = backendId;
    }

    public String getPray() {
        return pray;
    }

    public void setPray(String pray) {
        this.pray = pray;
    }
}
