// Part of the replacement server (see ReplacementServer): community, consultation and coins (J34-J44).
package server;

final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
    }
}
