/*
 * Maps the ActiveAndroid table "prays" to a model holding the pray text, its source, a favorite
 * flag, audio, link words, a status and a sent-to-server flag. Static helpers query and change
 * rows through ActiveAndroid's Select, Update and Delete builders, plus two raw SQL inserts that
 * leave pray_id to the database. Every row-level helper filters on pray_id. That column is both
 * the table's id column and the column the prayId field maps to.
 */
package pray.bahaiprojects.org.pray.data.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.activeandroid.util.SQLiteUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The id column is named "pray_id", the same column prayId maps to, so the helpers' "pray_id = ?"
 * filters hit the row key.
 */
@Table(id = "pray_id", name = "prays")
public class Pray extends Model implements Serializable {

    @Column(name = "sent_to_server")
    private int sentToServer;

    @Column(name = "status")
    private int status;

    @Column(name = "pray_id", onUniqueConflict = Column.ConflictAction.REPLACE)
    private int prayId;

    @Column(name = "pray")
    private String pray;

    @Column(name = "favorite")
    private int favorite;

    @Column(name = "audio")
    private String audio;

    @Column(name = "source")
    private String source;

    @Column(name = "link_words")
    private String linkWords;
    private int backendlessID;

    public Pray(int prayId, String pray, int favorite, String audio, String source) {
        this.prayId = prayId;
        this.pray = pray;
        this.favorite = favorite;
        this.audio = audio;
        this.source = source;
        this.status = 1;
    }

    /**
     * The only constructor that takes status explicitly; favorite stays 0 and audio stays null.
     */
    public Pray(int prayId, String pray, String source, String linkWords, int status) {
        this.prayId = prayId;
        this.pray = pray;
        this.linkWords = linkWords;
        this.source = source;
        this.status = status;
    }

    /**
     * prayId stays 0 here; AddPrayActivity sets it afterwards from getMaxId once the row is
     * inserted.
     */
    public Pray(String pray, int favorite, String source) {
        this.pray = pray;
        this.favorite = favorite;
        this.source = source;
        this.status = 1;
    }

    public Pray(int prayId, String pray, int favorite, String audio, String source, String linkWords) {
        this.prayId = prayId;
        this.pray = pray;
        this.favorite = favorite;
        this.audio = audio;
        this.source = source;
        this.linkWords = linkWords;
        this.status = 1;
    }

    public Pray() {
        this.status = 1;
    }

    public static List<Pray> getAllPrays() {
        return new Select().from(Pray.class).execute();
    }

    public static List<Pray> getFavorites() {
        return new Select().from(Pray.class).where("favorite=?", 1).execute();
    }

    /**
     * Substring match: "lo" becomes "%lo%", and an empty search matches every row. SQLite LIKE
     * ignores ASCII case, and % or _ typed in the search act as wildcards.
     */
    public static List<Pray> getSearchResult(String search) {
        return new Select()
                .from(Pray.class)
                .where("pray like ?", "%" + search + "%")
                .execute();
    }

    /**
     * Orders by pray_id descending and keeps one row. On an empty table executeSingle returns null
     * and getPrayId throws, so at least one row must exist.
     */
    public static int getMaxId() {
        Pray pray = new Select().from(Pray.class).orderBy("pray_id DESC").limit(1).executeSingle();
        return pray.getPrayId();
    }

    public static List<Pray> getPrayByID(int prayId) {
        return new Select().from(Pray.class).where("pray_id = ?", prayId).execute();
    }

    /**
     * Joins prays to prays_subject to subject and keeps links for the given subject. The explicit
     * column list omits status, so that column is not read for these rows.
     */
    public static List<Pray> getPraysByCategory(int id) {
        return new Select("prays.pray_id,pray,source,audio,favorite,link_words,sent_to_server")
                .from(Pray.class)
                .innerJoin(PraySubject.class)
                .on("prays.pray_id=prays_subject.pray_id")
                .innerJoin(Subject.class)
                .on("subject.subject_id=prays_subject.subject_id")
                .where("prays_subject.subject_id=?", id)
                .execute();
    }

    public static void updateLinkWords(String linkWords, int id) {
        new Update(Pray.class)
                .set("link_words = ?", linkWords)
                .where("pray_id = ?", id)
                .execute();
    }

    /**
     * The id is a long but is compared against the same pray_id column as the int-based helpers.
     */
    public static void updateSentToServer(int value, long id) {
        new Update(Pray.class)
                .set("sent_to_server = ?", value)
                .where("pray_id = ?", id)
                .execute();
    }

    /**
     * Writes only pray, source and a literal favorite "0", whatever the object's favorite holds.
     * The database picks pray_id, so the caller must read it back afterwards.
     */
    public static void insertPray(Pray pray) {
        SQLiteUtils.rawQuery(Pray.class, "INSERT INTO prays(pray,source,favorite) VALUES(?,?,?)", new String[]{pray.getPray(), pray.getSource(), "0"});
    }

    /**
     * A null source or link-words value is stored as an empty string; the pray text is passed as
     * given.
     */
    public static void insertPrayFromServer(Pray pray) {
        SQLiteUtils.rawQuery(Pray.class, "INSERT INTO prays(pray,source,favorite,link_words) VALUES(?,?,?,?)", new String[]{pray.getPray(),
                (pray.getSource() == null) ? "" : pray.getSource(),
                "0",
                (pray.getLinkWords() == null) ? "" : pray.getLinkWords()});
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLinkWords() {
        return linkWords;
    }

    public void setLinkWords(String linkWords) {
        this.linkWords = linkWords;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPrayId() {
        return prayId;
    }

    public void setPrayId(int prayId) {
        this.prayId = prayId;
    }

    public String getPray() {
        return pray;
    }

    public void setPray(String pray) {
        this.pray = pray;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getBackendlessID() {
        return backendlessID;
    }

    public void setBackendlessID(int backendlessID) {
        this.backendlessID = backendlessID;
    }

    public int getSentToServer() {
        return sentToServer;
    }

    public void setSentToServer(int sentToServer) {
        this.sentToServer = sentToServer;
    }

    /**
     * Any value other than 1 becomes 1, and 1 becomes 0 (0→1, 1→0, 5→1). save() then persists the
     * whole object.
     */
    public void updateFavorite() {

        if (this.getFavorite() == 1) {
            this.setFavorite(0);
        } else {
            this.setFavorite(1);
        }
        this.save();
    }

    /**
     * Deletes by this object's prayId field, so it removes every row carrying that pray_id.
     */
    public void deletePray() {
        new Delete()
                .from(Pray.class)
                .where("pray_id = ?", prayId)
                .execute();
    }

    /**
     * Writes only to the database and leaves this object's fields untouched, so AddPrayActivity
     * sets them itself before calling this.
     */
    public void updatePray(String pray, String source) {
        new Update(Pray.class)
                .set("pray=?,source=?", pray, source)
                .where("pray_id = ?", this.prayId)
                .execute();
    }
}
