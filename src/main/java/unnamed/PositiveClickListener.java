package unnamed;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * Positive click listener
 */
public class PositiveClickListener implements DialogInterface.OnClickListener{
    public final CommandInfo command;
    public final DialogController dialogController;

    public PositiveClickListener(DialogController dialogController, CommandInfo command) {
        this.dialogController = dialogController;
        this.command = command;
    }

    /**
     * Called when a positive response is chosen on a dialog
     *
     * @param dialog dialog being responded to
     * @param which  button chosen
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //chosen positive
        DialogController.setDialog(dialogController,null);
        dialog.dismiss();

        JSONObject result = JsonUtils.createObject();
        JsonUtils.put(result, "positive", true);

        // Cleared before the command runs, so anything the command triggers already finds the flag
        // false.
        DialogController.setShowing(dialogController, false);
        Runnable onDone = command.execute(result);

        // execute must return a non-null runnable, since it is run unconditionally.
        onDone.run();
    }
}
