package app.water;

import N4.m_2;

import com.zaldadex.workout.waterplan.data.WaterRecord;

public final class WaterRecordInsertAdapter extends N4.f_2 {
    /**
     * Binding positions 1 to 5 follow the column list in b(); reordering either side misplaces
     * values.
     */
    @Override // N4.f_2
    public final void d(U4.f_2 statement, Object obj) {
        WaterRecord waterRecord = (WaterRecord) obj;
        statement.i0(1, waterRecord.getDate());
        statement.i0(2, waterRecord.getDay());
        statement.i0(3, waterRecord.getDeleted());
        statement.i0(4, waterRecord.getCupSize());
        statement.i0(5, waterRecord.getCupUnit());
    }

    @Override // N4.f_2
    public final String b() {
        // OR REPLACE overwrites a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `water_records` (`date`,`day`,`deleted`,`cup_size`,`cup_unit`) VALUES (?,?,?,?,?)";
    }

    public WaterRecordInsertAdapter(m_2 database) {
        super(database);
    }
}
