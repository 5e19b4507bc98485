// Stand-in for the hospital's backend, which cannot be had: a small working replacement (JDK HttpServer +
// org.json) serving the paths that com.talvetor.server.util.ApiUrls names, with the request keys of
// RequestFactoryImpl and the response keys of ResponseParser. Not part of the app.
package com.talvetor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stand-in server: one dispatcher, small handlers, state in memory, seed data from /seed.json. */
public class StubServer {

  public static final int DEFAULT_PORT = 18080;

  /** ApiUrls getter -> path, exactly as ApiUrls writes them. */
  static final String[][] PATHS = {
      {"getRegUrl", "/api/user/register"},
      {"getRegCheckCodeUrl", "/api/user/regCheckCode"},
      {"getFindPwdCheckCodeUrl", "/api/user/findPwdCheckCode"},
      {"getOrderCheckCodeUrl", "/api/order/checkCode"},
      {"getContactCheckCodeUrl", "/api/contact/checkCode"},
      {"getCheckRegCheckCodeUrl", "/api/user/checkRegCheckCode"},
      {"getCheckFindPwdCheckCodeUrl", "/api/user/checkFindPwdCheckCode"},
      {"getFindPwdUrl", "/api/user/findPwd"},
      {"getResetPwdUrl", "/api/user/resetPwd"},
      {"getLoginUrl", "/api/user/login"},
      {"getDeptQueryUrl", "/api/dept/query"},
      {"getShiftTableUrl", "/api/shift/query"},
      {"getAndroidVersionUrl", "/api/version/android"},
      {"getProfileUrl", "/api/user/profile"},
      {"getProfileUpdateUrl", "/api/user/profileUpdate"},
      {"getMyOrderCancelUrl", "/api/myOrder/cancel"},
      {"getMyOrderDetailUrl", "/api/myOrder/detail"},
      {"getOrderUrl", "/api/order/info"},
      {"getRuleUrl", "/api/rule"},
      {"getSubmitOrderUrl", "/api/order/submit"},
      {"getHospitalUrl", "/api/hospital"},
      {"getResendOrderMsgUrl", "/api/order/resendMsg"},
      {"getFeedbackUrl", "/api/feedback"},
      {"getDoctorAllUrl", "/api/doctor/all"},
      {"getDoctorUrl", "/api/doctor/detail"},
      {"getAddDoctorFavUrl", "/api/doctor/addFav"},
      {"getContactListUrl", "/api/contact/list"},
      {"getContactUrl", "/api/contact/detail"},
      {"getContactUpdateUrl", "/api/contact/update"},
      {"getContactDelUrl", "/api/contact/delete"},
      {"getTriageUrl", "/api/triage/parts"},
      {"getSymptomsUrl", "/api/triage/symptoms"},
      {"getDiagnoseUrl", "/api/triage/diagnose"},
      {"getChooseDiagnoseUrl", "/api/triage/chooseDiagnose"},
      {"getAlipayParamUrl", "/api/pay/alipayParam"},
      {"getCheckMessageUrl", "/api/queue/checkMessage"},
      {"getDetailReportUrl", "/api/report/detail"},
      {"getArticleListUrl", "/api/article/list"},
      {"getArticleUrl", "/api/article/detail"},
      {"getDeptBookingUrl", "/api/booking/dept"},
      {"getDoctorBookingUrl", "/api/booking/doctor"},
      {"getShiftTableBookingUrl", "/api/booking/shift"},
      {"getSubmitOrderBookingUrl", "/api/booking/submit"},
      {"getContactVerifyCodeUrl", "/api/contact/verifyCode"},
      {"getContactAddUrl", "/api/contact/add"},
      {"getOrderBookingUrl", "/api/booking/order"},
      {"getRecipeQueryUrl", "/api/recipe/query"},
      {"getRecipeDetailUrl", "/api/recipe/detail"},
      {"getMyOrderQueryUrl", "/api/myOrder/query"},
      {"getReportContactListUrl", "/api/report/contactList"},
  };

  // Date formats DateUtils parses (schedule "date", order "clinicDate"), and the one of plain-text times.
  static final String SCHEDULE_DATE = "yyyy-MM-dd";
  static final String CLINIC_DATE = "yyyy-MM-dd";
  static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

  /** One endpoint: the request body and the signed-in account (null when the call needs none). */
  interface Endpoint {
    JSONObject handle(JSONObject body, JSONObject account) throws Exception;
  }

  /** A refusal the app shows to the user: sent as code 1 / flag 1 with errorInfo and message. */
  static class Failure extends Exception {
    Failure(String message) {
      super(message);
    }
  }

  private final HttpServer http;
  private final String base;
  private final JSONObject seed;
  private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
  private final Map<String, Boolean> needsAuth = new HashMap<String, Boolean>();
  private final Random random = new Random();

  // state
  private final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>();
  private final Map<String, String> sessions = new HashMap<String, String>();
  private final Map<String, String> smsCodes = new HashMap<String, String>();
  private final Map<String, JSONObject> shifts = new LinkedHashMap<String, JSONObject>();
  private final List<JSONObject> orders = new ArrayList<JSONObject>();
  private final List<JSONObject> feedback = new ArrayList<JSONObject>();
  private int seq = 1;

  public static StubServer start(int port) throws IOException {
    StubServer server = new StubServer(port);
    server.http.start();
    return server;
  }

