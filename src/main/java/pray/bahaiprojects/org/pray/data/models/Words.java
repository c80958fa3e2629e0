/*
 * An ActiveAndroid model for the table "words", where each row has a word, a stripped form and a
 * definition. Two lookups match a search string against both the word and its stripped form, one
 * by substring and one exactly. Both sort results by the word in ascending order.
 */
package pray.bahaiprojects.org.pray.data.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

/**
 * The id column "_id" is also the column wordId maps to.
 */
@Table(id = "_id", name = "words")
public class Words extends Model implements Serializable {

    @Column(name = "_id", onUniqueConflict = Column.ConflictAction.REPLACE)
    private int wordId;

    @Column(name = "wrd")
    private String word;

    @Column(name = "wrd_strip")
    private String wordStrip;

    @Column(name = "definition")
    private String definition;

    public Words(int wordId, String word, String wordStrip, String definition) {
        this.wordId = wordId;
        this.word = word;
        this.wordStrip = wordStrip;
        this.definition = definition;
    }

    public Words() {
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWordStrip() {
        return wordStrip;
    }

    public void setWordStrip(String wordStrip) {
        this.wordStrip = wordStrip;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public static List<Words> getAllWords() {
        return new Select().from(Words.class).execute();
    }

    /**
     * The search string is wrapped once per column, so "ab" becomes "%ab%" for both wrd and
     * wrd_strip. Because the columns are ORed, a row matching both still appears only once. SQLite
     * LIKE ignores ASCII case here.
     */
    public static List<Words> getSearchResult(String search) {
        return new Select()
                .from(Words.class)
                .where("wrd like ? or wrd_strip like ?",
                        "%" + search + "%", "%" + search + "%")
                .orderBy("wrd ASC")
                .execute();
    }

    /**
     * Uses plain equality on either column. Unlike the LIKE search, this follows SQLite's default
     * case-sensitive comparison.
     */
    public static List<Words> getExactResult(String search) {
        return new Select()
                .from(Words.class)
                .where("wrd = ? or wrd_strip=?",
                        search, search)
                .orderBy("wrd ASC")
                .execute();
    }
}
