package app.workout;

import animation.AnimationResource;

import org.json.JSONObject;

/**
 * Subclasses report their type and set themselves up from a mark, JSON attributes, an animation
 * resource and T data.
 */
public abstract class ModuleBase<T> {
    public abstract int getModuleType();

    public abstract boolean init(int markInfo, JSONObject attributeInfo, AnimationResource animationResType, final T actionData);
}