  private StubServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    base = "http://127.0.0.1:" + port;
    try {
      seed = new JSONObject(new String(readAll(StubServer.class.getResourceAsStream("/seed.json")),
          StandardCharsets.UTF_8));
      loadSeed();
    } catch (JSONException e) {
      throw new IOException("seed.json: " + e.getMessage(), e);
    }
    routeAll();
    http.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stub-server");
      t.setDaemon(true);
      return t;
    }));
    http.createContext("/", this::dispatch);
  }

  // ---------------------------------------------------------------- dispatch

  private void route(String getter, boolean auth, Endpoint endpoint) {
    for (String[] p : PATHS) {
      if (p[0].equals(getter)) {
        routes.put(p[1], endpoint);
        needsAuth.put(p[1], auth);
        return;
      }
    }
    throw new IllegalStateException("no path for " + getter);
  }

  private void dispatch(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      if (path.startsWith("/images/")) {
        InputStream in = StubServer.class.getResourceAsStream(path);
        reply(ex, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : readAll(in));
      } else if (path.startsWith("/download/")) {
        // the new version's package that the version answer's downUrl points at
        InputStream in = StubServer.class.getResourceAsStream(path);
        reply(ex, in == null ? 404 : 200, "application/vnd.android.package-archive",
            in == null ? new byte[0] : readAll(in));
      } else if (path.equals("/debug/sms")) {
        String code = lastCode(query(ex, "phone"), query(ex, "purpose"));
        reply(ex, code == null ? 404 : 200, "text/plain; charset=utf-8",
            (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
      } else if (routes.containsKey(path)) {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject resp = answer(path, body, ex.getRequestHeaders().getFirst("authentication"));
        System.out.println("[stub-server] " + path + " " + body + " -> code " + resp.opt("code"));
        reply(ex, 200, "application/json; charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
      } else {
        reply(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
      }
    } catch (Exception e) {
      e.printStackTrace();
      reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  private synchronized JSONObject answer(String path, String body, String token) throws JSONException {
    try {
      JSONObject account = null;
      if (needsAuth.get(path)) {
        String phone = token == null ? null : sessions.get(token);
        if (phone == null || !accounts.containsKey(phone)) {
          throw new Failure("请先登录");
        }
        account = accounts.get(phone);
      }
      return routes.get(path).handle(body.trim().isEmpty() ? new JSONObject() : new JSONObject(body), account);
    } catch (Failure e) {
      return fail(e.getMessage());
    } catch (JSONException e) {
      return fail("请求参数错误：" + e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      return fail("服务器内部错误");
    }
  }

  private void routeAll() {
    route("getRegUrl", false, this::register);
    route("getRegCheckCodeUrl", false, (b, a) -> sendCode(b, a, "reg"));
    route("getFindPwdCheckCodeUrl", false, (b, a) -> sendCode(b, a, "findPwd"));
    route("getOrderCheckCodeUrl", true, (b, a) -> sendCode(b, a, "order"));
    route("getContactCheckCodeUrl", true, (b, a) -> sendCode(b, a, "contact"));
    route("getCheckRegCheckCodeUrl", false, (b, a) -> checkCode(b, "reg"));
    route("getCheckFindPwdCheckCodeUrl", false, (b, a) -> checkCode(b, "findPwd"));
    route("getFindPwdUrl", false, this::findPassword);
    route("getResetPwdUrl", true, this::resetPassword);
    route("getLoginUrl", false, this::login);
    route("getDeptQueryUrl", false, (b, a) -> ok().put("depts", seed.getJSONArray("departments")));
    route("getDeptBookingUrl", false, (b, a) -> ok().put("depts", seed.getJSONArray("bookingDepartments")));
    route("getShiftTableUrl", false, (b, a) -> shiftTables(b, false));
    route("getShiftTableBookingUrl", false, (b, a) -> shiftTables(b, true));
    route("getAndroidVersionUrl", false, (b, a) -> absolute(copy(seed.getJSONObject("version")), "downUrl")
        .put("code", 0));
    route("getHospitalUrl", false, (b, a) -> absolute(merge(ok(), seed.getJSONObject("hospital")), "hospitalPhoto")
        .put("doctorNum", seed.getJSONArray("doctors").length()));
    route("getRuleUrl", false, this::rules);
    route("getDoctorAllUrl", false, (b, a) -> doctorPage(b, false));
    route("getDoctorBookingUrl", false, (b, a) -> doctorPage(b, true));
    route("getDoctorUrl", false, this::doctorDetail);
    route("getAddDoctorFavUrl", true, this::addFavourite);
    route("getFeedbackUrl", false, this::feedback);
    route("getProfileUrl", true, this::profile);
    route("getProfileUpdateUrl", true, this::updateProfile);
    route("getContactListUrl", true, this::contactList);
    route("getContactUrl", true, (b, a) -> merge(ok(), contactOf(a, contactId(b))));
    route("getContactUpdateUrl", true, this::updateContact);
    route("getContactDelUrl", true, this::deleteContact);
    route("getContactAddUrl", true, this::addContact);
    route("getContactVerifyCodeUrl", true, this::verifyContact);
    route("getOrderUrl", true, this::orderForm);
    route("getOrderBookingUrl", true, this::orderForm);
    route("getSubmitOrderUrl", true, (b, a) -> submitOrder(b, a, 1));
    route("getSubmitOrderBookingUrl", true, (b, a) -> submitOrder(b, a, 2));
    route("getResendOrderMsgUrl", true, this::resendOrderMessage);
    route("getMyOrderQueryUrl", true, this::orderPage);
    route("getMyOrderDetailUrl", true, (b, a) -> merge(ok(), orderOf(a, b.optString("orderNo"))));
    route("getMyOrderCancelUrl", true, this::cancelOrder);
    route("getAlipayParamUrl", true, this::payParams);
    route("getTriageUrl", true, (b, a) -> ok().put("partList", seed.getJSONArray("organs")));
    route("getSymptomsUrl", true, this::symptoms);
    route("getDiagnoseUrl", true, this::firstDiagnose);
    route("getChooseDiagnoseUrl", true, this::nextDiagnose);
    route("getCheckMessageUrl", true, this::queue);
    route("getReportContactListUrl", false, this::reportList);
    route("getDetailReportUrl", true, this::reportDetail);
    route("getArticleListUrl", false, this::articlePage);
    route("getArticleUrl", false, this::article);
    route("getRecipeQueryUrl", true, this::prescriptions);
    route("getRecipeDetailUrl", true, this::prescription);
  }

  // ---------------------------------------------------------------- accounts, sessions, SMS codes

  private JSONObject register(JSONObject b, JSONObject a) throws Exception {
    String phone = b.optString("loginId");
    if (accounts.containsKey(phone)) {
      throw new Failure("该手机号已注册");
    }
    requireCode(phone, "reg", b.optString("checkCode"));
    JSONObject account = new JSONObject().put("phone", phone).put("password", b.optString("password"))
        .put("name", "").put("email", "").put("identityNo", "").put("contacts", new JSONArray())
        .put("favourites", new JSONArray());
    account.getJSONArray("contacts").put(newContact().put("mobile", phone).put("relation", 1).put("verified", 1));
    accounts.put(phone, account);
    return ok();
  }

  private JSONObject sendCode(JSONObject b, JSONObject a, String purpose) throws Exception {
    String phone = b.optString("mobile");
    if (phone.isEmpty()) {
      throw new Failure("手机号不能为空");
    }
    if (purpose.equals("reg") && accounts.containsKey(phone)) {
      throw new Failure("该手机号已注册");
    }
    if (purpose.equals("findPwd") && !accounts.containsKey(phone)) {
      throw new Failure("该手机号未注册");
    }
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(phone + "|" + purpose, code);
    smsCodes.put(phone, code);
    if (a != null) {
      a.put("lastCodePhone", phone);
    }
    // The code is only printed on this console (and can be read back through /debug/sms). It is
    // never sent to the phone as a text message, whereas the hospital's server texts it to the
    // number.
    System.out.println("[stub-server] SMS to " + phone + " (" + purpose + "): 验证码 " + code);
    return ok();
  }

  /** The last code sent to phone for purpose (reg, findPwd, order, contact), or for any purpose when none is given. */
  private synchronized String lastCode(String phone, String purpose) {
    return smsCodes.get(purpose.isEmpty() ? phone : phone + "|" + purpose);
  }

  private void requireCode(String phone, String purpose, String code) throws Failure {
    if (code.isEmpty() || !code.equals(smsCodes.get(phone + "|" + purpose))) {
      throw new Failure("验证码错误");
    }
  }

  private JSONObject checkCode(JSONObject b, String purpose) throws Exception {
    requireCode(b.optString("mobile"), purpose, b.optString("checkCode"));
    return ok();
  }

  private JSONObject findPassword(JSONObject b, JSONObject a) throws Exception {
    JSONObject account = accounts.get(b.optString("mobile"));
    if (account == null) {
      throw new Failure("该手机号未注册");
    }
    requireCode(b.optString("mobile"), "findPwd", b.optString("checkCode"));
    account.put("password", b.optString("password"));
    return ok();
  }

  private JSONObject resetPassword(JSONObject b, JSONObject a) throws Exception {
    if (!a.getString("password").equals(b.optString("oldPwd"))) {
      throw new Failure("原密码错误");
    }
    a.put("password", b.optString("newPwd"));
    return ok();
  }

  /** Register and password changes send the password as typed; login sends Md5Util.md5 of it. */
  private JSONObject login(JSONObject b, JSONObject a) throws Exception {
    JSONObject account = accounts.get(b.optString("loginId"));
    if (account == null) {
      throw new Failure("该手机号未注册");
    }
    if (!md5(account.getString("password")).equals(b.optString("password"))) {
      throw new Failure("密码错误");
    }
    String token = UUID.randomUUID().toString().replace("-", "");
    sessions.put(token, account.getString("phone"));
    return ok().put("authentication", token);
  }

  private JSONObject profile(JSONObject b, JSONObject a) throws Exception {
    return ok().put("email", a.optString("email")).put("identityCard", a.optString("identityNo"))
        .put("mobile", a.getString("phone")).put("userName", a.optString("name")).put("regType", 1);
  }

  private JSONObject updateProfile(JSONObject b, JSONObject a) throws Exception {
    for (String key : new String[] {"email", "identityNo", "name"}) {
      if (b.has(key)) {
        a.put(key, b.getString(key));
      }
    }
    JSONObject self = a.getJSONArray("contacts").getJSONObject(0);
    self.put("name", a.optString("name")).put("cardNo", a.optString("identityNo"));
    return ok();
  }

  // ---------------------------------------------------------------- contacts

  private JSONObject newContact() throws JSONException {
    JSONObject c = new JSONObject().put("id", "C" + (seq++));
    for (String key : new String[] {"name", "mobile", "cardNo", "provinceId", "provinceName", "cityId", "cityName",
        "areaId", "areaName", "address", "healthCard", "birthday"}) {
      c.put(key, "");
    }
    return c.put("sex", 1).put("relation", 2).put("verified", 0);
  }

  private static String contactId(JSONObject b) {
    return first(b, "contactId", "id");
  }

  private JSONObject contactOf(JSONObject account, String id) throws Exception {
    JSONArray contacts = account.getJSONArray("contacts");
    for (int i = 0; i < contacts.length(); i++) {
      if (contacts.getJSONObject(i).getString("id").equals(id)) {
        return contacts.getJSONObject(i);
      }
    }
    throw new Failure("就诊人不存在");
  }

  private JSONObject contactList(JSONObject b, JSONObject a) throws Exception {
    JSONArray list = new JSONArray();
    JSONArray contacts = a.getJSONArray("contacts");
    for (int i = 0; i < contacts.length(); i++) {
      JSONObject c = contacts.getJSONObject(i);
      list.put(pick(c, "id", "name", "mobile", "cardNo", "relation", "verified", "sex"));
    }
    return ok().put("contactList", list);
  }

  private void copyContactFields(JSONObject from, JSONObject to) throws JSONException {
    for (String key : new String[] {"name", "cardNo", "mobile", "provinceId", "cityId", "areaId", "address",
        "relation", "birthday", "sex", "healthCard"}) {
      if (from.has(key)) {
        to.put(key, from.get(key));
      }
    }
    for (String key : new String[] {"province", "city", "area"}) {
      to.put(key + "Name", to.optString(key + "Id"));
    }
  }

  private JSONObject updateContact(JSONObject b, JSONObject a) throws Exception {
    copyContactFields(b, contactOf(a, contactId(b)));
    return ok();
  }

  private JSONObject addContact(JSONObject b, JSONObject a) throws Exception {
    requireCode(b.optString("mobile"), "contact", b.optString("checkCode"));
    JSONObject contact = newContact();
    copyContactFields(b, contact);
    a.getJSONArray("contacts").put(contact.put("verified", 1));
    return ok();
  }

  /** The code went to the contact's phone, or to the new phone the user typed when changing it. */
  private JSONObject verifyContact(JSONObject b, JSONObject a) throws Exception {
    JSONObject contact = contactOf(a, contactId(b));
    String code = b.optString("checkCode");
    if (!code.equals(smsCodes.get(contact.optString("mobile") + "|contact"))
        && !code.equals(smsCodes.get(a.optString("lastCodePhone") + "|contact"))) {
      throw new Failure("验证码错误");
    }
    contact.put("verified", 1);
    return ok();
  }

  private JSONObject deleteContact(JSONObject b, JSONObject a) throws Exception {
    JSONObject contact = contactOf(a, contactId(b));
    if (contact.getInt("relation") == 1) {
      throw new Failure("不能删除本人");
    }
    JSONArray contacts = a.getJSONArray("contacts");
    JSONArray kept = new JSONArray();
    for (int i = 0; i < contacts.length(); i++) {
      if (contacts.getJSONObject(i) != contact) {
        kept.put(contacts.getJSONObject(i));
      }
    }
    a.put("contacts", kept);
    return ok();
  }

  // ---------------------------------------------------------------- departments, doctors, shifts

  private JSONObject doctor(String id) throws Exception {
    JSONArray doctors = seed.getJSONArray("doctors");
    for (int i = 0; i < doctors.length(); i++) {
      if (doctors.getJSONObject(i).getString("doctorId").equals(id)) {
        return doctors.getJSONObject(i);
      }
    }
    throw new Failure("医生不存在");
  }

  private String deptName(String deptId) throws JSONException {
    JSONArray groups = seed.getJSONArray("departments");
    for (int i = 0; i < groups.length(); i++) {
      JSONArray childs = groups.getJSONObject(i).getJSONArray("childs");
      for (int j = 0; j < childs.length(); j++) {
        if (childs.getJSONObject(j).getString("deptId").equals(deptId)) {
          return childs.getJSONObject(j).getString("deptName");
        }
      }
    }
    return "";
  }

  private static boolean inDept(JSONObject doctor, String dept) throws JSONException {
    return dept.isEmpty() || dept.equals(doctor.getString("hospDeptId"));
  }

  private List<JSONObject> shiftsOf(String doctorId) {
    List<JSONObject> list = new ArrayList<JSONObject>();
    for (JSONObject s : shifts.values()) {
      if (s.optString("expertId").equals(doctorId)) {
        list.add(s);
      }
    }
    return list;
  }

  /** Those of the shifts that are today's: what a same-day query offers. */
  private static List<JSONObject> todays(List<JSONObject> list) {
    String today = day(0, SCHEDULE_DATE);
    List<JSONObject> todays = new ArrayList<JSONObject>();
    for (JSONObject s : list) {
      if (s.optString("date").equals(today)) {
        todays.add(s);
      }
    }
    return todays;
  }

  /** The shifts by date, the morning's (上午) before the afternoon's. */
  private JSONArray shiftArray(List<JSONObject> list) throws JSONException {
    List<JSONObject> sorted = new ArrayList<JSONObject>(list);
    sorted.sort(Comparator.comparing(s -> s.optString("date") + (s.optString("apm").equals("上午") ? 0 : 1)));
    JSONArray array = new JSONArray();
    for (JSONObject s : sorted) {
      array.put(pick(s, "shiftCaseId", "apm", "date", "price", "clinicType", "hospDeptName", "orderNum", "status"));
    }
    return array;
  }

  /** The doctor's (or the department's) shifts; a same-day query gets today's only. */
  private JSONObject shiftTables(JSONObject b, boolean sameDay) throws Exception {
    String doctorId = b.optString("expertId");
    String dept = b.optString("hospDeptId");
    List<JSONObject> list = new ArrayList<JSONObject>();
    for (JSONObject s : shifts.values()) {
      if ((doctorId.isEmpty() || doctorId.equals(s.getString("expertId")))
          && inDept(doctor(s.getString("expertId")), doctorId.isEmpty() ? dept : "")) {
        list.add(s);
      }
    }
    return ok().put("schedules", shiftArray(sameDay ? todays(list) : list));
  }

  /** The department's doctors with their free places and shifts; a same-day list counts today's only. */
  private JSONObject doctorPage(JSONObject b, boolean sameDay) throws Exception {
    String dept = b.optString("hospDeptId");
    List<JSONObject> list = new ArrayList<JSONObject>();
    JSONArray doctors = seed.getJSONArray("doctors");
    for (int i = 0; i < doctors.length(); i++) {
      JSONObject d = doctors.getJSONObject(i);
      if (inDept(d, dept) && !(b.optBoolean("hasOrder") && shiftsOf(d.getString("doctorId")).isEmpty())) {
        list.add(d);
      }
    }
    JSONObject page = page(b, list.size(), 10);
    JSONArray items = new JSONArray();
    for (JSONObject d : slice(list, page)) {
      List<JSONObject> own = shiftsOf(d.getString("doctorId"));
      own = sameDay ? todays(own) : own;
      int available = 0;
      for (JSONObject s : own) {
        available += s.getInt("status") == 4 ? s.getInt("orderNum") : 0;
      }
      items.put(absolute(pick(d, "doctorId", "doctorName", "doctorTechicalTitle", "doctorAcademicTitle",
          "doctorFeature", "doctorPhoto", "hospDeptId"), "doctorPhoto")
          .put("id", d.getString("doctorId")).put("hospDeptName", deptName(d.getString("hospDeptId")))
          .put("hospitalId", hospital("hospitalId")).put("hospitalName", hospital("hospitalName"))
          .put("hasHaoyuan", available > 0).put("haoyuanNum", available).put("haoyuanStatus", available > 0 ? 1 : 0)
          .put("schedules", shiftArray(own)));
    }
    return merge(ok(), page).put("doctors", items);
  }

  private JSONObject doctorDetail(JSONObject b, JSONObject a) throws Exception {
    JSONObject d = doctor(b.optString("doctorId"));
    return absolute(merge(ok(), d), "doctorPhoto").put("hospDeptName", deptName(d.getString("hospDeptId")))
        .put("hospitalId", hospital("hospitalId")).put("hospitalName", hospital("hospitalName"));
  }

  private JSONObject addFavourite(JSONObject b, JSONObject a) throws Exception {
    String id = doctor(b.optString("doctorId")).getString("doctorId");
    JSONArray favourites = a.getJSONArray("favourites");
    for (int i = 0; i < favourites.length(); i++) {
      if (favourites.getString(i).equals(id)) {
        return ok();
      }
    }
    favourites.put(id);
    return ok();
  }

  private JSONObject rules(JSONObject b, JSONObject a) throws Exception {
    String doctorId = b.optString("doctorId");
    return ok().put("hospitalRule", hospital("hospitalRule"))
        .put("hospDeptRule", seed.getJSONObject("deptRules").optString(b.optString("hospDeptId")))
        .put("doctorRule", doctorId.isEmpty() ? "" : doctor(doctorId).optString("doctorRule"));
  }

  // ---------------------------------------------------------------- orders

  private JSONObject shiftFor(JSONObject b) throws Exception {
    JSONObject shift = shifts.get(b.optString("shiftCaseId"));
    if (shift == null) {
      throw new Failure("号源不存在");
    }
    return shift;
  }

  private JSONObject orderForm(JSONObject b, JSONObject a) throws Exception {
    JSONObject shift = shiftFor(b);
    String patientId = b.optString("patientId");
    if (!patientId.isEmpty()) {
      contactOf(a, patientId);
    }
    JSONObject form = seed.getJSONObject("orderForm");
    JSONArray sections = new JSONArray();
    JSONArray times = form.getJSONObject("timeSections").getJSONArray(shift.getString("apm"));
    for (int i = 0; i < times.length(); i++) {
      sections.put(new JSONObject().put("timeId", "T" + (i + 1)).put("avaliable", shift.getInt("status") == 4 ? 1 : 0)
          .put("timeSection", times.getString(i)));
    }
    JSONObject d = doctor(shift.getString("expertId"));
    return merge(ok(), pick(form, "payChannels", "payType", "payTypeName", "hasEscort", "requiredConfigs"))
        .put("hospDeptId", d.getString("hospDeptId")).put("deptName", deptName(d.getString("hospDeptId")))
        .put("clinicTypeId", shift.getInt("price") > 1000 ? "2" : "1").put("clinicType", shift.getString("clinicType"))
        .put("clinicFee", shift.getInt("price")).put("hospitalName", hospital("hospitalName"))
        .put("expertId", d.getString("doctorId")).put("expertName", d.getString("doctorName"))
        .put("sexLimit", d.optInt("sexLimit", 3)).put("ageLowerLimit", d.optInt("ageLowerLimit", 0))
        .put("ageTopLimit", d.optInt("ageTopLimit", 150))
        .put("visitDate", shift.getString("date")).put("visitTime", shift.getString("apm"))
        .put("timeSections", sections);
  }

  private JSONObject submitOrder(JSONObject b, JSONObject a, int orderType) throws Exception {
    JSONObject shift = shiftFor(b);
    if (shift.getInt("status") != 4) {
      throw new Failure("该号源已约满或已停诊");
    }
    JSONObject patient = b.optJSONObject("patient");
    JSONObject contact = contactOf(a, patient != null ? patient.optString("id") : b.optString("patientId"));
    String code = b.optString("checkCode");
    if (!code.isEmpty() && !code.equals(smsCodes.get(b.optString("backupMobile") + "|order"))
        && !code.equals(smsCodes.get(contact.optString("mobile") + "|order"))
        && !code.equals(smsCodes.get(a.getString("phone") + "|order"))) {
      throw new Failure("验证码错误");
    }
    JSONObject form = seed.getJSONObject("orderForm");
    String payType = b.optString("payType", form.getString("payType"));
    boolean needPay = "1".equals(payType);
    String payTypeName = "";
    JSONArray channels = form.getJSONArray("payChannels");
    for (int i = 0; i < channels.length(); i++) {
      payTypeName = channels.getJSONObject(i).getString("payId").equals(payType)
          ? channels.getJSONObject(i).getString("payName") : payTypeName;
    }
    int left = shift.getInt("orderNum") - 1;
    shift.put("orderNum", left).put("status", left > 0 ? 4 : 3);
    JSONObject d = doctor(shift.getString("expertId"));
    String now = new SimpleDateFormat(DATE_TIME).format(new Date());
    String orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq++);
    String clinicTime = b.optString("timeSection", shift.getString("apm"));
    JSONObject order = new JSONObject().put("owner", a.getString("phone")).put("shiftCaseId", shift.getString("shiftCaseId"))
        .put("orderNo", orderNo).put("createdTime", now)
        .put("hospitalId", hospital("hospitalId")).put("hospitalName", hospital("hospitalName"))
        .put("hospitalAddress", hospital("hospitalAddress"))
        .put("expertId", d.getString("doctorId")).put("expertName", d.getString("doctorName"))
        .put("expertPhoto", base + d.getString("doctorPhoto"))
        .put("expertTechicalTitle", d.getString("doctorTechicalTitle"))
        .put("expertAcademicTitle", d.getString("doctorAcademicTitle"))
        .put("hospDeptId", d.getString("hospDeptId")).put("hospDeptName", deptName(d.getString("hospDeptId")))
        .put("orderStatus", needPay ? "待支付" : "预约成功").put("action", needPay ? 1 : 2)
        .put("clinicType", shift.getString("clinicType")).put("clinicFee", shift.getInt("price"))
        .put("clinicDate", shift.getString("clinicDate")).put("clinicTime", clinicTime)
        .put("clinicAddress", form.getString("clinicAddress")).put("fetchAddress", form.getString("fetchAddress"))
        .put("cardNo", contact.optString("cardNo")).put("name", contact.optString("name"))
        .put("mobile", contact.optString("mobile")).put("agentName", "").put("agentCardNO", "").put("agentMobile", "")
        .put("visitType", b.optString("visitType", "1")).put("orderType", orderType)
        .put("payType", payType).put("payTypeName", payTypeName)
        .put("clinicNo", contact.optString("cardNo"))
        .put("hospEserialNo", "H" + orderNo).put("waitEserialNo", "W" + orderNo);
    orders.add(order);
    String msg = "您已预约" + order.getString("hospDeptName") + order.getString("expertName") + "医生，就诊时间"
        + shift.getString("date") + " " + clinicTime + "，订单号" + orderNo + "。";
    // The booking confirmation is only printed here, and no text message reaches the patient's
    // phone, unlike on the hospital's server.
    System.out.println("[stub-server] SMS to " + contact.optString("mobile") + ": " + msg);
    return ok().put("orderNo", orderNo).put("clinicAddress", form.getString("clinicAddress"))
        .put("fetchAddress", form.getString("fetchAddress")).put("needPay", needPay).put("orderDate", now)
        .put("orderMsg", msg).put("clinicDate", shift.getString("date")).put("clinicTime", clinicTime);
  }

  private JSONObject orderOf(JSONObject account, String orderNo) throws Exception {
    for (JSONObject o : orders) {
      if (o.getString("orderNo").equals(orderNo) && o.getString("owner").equals(account.getString("phone"))) {
        return o;
      }
    }
    throw new Failure("订单不存在");
  }

  /** type 0 (or none): all orders; otherwise the orders of that orderType. Newest first. */
  private JSONObject orderPage(JSONObject b, JSONObject a) throws Exception {
    int type = b.optInt("type", 0);
    List<JSONObject> list = new ArrayList<JSONObject>();
    for (int i = orders.size() - 1; i >= 0; i--) {
      JSONObject o = orders.get(i);
      if (o.getString("owner").equals(a.getString("phone")) && (type == 0 || o.getInt("orderType") == type)) {
        list.add(o);
      }
    }
    JSONObject page = page(b, list.size(), 5);
    JSONArray items = new JSONArray();
    for (JSONObject o : slice(list, page)) {
      items.put(pick(o, "expertId", "expertName", "expertPhoto", "expertAcademicTitle", "expertTechicalTitle",
          "hospDeptId", "hospDeptName", "hospitalId", "hospitalName", "orderNo", "createdTime", "name",
          "clinicDate", "clinicTime", "clinicFee", "orderStatus"));
    }
    return merge(ok(), page).put("reservations", items);
  }

  private JSONObject cancelOrder(JSONObject b, JSONObject a) throws Exception {
    JSONObject order = orderOf(a, b.optString("orderNo"));
    if (order.getInt("action") != 1 && order.getInt("action") != 2) {
      throw new Failure("当前订单状态不允许取消");
    }
    order.put("action", 4).put("orderStatus", "已取消");
    JSONObject shift = shifts.get(order.getString("shiftCaseId"));
    shift.put("orderNum", shift.getInt("orderNum") + 1).put("status", 4);
    return ok();
  }

  private JSONObject payParams(JSONObject b, JSONObject a) throws Exception {
    JSONObject order = orderOf(a, b.optString("orderNo"));
    if (order.getInt("action") != 1) {
      throw new Failure("该订单无需支付");
    }
    return ok().put("payParam", "partner=\"stub\"&out_trade_no=\"" + order.getString("orderNo")
        + "\"&subject=\"挂号费\"&total_fee=\"" + String.format("%.2f", order.getInt("clinicFee") / 100.0) + "\"");
  }

  private JSONObject resendOrderMessage(JSONObject b, JSONObject a) throws Exception {
    // Resending only prints the message again on this console, and nothing is sent to the phone.
    System.out.println("[stub-server] SMS to " + b.optString("mobile") + ": " + b.optString("orderMsg"));
    return ok();
  }

  // ---------------------------------------------------------------- triage

  /** The part's symptoms; one with a "sex" (1 man, 2 woman) only for the gender asked for. */
  private JSONObject symptoms(JSONObject b, JSONObject a) throws Exception {
    JSONArray list = seed.getJSONObject("symptoms").optJSONArray(b.optString("partId"));
    JSONArray items = new JSONArray();
    for (int i = 0; list != null && i < list.length(); i++) {
      int sex = list.getJSONObject(i).optInt("sex");
      if (sex == 0 || sex == b.optInt("gender")) {
        items.put(pick(list.getJSONObject(i), "symptomUuid", "symptomName", "symptomContent"));
      }
    }
    return ok().put("symptomItemList", items);
  }

  private JSONObject diagnoseItem(String uuid) throws Exception {
    JSONObject node = seed.getJSONObject("diagnoses").optJSONObject(uuid);
    if (node == null) {
      throw new Failure("问诊条目不存在");
    }
    JSONArray depts = node.optJSONArray("depts");
    return ok().put("diagnoseItem", new JSONObject().put("diagnoseUuid", uuid)
        .put("diagnoseContent", node.getString("content")).put("level", node.getString("level"))
        .put("isEnd", depts == null ? "0" : "1").put("deptInfoItemList", depts == null ? new JSONArray() : depts));
  }

  private JSONObject firstDiagnose(JSONObject b, JSONObject a) throws Exception {
    String uuid = b.optString("symptomUuid");
    JSONObject all = seed.getJSONObject("symptoms");
    for (Iterator<String> it = all.keys(); it.hasNext(); ) {
      JSONArray list = all.getJSONArray(it.next());
      for (int i = 0; i < list.length(); i++) {
        if (list.getJSONObject(i).getString("symptomUuid").equals(uuid)) {
          return diagnoseItem(list.getJSONObject(i).getString("firstQuestion"));
        }
      }
    }
    throw new Failure("症状不存在");
  }

  /** isSelect "1" is a yes to the question diagnoseUuid; anything else a no. */
  private JSONObject nextDiagnose(JSONObject b, JSONObject a) throws Exception {
    JSONObject node = seed.getJSONObject("diagnoses").optJSONObject(b.optString("diagnoseUuid"));
    if (node == null || !node.has("yes")) {
      throw new Failure("问诊条目不存在");
    }
    return diagnoseItem(node.getString("1".equals(b.optString("isSelect")) ? "yes" : "no"));
  }

  // ---------------------------------------------------------------- reports, prescriptions, articles, feedback

  private JSONObject anyContact(String id) throws Exception {
    for (JSONObject account : accounts.values()) {
      try {
        return contactOf(account, id);
      } catch (Failure e) {
        // not this account's
      }
    }
    throw new Failure("就诊人不存在");
  }

  /** The signed-in account's queue entries: those whose "phone" is the account's, and those with none. */
  private JSONObject queue(JSONObject b, JSONObject a) throws Exception {
    JSONArray all = seed.getJSONArray("queueMessages");
    JSONArray mine = new JSONArray();
    for (int i = 0; i < all.length(); i++) {
      JSONObject q = all.getJSONObject(i);
      if (q.optString("phone", a.getString("phone")).equals(a.getString("phone"))) {
        mine.put(q);
      }
    }
    return ok().put("queueingDetailInfoItemList", mine);
  }

  /** Whether the seed item ("cardNos": its patients' ID card numbers) belongs to the contact. */
  private static boolean belongsTo(JSONObject item, JSONObject contact) {
    JSONArray owners = item.optJSONArray("cardNos");
    return owners != null && owners.toString().contains("\"" + contact.optString("cardNo") + "\"");
  }

  /** The account's patient that the seed item belongs to. */
  private static JSONObject patientOf(JSONObject item, JSONObject account, String notFound) throws Exception {
    JSONArray contacts = account.getJSONArray("contacts");
    for (int i = 0; i < contacts.length(); i++) {
      if (belongsTo(item, contacts.getJSONObject(i))) {
        return contacts.getJSONObject(i);
      }
    }
    throw new Failure(notFound);
  }

  private JSONObject reportList(JSONObject b, JSONObject a) throws Exception {
    JSONObject contact = anyContact(contactId(b));
    JSONArray reports = seed.getJSONArray("reports");
    JSONArray rows = new JSONArray();
    for (int i = 0; i < reports.length(); i++) {
      JSONObject r = reports.getJSONObject(i);
      // a report with "cardNos" belongs to the patients with those ID card numbers only
      if (r.has("cardNos") && !belongsTo(r, contact)) {
        continue;
      }
      rows.put(pick(r, "reportId", "reportName", "reportType").put("reportTime", day(r.getInt("reportTime"), DATE_TIME)));
    }
    return ok().put("message", "共" + rows.length() + "份报告").put("userName", contact.optString("name")).put("rows", rows);
  }

  private JSONObject reportDetail(JSONObject b, JSONObject a) throws Exception {
    JSONArray reports = seed.getJSONArray("reports");
    for (int i = 0; i < reports.length(); i++) {
      JSONObject r = reports.getJSONObject(i);
      if (r.getString("reportId").equals(b.optString("reportId"))) {
        JSONObject patient = patientOf(r, a, "报告不存在");
        return merge(ok(), pick(r, "reportName", "diagnosis", "doctorName", "titles"))
            .put("userName", patient.optString("name")).put("age", age(patient.optString("birthday")))
            .put("sex", patient.optInt("sex") == 2 ? "女" : "男")
            .put("samplingTime", day(r.getInt("reportTime"), DATE_TIME));
      }
    }
    throw new Failure("报告不存在");
  }

  /** The patient's prescriptions: those with the patient's ID card number among their "cardNos". */
  private JSONObject prescriptions(JSONObject b, JSONObject a) throws Exception {
    JSONObject patient = contactOf(a, b.optString("patientId"));
    JSONArray all = seed.getJSONArray("prescriptions");
    JSONArray items = new JSONArray();
    for (int i = 0; i < all.length(); i++) {
      JSONObject p = all.getJSONObject(i);
      if (!belongsTo(p, patient)) {
        continue;
      }
      items.put(pick(p, "recipeId", "expertName").put("feeDate", day(p.getInt("feeDate"), SCHEDULE_DATE)));
    }
    return ok().put("items", items);
  }

  private JSONObject prescription(JSONObject b, JSONObject a) throws Exception {
    JSONArray all = seed.getJSONArray("prescriptions");
    for (int i = 0; i < all.length(); i++) {
      if (all.getJSONObject(i).getString("recipeId").equals(b.optString("recipeId"))) {
        patientOf(all.getJSONObject(i), a, "处方不存在");
        return ok().put("items", all.getJSONObject(i).getJSONArray("drugs"));
      }
    }
    throw new Failure("处方不存在");
  }

  private JSONObject articlePage(JSONObject b, JSONObject a) throws Exception {
    List<JSONObject> list = new ArrayList<JSONObject>();
    JSONArray all = seed.getJSONArray("articles");
    for (int i = 0; i < all.length(); i++) {
      list.add(all.getJSONObject(i));
    }
    JSONObject page = page(b, list.size(), 10);
    JSONArray items = new JSONArray();
    for (JSONObject article : slice(list, page)) {
      items.put(article);
    }
    return merge(ok(), pick(page, "pageNo", "pageSize", "pageCount")).put("articleList", items);
  }

  private JSONObject article(JSONObject b, JSONObject a) throws Exception {
    JSONArray all = seed.getJSONArray("articles");
    for (int i = 0; i < all.length(); i++) {
      if (all.getJSONObject(i).getString("articleId").equals(b.optString("articleId"))) {
        return ok().put("article", all.getJSONObject(i));
      }
    }
    throw new Failure("文章不存在");
  }

  private JSONObject feedback(JSONObject b, JSONObject a) throws Exception {
    if (b.optString("content").trim().isEmpty()) {
      throw new Failure("请输入反馈内容");
    }
    feedback.add(b);
    System.out.println("[stub-server] feedback #" + feedback.size() + ": " + b);
    return ok();
  }

  // ---------------------------------------------------------------- seed and helpers

  private void loadSeed() throws JSONException {
    JSONArray seeded = seed.getJSONArray("accounts");
    for (int i = 0; i < seeded.length(); i++) {
      JSONObject s = seeded.getJSONObject(i);
      JSONObject account = pick(s, "phone", "password", "name", "email", "identityNo")
          .put("contacts", new JSONArray()).put("favourites", new JSONArray());
      JSONArray contacts = s.getJSONArray("contacts");
      for (int j = 0; j < contacts.length(); j++) {
        JSONObject c = newContact();
        copyContactFields(contacts.getJSONObject(j), c);
        account.getJSONArray("contacts").put(c.put("verified", contacts.getJSONObject(j).optInt("verified")));
      }
      accounts.put(account.getString("phone"), account);
    }
    JSONArray templates = seed.getJSONArray("shifts");
    for (int i = 0; i < templates.length(); i++) {
      JSONObject t = templates.getJSONObject(i);
      JSONArray days = t.getJSONArray("days");
      for (int j = 0; j < days.length(); j++) {
        String date = day(days.getInt(j), SCHEDULE_DATE);
        String id = t.getString("doctorId") + "-" + day(days.getInt(j), "yyyyMMdd") + (t.getString("apm").equals("上午") ? "AM" : "PM");
        String dept = findDoctorDept(t.getString("doctorId"));
        shifts.put(id, new JSONObject().put("shiftCaseId", id).put("expertId", t.getString("doctorId"))
            .put("apm", t.getString("apm")).put("date", date).put("clinicDate", day(days.getInt(j), CLINIC_DATE))
            .put("price", t.getInt("price")).put("clinicType", t.getString("clinicType"))
            .put("hospDeptName", deptName(dept)).put("orderNum", t.getInt("orderNum"))
            .put("status", t.getInt("orderNum") > 0 ? 4 : 3));
      }
    }
  }

  private String findDoctorDept(String doctorId) throws JSONException {
    JSONArray doctors = seed.getJSONArray("doctors");
    for (int i = 0; i < doctors.length(); i++) {
      if (doctors.getJSONObject(i).getString("doctorId").equals(doctorId)) {
        return doctors.getJSONObject(i).getString("hospDeptId");
      }
    }
    return "";
  }

  private String hospital(String key) throws JSONException {
    return seed.getJSONObject("hospital").getString(key);
  }

  private static JSONObject ok() throws JSONException {
    return new JSONObject().put("code", 0).put("flag", 0);
  }

  private static JSONObject fail(String message) {
    try {
      return new JSONObject().put("code", 1).put("flag", 1).put("errorInfo", message).put("message", message);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** pageNo (1-based), pageSize, pageCount and recordCount for total items. */
  private static JSONObject page(JSONObject b, int total, int defaultSize) throws JSONException {
    int size = b.optInt("pageSize", defaultSize) > 0 ? b.optInt("pageSize", defaultSize) : defaultSize;
    int no = Math.max(1, b.optInt("pageNo", 1));
    return new JSONObject().put("pageNo", no).put("pageSize", size)
        .put("pageCount", (total + size - 1) / size).put("recordCount", total);
  }

  private static List<JSONObject> slice(List<JSONObject> list, JSONObject page) throws JSONException {
    int from = (page.getInt("pageNo") - 1) * page.getInt("pageSize");
    return list.subList(Math.min(from, list.size()), Math.min(from + page.getInt("pageSize"), list.size()));
  }

  private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
    JSONObject to = new JSONObject();
    for (String key : keys) {
      if (from.has(key)) {
        to.put(key, from.get(key));
      }
    }
    return to;
  }

  private static JSONObject merge(JSONObject to, JSONObject from) throws JSONException {
    for (Iterator<String> it = from.keys(); it.hasNext(); ) {
      String key = it.next();
      to.put(key, from.get(key));
    }
    return to;
  }

  private static JSONObject copy(JSONObject from) throws JSONException {
    return merge(new JSONObject(), from);
  }

  /** Turns a path of the seed into a URL this server answers. */
  private JSONObject absolute(JSONObject o, String key) throws JSONException {
    return o.put(key, base + o.getString(key));
  }

  private static String first(JSONObject b, String... keys) {
    for (String key : keys) {
      if (!b.optString(key).isEmpty()) {
        return b.optString(key);
      }
    }
    return "";
  }

  /** Whole years since a "yyyy-MM-dd" birthday, or "" when there is none. */
  private static String age(String birthday) throws ParseException {
    if (birthday.isEmpty()) {
      return "";
    }
    Calendar born = Calendar.getInstance();
    born.setTime(new SimpleDateFormat(SCHEDULE_DATE).parse(birthday));
    Calendar now = Calendar.getInstance();
    int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
    if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
        < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
      years--;
    }
    return String.valueOf(years);
  }

  private static String day(int offset, String format) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, offset);
    return new SimpleDateFormat(format).format(c.getTime());
  }

  static String md5(String text) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", x & 0xff));
      }
      return hex.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String query(HttpExchange ex, String name) throws IOException {
    String q = ex.getRequestURI().getRawQuery();
    for (String part : q == null ? new String[0] : q.split("&")) {
      String[] kv = part.split("=", 2);
      if (kv[0].equals(name)) {
        return URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8");
      }
    }
    return "";
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toByteArray();
  }

  private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    OutputStream out = ex.getResponseBody();
    out.write(body);
    out.close();
  }
}
