package pray.bahaiprojects.org.pray.data.models;

/**
 * One dictionary word in a prayer's text: its first index and its exclusive last index.
 * The link words of a prayer are a JSON list of these.
 */
public class PrayDetail {
    private int firstIndex;
    private int lastIndex;
    private String word;

    /**
     * Example: a 5-letter word that starts at index 10 has firstIndex 10 and lastIndex 15, so
     * substring(10, 15) gives the word.
     */
    public PrayDetail(int firstIndex, int lastIndex, String word) {
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.word = word;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public String getWord() {
        return word;
    }
}
