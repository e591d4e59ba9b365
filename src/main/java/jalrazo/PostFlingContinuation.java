package jalrazo;

/**
 * Marker of the one-shot effects (navigation, toasts) that an MVI screen's view model sends to its
 * screen; MviContract bounds its EFFECT type by it and EffectEmitter hands each one to the
 * screen's collector.
 */
public interface PostFlingContinuation {
}
