/*
 * A DelegatableNode that adds two methods, each taking an Android KeyEvent and returning a
 * boolean.
 */
package V0;

import android.view.KeyEvent;

import androidx.compose.ui.node.DelegatableNode;

import org.jetbrains.annotations.NotNull;

public interface e_2 extends DelegatableNode {
  boolean E0(@NotNull KeyEvent keyEvent);

  boolean t0(@NotNull KeyEvent keyEvent);
}
