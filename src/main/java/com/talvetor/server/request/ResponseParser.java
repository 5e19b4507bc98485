/*
 * Converts JSON responses from the server into the entity objects of com.talvetor.server.entity,
 * as the ResultHandler implementation, and turns server-side failures into
 * OperationFailedException. Every public method except parseVersionInfo first passes the response
 * through checkCode, and many also through checkFlag, so nothing is read from a rejected response.
 * The handle methods stop after these checks. The parse methods then read fields with getX, so a
 * missing or mistyped required field aborts the whole call with JSONException instead of returning
 * a half-filled entity, while optX reads supply defaults. The class keeps no state of its own, so
 * each call depends only on its argument.
 */
package com.talvetor.server.request;

import com.talvetor.server.api.ResultHandler;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.entity.AdvicePage;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DrugEntity;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospDep;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.QueueInfo;
import com.talvetor.server.entity.RegisterType;
import com.talvetor.server.entity.ReportColumnEntity;
import com.talvetor.server.entity.ReportDetailEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportEntity;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.StringTriple;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.exception.OperationFailedException;
import com.talvetor.server.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果解析，将JSONObject转换成对应的Entity
 */
public class ResponseParser implements ResultHandler {

  /**
   * Gate for every response: reads the integer "code" and accepts only 0. A missing or non-numeric
   * "code" surfaces as JSONException from getInt, and any other value as OperationFailedException
   * carrying errorMessage's text. Example: {"code":0} returns quietly, while
   * {"code":5,"errorInfo":"busy"} throws with the message "busy".
   */
  public void checkCode(JSONObject obj) throws OperationFailedException, JSONException {
    int code = obj.getInt("code");
    if (code != 0) {
      throw new OperationFailedException(errorMessage(obj, code));
    }
  }

