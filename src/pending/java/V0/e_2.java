package V0;

import android.view.KeyEvent;

import d1.j_2;

import org.jetbrains.annotations.NotNull;

public interface e_2 extends j_2 {
  /**
   * Both methods take a raw Android KeyEvent and return a boolean.
   */
  boolean E0(@NotNull KeyEvent keyEvent);

  boolean t0(@NotNull KeyEvent keyEvent);
}
