/*
 * Base for modules that report a type code and are set up through init, which returns a boolean.
 */
package app.workout;

import exploreconfig.ReplaceSettings;

import org.json.JSONObject;

public abstract class ModuleBase<T> {
    public abstract int getModuleType();

    public abstract boolean init(int markInfo, JSONObject attributeInfo, ReplaceSettings animationResType, final T actionData);
}
