package pray.bahaiprojects.org.pray.data.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/**
 * A subject that prayers are linked to through prays_subject; the user's own prayers are linked to
 * subject 0.
 */
@Table(id = "subject_id", name = "subject")
public class Subject extends Model {
}
