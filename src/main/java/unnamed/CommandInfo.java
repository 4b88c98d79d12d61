/*
 * Routes typed commands between modules through a static registry of listeners keyed by type
 * string. addListener registers a listener. send looks up the command's own type and calls each
 * listener in turn on the calling thread. execute builds the reply command.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A module command: its type, the module it belongs to and its JSON data. send() hands it to the
 * listeners registered for its type.
 */
public class CommandInfo {
    /**
     * Shared by all commands. The concurrent map and copy-on-write lists let listeners be added
     * while another thread is sending.
     */
    public static final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public final String type;
    public final int moduleId;
    public final JSONObject data;

    public CommandInfo(String type, int moduleId, JSONObject data) {
        this.type = type;
        this.moduleId = moduleId;
        this.data = data;
    }

    public static void addListener(String type, EventListener listener) {
        listeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void send() {
        List<EventListener> registered = listeners.get(type);
        // A command whose type has no registered listeners is dropped without notice.
        if (registered != null) {
            for (EventListener listener : registered) {
                listener.onEvent(this);
            }
        }
    }

    /**
     * Answers this command with the result: the returned task sends the reply, under this type
     * with ".reply" appended, to the same module.
     */
    public Runnable execute(JSONObject result) {
        // Example: a command of type "scan" from module 3 yields a task that sends "scan.reply",
        // with the result and moduleId 3, to the listeners of "scan.reply". Nothing is sent until
        // the task runs.
        return new CommandInfo(type + ".reply", moduleId, result)::send;
    }
}
