// Stand-in for the app's backend: what it keeps in memory for each user (chat plans, contacts,
// messages, bridge numbers, top-ups, payment cards) and the work each call does on it.
package backend;

import com.google.gson.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Keeps all backend state in memory, one Account per user id, and throws Fail with an HTTP status
 * on bad input. pay declines any positive amount until paid is set; a bought plan then takes a
 * chat number from Catalogue.nextNumber through the shared issued map. send records an outbound
 * message on the active plan, then deliver finds the user whose active plan owns the target number
 * and, unless that sender is blocked there, stores an inbound copy and records the push in
 * lastPush. receiveCall parks a P_RINGING message whose id endCall needs; recordings go into
 * files, served under url.
 */
final class Store {
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  /** The app reads every timestamp with this pattern, in UTC. */
  static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

  final Map<String, Account> accounts = new LinkedHashMap<>();
  final Map<String, Integer> issued = new HashMap<>();
  final Map<String, Object[]> files = new HashMap<>(); // name -> {userId, bytes}
  boolean paid;
  String url;

  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;

    Fail(int status, String message) {
      super(message);
      this.status = status;
    }
  }

  static final class Account {
    User user;
    final Set<String> tokens = new HashSet<>();
    final List<ChatPlan> plans = new ArrayList<>();
    final Map<String, Entry> entries = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Bridge> bridges = new ArrayList<>();
    final List<Topup> topups = new ArrayList<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    Map<String, String> lastPush;
  }

  // JSON shapes of the app's models (field names = JSON names).
  static final class User {
    String id, number, authToken, platform, numberCountryCode, appVersion;
    int cellular, wifi, mobile;
    String homeCountryCode, userLang, createdTs, updatedTs, deviceToken;
  }

  static final class ChatPlan {
    String id;
    boolean autoRenew;
    String alpha2;
    Boolean active;
    String chatNumber, chatNumberId, end, planId;
    transient String userId;
  }

  static final class Message {
    String id, createdTs, updatedTs, chatNumber, chatNumberId, contactId, contactNumber, content, direction, type, status;
    int length;
    String contactNumberCountry, fromNumber, toNumber;
    boolean ack;
    String bridgeNumber;
  }

  static final class Bridge {
    String contactNumber, contactId, bridgeNumber, chatNumber;
  }

  static final class Topup {
    String id;
    double amount;
    String contactId, contactName, contactNumber, createdTs, currency, description, status, topupPlanId, type, userId;
  }

  static final class Card {
    String cardId, cardNumber, cardHolderName, userFirstName, userLastName, cardMonth, cardYear, addressLine1,
        addressLine2, country, state, city, postalCode;
    transient boolean deleted, primary;
  }

  /**
   * One number of a contact (SingleContactResponse). A contact is the entries sharing a parentId;
   * its first number takes the contact's own id.
   */
  static final class Entry {
    String id;
    boolean blocked;
    String bridgeNumber, country, createdTs, lastUsedTs, name, parentId, phoneNumber, phoneType, updatedTs;
    boolean visible = true;
    transient boolean defaultContact;
  }

  // ---- helpers

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static String s(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  static boolean bool(JsonObject o, String key, boolean def) {
    return s(o, key) == null ? def : Boolean.parseBoolean(s(o, key));
  }

  static JsonArray array(JsonElement e) {
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  static boolean blank(String s) {
    return s == null || s.trim().isEmpty();
  }

  static String first(String a, String b) {
    return blank(a) ? b : a;
  }

  static String nz(String s) {
    return s == null ? "" : s;
  }

  static String digits(String s) {
    return s == null ? "" : s.replaceAll("\\D", "");
  }

  /** The same number, written with or without its country code. */
  static boolean same(String a, String b) {
    String x = digits(a), y = digits(b);
    return !x.isEmpty() && (x.equals(y) || Math.min(x.length(), y.length()) >= 7 && (x.endsWith(y) || y.endsWith(x)));
  }

  static String id() {
    return UUID.randomUUID().toString();
  }

  static String now() {
    return TS.format(Instant.now());
  }

  static Fail notFound(String what) {
    return new Fail(404, what + " not found");
  }

  // ---- plans and payments

  static Catalogue.SystemPlan systemPlan(String id) {
    Catalogue.SystemPlan p = Catalogue.plan(id);
    if (p == null) throw notFound("Plan " + id);
    return p;
  }

  /** Takes money: the billing stand-in declines it unless a test switched it to paid. */
  void pay(Account a, double amount, String source, boolean card, String cvv) {
    if (amount <= 0) return;
    if (!paid) throw new Fail(402, "Payment declined");
    if (blank(source)) throw new Fail(400, "A payment card or retail code is required");
    if (card) card(a, source);
    if (cvv != null && !cvv.matches("\\d{3,4}")) throw new Fail(400, "Invalid CVV");
  }

  void payFor(Account a, JsonObject b, double amount, boolean byCode) {
    if (byCode) pay(a, amount, first(s(b, "code"), s(b, "paymentSource")), false, null);
    else pay(a, amount, first(s(b, "cardId"), s(b, "paymentSource")), s(b, "cardId") != null, s(b, "cvv"));
  }

  ChatPlan refresh(ChatPlan c) {
    c.active = Instant.from(TS.parse(c.end)).isAfter(Instant.now());
    return c;
  }

  ChatPlan chatPlan(Account a, String id) {
    return a.plans.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> notFound("Chat plan " + id));
  }

  ChatPlan buyPlan(Account a, JsonObject b, boolean byCode) {
    Catalogue.SystemPlan sp = systemPlan(s(b, "planId"));
    payFor(a, b, sp.amount, byCode);
    ChatPlan c = new ChatPlan();
    c.id = id();
    c.userId = a.user.id;
    c.autoRenew = bool(b, "autoRenew", false);
    c.alpha2 = sp.alpha2;
    c.planId = sp.id;
    c.chatNumber = Catalogue.nextNumber(issued, "chat", sp.alpha2);
    c.chatNumberId = id();
    c.end = TS.format(Instant.now().plus(sp.duration, ChronoUnit.DAYS));
    a.plans.add(c);
    return refresh(c);
  }

  /** Renews (or moves to another plan of the number's country) from the later of now and the end. */
  ChatPlan renew(Account a, String chatPlanId, JsonObject b, boolean byCode) {
    ChatPlan c = chatPlan(a, chatPlanId);
    Catalogue.SystemPlan sp = systemPlan(first(s(b, "planId"), c.planId));
    if (!sp.alpha2.equals(c.alpha2)) throw new Fail(400, "Plan " + sp.id + " is not for " + c.alpha2 + " numbers");
    payFor(a, b, sp.amount, byCode);
    Instant end = Instant.from(TS.parse(c.end));
    c.end = TS.format((end.isAfter(Instant.now()) ? end : Instant.now()).plus(sp.duration, ChronoUnit.DAYS));
    c.planId = sp.id;
    c.autoRenew = bool(b, "autoRenew", c.autoRenew);
    return refresh(c);
  }

  /** The plan a message or bridge goes out on: the one named, else the user's active one. */
  ChatPlan activePlan(Account a, String id) {
    ChatPlan c = a.plans.stream().filter(p -> p.id.equals(id) || p.chatNumberId.equals(id)).findFirst()
        .orElse(a.plans.stream().filter(p -> refresh(p).active).findFirst().orElse(null));
    if (c == null || !refresh(c).active) throw new Fail(403, c == null ? "No active plan" : "The plan has expired");
    return c;
  }

  /** The active chat plan, of any user, that a number belongs to. */
  ChatPlan owner(String number) {
    for (Account a : accounts.values())
      for (ChatPlan c : a.plans) if (same(c.chatNumber, number) && refresh(c).active) return c;
    return null;
  }

  // ---- contacts

  Entry entry(Account a, String id) {
    Entry e = a.entries.get(id);
    if (e == null) throw notFound("Contact " + id);
    return e;
  }

  List<Entry> numbers(Account a, String parentId) {
    return a.entries.values().stream().filter(e -> e.parentId.equals(parentId)).collect(Collectors.toList());
  }

  Entry byNumber(Account a, String number) {
    return a.entries.values().stream().filter(e -> same(e.phoneNumber, number)).findFirst().orElse(null);
  }

  /** Adds a number to a contact (a new one when parentId is blank), taking the contact's settings. */
  Entry addEntry(Account a, String parentId, String name, JsonObject b) {
    String number = s(b, "phoneNumber");
    if (blank(number)) throw new Fail(400, "phoneNumber is required");
    Entry e = new Entry();
    e.parentId = first(parentId, id());
    e.id = a.entries.containsKey(e.parentId) ? id() : e.parentId;
    Entry f = numbers(a, e.parentId).stream().findFirst().orElse(null);
    e.name = f == null ? nz(name) : f.name;
    e.blocked = f != null && f.blocked;
    e.visible = f == null || f.visible;
    e.defaultContact = f != null && f.defaultContact;
    e.phoneNumber = number;
    e.phoneType = first(s(b, "phoneType"), "Mobile");
    e.country = first(s(b, "country"), nz(Catalogue.countryOf(number)));
    e.createdTs = e.updatedTs = now();
    Bridge br = bridgeOf(a, number);
    e.bridgeNumber = br == null ? null : br.bridgeNumber;
    a.entries.put(e.id, e);
    return e;
  }

  /** The contact a number belongs to; an unknown number becomes a contact named by it. */
  Entry contactFor(Account a, String number) {
    Entry e = byNumber(a, number);
    return e != null ? e : addEntry(a, null, number, map1("phoneNumber", number));
  }

  static JsonObject map1(String key, String value) {
    JsonObject o = new JsonObject();
    o.addProperty(key, value);
    return o;
  }

  /** Name, blocked, visible (and defaultContact) of a contact, on all its numbers. */
  List<Entry> setContact(Account a, String parentId, JsonObject b) {
    List<Entry> list = numbers(a, parentId);
    for (Entry e : list) {
      e.name = first(s(b, "name"), e.name);
      e.blocked = bool(b, "blocked", e.blocked);
      e.visible = bool(b, "visible", e.visible);
      e.defaultContact = bool(b, "defaultContact", e.defaultContact);
      e.updatedTs = now();
    }
    return list;
  }

  /** The api.response.Contact shape; isFlypContact: a number is a chat number of this backend. */
  Map<String, Object> contact(Account a, String parentId) {
    List<Entry> list = numbers(a, parentId);
    if (list.isEmpty()) throw notFound("Contact " + parentId);
    Entry e = list.get(0);
    return map("id", parentId, "name", e.name, "phoneNumbers", list.stream().map(x -> map("phoneNumber",
        x.phoneNumber, "phoneType", x.phoneType, "country", x.country)).collect(Collectors.toList()), "blocked", e.blocked,
        "visible", e.visible, "isFlypContact", list.stream().anyMatch(x -> owner(x.phoneNumber) != null),
        "defaultContact", e.defaultContact);
  }

  /**
   * POST contact and contact/import: a SingleContactRequest (one number, added to the contact its
   * parentId names) or an api.response.Contact with its numbers. An import skips known numbers.
   */
  Object addContact(Account a, JsonObject b, boolean skipKnown) {
    if (b.has("phoneNumber")) {
      if (skipKnown && byNumber(a, s(b, "phoneNumber")) != null) return null;
      Entry e = addEntry(a, s(b, "parentId"), s(b, "name"), b);
      setContact(a, e.parentId, map1("name", s(b, "name")));
      e.blocked = bool(b, "blocked", false);
      e.visible = bool(b, "visible", true);
      return e;
    }
    String parentId = id();
    for (JsonElement n : array(b.get("phoneNumbers"))) {
      String number = s(n.getAsJsonObject(), "phoneNumber");
      if (!blank(number) && numbers(a, parentId).stream().noneMatch(x -> same(x.phoneNumber, number))
          && !(skipKnown && byNumber(a, number) != null)) addEntry(a, parentId, s(b, "name"), n.getAsJsonObject());
    }
    if (numbers(a, parentId).isEmpty()) {
      if (skipKnown) return null;
      throw new Fail(400, "phoneNumbers are required");
    }
    setContact(a, parentId, b);
    return contact(a, parentId);
  }

  /** PUT contact/{id}: one number (SingleContactRequest) or a whole contact (api.response.Contact). */
  Object updateContact(Account a, String id, JsonObject b) {
    if (b.has("phoneNumber")) {
      Entry e = entry(a, id);
      setContact(a, e.parentId, map1("name", s(b, "name")));
      e.phoneNumber = first(s(b, "phoneNumber"), e.phoneNumber);
      e.phoneType = first(s(b, "phoneType"), e.phoneType);
      e.country = first(s(b, "country"), e.country);
      e.blocked = bool(b, "blocked", e.blocked);
      e.visible = bool(b, "visible", e.visible);
      return e;
    }
    String parentId = numbers(a, id).isEmpty() ? entry(a, id).parentId : id;
    if (b.has("phoneNumbers")) {
      List<Entry> keep = new ArrayList<>();
      for (JsonElement n : array(b.get("phoneNumbers"))) {
        JsonObject o = n.getAsJsonObject();
        Entry e = numbers(a, parentId).stream().filter(x -> same(x.phoneNumber, s(o, "phoneNumber"))).findFirst()
            .orElseGet(() -> addEntry(a, parentId, null, o));
        e.phoneType = first(s(o, "phoneType"), e.phoneType);
        e.country = first(s(o, "country"), e.country);
        keep.add(e);
      }
      for (Entry e : numbers(a, parentId)) if (!keep.isEmpty() && !keep.contains(e)) removeEntry(a, e);
    }
    setContact(a, parentId, b);
    return contact(a, parentId);
  }

  void removeEntry(Account a, Entry e) {
    a.entries.remove(e.id);
    a.messages.removeIf(m -> m.contactId.equals(e.id));
  }

  /** DELETE contact/{id} (one number) or contact/parent/{parentId} (the whole contact). */
  void deleteContact(Account a, String id, boolean parent) {
    List<Entry> list = parent || !a.entries.containsKey(id) ? numbers(a, id) : List.of(a.entries.get(id));
    if (list.isEmpty()) throw notFound("Contact " + id);
    list.forEach(e -> removeEntry(a, e));
  }

  // ---- messages, calls and bridges

  Message message(Account a, ChatPlan c, Entry e, boolean in, String type, String status, String content, int length) {
    Message m = new Message();
    m.id = id();
    m.createdTs = m.updatedTs = e.lastUsedTs = now();
    m.chatNumber = c.chatNumber;
    m.chatNumberId = c.chatNumberId;
    m.contactId = e.id;
    m.contactNumber = e.phoneNumber;
    m.content = content;
    m.direction = in ? "INBOUND" : "OUTBOUND";
    m.type = type;
    m.status = status;
    m.length = length;
    m.contactNumberCountry = nz(Catalogue.countryOf(e.phoneNumber));
    m.fromNumber = in ? e.phoneNumber : c.chatNumber;
    m.toNumber = in ? c.chatNumber : e.phoneNumber;
    m.ack = !in;
    m.bridgeNumber = e.bridgeNumber;
    a.messages.add(m);
    return m;
  }

  /** A user's messages (of one contact when contactId is given), newest first unless sort ends in ",asc". */
  List<Message> messages(Account a, String contactId, String page, String size, String sort) {
    List<Message> list = a.messages.stream().filter(m -> contactId == null || m.contactId.equals(contactId))
        .collect(Collectors.toList());
    if (sort == null || !sort.toLowerCase().endsWith(",asc")) Collections.reverse(list);
    long n = size == null ? Integer.MAX_VALUE : Long.parseLong(size);
    return list.stream().skip(Math.min(list.size(), (page == null ? 0 : Long.parseLong(page)) * n)).limit(n)
        .collect(Collectors.toList());
  }

  /** Sends an SMS from a chat number; one to a chat number of this backend is delivered there. */
  Message send(Account a, JsonObject b) {
    String to = s(b, "toNumber"), content = s(b, "content");
    if (!"SMS".equals(first(s(b, "type"), "SMS"))) throw new Fail(400, "Unsupported message type " + s(b, "type"));
    if (blank(content)) throw new Fail(400, "content is required");
    ChatPlan c = activePlan(a, s(b, "chatPlanId"));
    Entry e = a.entries.get(nz(s(b, "contactId")));
    if (e == null || !blank(to) && !same(to, e.phoneNumber)) {
      if (blank(to)) throw new Fail(400, "toNumber is required");
      e = contactFor(a, to);
    }
    Message m = message(a, c, e, false, "SMS", "F_SENT", content, content.length());
    deliver(c.chatNumber, e.phoneNumber, content);
    return m;
  }

  /** An SMS reaching a chat number: stored for its user (unless the sender is blocked) and pushed. */
  void deliver(String from, String to, String text) {
    ChatPlan c = owner(to);
    Account a = c == null ? null : accounts.get(c.userId);
    Entry e = a == null ? null : contactFor(a, from);
    if (e != null && !e.blocked) push(a, "INBOUND SMS", smsPayload(e, message(a, c, e, true, "SMS", "F_RECEIVED", text, text.length())));
  }

  /** What the backend would push (the data of an FCM message). */
  void push(Account a, String type, Object payload) {
    a.lastPush = Map.of("type", type, "payload", GSON.toJson(payload));
  }

  Map<String, Object> smsPayload(Entry e, Message m) {
    return map("contactParentId", e.parentId, "contactName", e.name, "record", m, "contact", map("id", e.id, "name", e.name),
        "contactNumber", e.phoneNumber);
  }

  Map<String, Object> callPayload(Account a, ChatPlan c, Entry e, String parkedCallId) {
    return map("contactName", e.name, "bridge", bridge(a, c, e.id, e.phoneNumber), "switchIp", "127.0.0.1",
        "parkedCallId", parkedCallId);
  }

  Bridge bridgeOf(Account a, String number) {
    return a.bridges.stream().filter(b -> same(b.contactNumber, number)).findFirst().orElse(null);
  }

  /** The user's bridge number for a contact number: one per number, from the user's own country. */
  Bridge bridge(Account a, ChatPlan c, String contactId, String number) {
    if (blank(number)) throw new Fail(400, "contactNumber is required");
    Bridge br = bridgeOf(a, number);
    if (br == null) {
      a.bridges.add(br = new Bridge());
      br.contactNumber = number;
      br.contactId = first(contactId, contactFor(a, number).id);
      br.chatNumber = c.chatNumber;
      br.bridgeNumber = Catalogue.nextNumber(issued, "bridge", first(a.user.numberCountryCode, c.alpha2));
      for (Entry e : a.entries.values()) if (same(e.phoneNumber, number)) e.bridgeNumber = br.bridgeNumber;
    }
    return br;
  }

  /** An inbound call is parked as a pending CALL message (status P_RINGING), whose id is the call's. */
  String receiveCall(String from, String to) {
    ChatPlan c = owner(to);
    if (c == null) throw new IllegalArgumentException("No active chat number " + to);
    Account a = accounts.get(c.userId);
    Entry e = contactFor(a, from);
    Message m = message(a, c, e, true, "CALL", "P_RINGING", null, 0);
    push(a, "inbound call", callPayload(a, c, e, m.id));
    return m.id;
  }

  /** Ends a parked call with its status; a recording makes it a voicemail served under api/v1/file/. */
  Message endCall(String userId, String parkedCallId, String status, int seconds, byte[] recording) {
    for (Account a : accounts.values())
      for (Message m : a.messages)
        if (m.id.equals(parkedCallId) && m.status.equals("P_RINGING") && (userId == null || userId.equals(a.user.id))) {
          String file = recording == null ? null : id() + ".wav";
          if (file != null) files.put(file, new Object[] {a.user.id, recording});
          m.status = file == null ? status : "F_VOICEMAIL";
          m.content = file == null ? null : url + "api/v1/file/" + file;
          m.length = seconds;
          m.updatedTs = now();
          Entry e = contactFor(a, m.contactNumber);
          if (file != null) push(a, "voice mail", smsPayload(e, m));
          else if (userId == null && "F_MISSED".equals(status))
            push(a, "missed call", callPayload(a, activePlan(a, m.chatNumberId), e, m.id));
          return m;
        }
    throw notFound("Call " + parkedCallId);
  }

  // ---- top-ups and cards

  Topup topup(Account a, JsonObject b, boolean byCode) {
    Map<String, Object> plan = Catalogue.topupPlan(s(b, "topupPlanId"));
    String number = s(b, "contactNumber");
    if (plan == null) throw notFound("Top-up plan " + s(b, "topupPlanId"));
    if (!plan.get("id").toString().startsWith(Catalogue.countryOf(number) + "-"))
      throw new Fail(400, "Top-up plan " + plan.get("id") + " is not for " + number);
    pay(a, (Float) plan.get("amount"), s(b, "paymentSource"), !byCode, null);
    Topup t = GSON.fromJson(GSON.toJson(plan), Topup.class);
    Entry e = a.entries.get(nz(s(b, "contactId")));
    t.topupPlanId = t.id;
    t.id = id();
    t.contactId = e == null ? nz(s(b, "contactId")) : e.id;
    t.contactName = e == null ? number : e.name;
    t.contactNumber = number;
    t.createdTs = now();
    t.status = "COMPLETED";
    t.userId = a.user.id;
    a.topups.add(t);
    return t;
  }

  Card card(Account a, String id) {
    Card c = a.cards.get(nz(id));
    if (c == null || c.deleted) throw notFound("Card " + id);
    return c;
  }

  List<Card> cards(Account a) {
    return a.cards.values().stream().filter(c -> !c.deleted).sorted(Comparator.comparing(c -> !c.primary))
        .collect(Collectors.toList());
  }

  static boolean luhn(String n) {
    int sum = 0;
    for (int i = 0; i < n.length(); i++) {
      int d = n.charAt(n.length() - 1 - i) - '0';
      sum += i % 2 == 0 ? d : d * 2 - (d > 4 ? 9 : 0);
    }
    return n.matches("\\d{12,19}") && sum % 10 == 0;
  }

  /** Adds (no cardId) or edits a card from an AddNewCardRequest. */
  Card saveCard(Account a, JsonObject b) {
    for (String k : "cardHolderName userFirstName userLastName addressLine1 addressLine2 country state city postalCode".split(" "))
      b.addProperty(k, nz(s(b, k)));
    Card c = GSON.fromJson(b, Card.class);
    c.cardNumber = digits(c.cardNumber);
    if (!luhn(c.cardNumber)) throw new Fail(400, "Invalid card number");
    int month = Integer.parseInt(nz(c.cardMonth).trim()), year = Integer.parseInt(nz(c.cardYear).trim());
    if (month < 1 || month > 12) throw new Fail(400, "Invalid expiry month");
    if (YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now(ZoneOffset.UTC)))
      throw new Fail(400, "Card expired");
    c.cardId = blank(c.cardId) ? id() : card(a, c.cardId).cardId;
    if (c.primary = bool(b, "primaryCard", false)) a.cards.values().forEach(x -> x.primary = false);
    a.cards.put(c.cardId, c);
    return c;
  }

  /** An AddCardRequest: a card known by its payment token alone. */
  Card tokenCard(Account a, JsonObject b) {
    Card c = new Card();
    if (blank(c.cardNumber = s(b, "token"))) throw new Fail(400, "token is required");
    a.cards.put(c.cardId = id(), c);
    return c;
  }

  /** The db.models.Card shape. */
  static Map<String, Object> dbCard(Card c) {
    String n = digits(c.cardNumber);
    String brand = n.startsWith("4") ? "Visa" : n.matches("(5[1-5]|2[2-7]).*") ? "MasterCard"
        : n.matches("3[47].*") ? "American Express" : n.matches("(6011|65).*") ? "Discover" : "Unknown";
    return map("brand", brand, "deleted", c.deleted, "expMonth", nz(c.cardMonth), "expYear", nz(c.cardYear),
        "id", c.cardId, "last4", c.cardNumber.substring(Math.max(0, c.cardNumber.length() - 4)));
  }
}
