/*
 * Builds named tracking events with key/value params, either from a configuration element tree
 * plus a map of base values, or directly from a name and a map. fromNode walks from the given
 * element up through every ancestor. At each level it collects each "param" child whose "key" has
 * a value in the map. Output names can be renamed through "out" attributes, and values through
 * "value-replacement" children. Params are kept in insertion order in a mutable list, and
 * getParams returns that same list.
 */
package de.talnolor.tracking.params;

import de.talnolor.app.config.tracking.TrackingElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackingEvent implements Serializable {

    private String name;
    private List<TrackingParam> params;

    private TrackingEvent(String name) {
        this.name = name;
        this.params = new ArrayList<>();
    }

    /**
     * The event name comes from the node itself. Params come from the node first and then from
     * each parent up to the root, so the node's own params precede inherited ones, and the same
     * key at two levels yields two params. With an empty map no element is visited and the event
     * has no params.
     */
    public static TrackingEvent fromNode(TrackingElement node, Map<String, String> baseParams) {
        TrackingEvent event = new TrackingEvent(getOutputName(node));

        if (baseParams.size() > 0) {
            do {
                for (TrackingElement n : node.getChildren()) {
                    if ("param".equals(n.getName())) {
                        String value = resolveValue(n, baseParams);
                        if (value != null) {
                            event.addParam(new TrackingParam(getOutputName(n), value));
                        }
                    }
                }
            } while ((node = node.getParent()) != null);
        }

        return event;
    }

    /**
     * Prefers a non-empty "out" attribute; otherwise falls back to "key", which may itself be
     * null.
     */
    private static String getOutputName(TrackingElement trackerNode) {
        String outputName = trackerNode.getAttribute("out");
        return (outputName != null && outputName.length() > 0) ? outputName : trackerNode.getAttribute("key");
    }

    /**
     * Looks up the element's "key" in the map. If it is found, each "value-replacement" child
     * whose "key" equals the current value swaps it for that child's output name. Because the
     * comparison uses the updated value, replacements chain: "1" -> "a" from one child, then "a"
     * -> "b" from a later child, gives "b". Returns null when the key is absent, and the caller
     * then skips the param.
     */
    private static String resolveValue(TrackingElement source, Map<String, String> baseParams) {
        String key = source.getAttribute("key");
        String value = baseParams.get(key);
        if (value != null) {
            for (TrackingElement n : source.getChildren()) {
                if ("value-replacement".equals(n.getName()) && value.equals(n.getAttribute("key"))) {
                    value = getOutputName(n);
                }
            }
        }
        return value;
    }

    public String getName() {
        return name;
    }

    private void addParam(TrackingParam param) {
        params.add(param);
    }

    public List<TrackingParam> getParams() {
        return params;
    }

    /**
     * Turns each map entry into a param in the map's iteration order, without filtering or
     * renaming.
     */
    public static TrackingEvent create(String name, Map<String, String> params) {
        TrackingEvent event = new TrackingEvent(name);

        for (Map.Entry<String, String> param : params.entrySet()) {
            event.addParam(new TrackingParam(param.getKey(), param.getValue()));
        }

        return event;
    }
}
