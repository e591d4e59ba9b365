// Stand-in for an internal interface of the unserved Moloco SDK (a plugin of the HTTP client it bundles,
// under its R8-renamed package), referenced by the merged callback code; no plugin is ever made.
package kh;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface B<TConfig, TPlugin> {
    Object getKey();

    TPlugin a(Function1<TConfig, Unit> configure);

    void b(TPlugin plugin, eh.a_2 scope);
}
