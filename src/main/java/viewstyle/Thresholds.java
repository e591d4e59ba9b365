/*
 * Holds a minimum and maximum; StyleFactory.getDefaults shares defaults of 15 and 30.
 */
package viewstyle;


public final class Thresholds extends StyleBase {
    public int minValue;
    public int maxValue;

    public Thresholds() {
        super(0);
    }
}
