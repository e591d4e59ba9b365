package app.water;

import N4.m_2;

public final class WaterRecordUpdateAdapter extends N4.f_2 {
    @Override // N4.f_2
    public final String b() {
        // Takes six parameters: the five new values, then the date to match.
        return "UPDATE OR ABORT `water_records` SET `date` = ?,`day` = ?,`deleted` = ?,`cup_size` = ?,`cup_unit` = ? WHERE `date` = ?";
    }

    public WaterRecordUpdateAdapter(m_2 database) {
        super(database);
    }
}
