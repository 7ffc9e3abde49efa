/*
 * Wraps Gdx.app.log under the tags "Info" and "Debug", with int and float overloads that turn the
 * number into text first, and adds three helpers that log a message before stopping.
 */
package ultima.fantasia.util;

import com.badlogic.gdx.Gdx;

public class Log {
    public static void info(String text) {
        Gdx.app.log("Info", text);
    }

    public static void info(int text) {
        info("" + text);
    }
    public static void info(float text) {
        info("" + text);
    }

    public static void debug(String text) {
        Gdx.app.log("Debug", text);
    }

    public static void debug(int text) {
        debug("" + text);
    }
    public static void debug(float text) {
        debug("" + text);
    }


    /**
     * Logs the message and then throws a RuntimeException carrying it, so the caller never
     * continues past this call.
     */
    public static void exit(String e) {
        info("" + e);
        throw new RuntimeException(e);
    }
    /**
     * Unlike exit, this returns normally after asking libGDX to exit, so the caller's remaining
     * code still runs.
     */
    public static void endExit(String e) {
        info("" + e);
        Gdx.app.exit();
    }


    public static void exitSendException(String e) {
        info("" + e);

        Gdx.app.exit();
    }
}
