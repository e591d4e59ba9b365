/*
 * Builds style objects and walks a semantics tree. getDefaults shares one lazily created
 * Thresholds, and parseCoverStyle maps a JSON object onto a CoverStyle. collectClickableNodes
 * reports scrollable nodes to a callback, descending into each one it reports.
 */
package viewstyle;

import capture.CaptureCandidate;
import capture.CaptureSearch;

import collections.GrowableArray;



import errors.ErrorHelper;

import functions.BinaryFunction;

import geometry.IntBounds;
import geometry.RectRounding;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import layout.LayoutBoundsUtils;

import androidx.compose.ui.node.NodeCoordinator;

import org.json.JSONObject;

import semantics.ConfigLookup;
import semantics.NodeActions;
import semantics.NodeProperties;
import semantics.PropertyKey;
import semantics.ScrollRange;
import semantics.SemanticConfig;
import semantics.SemanticNode;

public final class StyleFactory {

    public static Thresholds defaults;

    /**
     * Synchronized, so one shared instance is created; a caller that changes its fields changes
     * them for every later caller.
     */
    public static synchronized Thresholds getDefaults() {
        if (defaults == null) {
            Thresholds t = new Thresholds();
            t.minValue = -1;
            t.maxValue = -1;
            defaults = t;
            defaults.minValue = 15;
            defaults.maxValue = 30;
        }
        return defaults;
    }

    /**
     * A null json yields flags off, radius 0 and null imageUrl and gradientColors, so hasContent
     * is false. The flags need an integer 1, and a missing radius reads as 0.
     */
    public static CoverStyle parseCoverStyle(JSONObject json) {
        CoverStyle result = new CoverStyle();
        result.showShadow = false;
        result.radius = 0f;
        result.maxRadius = false;
        if (json == null) return result;
        result.imageUrl = json.optString("datavalue");
        result.showShadow = json.has("shadow") && json.optInt("shadow", 0) == 1;
        result.maxRadius = json.has("all_radius") && json.optInt("all_radius", 0) == 1;
        result.radius = (float) json.optDouble("radius", 0);
        result.gradientColors = StyleBase.parseGradientColors(json.optString("bggradientcolor"));
        return result;
    }

    // Depth-first walk below parent: each visible node with non-empty bounds that has a
    // scroll action and a positive scroll range is reported and searched one level deeper;
    // other visible nodes with non-empty bounds have their children walked instead.
    public static final void collectClickableNodes(SemanticNode parent, int depth, CaptureSearch.CandidateCallback action) {
        // The stack starts with room for 16 nodes and grows as needed. Children are appended and
        // popped from the end, so the last child is examined first.
        GrowableArray stack = new GrowableArray<>(new SemanticNode[16]);
        List children = parent.getChildren(false, false);

        label0: while (true) {
            // After a visible, non-scrollable node is found, its children are pushed on top of
            // whatever is still stacked and the walk resumes; when the stack empties, the method
            // returns.
            stack.addAll(stack.size, children);

            while (stack.isNotEmpty()) {
                SemanticNode node = (SemanticNode) stack.removeAt(stack.size - 1);

                NodeCoordinator coord = node.findCoordinator();
                // A missing coordinator is not treated as transparent here, but the later lookup
                // rejects it.
                if (coord != null ? !coord.isTransparent() : true) {
                    PropertyKey<Unit> key = NodeProperties.invisibleToUser;
                    SemanticConfig props = node.config;
                    Map map = props.values;
                    // Nodes marked invisibleToUser or disabled are dropped together with their
                    // whole subtree.
                    if (!map.containsKey(key)
                            && !map.containsKey(NodeProperties.disabled)) {
                        NodeCoordinator coordinator = node.findCoordinator();
                        if (coordinator == null) {
                            // A visible, enabled node without a coordinator ends the walk with an
                            // exception.
                            ErrorHelper.throwIllegalState("Expected semantics node to have a coordinator.");
                            throw null;
                        }

                        IntBounds bounds = RectRounding.roundToIntBounds(LayoutBoundsUtils.visibleBounds(coordinator));
                        // Empty bounds, such as left and right both 10, drop the node and its
                        // subtree.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            BinaryFunction clickAction = ConfigLookup.getOrNull(props, NodeActions.scrollByOffset);
                            ScrollRange scrollable = ConfigLookup.getOrNull(props, NodeProperties.scrollAxisRange);
                            // A scroll action alone is not enough: scrollAxisRange's maxValue must
                            // be above 0, so a range of 0 sends the walk into the node's children
                            // instead of reporting the node.
                            if (clickAction != null && scrollable != null
                                    && ((Number) scrollable.maxValue.invoke()).floatValue() > 0.0f) {
                                int d = depth + 1;
                                action.invoke(new CaptureCandidate(node, d, bounds, coordinator));
                                // The reported node's children are searched by this recursive call
                                // at depth+1, not pushed on the shared stack, so depth grows only
                                // on reported nodes.
                                collectClickableNodes(node, d, action);
                                continue;
                            }

                            children = node.getChildren(false, false);
                            continue label0;
                        }
                    }
                }
            }
            return;
        }
    }
}
