/*
 * Stores links between pray ids and subject ids in the table "prays_subject". insert adds a pair
 * with raw SQL, and checkPrayAvailability looks an existing pair up. Pray.getPraysByCategory joins
 * through this table to list prays by subject.
 */
package pray.bahaiprojects.org.pray.data.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;

import java.io.Serializable;
import java.util.List;

@Table(id = "id", name = "prays_subject")
public class PraySubject extends Model implements Serializable {

    @Column(name = "id", onUniqueConflict = Column.ConflictAction.REPLACE)
    private int praySubjectId;

    @Column(name = "pray_id")
    private int prayId;

    @Column(name = "subject_id")
    private int subjectId;

    public PraySubject(int praySubjectId, int prayId, int subjectId) {
        this.praySubjectId = praySubjectId;
        this.prayId = prayId;
        this.subjectId = subjectId;
    }

    public PraySubject() {
    }

    public int getPraySubjectId() {
        return praySubjectId;
    }

    public void setPraySubjectId(int praySubjectId) {
        this.praySubjectId = praySubjectId;
    }

    public int getPrayId() {
        return prayId;
    }

    public void setPrayId(int prayId) {
        this.prayId = prayId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * The parameters come as (subjectId, prayId), but the SQL binds prayId first. For example,
     * insert(0, 42) stores pray_id 42 and subject_id 0. The row id is left to the database.
     */
    public static void insert(int subjectId, int prayId) {
        SQLiteUtils.rawQuery(PraySubject.class, "INSERT INTO prays_subject(pray_id,subject_id) VALUES(?,?)", new String[]{String.valueOf(prayId), String.valueOf(subjectId)});
    }

    /**
     * The two chained where calls are combined with AND. When the pair is not linked, the result
     * is an empty list.
     */
    public static List<PraySubject> checkPrayAvailability(int prayId, int subjectId) {
        return new Select().from(PraySubject.class).where("pray_id = ?", prayId).where("subject_id = ?", subjectId).execute();
    }
}
