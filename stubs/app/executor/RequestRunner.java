// Stand-in for an internal class of an unserved library (the runner of its source requests; the package and
// name come from the renamer), referenced by a merged loader case that only that library creates. Without the
// library there is nothing to fetch: the request's own data is the result.
package app.executor;

import app.source.SourceRequest;
import kotlin.coroutines.Continuation;

public final class RequestRunner {
    private RequestRunner() {
    }

    public static Object run(SourceRequest request, Continuation<?> completion) {
        return request.data;
    }
}
