// Stand-in for the host's class: the server's log, one line an entry.
package net.embr.util.log;

public class Log {

    public static void log(Object source, String message, int level, int code) {
        System.out.println("[" + level + "/" + code + "] " + source.getClass().getName() + ": " + message);
    }
}
