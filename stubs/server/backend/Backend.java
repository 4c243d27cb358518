// Stand-in for the app's backend, which can't be had: a small in-memory HTTP server on 127.0.0.1
// serving every endpoint of LinqAPI, CardAPI and NewCardAPI (users and auth tokens, validation
// codes, plans, contacts, messages, bridges, top-ups, cards). Its SMS gateway only records what it
// would send, and its billing declines payments unless a test switches it to paid.
package backend;

import static backend.Store.*;

import backend.Store.Account;
import backend.Store.Entry;
import backend.Store.Fail;
import backend.Store.User;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend {
  private static final Map<Integer, String> REASONS = Map.of(400, "Bad Request", 401, "Unauthorized",
    402, "Payment Required", 403, "Forbidden", 404, "Not Found", 500, "Internal Server Error");
  /** Paths that need a signed-in user; other unknown paths are answered 404 at once. */
  private static final Pattern SIGNED_IN =
    Pattern.compile("api/v1/(user|bridge|card|file/[^/]+|(chat/plan|contact|communication|topup)(/.*)?)");
  private final Store store = new Store();
  private final SecureRandom random = new SecureRandom();
  private final Map<String, String[]> validations = new HashMap<>(); // the SMS gateway's record: digits -> {code, token}
  private final Map<String, Login> logins = new HashMap<>();         // number digits -> sign-in by SMS
  private HttpServer server;

  private static final class Login {
    final Instant requested = Instant.now();
    JsonObject request;
    String smsText;
    boolean verified;
    Map<String, Object> answer;
  }

  private static final class Req {
    final HttpExchange ex;
    final String method, path, body;
    final Map<String, String> query = new HashMap<>();
    String[] g;

    Req(HttpExchange ex) throws IOException {
      this.ex = ex;
      method = ex.getRequestMethod();
      path = ex.getRequestURI().getPath().substring(1);
      body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
      String q = ex.getRequestURI().getRawQuery();
      for (String kv : q == null ? new String[0] : q.split("&")) {
        String[] p = kv.split("=", 2);
        query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), URLDecoder.decode(p.length > 1 ? p[1] : "", StandardCharsets.UTF_8));
      }
    }

    String header(String name) {
      return ex.getRequestHeaders().getFirst(name);
    }

    JsonElement json() {
      return body.isEmpty() ? null : JsonParser.parseString(body);
    }

    JsonObject obj() {
      JsonElement e = json();
      if (e == null || !e.isJsonObject()) throw new Fail(400, "A JSON object body is required");
      return e.getAsJsonObject();
    }

    /** Matches method and path (after api/v1/), keeping the groups in g. */
    boolean is(String m, String regex) {
      Matcher mt = Pattern.compile("api/v1/" + regex).matcher(path);
      if (!method.equals(m) || !mt.matches()) return false;
      g = new String[mt.groupCount() + 1];
      for (int i = 0; i < g.length; i++) g[i] = mt.group(i);
      return true;
    }
  }

  // ---- public surface for tests and the start example

  public Backend start(int port) {
    try {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    server.createContext("/", this::handle);
    server.start();
    store.url = getUrl();
    return this;
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  /** Billing switch: unpaid (the default) declines every payment. */
  public synchronized void setPaid(boolean paid) {
    store.paid = paid;
  }

  /** The validation code the SMS gateway would have sent to a number, or null. */
  public synchronized String sentCode(String phoneNumber) {
    String[] v = validations.get(digits(phoneNumber));
    return v == null ? null : v[0];
  }

  /** The carrier hands over an SMS: a sign-in SMS, or a message to a user's chat number. */
  public synchronized void receiveSms(String fromNumber, String toNumber, String text) {
    Login l = logins.get(digits(fromNumber));
    if (!same(toNumber, Catalogue.LOGIN_SMS_NUMBER)) store.deliver(fromNumber, toNumber, text);
    else if (l != null && text.trim().equalsIgnoreCase(l.smsText)) l.verified = true;
  }

  /** The carrier hands over a call to a chat number: it is parked (and pushed); returns its id. */
  public synchronized String receiveCall(String fromNumber, String toNumber) {
    return store.receiveCall(fromNumber, toNumber);
  }

  /**
   * A parked call ends with a status (F_RECEIVED, F_MISSED, ...) after some seconds; a recording
   * makes it a voicemail. Returns the id of its CALL message (the parked call id).
   */
  public synchronized String endCall(String parkedCallId, String status, int seconds, byte[] recording) {
    return store.endCall(null, parkedCallId, status, seconds, recording).id;
  }

  /** The data ("type", "payload") of the last push the backend would have sent a user, or null. */
  public synchronized Map<String, String> lastPush(String userNumber) {
    Account a = account(userNumber);
    return a == null ? null : a.lastPush;
  }

  // ---- HTTP

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    int status = 200;
    Object out;
    try {
      Req r = new Req(ex);
      synchronized (this) {
        out = route(r);
      }
    } catch (Fail f) {
      out = error(status = f.status, f.getMessage(), path);
    } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
      out = error(status = 400, "Malformed request: " + e.getMessage(), path);
    } catch (RuntimeException e) {
      out = error(status = 500, String.valueOf(e), path);
    }
    byte[] bytes = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "audio/wav" : "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    ex.getResponseBody().write(bytes);
    ex.close();
  }

  /** A LinqError body; the card gateway's also carries its "status" field. */
  private static Map<String, Object> error(int status, String message, String path) {
    Map<String, Object> m = map("error", REASONS.getOrDefault(status, "Error"), "message", message);
    if (!path.startsWith("/api/")) m.put("status", String.valueOf(status));
    return m;
  }

  private Account account(String number) {
    return store.accounts.values().stream().filter(a -> same(a.user.number, number)).findFirst().orElse(null);
  }

  private static Fail noRoute(Req r) {
    return new Fail(404, "No route for " + r.method + " /" + r.path);
  }

  private Object route(Req r) {
    if (r.path.startsWith("pg/index.php/web/api/") || r.path.equals("inc/api.php")) return gateway(r);
    if (r.path.startsWith("api/v1/") && r.header("x-solo-device-platform") == null)
      throw new Fail(400, "Missing header x-solo-device-platform");
    if (r.is("POST", "validate/request")) return requestValidate(r.obj());
    if (r.is("POST", "validate/complete")) return completeValidate(r, r.obj());
    if (r.is("POST", "login/request")) return requestLogin(r.obj());
    if (r.is("GET", "login/complete/([^/]+)")) return completeLogin(r, r.g[1]);
    if (r.is("GET", "country/lists")) {
      List<Object> list = Arrays.stream(Catalogue.COUNTRIES)
        .map(c -> map("dialCode", c[2], "flagUrl", "", "isHome", "true", "iso2", c[0], "name", c[1])).collect(Collectors.toList());
      return map("homeCountries", list, "phoneCountries", list, "supportedLangs",
        Arrays.stream(Catalogue.LANGUAGES).map(l -> map("iso2", l[0], "name", l[1])).collect(Collectors.toList()));
    }
    if (r.is("GET", "country/by-phone-number/([^/]+)")) {
      String iso2 = Catalogue.countryOf(r.g[1]);
      return map("alpha2", iso2, "isMobile", null, "phoneNumber", "+" + digits(r.g[1]), "recogniseCountry", iso2 != null);
    }
    if (r.is("GET", "location/country/ip-address")) {
      // only local addresses reach this server: the catalogue places them in its first country
      if (!r.ex.getRemoteAddress().getAddress().isLoopbackAddress()) throw notFound("Country of the address");
      return map("dialCode", Catalogue.COUNTRIES[0][2], "iso2", Catalogue.COUNTRIES[0][0], "name", Catalogue.COUNTRIES[0][1]);
    }
    if (r.is("GET", "plan")) return Catalogue.PLANS;
    if (r.is("GET", "plan/available")) {
      String country = r.query.get("countryCode");
      if (blank(country)) throw new Fail(400, "countryCode is required");
      return Catalogue.PLANS.stream().filter(p -> p.isAvailable && p.alpha2.equalsIgnoreCase(country)).collect(Collectors.toList());
    }
    if (r.is("GET", "plan/([^/]*)")) return systemPlan(r.g[1]);
    if (!SIGNED_IN.matcher(r.path).matches()) throw noRoute(r);
    Account a = store.accounts.get(String.valueOf(r.header("x-solo-user-id")));
    String token = r.header("x-solo-auth-token");
    if (a == null || !a.tokens.contains(token)) throw new Fail(401, "Invalid or missing auth token");
    if (r.is("PUT", "user")) {
      a.user.deviceToken = s(r.obj(), "deviceToken");
      a.user.updatedTs = now();
      return user(a, token);
    }
    if (r.is("DELETE", "user")) return map("deleted", store.accounts.remove(a.user.id) != null);
    if (r.is("GET", "chat/plan")) return a.plans.stream().map(store::refresh).collect(Collectors.toList());
    if (r.is("GET", "chat/plan/estimate")) { // the price of the cheapest paid plan of a country
      String country = first(r.query.get("countryCode"), a.user.numberCountryCode);
      return Catalogue.PLANS.stream().filter(p -> p.alpha2.equalsIgnoreCase(country) && p.amount > 0).map(p -> p.amount)
        .min(Float::compare).orElseThrow(() -> notFound("Plan for " + country));
    }
    if (r.is("POST", "chat/plan/by_(card|retail_code)")) return store.buyPlan(a, r.obj(), r.g[1].equals("retail_code"));
    if (r.is("POST", "chat/plan/([^/]+)/renew/by_(card|retail_code)")) return store.renew(a, r.g[1], r.obj(), r.g[2].equals("retail_code"));
    if (r.is("POST", "chat/plan/([^/]+)/add_contacts/by_(card|retail_code)")) {
      store.chatPlan(a, r.g[1]);
      JsonObject b = r.obj();
      if (array(b.get("contacts")).size() == 0) throw new Fail(400, "contacts are required");
      store.pay(a, array(b.get("contacts")).size(), s(b, "paymentSource"), false, null);
      for (JsonElement e : array(b.get("contacts"))) {
        JsonObject o = e.getAsJsonObject();
        store.addEntry(a, null, first(s(o, "contactName"), s(o, "contactNumber")),
          map1("phoneNumber", s(o, "contactNumber"))).defaultContact = true;
      }
      return true;
    }
    if (r.is("GET", "contact")) return a.entries.values();
    if (r.is("POST", "contact")) return store.addContact(a, r.obj(), false);
    if (r.is("POST", "contact/import")) {
      List<Object> added = new ArrayList<>();
      for (JsonElement e : r.json().getAsJsonArray()) {
        Object o = store.addContact(a, e.getAsJsonObject(), true);
        if (o != null) added.add(o);
      }
      return added;
    }
    if (r.is("PUT", "contact/parent/([^/]+)")) { // name, blocked and visible of the whole contact
      JsonObject b = r.obj();
      List<Entry> list = store.setContact(a, r.g[1], b);
      if (list.isEmpty()) throw notFound("Contact " + r.g[1]);
      return list.stream().filter(e -> e.id.equals(s(b, "id"))).findFirst().orElse(list.get(0));
    }
    if (r.is("PUT", "contact/([^/]+)")) return store.updateContact(a, r.g[1], r.obj());
    if (r.is("DELETE", "contact/(parent/)?([^/]+)")) {
      store.deleteContact(a, r.g[2], r.g[1] != null);
      return map("deleted", true);
    }
    if (r.is("GET", "communication")) return store.messages(a, first(r.query.get("contactId"), ""), r.query.get("page"), r.query.get("size"), r.query.get("sort"));
    if (r.is("GET", "communication/feed")) return store.messages(a, null, r.query.get("page"), r.query.get("size"), r.query.get("sort"));
    if (r.is("POST", "communication/?")) return store.send(a, r.obj());
    if (r.is("POST", "communication/call/decline")) {
      JsonObject b = r.obj();
      if (a.plans.stream().noneMatch(c -> same(c.chatNumber, s(b, "chatNumber"))))
        throw new Fail(400, "Not a chat number of the user: " + s(b, "chatNumber"));
      return store.endCall(a.user.id, s(b, "parkedCallId"), "F_MISSED", 0, null);
    }
    if (r.is("GET", "communication/([^/]+)"))
      return a.messages.stream().filter(m -> m.id.equals(r.g[1])).findFirst().orElseThrow(() -> notFound("Message " + r.g[1]));
    if (r.is("GET", "file/([^/]+)")) {
      Object[] f = store.files.get(r.g[1]);
      if (f == null || !f[0].equals(a.user.id)) throw notFound("File " + r.g[1]);
      return f[1];
    }
    if (r.is("GET", "bridge")) return a.bridges;
    if (r.is("POST", "bridge")) {
      JsonObject b = r.obj();
      return store.bridge(a, store.activePlan(a, s(b, "chatNumberId")), s(b, "contactId"), s(b, "contactNumber"));
    }
    if (r.is("GET", "topup")) return a.topups;
    if (r.is("GET", "topup/plan/([^/]+)")) return Catalogue.topupPlans(first(Catalogue.countryOf(r.g[1]), r.query.get("country")));
    if (r.is("POST", "topup/by_(card|retail_code)")) return store.topup(a, r.obj(), r.g[1].equals("retail_code"));
    if (r.is("GET", "card")) return a.cards.values().stream().map(Store::dbCard).collect(Collectors.toList());
    if (r.is("POST", "card")) {
      JsonObject b = r.obj();
      return b.has("cardNumber") ? cardSaved(a, b) : Store.dbCard(store.tokenCard(a, b));
    }
    if (r.is("DELETE", "card")) return cardDeleted(a, r.obj());
    throw noRoute(r);
  }

  /** The card gateway (NewCardAPI, and CardAPI's cardList), which names the user in the body. */
  private Object gateway(Req r) {
    String action = r.path.equals("inc/api.php") ? first(r.query.get("xAction"), "") : r.path.substring(21);
    if (!r.method.equals("POST") || !action.matches("cardList|addCard|addeditCard|deleteCard|submitPayment")) throw noRoute(r);
    JsonObject b = r.obj();
    Account a = store.accounts.get(first(s(b, "userId"), ""));
    if (a == null) throw notFound("User " + s(b, "userId"));
    if (action.equals("cardList")) return map("status", "200", "message", "Cards", "response", store.cards(a));
    if (action.equals("deleteCard")) return cardDeleted(a, b);
    if (!action.equals("submitPayment")) return cardSaved(a, b);
    store.pay(a, Double.parseDouble(first(s(b, "amount"), "0")), s(b, "cardId"), true, s(b, "cvv"));
    return map("status", "200", "message", "Payment accepted", "response", List.of(map("transctionID", id(), "orderID", id())));
  }

  private Object cardSaved(Account a, JsonObject b) {
    String message = blank(s(b, "cardId")) ? "Card added" : "Card updated";
    store.saveCard(a, b);
    return map("status", "200", "message", message);
  }

  private Object cardDeleted(Account a, JsonObject b) {
    store.card(a, s(b, "cardId")).deleted = true;
    return map("message", "Card deleted", "status", "200");
  }

  // ---- users, validation and sign-in

  private static User user(Account a, String token) {
    User u = GSON.fromJson(GSON.toJson(a.user), User.class);
    u.authToken = token;
    return u;
  }

  private static String number(JsonObject b) {
    String phone = s(b, "phoneNumber");
    if (digits(phone).length() < 7) throw new Fail(400, "Invalid phone number " + phone);
    return phone;
  }

  private Object requestValidate(JsonObject b) {
    String phone = number(b), code = String.format("%04d", random.nextInt(10000)), token = id();
    validations.put(digits(phone), new String[] {code, token});
    return map("validationToken", token, "thirdPartyValidated", thirdParty(phone), "vendorId", vendor(phone));
  }

  /** Checks the code sent to the number (found by number, else by token) and signs the user in. */
  private Object completeValidate(Req r, JsonObject b) {
    String phone = s(b, "phoneNumber"), token = s(b, "validationToken");
    String key = validations.containsKey(digits(phone)) ? digits(phone) : validations.entrySet().stream()
      .filter(e -> e.getValue()[1].equals(token)).map(Map.Entry::getKey).findFirst().orElse(null);
    if (key == null) throw new Fail(400, "No validation was requested for " + phone);
    if (!validations.get(key)[0].equals(first(s(b, "validationCode"), "").trim())) throw new Fail(400, "Invalid validation code");
    validations.remove(key);
    Account a = signIn(r, "+" + key, b);
    return user(a, a.user.authToken);
  }

  private Object requestLogin(JsonObject b) {
    Login l = new Login();
    l.request = b;
    l.smsText = "FLYPX " + Integer.toString(1_000_000 + random.nextInt(9_000_000), 36).toUpperCase();
    logins.put(digits(number(b)), l);
    return map("smsNumber", Catalogue.LOGIN_SMS_NUMBER, "smsText", l.smsText, "logoUrl", "", "vendorId", vendor(number(b)));
  }

  private static boolean thirdParty(String phone) {
    return ("+" + digits(phone)).startsWith(Catalogue.THIRD_PARTY_PREFIX);
  }

  private static String vendor(String phone) {
    return Catalogue.VENDORS.getOrDefault(nz(Catalogue.countryOf(phone)), "");
  }

  /** Not complete until the sign-in SMS has come from the number; a request lasts 10 minutes. */
  private Object completeLogin(Req r, String phone) {
    Login l = logins.get(digits(phone));
    if (l == null) throw notFound("Login request for " + phone);
    if (l.answer != null) return l.answer;
    if (!l.verified) return map("user", null, "verified", false, "newUser", false, "thirdParty", false,
      "smsTimeOut", l.requested.plusSeconds(600).isBefore(Instant.now()));
    boolean isNew = account(phone) == null;
    Account a = signIn(r, "+" + digits(phone), l.request);
    return l.answer = map("user", user(a, a.user.authToken), "verified", true, "newUser", isNew, "thirdParty", thirdParty(phone), "smsTimeOut", false);
  }

  /** Finds or creates the user of a number and issues a fresh auth token. */
  private Account signIn(Req r, String number, JsonObject b) {
    Account a = account(number);
    if (a == null) {
      a = new Account();
      a.user = new User();
      a.user.id = id();
      a.user.number = number;
      a.user.createdTs = now();
      store.accounts.put(a.user.id, a);
    }
    User u = a.user;
    byte[] bytes = new byte[24];
    random.nextBytes(bytes);
    u.platform = first(r.header("x-solo-device-platform"), "ANDROID");
    u.appVersion = first(r.header("x-solo-app-version"), "");
    u.homeCountryCode = first(first(s(b, "homeCountryCode"), u.homeCountryCode), Catalogue.countryOf(number));
    u.numberCountryCode = first(first(s(b, "numberCountryCode"), u.numberCountryCode), Catalogue.countryOf(number));
    u.userLang = first(s(b, "userLang"), u.userLang);
    u.updatedTs = now();
    a.tokens.add(u.authToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
    if (thirdParty(number) && a.plans.isEmpty())
      store.buyPlan(a, map1("planId", Catalogue.countryOf(number) + "-FREE-7"), false);
    return a;
  }
}
