/**
 * Stand-in backend: a stand-in for the real services the app calls (it is not the real service).
 * <p>
 * Start: {@code Backend.start()} (idempotent; tests and the start command). It listens on
 * 127.0.0.1 at the port of the root URL (system property {@code ctm.backend}, default
 * {@code http://localhost:8090/}), on http :80, https :443 and the fixed https ports 8094 and 1085.
 * Root URL requests are routed by their first path segment (the service: "epg", "uds", "bms",
 * ...); requests to a fixed host (www.mall.example, log.example, ...) by the Host header.
 * <p>
 * Adding endpoints: a part writes one class here, named in {@code Endpoints.PARTS} (e.g.
 * HomeEndpoints), implementing {@code Endpoints.Part}:
 * <pre>
 * public final class HomeEndpoints implements Endpoints.Part {
 *     public void register(Endpoints e) {
 *         e.epg("mHotwords", req -&gt; Reply.ok(Catalogue.array("hotWords")));
 *         e.on(Endpoints.UDS, "banner/list", req -&gt; ...);
 *         e.on("www.mall.example", "api/search", req -&gt; ...);
 *     }
 * }
 * </pre>
 * Answers are computed from the request ({@link standin.backend.Req}: param, query, json, user),
 * the catalogue ({@link standin.backend.Catalogue}, catalogue.json) and the shared state
 * ({@link standin.backend.Accounts}: users, tokens, SMS/captcha codes in the server log,
 * entitlement that is "not entitled" unless a test sets it, orders unpaid unless a test marks
 * them paid, per-user records). {@link standin.backend.Reply} builds the {code, message, data}
 * envelope. Tests read what arrived with {@code Backend.requests(host)} / {@code Backend.await}.
 */
package standin.backend;
