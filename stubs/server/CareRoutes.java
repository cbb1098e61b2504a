// Part of the replacement server (see ReplacementServer): plans, health card and hospitals (J25-J33).
package server;

final class CareRoutes {
    private CareRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
    }
}
