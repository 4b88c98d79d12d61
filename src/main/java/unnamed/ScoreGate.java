/*
 * A static flag, true again whenever the class loads in a new process. Nothing here saves it.
 */
package unnamed;

/**
 * Whether back on the home screen shows the score prompt: it does until the prompt has been shown
 * once in this process.
 */
public class ScoreGate {
    public static boolean showScore = true;

    public static boolean shouldShowScore() {
        return showScore;
    }

    public static void setShowScore(boolean show) {
        showScore = show;
    }
}
