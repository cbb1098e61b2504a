// Part of the replacement server (see ReplacementServer): the fetal-monitor server's endpoints under /fm.
package server;

final class FmRoutes {
    private FmRoutes() {
    }

    static void register(final ReplacementServer s) {
    }
}
