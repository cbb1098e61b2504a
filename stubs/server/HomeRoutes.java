// Part of the replacement server (see ReplacementServer): home page, period calendar, test strips, web pages (J11-J17).
package server;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
    }
}
