package app.dialogs;

/** The switch a toggle row drives: turned on or off when the row is clicked. */
public interface ActionOrder {
    void switchOn();

    void switchOff();
}
