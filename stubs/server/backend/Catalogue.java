// Stand-in for the app's backend: the small catalogue it ships (countries, languages, plans,
// top-up operators and plans) and the number ranges it hands chat and bridge numbers out of.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Catalogue {
  /** iso2, name, dial code, chat number range, bridge number range, currency. */
  static final String[][] COUNTRIES = {
    {"US", "United States", "+1", "+1202555", "+1312555", "USD"},
    {"MX", "Mexico", "+52", "+52551000", "+52552000", "MXN"},
  };
  static final String[][] LANGUAGES = {{"EN", "English"}, {"ES", "Español"}};
  /** iso2 to top-up operators. */
  static final Map<String, String[]> OPERATORS = Map.of(
    "US", new String[] {"AT&T", "T-Mobile", "Verizon"},
    "MX", new String[] {"Telcel", "Movistar", "AT&T Mexico"});
  /** iso2 to the partner operator (vendor) that validates its numbers; numbers of other countries have none. */
  static final Map<String, String> VENDORS = Map.of("US", "us-partner");
  /** Numbers the partner operator has validated itself (third party); it also gives them its free plan. */
  static final String THIRD_PARTY_PREFIX = "+1305";
  /** The number the app texts to sign in by SMS; the chat number ranges start above it. */
  static final String LOGIN_SMS_NUMBER = "+12025550100";

  static final List<SystemPlan> PLANS = List.of(
    plan("US-FREE-7", "US", 0f, 7, 30, 10, 50, 10, 1),
    plan("US-30", "US", 9.99f, 30, 300, 0, 1000, 0, 2),
    plan("US-90", "US", 24.99f, 90, 1000, 0, 3000, 0, 3),
    plan("MX-FREE-7", "MX", 0f, 7, 30, 10, 50, 10, 1),
    plan("MX-30", "MX", 149f, 30, 300, 0, 1000, 0, 2),
    plan("MX-90", "MX", 399f, 90, 1000, 0, 3000, 0, 3));

  /** The JSON shape of db.models.SystemPlan. */
  static final class SystemPlan {
    String id, alpha2;
    float amount;
    String currencyCode;
    int duration;
    String durationUnit = "DAY";
    int planMinutes, offPlanMinutes, planSms, offPlanSms;
    String tosUrl = "";
    int priority;
    boolean isAvailable = true;
  }

  private static SystemPlan plan(String id, String alpha2, float amount, int days, int minutes,
                 int offMinutes, int sms, int offSms, int priority) {
    SystemPlan p = new SystemPlan();
    p.id = id;
    p.alpha2 = alpha2;
    p.amount = amount;
    p.currencyCode = country(alpha2)[5];
    p.duration = days;
    p.planMinutes = minutes;
    p.offPlanMinutes = offMinutes;
    p.planSms = sms;
    p.offPlanSms = offSms;
    p.priority = priority;
    return p;
  }

  static SystemPlan plan(String id) {
    return PLANS.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
  }

  static String[] country(String iso2) {
    for (String[] c : COUNTRIES) if (c[0].equalsIgnoreCase(iso2)) return c;
    return null;
  }

  /** The country of an international number, by its dial code; null when not in the catalogue. */
  static String countryOf(String number) {
    String digits = number == null ? "" : number.replaceAll("\\D", "");
    for (String[] c : COUNTRIES) if (digits.startsWith(c[2].substring(1))) return c[0];
    return null;
  }

  /** Top-up plans of every operator in a country: 10, 20 and 50 (USD) or 100, 200, 500 (MXN). */
  static List<Map<String, Object>> topupPlans(String iso2) {
    List<Map<String, Object>> list = new ArrayList<>();
    String[] c = country(iso2);
    if (c == null) return list;
    int base = c[0].equals("MX") ? 100 : 10;
    for (String operator : OPERATORS.get(c[0]))
      for (int amount : new int[] {base, 2 * base, 5 * base})
        list.add(Store.map("id", c[0] + "-" + operator.replaceAll("\\W", "") + "-" + amount,
          "amount", (float) amount, "currency", c[5],
          "description", operator + " " + amount + " " + c[5] + " top-up",
          "operatorId", operator, "providerId", "airtime", "type", "AIRTIME"));
    return list;
  }

  static Map<String, Object> topupPlan(String id) {
    String iso2 = id == null ? "" : id.split("-")[0];
    return topupPlans(iso2).stream().filter(p -> p.get("id").equals(id)).findFirst().orElse(null);
  }

  /** Hands out the next free number of a country's chat ("chat") or bridge ("bridge") range. */
  static String nextNumber(Map<String, Integer> issued, String kind, String iso2) {
    String[] c = country(iso2) == null ? COUNTRIES[0] : country(iso2);
    int n = issued.merge(kind + c[0], 1, Integer::sum);
    return (kind.equals("chat") ? c[3] : c[4]) + String.format("%04d", 100 + n);
  }
}
