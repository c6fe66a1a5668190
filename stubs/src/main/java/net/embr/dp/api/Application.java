// Stand-in for the host's class: marks what the server registers as an extension.
package net.embr.dp.api;

public interface Application {
}