  /**
   * Builds the text for a rejected code. It starts from a fallback that ends with the numeric code
   * and replaces it with the server's "errorInfo" string when that can be read. Example:
   * {"code":5} without "errorInfo" yields the fallback ending in 5.
   */
  private String errorMessage(JSONObject obj, int code) {
    String msg = "服务器返回未知参数：" + code;
    // The JSONException is caught here rather than passed on, so a response lacking "errorInfo"
    // still ends in an OperationFailedException from checkCode instead of a parsing error; the
    // stack trace is only printed and the fallback is kept.
    try {
      msg = obj.getString("errorInfo");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return msg;
  }

  /**
   * Second-level check, run after checkCode: "flag" must be present and equal to 0. On failure the
   * server's "message" is used when present, otherwise a fallback ending in the flag value. For
   * example, {"flag":2} without "message" gives a text ending in 2.
   */
  public void checkFlag(JSONObject obj) throws OperationFailedException, JSONException {
    int flag = obj.getInt("flag");
    if (flag != 0) {
      throw new OperationFailedException(obj.optString("message", "服务返回失败：" + flag));
    }
  }

  /**
   * Order matters in all the two-check methods. checkCode runs first, so a rejected request is
   * reported with its "errorInfo". checkFlag is reached only when code is 0, and it then needs
   * "flag" as well, so a response with code 0 but no "flag" fails with JSONException.
   */
  @Override
  public void handleOrderCancel(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * Validation only, like the other handle methods: nothing is returned, and success is simply the
   * absence of an exception.
   */
  @Override
  public void handleRegister(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * Although deprecated, it performs the same two checks as handleCheckCode.
   */
  @Override
  @Deprecated
  public void handleCheckCodeResult(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  @Override
  public void handleFindPwd(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  @Override
  public void handleContactDel(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * Builds a two-level tree in response order. Each element of "depts" becomes a GeneralDepartment
   * named by its "name", holding one Department per element of its "childs" array. No flag check
   * is made here. An empty "childs" array gives a group with an empty department list, while a
   * missing one throws JSONException.
   */
  @Override
  public List<GeneralDepartment> parseDepartments(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);

    List<GeneralDepartment> list = new ArrayList<GeneralDepartment>();

    // 解析深度 2层
    JSONArray array = obj.getJSONArray("depts");
    for (int i = 0; i < array.length(); ++i) {
      GeneralDepartment dept = new GeneralDepartment();
      // A fresh list is made for each group so that departments of one group never end up in the
      // next.
      List<Department> departmentList = new ArrayList<Department>();

      final JSONObject jsonObject = array.getJSONObject(i);
      dept.setName(jsonObject.getString("name"));

      JSONArray childArray = jsonObject.getJSONArray("childs");
      for (int j = 0; j < childArray.length(); j++) {
        JSONObject jsonObject1 = childArray.getJSONObject(j);
        Department department = new Department();
        department.setDeptId(jsonObject1.getString("deptId"));
        department.setDeptName(jsonObject1.getString("deptName"));
        departmentList.add(department);
      }
      dept.setDepartments(departmentList);
      list.add(dept);
    }

    return list;
  }

  /**
   * Maps each element of "schedules" to a ShiftTable, keeping server order; an empty array returns
   * an empty list. The date goes through DateUtils.parseScheduleDate, and any ParseException it
   * throws propagates, so one badly formatted date discards the whole list. The numeric status
   * goes through parseShiftStatus.
   */
  @Override
  public List<ShiftTable> parseShiftTables(JSONObject obj) throws OperationFailedException, ParseException, JSONException {
    checkCode(obj);

    List<ShiftTable> list = new ArrayList<ShiftTable>();

    JSONArray array = obj.getJSONArray("schedules");
    for (int i = 0; i < array.length(); ++i) {
      final JSONObject jsonObject = array.getJSONObject(i);
      ShiftTable entity = new ShiftTable();
      entity.setShiftCaseId(jsonObject.getString("shiftCaseId"));
      entity.setApm(jsonObject.getString("apm"));
      entity.setDate(DateUtils.parseScheduleDate(jsonObject.getString("date")));
      entity.setPrice(jsonObject.getInt("price"));
      entity.setClinicType(jsonObject.getString("clinicType"));
      entity.setHospDeptName(jsonObject.getString("hospDeptName"));
      entity.setOrderNum(jsonObject.getInt("orderNum"));
      entity.setStatus(parseShiftStatus(jsonObject.getInt("status")));
      list.add(entity);
    }

    return list;
  }

  /**
   * Translates the server's status codes 0 to 4 into ShiftTable.Status values. Unknown codes fall
   * through to OVER, so a new or negative code such as 7 or -1 makes the shift look finished
   * rather than failing the parse.
   */
  private ShiftTable.Status parseShiftStatus(int s) {
    ShiftTable.Status status;
    switch (s) {
      case 0:
        status = ShiftTable.Status.OVER;
        break;
      case 1:
        status = ShiftTable.Status.CANCELED;
        break;
      case 2:
        status = ShiftTable.Status.STOPPED;
        break;
      case 3:
        status = ShiftTable.Status.FULL;
        break;
      case 4:
        status = ShiftTable.Status.AVAILABLE;
        break;
      default:
        status = ShiftTable.Status.OVER;
    }
    return status;
  }

  /**
   * Assembles the booking form for one schedule in stages: the top-level order fields, then time
   * sections and pay channels, then required configs with their entries and name/value options.
   * Both checks run first. Only the age and sex limits and each entry's validator are optional;
   * every other field is required at every level.
   */
  @Override
  public OrderInfo parseOrderInfo(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);

    final OrderInfo info = new OrderInfo();
    info.setHospDeptId(obj.getString("hospDeptId"));
    info.setDeptName(obj.getString("deptName"));
    info.setClinicFee(obj.getInt("clinicFee"));
    info.setClinicTypeId(obj.getString("clinicTypeId"));
    info.setClinicType(obj.getString("clinicType"));
    info.setHospitalName(obj.getString("hospitalName"));
    info.setExpertId(obj.getString("expertId"));
    info.setExpertName(obj.getString("expertName"));
    // Defaults when the limits are absent are 0, 150 and 3. For example, {"ageLowerLimit":18} with
    // no upper limit gives the range 18 to 150 and sex limit 3.
    info.setAgeLowerLimit(obj.optInt("ageLowerLimit", 0));
    info.setAgeTopLimit(obj.optInt("ageTopLimit", 150));
    info.setSexLimit(obj.optInt("sexLimit", 3));
    info.setVisitDate(obj.getString("visitDate"));
    info.setVisitTime(obj.getString("visitTime"));
    info.setHasEscort(obj.getBoolean("hasEscort"));

    JSONArray jsonArray = obj.getJSONArray("timeSections");
    List<OrderInfo.TimeSection> times = new ArrayList<OrderInfo.TimeSection>();
    for (int i = 0; i < jsonArray.length(); i++) {
      final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
      // TimeSection, PayChannel, RequiredConfig and RequiredEntry are inner classes, so each
      // instance is created through this info object and is tied to it.
      OrderInfo.TimeSection section = info.new TimeSection();
      section.setTimeId(jsonObject1.getString("timeId"));
      section.setAvailable(jsonObject1.getInt("avaliable"));
      section.setTimeSection(jsonObject1.getString("timeSection"));
      times.add(section);
    }

    JSONArray jsonArray1 = obj.getJSONArray("payChannels");
    List<OrderInfo.PayChannel> channels = new ArrayList<OrderInfo.PayChannel>();
    for (int i = 0; i < jsonArray1.length(); i++) {
      JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
      OrderInfo.PayChannel channel = info.new PayChannel();
      channel.setPayId(jsonObject1.getString("payId"));
      channel.setPayName(jsonObject1.getString("payName"));
      channels.add(channel);
    }
    // The two lists are attached only after both loops finish. An exception in either loop means
    // info is never returned, so callers never see an order with only some of its lists.
    info.setTimeSections(times);
    info.setPayChannels(channels);
    info.setPayType(obj.getString("payType"));
    info.setPayTypeName(obj.getString("payTypeName"));

    List<OrderInfo.RequiredConfig> requiredConfigs = new ArrayList<OrderInfo.RequiredConfig>();
    JSONArray array1 = obj.getJSONArray("requiredConfigs");
    for (int i = 0; i < array1.length(); i++) {
      JSONObject jsonObject1 = array1.getJSONObject(i);
      OrderInfo.RequiredConfig config = info.new RequiredConfig();
      config.setVisitTypeId(jsonObject1.getString("visitTypeId"));
      config.setVisitTypeName(jsonObject1.getString("visitTypeName"));
      config.setSelected(jsonObject1.getBoolean("selected"));


      // Each required config carries its own entry list, parsed from "requireEntrys"; a config
      // with an empty array ends up with no entries.
      JSONArray array2 = jsonObject1.getJSONArray("requireEntrys");
      List<OrderInfo.RequiredEntry> requiredEntries = new ArrayList<OrderInfo.RequiredEntry>();
      for (int i1 = 0; i1 < array2.length(); i1++) {
        JSONObject jsonObject2 = array2.getJSONObject(i1);
        OrderInfo.RequiredEntry entry = info.new RequiredEntry();
        entry.setName(jsonObject2.getString("name"));
        entry.setMemo(jsonObject2.getString("memo"));
        entry.setType(jsonObject2.getInt("type"));
        entry.setRequired(jsonObject2.getBoolean("require"));
        // "validator" is the only optional entry field. When it is absent the setter receives an
        // empty string rather than null.
        entry.setValidator(jsonObject2.optString("validator", ""));

        // Third nesting level: each entry's "nameValues" items keep their name, value, ref and
        // refValue strings, all required.
        List<NameValues> values = new ArrayList<NameValues>();
        JSONArray array3 = jsonObject2.getJSONArray("nameValues");
        for (int i2 = 0; i2 < array3.length(); i2++) {
          JSONObject jsonObject3 = array3.getJSONObject(i2);
          NameValues nameValues = new NameValues();
          nameValues.setName(jsonObject3.getString("name"));
          nameValues.setValue(jsonObject3.getString("value"));
          nameValues.setRef(jsonObject3.getString("ref"));
          nameValues.setRefValue(jsonObject3.getString("refValue"));
          values.add(nameValues);
        }
        entry.setNameValues(values);
        requiredEntries.add(entry);
      }
      config.setRequiredEntries(requiredEntries);
      requiredConfigs.add(config);
    }
    info.setRequiredConfigs(requiredConfigs);
    return info;
  }

  /**
   * Reads one hospital's profile without a flag check. Missing coordinates become 0.0 and a
   * missing doctor count 0; all string fields are required.
   */
  @Override
  public HospitalDetailEntity parseHospitalDetail(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);

    HospitalDetailEntity entity = new HospitalDetailEntity();
    entity.setHospitalName(obj.getString("hospitalName"));
    entity.setHospitalId(obj.getString("hospitalId"));
    entity.setHospitalIntroduction(obj.getString("hospitalIntroduction"));
    entity.setHospitalAddress(obj.getString("hospitalAddress"));
    entity.setHospitalLongitude(obj.optDouble("hospitalLongitude", 0));
    entity.setHospitalLatitude(obj.optDouble("hospitalLatitude", 0));
    entity.setHospitalPhone(obj.getString("hospitalPhone"));
    entity.setHospitalScore(obj.getString("hospitalScore"));
    entity.setHospitalRule(obj.getString("hospitalRule"));
    entity.setHospitalPhoto(obj.getString("hospitalPhoto"));
    entity.setHospitalLevel(obj.getString("hospitalLevel"));
    entity.setDoctorNum(obj.optInt("doctorNum", 0));

    return entity;
  }

  /**
   * Used by parseDoctorPage to turn an array of doctor objects into DoctorBriefEntity instances
   * with their schedules. It makes no code check itself, so it must only be given arrays from a
   * response already accepted by checkCode. ParseExceptions from schedule dates propagate.
   */
  private List<DoctorBriefEntity> parseDoctorBriefs(JSONArray array) throws ParseException, JSONException {
    List<DoctorBriefEntity> list = new ArrayList<DoctorBriefEntity>();

    for (int i = 0; i < array.length(); ++i) {
      final JSONObject jsonObject = array.getJSONObject(i);

      DoctorBriefEntity doctor = new DoctorBriefEntity();
      // "id" is read with optString, so a doctor without it gets an empty string, while every
      // other text field is required.
      doctor.setId(jsonObject.optString("id"));
      doctor.setDoctorId(jsonObject.getString("doctorId"));
      doctor.setDoctorName(jsonObject.getString("doctorName"));
      doctor.setTechnicalTitle(jsonObject.getString("doctorTechicalTitle"));
      doctor.setAcademicTitle(jsonObject.getString("doctorAcademicTitle"));
      doctor.setFeature(jsonObject.getString("doctorFeature"));
      doctor.setPhoto(jsonObject.getString("doctorPhoto"));
      doctor.setHospDeptId(jsonObject.getString("hospDeptId"));
      doctor.setHospDeptName(jsonObject.getString("hospDeptName"));
      doctor.setHospitalId(jsonObject.getString("hospitalId"));
      doctor.setHospitalName(jsonObject.getString("hospitalName"));

      doctor.setHasHaoyuan(jsonObject.getBoolean("hasHaoyuan"));
      // isNull is true both for a missing key and for JSON null, so in either case the setter is
      // skipped and the entity keeps the value it was constructed with. For example,
      // {"haoyuanNum":null} leaves the count untouched, while {"haoyuanNum":3} sets 3.
      if (!jsonObject.isNull("haoyuanNum")) {
        doctor.setHaoyuanNum(jsonObject.getInt("haoyuanNum"));
      }
      if (!jsonObject.isNull("haoyuanStatus")) {
        doctor.setHaoyuanStatus(jsonObject.getInt("haoyuanStatus"));
      }

      JSONArray array1 = jsonObject.getJSONArray("schedules");
      List<ShiftTable> shiftTables = new ArrayList<ShiftTable>();
      // Same schedule parsing as parseShiftTables; a change to either loop has to be mirrored in the
      // other to keep the two consistent.
      for (int j = 0; j < array1.length(); j++) {
        JSONObject jsonObject1 = array1.getJSONObject(j);
        ShiftTable entity = new ShiftTable();
        entity.setShiftCaseId(jsonObject1.getString("shiftCaseId"));
        entity.setApm(jsonObject1.getString("apm"));
        entity.setDate(DateUtils.parseScheduleDate(jsonObject1.getString("date")));
        entity.setPrice(jsonObject1.getInt("price"));
        entity.setClinicType(jsonObject1.getString("clinicType"));
        entity.setHospDeptName(jsonObject1.getString("hospDeptName"));
        entity.setOrderNum(jsonObject1.getInt("orderNum"));
        entity.setStatus(parseShiftStatus(jsonObject1.getInt("status")));
        shiftTables.add(entity);
      }
      doctor.setSchedules(shiftTables);
      list.add(doctor);
    }

    return list;
  }


  /**
   * Copies the four paging counters from the top level, all required, and delegates the "doctors"
   * array to parseDoctorBriefs.
   */
  @Override
  public PageResult<DoctorBriefEntity> parseDoctorPage(JSONObject obj) throws OperationFailedException, ParseException, JSONException {
    checkCode(obj);

    PageResult<DoctorBriefEntity> result = new PageResult<DoctorBriefEntity>();
    result.setPageNo(obj.getInt("pageNo"));
    result.setPageSize(obj.getInt("pageSize"));
    result.setPageCount(obj.getInt("pageCount"));
    result.setRecordCount(obj.getInt("recordCount"));

    JSONArray array = obj.getJSONArray("doctors");
    List<DoctorBriefEntity> doctorBriefEntities = parseDoctorBriefs(array);
    result.setItems(doctorBriefEntities);
    return result;
  }

  /**
   * Reads the full doctor profile from top-level keys, with introduction, rule and feature taken
   * from "doctorIntroduction", "doctorRule" and "doctorFeature". There is no flag check and no
   * schedules are read here.
   */
  @Override
  public DoctorDetailEntity parseDoctorDetail(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);

    DoctorDetailEntity entity = new DoctorDetailEntity();
    entity.setDoctorId(obj.getString("doctorId"));
    entity.setIntroduction(obj.getString("doctorIntroduction"));
    entity.setFeature(obj.getString("doctorFeature"));
    entity.setHospitalId(obj.getString("hospitalId"));
    entity.setHospitalName(obj.getString("hospitalName"));
    entity.setRule(obj.getString("doctorRule"));
    entity.setTechnicalTitle(obj.getString("doctorTechicalTitle"));
    entity.setAcademicTitle(obj.getString("doctorAcademicTitle"));
    entity.setHospDeptId(obj.getString("hospDeptId"));
    entity.setHospDeptName(obj.getString("hospDeptName"));
    entity.setPhoto(obj.getString("doctorPhoto"));
    entity.setDoctorName(obj.getString("doctorName"));
    entity.setFeature(obj.getString("doctorFeature"));
    return entity;
  }

  /**
   * Returns what the server reports once an order is placed. The entity is created before
   * checkFlag, but a failing flag throws before any field is set, so no partly filled result
   * escapes.
   */
  @Override
  public SubmitOrderResult parseSubmitOrderResult(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);

    final SubmitOrderResult entity = new SubmitOrderResult();
    checkFlag(obj);
    entity.setOrderNo(obj.getString("orderNo"));
    entity.setClinicAddress(obj.getString("clinicAddress"));
    entity.setFetchAddress(obj.getString("fetchAddress"));
    entity.setNeedPay(obj.getBoolean("needPay"));
    entity.setOrderDate(obj.getString("orderDate"));
    entity.setOrderMsg(obj.getString("orderMsg"));
    entity.setClinicDate(obj.getString("clinicDate"));
    entity.setClinicTime(obj.getString("clinicTime"));
    return entity;
  }

  @Override
  public void handleContactAdd(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * Lists the contacts in "contactList" in response order. Relation codes go through
   * ContactRelation.fromCode and sex through Gender.fromCode.
   */
  @Override
  public List<ContactEntity> parseContacts(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);

    List<ContactEntity> list = new ArrayList<ContactEntity>();
    JSONArray array = obj.getJSONArray("contactList");
    for (int i = 0; i < array.length(); ++i) {
      JSONObject jsonObject = array.getJSONObject(i);

      ContactEntity entity = new ContactEntity();
      entity.setId(jsonObject.getString("id"));
      entity.setName(jsonObject.getString("name"));
      entity.setMobile(jsonObject.getString("mobile"));
      entity.setCardNo(jsonObject.getString("cardNo"));
      entity.setRelation(ContactRelation.fromCode(jsonObject.getInt("relation")));
      entity.setVerified(jsonObject.getInt("verified"));
      // A missing or null "sex" falls back to Gender.defaultGender instead of failing. For
      // example, {"sex":null} gets the default and {"sex":1} gets Gender.fromCode(1).
      if (jsonObject.isNull("sex")) {
        entity.setGender(Gender.defaultGender());
      }
      else {
        entity.setGender(Gender.fromCode(jsonObject.getInt("sex")));
      }
      list.add(entity);
    }

    return list;
  }

  /**
   * Reads a single contact, adding address, health card and birthday to the list fields. Apart
   * from sex, which is handled as in parseContacts, every field is required, so one absent key
   * such as "healthCard" fails the call.
   */
  @Override
  public ContactEntity parseContact(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);

    ContactEntity entity = new ContactEntity();
    entity.setId(obj.getString("id"));
    entity.setName(obj.getString("name"));
    entity.setMobile(obj.getString("mobile"));
    entity.setCardNo(obj.getString("cardNo"));
    entity.setProvinceId(obj.getString("provinceId"));
    entity.setProvinceName(obj.getString("provinceName"));
    entity.setCityId(obj.getString("cityId"));
    entity.setCityName(obj.getString("cityName"));
    entity.setAreaId(obj.getString("areaId"));
    entity.setAreaName(obj.getString("areaName"));
    entity.setAddress(obj.getString("address"));
    entity.setHealthCard(obj.getString("healthCard"));
    entity.setBirthday(obj.getString("birthday"));
    if (obj.isNull("sex")) {
      entity.setGender(Gender.defaultGender());
    }else {
      entity.setGender(Gender.fromCode(obj.getInt("sex")));
    }
    entity.setRelation(ContactRelation.fromCode(obj.getInt("relation")));
    entity.setVerified(obj.getInt("verified"));

    return entity;
  }

