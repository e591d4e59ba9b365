package app.water;

import N4.m_2;

public final class WaterRecordDeleteAdapter extends N4.f_2 {
    @Override // N4.f_2
    public final String b() {
        // Removes rows by exact date only.
        return "DELETE FROM `water_records` WHERE `date` = ?";
    }

    public WaterRecordDeleteAdapter(m_2 database) {
        super(database);
    }
}
