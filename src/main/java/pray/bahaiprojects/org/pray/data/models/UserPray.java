/*
 * Holds one prayer's text, the source it came from and a link word as a plain mutable value object
 * that Java serialization can write out.
 */
package pray.bahaiprojects.org.pray.data.models;

import java.io.Serializable;

public class UserPray implements Serializable {
    private String pray; //the main pray
    private String source; //which source it came from
    private String linkWord; //defines the link to access it

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public UserPray() {

    }

    /**
     * The prayText argument is stored in the pray field.
     */
    public UserPray(String prayText, String source, String linkWord) {
        pray = prayText;
        this.source = source;
        this.linkWord = linkWord;
    }

    public String getPray() {
        return pray;
    }

    public void setPray(String prayText) {
        this.pray = prayText;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLinkWord() {
        return linkWord;
    }

    public void setLinkWord(String linkWord) {
        this.linkWord = linkWord;
    }
}