  /**
   * 保存就诊人
   *
   * @param obj response
   */
  @Override
  public void handleContactUpdate(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  @Override
  public void handleResendOrderMsg(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  @Override
  public void handleAddDoctorFav(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * Reads the paging counters plus one AppointmentOrder per element of "reservations"; an empty
   * array gives a page with counters but no items. Only list-level fields are read here, while
   * addresses, agent data and serial numbers are left to parseAppointmentOrder. The clinic date is
   * parsed by DateUtils.parseClinicDate, and its ParseException aborts the whole page.
   */
  @Override
  public PageResult<AppointmentOrder> parseOrderPage(JSONObject obj) throws OperationFailedException, ParseException, JSONException {
    checkCode(obj);

    PageResult<AppointmentOrder> page = new PageResult<AppointmentOrder>();
    page.setPageNo(obj.getInt("pageNo"));
    page.setPageSize(obj.getInt("pageSize"));
    page.setPageCount(obj.getInt("pageCount"));
    page.setRecordCount(obj.getInt("recordCount"));


    JSONArray array = obj.getJSONArray("reservations");
    List<AppointmentOrder> orders = new ArrayList<AppointmentOrder>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject jsonObject = array.getJSONObject(i);
      AppointmentOrder order = new AppointmentOrder();
      order.setExpertId(jsonObject.getString("expertId"));
      order.setExpertName(jsonObject.getString("expertName"));
      order.setExpertPhoto(jsonObject.getString("expertPhoto"));
      order.setExpertAcademicTitle(jsonObject.getString("expertAcademicTitle"));
      order.setExpertTechnicalTitle(jsonObject.getString("expertTechicalTitle"));
      order.setHospDeptId(jsonObject.getString("hospDeptId"));
      order.setHospDeptName(jsonObject.getString("hospDeptName"));
      order.setHospitalId(jsonObject.getString("hospitalId"));
      order.setHospitalName(jsonObject.getString("hospitalName"));
      order.setOrderNo(jsonObject.getString("orderNo"));
      order.setCreatedTime(jsonObject.getString("createdTime"));
      order.setName(jsonObject.getString("name"));
      order.setClinicDate(DateUtils.parseClinicDate(jsonObject.getString("clinicDate")));
      order.setClinicTime(jsonObject.getString("clinicTime"));
      order.setClinicFee(jsonObject.getInt("clinicFee"));
      order.setOrderStatus(jsonObject.getString("orderStatus"));

      orders.add(order);
    }

    page.setItems(orders);
    return page;
  }

  @Override
  public void handleResetPwd(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * The four text fields default to the empty string when absent, so a sparse profile still
   * parses. Only "regType" is required, and it is mapped through RegisterType.fromCode. The name
   * comes from "userName" and the identity number from "identityCard".
   */
  @Override
  public PersonalInfo parsePersonalInfo(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);

    PersonalInfo entity = new PersonalInfo();
    entity.setEmail(obj.optString("email", ""));
    entity.setIdentityNo(obj.optString("identityCard", ""));
    entity.setMobile(obj.optString("mobile", ""));
    entity.setName(obj.optString("userName", ""));
    entity.setRegisterType(RegisterType.fromCode(obj.getInt("regType")));
    return entity;
  }

  @Override
  public void handleProfileUpdate(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  @Override
  public void handleLogin(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  @Override
  public void handleFeedback(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * Full detail of one order. Unlike parseOrderPage, it also reads action, clinic type, addresses,
   * card and contact data, agent data, visit, order and pay types, and serial numbers, all
   * required. The agent card number is read from the key "agentCardNO" with exactly that casing,
   * since JSON keys are case-sensitive.
   */
  @Override
  public AppointmentOrder parseAppointmentOrder(JSONObject obj) throws OperationFailedException, ParseException, JSONException {
    checkCode(obj);

    AppointmentOrder order = new AppointmentOrder();
    order.setOrderNo(obj.getString("orderNo"));
    order.setCreatedTime(obj.getString("createdTime"));
    order.setHospitalId(obj.getString("hospitalId"));
    order.setHospitalName(obj.getString("hospitalName"));
    order.setHospitalAddress(obj.getString("hospitalAddress"));
    order.setExpertId(obj.getString("expertId"));
    order.setExpertName(obj.getString("expertName"));
    order.setExpertPhoto(obj.getString("expertPhoto"));
    order.setExpertAcademicTitle(obj.getString("expertAcademicTitle"));
    order.setExpertTechnicalTitle(obj.getString("expertTechicalTitle"));
    order.setHospDeptId(obj.getString("hospDeptId"));
    order.setHospDeptName(obj.getString("hospDeptName"));
    order.setOrderStatus(obj.getString("orderStatus"));
    order.setAction(obj.getInt("action"));
    order.setClinicType(obj.getString("clinicType"));
    order.setClinicFee(obj.getInt("clinicFee"));
    order.setClinicDate(DateUtils.parseClinicDate(obj.getString("clinicDate")));
    order.setClinicTime(obj.getString("clinicTime"));
    order.setClinicAddress(obj.getString("clinicAddress"));
    order.setFetchAddress(obj.getString("fetchAddress"));
    order.setCardNo(obj.getString("cardNo"));
    order.setName(obj.getString("name"));
    order.setMobile(obj.getString("mobile"));
    order.setAgentName(obj.getString("agentName"));
    order.setAgentCardNo(obj.getString("agentCardNO"));
    order.setAgentMobile(obj.getString("agentMobile"));
    order.setVisitType(obj.getString("visitType"));
    order.setOrderType(obj.getInt("orderType"));
    order.setPayType(obj.getString("payType"));
    order.setPayTypeName(obj.getString("payTypeName"));
    order.setClinicNo(obj.getString("clinicNo"));
    order.setHospEserialNo(obj.getString("hospEserialNo"));
    order.setWaitEserialNo(obj.getString("waitEserialNo"));
    return order;
  }

  /**
   * 发送验证码
   *
   * @param obj response
   */
  @Override
  public void handleCheckCode(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);
  }

  /**
   * Packs the hospital, department and doctor rule texts into a StringTriple; all three keys are
   * required.
   */
  @Override
  public StringTriple parseRule(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    StringTriple triple = new StringTriple();
    triple.setHospitalRule(obj.getString("hospitalRule"));
    triple.setHospDeptRule(obj.getString("hospDeptRule"));
    triple.setDoctorRule(obj.getString("doctorRule"));
    return triple;
  }

  /**
   * The only public method that skips checkCode and checkFlag. The version fields are read
   * directly, so a response lacking them reaches the caller as a JSONException from the first
   * missing key rather than as an OperationFailedException.
   */
  @Override
  public VersionInfo parseVersionInfo(JSONObject obj) throws JSONException {
    VersionInfo info = new VersionInfo();
    info.setVersionName(obj.getString("versionName"));
    info.setVersionCode(obj.getInt("versionCode"));
    info.setDesc(obj.getString("desc"));
    info.setDownUrl(obj.getString("downUrl"));
    return info;
  }

  /**
   * Each "partList" element becomes an OrganEntity whose id and name come from "partId" and
   * "partName".
   */
  @Override
  public List<OrganEntity> parseOrgans(JSONObject obj) throws OperationFailedException, JSONException {
    this.checkCode(obj);
    JSONArray array = obj.getJSONArray("partList");
    List<OrganEntity> list = new ArrayList<OrganEntity>();
    for (int i = 0; i < array.length(); ++i) {
      JSONObject jsonObject = array.getJSONObject(i);
      OrganEntity entity = new OrganEntity();
      entity.setId(jsonObject.getString("partId"));
      entity.setName(jsonObject.getString("partName"));
      list.add(entity);
    }
    return list;
  }

  /**
   * Fills SymptomEntity fields directly from "symptomUuid", "symptomName" and "symptomContent",
   * keeping server order.
   */
  @Override
  public List<SymptomEntity> parseSymptoms(JSONObject obj) throws OperationFailedException, JSONException {
    this.checkCode(obj);
    JSONArray array = obj.getJSONArray("symptomItemList");
    List<SymptomEntity> list = new ArrayList<SymptomEntity>();
    for (int i = 0; i < array.length(); ++i) {
      JSONObject jsonObject = array.getJSONObject(i);
      SymptomEntity entity = new SymptomEntity();
      entity.uuid = jsonObject.getString("symptomUuid");
      entity.name = jsonObject.getString("symptomName");
      entity.content = jsonObject.getString("symptomContent");
      list.add(entity);
    }
    return list;
  }

  /**
   * Unlike the other page methods, this one reads no paging counters, so only the item list of the
   * returned PageResult is set. A missing or null "queueingDetailInfoItemList" yields an empty
   * list rather than an error, and each item is converted by QueueInfo.fromJson.
   */
  @Override
  public PageResult<QueueInfo> parseQueuePage(JSONObject obj) throws OperationFailedException,
      JSONException {
    this.checkCode(obj);

    PageResult<QueueInfo> page = new PageResult<QueueInfo>();
    List<QueueInfo> list = new ArrayList<QueueInfo>();
    if (!obj.isNull("queueingDetailInfoItemList")) {
      JSONArray array = obj.getJSONArray("queueingDetailInfoItemList");
      QueueInfo queueInfo;
      for (int i = 0; i < array.length(); ++i) {
        queueInfo = QueueInfo.fromJson(array.getJSONObject(i));
        list.add(queueInfo);
      }
    }
    page.setItems(list);
    return page;
  }

  /**
   * The diagnosis sits in a nested "diagnoseItem" object. Its uuid, content, level and isEnd are
   * all kept as strings, and each "deptInfoItemList" element becomes a HospDep with an id and a
   * name.
   */
  @Override
  public DiagnoseEntity parseDiagnose(JSONObject obj) throws OperationFailedException, JSONException {
    this.checkCode(obj);

    DiagnoseEntity data = new DiagnoseEntity();
    JSONObject jsonObject = obj.getJSONObject("diagnoseItem");
    data.uuid = jsonObject.getString("diagnoseUuid");
    data.content = jsonObject.getString("diagnoseContent");
    data.level = jsonObject.getString("level");
    data.isEnd = jsonObject.getString("isEnd");

    JSONArray array = jsonObject.getJSONArray("deptInfoItemList");
    List<HospDep> deplist = new ArrayList<HospDep>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = array.getJSONObject(i);
      HospDep dep = new HospDep();
      dep.deptId = jo.getString("deptId");
      dep.deptName = jo.getString("deptName");
      deplist.add(dep);
    }
    data.departments = deplist;
    return data;
  }

  /**
   * Reads the top-level "message" and "userName", plus one ReportEntity per element of "rows",
   * each holding id, name, time and type strings.
   */
  @Override
  public ReportInfoEntity parseReportInfo(JSONObject obj) throws OperationFailedException, JSONException {
    this.checkCode(obj);

    ReportInfoEntity data = new ReportInfoEntity();
    data.message = obj.getString("message");
    data.userName = obj.getString("userName");

    JSONArray array = obj.getJSONArray("rows");
    List<ReportEntity> rowlist = new ArrayList<ReportEntity>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = array.getJSONObject(i);
      ReportEntity d = new ReportEntity();
      d.reportId = jo.getString("reportId");
      d.reportName = jo.getString("reportName");
      d.reportTime = jo.getString("reportTime");
      d.reportType = jo.getString("reportType");
      rowlist.add(d);
    }
    data.reports = rowlist;
    return data;
  }

  /**
   * Patient header fields come from differently named keys: projectName from "reportName", result
   * from "diagnosis" and sendDate from "samplingTime". The body is two levels deep: each "titles"
   * element gives a ReportDetailEntity whose rows are the name, value and extStr strings of its
   * "columns".
   */
  @Override
  public ReportDetailInfoEntity parseReportDetail(JSONObject obj) throws OperationFailedException, JSONException {
    this.checkCode(obj);

    ReportDetailInfoEntity reportDetailInfo = new ReportDetailInfoEntity();
    reportDetailInfo.name = obj.getString("userName");
    reportDetailInfo.age = obj.getString("age");
    reportDetailInfo.sex = obj.getString("sex");
    reportDetailInfo.projectName = obj.getString("reportName");
    reportDetailInfo.result = obj.getString("diagnosis");
    reportDetailInfo.sendDate = obj.getString("samplingTime");
    reportDetailInfo.doctorName = obj.getString("doctorName");

    JSONArray array = obj.getJSONArray("titles");
    List<ReportDetailEntity> detailList = new ArrayList<ReportDetailEntity>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = array.getJSONObject(i);
      ReportDetailEntity data = new ReportDetailEntity();
      data.title = jo.getString("title");

      JSONArray array2 = jo.getJSONArray("columns");
      List<ReportColumnEntity> colList = new ArrayList<ReportColumnEntity>();
      for (int k = 0; k < array2.length(); k++) {
        JSONObject jo2 = array2.getJSONObject(k);
        ReportColumnEntity col = new ReportColumnEntity();
        col.name = jo2.getString("name");
        col.value = jo2.getString("value");
        col.extStr = jo2.getString("extStr");
        colList.add(col);
      }
      data.rows = colList;
      detailList.add(data);
    }
    reportDetailInfo.details = detailList;
    return reportDetailInfo;
  }

  /**
   * After both checks, returns the "payParam" string unchanged.
   */
  @Override
  public String parseAlipayParam(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);

    return obj.getString("payParam");
  }

