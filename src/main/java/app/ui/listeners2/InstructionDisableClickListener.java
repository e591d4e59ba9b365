/*
 * Handles a click by asking a MyInstructionEditAdapter to update one instruction row with the flag
 * false. Afterwards it tells the adapter's change callback, if one is set, that something changed.
 * The holder, ActionEntry and ExerciseVo are captured when the listener is built, so every click
 * acts on that same row data. InstructionEnableClickListener follows the same path but passes
 * true.
 */
package app.ui.listeners2;

import app.locale.ExerciseVo;
import app.tables.ActionEntry;

import android.view.View;

import com.zaldadex.workout.instruction.adapter.InstructionViewHolder;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyInstructionEditAdapter;

public final class InstructionDisableClickListener implements View.OnClickListener {
  public final MyInstructionEditAdapter adapter;
  public final InstructionViewHolder holder;
  public final ActionEntry data;
  public final ExerciseVo item;

  public InstructionDisableClickListener(MyInstructionEditAdapter myInstructionEditAdapter, InstructionViewHolder instructionViewHolder, ActionEntry actionEntry, ExerciseVo exerciseVo) {
    this.adapter = myInstructionEditAdapter;
    this.holder = instructionViewHolder;
    this.data = actionEntry;
    this.item = exerciseVo;
  }


  @Override
  public final void onClick(View view) {
    MyInstructionEditAdapter myInstructionEditAdapter = this.adapter;
    ActionEntry actionTable = this.data;
    myInstructionEditAdapter.updateItem(this.holder, false, actionTable, this.item);
    MyInstructionEditAdapter.OnChangedCallback onChangedCallback = myInstructionEditAdapter.onChangedCallback;
    // A missing callback is skipped; the row update above has already been applied.
    if (onChangedCallback != null) {
      onChangedCallback.onChanged();
    }

  }
}
