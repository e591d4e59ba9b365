package com.cytevex.widget.setting.view;

/** Row events of a {@link ContainerView}, by row id. */
public interface ContainerListener {
    /** A row without a toggle was clicked. */
    void onItemClick(int id);

    /** A toggle row was tapped; {@code isChecked} is the row's state before the tap. */
    void onToggle(int id, boolean isChecked);
}
