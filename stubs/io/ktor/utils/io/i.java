// Stand-in for an R8-renamed class of the HTTP client (ktor) copy that the unserved Moloco SDK bundles,
// referenced by the merged dispatch code (a cast only); the app never makes one.
package io.ktor.utils.io;

public class i {
}
