// Stand-in for the AdChoices option click listener of the unserved myTarget SDK (referenced by the merged
// dispatch code under this name); no ad is shown here, so it is never called.
package com.my.target;

public interface OptionClickListener {
    void onOptionClick(AdChoicesOption option);
}
