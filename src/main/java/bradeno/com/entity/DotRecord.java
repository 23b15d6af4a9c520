package bradeno.com.entity;

/**
 * One stored tracking record (table DotRecord): its id and the record text.
 */
public class DotRecord {

    private final int id;
    private final String record;

    public DotRecord(int id, String record) {
        this.id = id;
        this.record = record;
    }

    public int getId() {
        return id;
    }

    public String getRecord() {
        return record;
    }
}
