package viewstyle;

import com.google.protobuf.m_2;

public final class Thresholds extends m_2 {
    public int minValue;
    public int maxValue;

    public Thresholds() {
        super(0);
    }
}
