// Stand-in for an AdChoices menu option of the unserved myTarget SDK (referenced by the merged dispatch
// code under this name); no ad is shown here, so there are no options.
package com.my.target;

public class AdChoicesOption {
}