  /**
   * Reads pageNo, pageSize and pageCount but no record count. Each article's "content" is stored
   * as the summary, not as content; parseAdvice fills content for a single article.
   */
  @Override
  public AdvicePage parseArticleList(JSONObject obj) throws OperationFailedException, JSONException {
    this.checkCode(obj);
    AdvicePage pageResult = new AdvicePage();
    pageResult.pageNo = obj.getInt("pageNo");
    pageResult.pageSize = obj.getInt("pageSize");
    pageResult.pageCount = obj.getInt("pageCount");
    JSONArray array = obj.getJSONArray("articleList");
    List<AdviceEntity> datalist = new ArrayList<AdviceEntity>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = array.getJSONObject(i);
      AdviceEntity entity = new AdviceEntity();
      entity.articleId = jo.getString("articleId");
      entity.title = jo.getString("title");
      entity.summary = jo.getString("content");
      datalist.add(entity);
    }
    pageResult.articles = datalist;
    return pageResult;
  }

  /**
   * The article sits in a nested "article" object, and here its "content" goes into the content
   * field.
   */
  @Override
  public AdviceEntity parseAdvice(JSONObject obj) throws OperationFailedException, JSONException {
    this.checkCode(obj);
    JSONObject article = obj.getJSONObject("article");
    AdviceEntity entity = new AdviceEntity();
    entity.articleId = article.getString("articleId");
    entity.title = article.getString("title");
    entity.content = article.getString("content");
    return entity;
  }

  /**
   * Runs both checks, then builds one record per "items" element with recipe id, expert name and
   * fee date, all as strings.
   */
  @Override
  public List<PrescriptionRecordEntity> parsePrescriptionRecords(JSONObject obj) throws OperationFailedException,
                                                                                              JSONException {
    checkCode(obj);
    checkFlag(obj);

    List<PrescriptionRecordEntity> list = new ArrayList<PrescriptionRecordEntity>();
    JSONArray array = obj.getJSONArray("items");
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = array.getJSONObject(i);
      PrescriptionRecordEntity entity = new PrescriptionRecordEntity();
      entity.setRecipeId(jo.getString("recipeId"));
      entity.setExpertName(jo.getString("expertName"));
      entity.setFeeDate(jo.getString("feeDate"));
      list.add(entity);
    }
    return list;
  }

  /**
   * Also reads "items", but here each element is a drug with name, number and unit, the number
   * kept as a string. Only the drug list is set on the returned entity.
   */
  @Override
  public PrescriptionInfoEntity parsePrescriptionInfo(JSONObject obj) throws OperationFailedException, JSONException {
    checkCode(obj);
    checkFlag(obj);

    PrescriptionInfoEntity entity = new PrescriptionInfoEntity();
    List<DrugEntity> list = new ArrayList<DrugEntity>();

    JSONArray array = obj.getJSONArray("items");
    for (int i = 0; i < array.length(); i++) {
      JSONObject jo = array.getJSONObject(i);
      DrugEntity drug = new DrugEntity();
      drug.setDrugName(jo.getString("drugName"));
      drug.setDrugNum(jo.getString("drugNum"));
      drug.setDrugUnit(jo.getString("drugUnit"));
      list.add(drug);
    }
    entity.setDrugs(list);
    return entity;
  }
}
