/*
 * Adapts two Kotlin function objects to the Saver interface. save passes the scope and value
 * straight to saveFunction and returns its result. restoreFunction is only held here, as a public
 * field.
 */
package app.state2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaverWrapper implements Saver<Object, Object> {
  public final Function2<SaverScope, Object, Object> saveFunction;
  public final Function1<Object, Object> restoreFunction;

  public SaverWrapper(Function2<? super SaverScope, Object, Object> function2, Function1<Object, Object> function1) {
    // Narrowing the wildcard is an unchecked cast; it holds because the function accepts any
    // SaverScope.
    this.saveFunction = (Function2<SaverScope, Object, Object>) function2;
    this.restoreFunction = function1;
  }

  @Override
  @Nullable
  public final Object save(@NotNull SaverScope scope, Object value) {
    return saveFunction.invoke(scope, value);
  }
}
