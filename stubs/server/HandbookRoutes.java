// Part of the replacement server (see ReplacementServer): mother-and-child handbook (J18-J24).
package server;

final class HandbookRoutes {
    private HandbookRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
    }
}
