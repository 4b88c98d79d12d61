package unnamed;

import org.json.JSONObject;

/**
 * Sends a pair as a "ValuePair.send" command.
 */
public class ValuePairTask implements Runnable {
    public final ValuePair pair;

    public ValuePairTask(ValuePair pair) {
        this.pair = pair;
    }

    @Override
    public void run() {
        ZoneResolver.resolve();
        JSONObject data = JsonUtils.createObject();
        JsonUtils.put(data, "first", pair.getFirst());
        JsonUtils.put(data, "second", pair.getSecond());
        new CommandInfo("ValuePair.send", 0, data).send();
    }
}
