package app.state;

/**
 * Immutable flag pair: the no-argument constructor marks a default whose flag is true, and the
 * other constructor records the given flag as non-default.
 */
public final class FlagPair extends StateBase {
    public final boolean isDefault;

    public final boolean flag;

    public FlagPair() {
        this.isDefault = true;
        this.flag = true;
    }

    public FlagPair(boolean flag) {
        this.isDefault = false;
        this.flag = flag;
    }
}
