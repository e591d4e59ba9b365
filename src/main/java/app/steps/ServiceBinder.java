/*
 * A Binder subclass typed by a Service class; it declares no members of its own.
 */
package app.steps;

import android.app.Service;
import android.os.Binder;

public final class ServiceBinder<T extends Service> extends Binder {
}
