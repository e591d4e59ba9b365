package V0;

import android.view.KeyEvent;
import androidx.compose.ui.input.key.Key_androidKt;

import org.jetbrains.annotations.NotNull;

public final class d_2 {
  public static final long a(@NotNull KeyEvent keyEvent) {
    // Uses the same g_2.a conversion as the constants in a_2, so results compare directly.
    return Key_androidKt.Key(keyEvent.getKeyCode());
  }

  // Maps ACTION_DOWN to 2, ACTION_UP to 1 and anything else to 0
  public static final int b(@NotNull KeyEvent keyEvent) {
    int action = keyEvent.getAction();
    return action != 0 ? action != 1 ? 0 : 1 : 2;
  }
}
