// Stand-in for an internal class of an unserved SDK's resource loader (a resource request; the package
// and name come from the renamer), referenced by the merged dispatch code; no request is ever made.
package engine;

public class ResourceRequest {
}
