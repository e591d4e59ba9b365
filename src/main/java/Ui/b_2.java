/*
 * Declares three abstract operations: a takes a SerializersModuleCollector, b takes a KClass and a
 * list of serializers and returns a KSerializer, and c takes a KClass and a value and returns a
 * SerializationStrategy.
 */
package Ui;

import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.modules.SerializersModuleCollector;

import java.util.List;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class b_2 {
  public abstract void a(
      @NotNull SerializersModuleCollector paramCollector
  );

  /**
   * Both b and c are marked nullable, so callers must handle a null result from either.
   */
  @Nullable
  public abstract <T> KSerializer<T> b(
      @NotNull KClass<T> paramKClass,
      @NotNull List<? extends KSerializer<?>> paramList);

  @Nullable
  public abstract <T> SerializationStrategy<T> c(
      @NotNull KClass<? super T> paramKClass, @NotNull T paramValue
  );
}
