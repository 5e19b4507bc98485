/*
 * Builds the JSON bodies for the server API. Each method creates a new JSONObject, copies its
 * arguments or an entity's getters into fixed field names, and returns it for the caller to send.
 * The methods share no state and never call one another, so they can be used in any order.
 * org.json's put removes a key when its value is null, so a null argument or getter result leaves
 * that field out of the body rather than sending JSON null. Order submission flattens an
 * OrderSubmitEntity, turning its boolean flags into numeric codes and its required data into an
 * array of name/value objects.
 */
package com.talvetor.server.request;

import com.talvetor.server.api.RequestFactory;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.NameValuePair;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.OrderType;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.util.Md5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve every caller; each returned object belongs to the
 * caller that asked for it.
 */
public class RequestFactoryImpl implements RequestFactory {

  public RequestFactoryImpl() {
    super();
  }

  @Override
  public JSONObject createRegisterRequest(String phoneNumber, String password,
      String checkCode) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("loginId", phoneNumber);
    // The password is stored exactly as passed, with no digest applied.
    request.put("password", password);
    request.put("checkCode", checkCode);
    return request;
  }

  @Override
  public JSONObject createLoginRequest(String phone, String password)
      throws JSONException {
    JSONObject request = new JSONObject();
    // The phone number goes under loginId, the same key registration uses.
    request.put("loginId", phone);
    // Unlike createRegisterRequest, the password is sent as its MD5 digest and no checkCode is
    // included.
    request.put("password", Md5Util.md5(password));
    return request;
  }

  @Override
  public JSONObject createCheckCodeRequest(String phone, int codeType)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("mobile", phone);
    return request;
  }

  @Override
  public JSONObject createCheckRegCodeRequest(String mobile, String checkCode)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("mobile", mobile);
    request.put("checkCode", checkCode);
    return request;
  }

  @Override
  public JSONObject createCheckFindPwdCodeRequest(String mobile, String checkCode)
      throws JSONException {
    // Produces the same body as createCheckRegCodeRequest. The two are told apart only by the URL
    // each caller posts to.
    JSONObject request = new JSONObject();
    request.put("mobile", mobile);
    request.put("checkCode", checkCode);
    return request;
  }

  @Override
  public JSONObject createFindPwdRequest(String mobile, String checkCode,
      String password) throws JSONException {
    JSONObject request = new JSONObject();
    // The new password is sent as passed, alongside the mobile and checkCode.
    request.put("mobile", mobile);
    request.put("checkCode", checkCode);
    request.put("password", password);
    return request;
  }

  @Override
  public JSONObject createDeptRequest() {
    // Returns an empty object, so this call posts {} as its body.
    return new JSONObject();
  }

  @Override
  public JSONObject createShiftTableRequest(String deptCode, String expertId,
      int cycleSeq, int cycleDays) throws JSONException {
    // deptCode is sent under hospDeptId; cycleSeq and cycleDays go in as JSON numbers.
    JSONObject request = new JSONObject();
    request.put("expertId", expertId);
    request.put("hospDeptId", deptCode);
    request.put("cycleSeq", cycleSeq);
    request.put("cycleDays", cycleDays);
    return request;
  }

  @Override
  public JSONObject createHospitalRequest() {
    return new JSONObject();
  }

  @Override
  public JSONObject createDoctorAllRequest(int pageNo, int pageSize,
      String hospDeptId, boolean hasOrder) throws JSONException {
    JSONObject request = new JSONObject();
    // Paging values are JSON numbers and hasOrder a JSON boolean; a null hospDeptId drops that
    // key.
    request.put("pageNo", pageNo);
    request.put("pageSize", pageSize);
    request.put("hospDeptId", hospDeptId);
    request.put("hasOrder", hasOrder);
    return request;
  }

  @Override
  public JSONObject createDoctorBookingRequest(int pageNo, int pageSize,
      String hospDeptId) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("pageNo", pageNo);
    request.put("pageSize", pageSize);
    request.put("hospDeptId", hospDeptId);
    return request;
  }

  @Override
  public JSONObject createDoctorRequest(String doctorId) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("doctorId", doctorId);
    return request;
  }

  @Override
  public JSONObject createBookingShiftTableRequest(String deptCode, String expertId)
      throws JSONException {
    JSONObject request = new JSONObject();
    // Carries only the department and expert, without the cycleSeq and cycleDays that
    // createShiftTableRequest adds.
    request.put("hospDeptId", deptCode);
    request.put("expertId", expertId);
    return request;
  }

  @Override
  public JSONObject createSubmitOrderRequest(OrderSubmitEntity orderSubmit)
      throws JSONException {
    JSONObject request = new JSONObject();
    // Top-level order fields are copied one to one from the entity;
    // createSubmitOrderBookingRequest sends the same keys plus patientId.
    request.put("hospDeptId", orderSubmit.getHospDeptId());
    request.put("shiftCaseId", orderSubmit.getShiftCaseId());
    request.put("expertId", orderSubmit.getExpertId());
    request.put("timeSectionId", orderSubmit.getTimeSectionId());
    request.put("timeSection", orderSubmit.getTimeSection());
    request.put("visitType", orderSubmit.getVisitType());
    request.put("backupMobile", orderSubmit.getBackupMobile());
    request.put("payType", orderSubmit.getPayType());
    request.put("checkCode", orderSubmit.getCheckCode());
    // 处理就诊人Json对象
    JSONObject patientObj = new JSONObject();
    // getPatient() must not be null here or this line throws NullPointerException; only the
    // patient's id is read.
    patientObj.put("id", orderSubmit.getPatient().getId());
    // 判断是否首次就诊
    if (orderSubmit.isFirstVisit()) {
      // A first visit is coded 1 and any other visit 2, never 0.
      patientObj.put("hasFirstVisit", 1);
    } else {
      patientObj.put("hasFirstVisit", 2);
    }
    // The code is inverted relative to the flag: isConfirmed() true gives hasConfirm 0, false
    // gives 1.
    patientObj.put("hasConfirm", orderSubmit.isConfirmed() ? 0 : 1);
    patientObj.put("hasConfirmDesc", orderSubmit.getConfirmDesc());
    patientObj.put("visitReason", orderSubmit.getVisitReason());
    patientObj.put("visitReasonDesc", orderSubmit.getVisitReasonDesc());
    request.put("patient", patientObj);
    // 处理陪伴人Json对象
    if (orderSubmit.hasEscort()) {
      // With no escort the escort key is absent rather than empty; only the escort's id is sent.
      JSONObject companionObj = new JSONObject();
      companionObj.put("id", orderSubmit.getEscort().getId());
      request.put("escort", companionObj);
    }
    // 必填就诊信息数组
    JSONArray needDataArray = new JSONArray();
    // getRequiredDatas() must be non-null; an empty list still sends requiredDatas as []. Entries
    // keep list order, so a pair with name "a" and value "1" becomes {"name":"a","value":"1"}.
    for (int j = 0; j < orderSubmit.getRequiredDatas().size(); j++) {
      JSONObject vistInfoJSON = new JSONObject();
      NameValuePair<String, String> nameValuePair = orderSubmit.getRequiredDatas().get(j);
      vistInfoJSON.put("name", nameValuePair.getName());
      vistInfoJSON.put("value", nameValuePair.getValue());
      needDataArray.put(vistInfoJSON);
    }
    request.put("requiredDatas", needDataArray);
    return request;
  }

  @Override
  public JSONObject createResendOrderMsgRequest(String mobile, String message)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("mobile", mobile);
    // The message text is sent under orderMsg.
    request.put("orderMsg", message);
    return request;
  }

  @Override
  public JSONObject createAddDoctorFavRequest(String doctorId, String name,
      String departmenName, String hospitalName) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("doctorId", doctorId);
    request.put("doctorName", name);
    // departmenName is sent as hospDeptName and name as doctorName.
    request.put("hospDeptName", departmenName);
    request.put("hospitalName", hospitalName);

    return request;
  }

  @Override
  public JSONObject createResetPwdRequest(String oldPwd, String newPwd)
      throws JSONException {
    JSONObject request = new JSONObject();
    // Both passwords are sent as plain strings, not digested like in createLoginRequest.
    request.put("newPwd", newPwd);
    request.put("oldPwd", oldPwd);
    return request;
  }

  @Override
  public JSONObject createFeedbackRequest(String message, String phoneNumber,
      String email) throws JSONException {
    JSONObject request = new JSONObject();
    // content is always put, while the contact fields are added only when non-null and non-empty,
    // so a blank phone or email never reaches the body.
    request.put("content", message);
    if (phoneNumber != null && phoneNumber.length() > 0) {
      request.put("mobile", phoneNumber);
    }
    if (email != null && email.length() > 0) {
      request.put("email", email);
    }
    return request;
  }
  

  @Override
  public JSONObject createProfileUpdateRequest(PersonalInfo personalInfo)
      throws JSONException {
    JSONObject request = new JSONObject();
    // All four profile fields are copied as is; any that are null are left out of the body.
    request.put("mobile", personalInfo.getMobile());
    request.put("email", personalInfo.getEmail());
    request.put("identityNo", personalInfo.getIdentityNo());
    request.put("name", personalInfo.getName());
    return request;
  }

  @Override
  public JSONObject createContactUpdateRequest(ContactEntity contactEntity)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("id", contactEntity.getId());
    request.put("name", contactEntity.getName());
    request.put("cardNo", contactEntity.getCardNo());
    request.put("mobile", contactEntity.getMobile());
    request.put("provinceId", contactEntity.getProvinceId());
    request.put("cityId", contactEntity.getCityId());
    request.put("areaId", contactEntity.getAreaId());
    request.put("address", contactEntity.getAddress());
    // getRelation() and getGender() must be non-null because their codes are read with getValue();
    // the gender code is sent under sex.
    request.put("relation", contactEntity.getRelation().getValue());
    request.put("birthday", contactEntity.getBirthday());
    request.put("sex", contactEntity.getGender().getValue());
    request.put("healthCard", contactEntity.getHealthCard());

    return request;
  }

  @Override
  public JSONObject createContactRequest(String contactId)
      throws JSONException {
    JSONObject request = new JSONObject();
    // The key here is contactId, whereas createContactDelRequest sends its id under id.
    request.put("contactId", contactId);
    return request;
  }

  @Override
  public JSONObject createContactDelRequest(String id) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("id", id);
    return request;
  }

  @Override
  public JSONObject createOrderCancelRequest(String orderId) throws JSONException {
      // Produces the same body as createOrderDetailRequest.
      JSONObject request = new JSONObject();
      request.put("orderNo", orderId);
      return request;
  }

  @Override
  public JSONObject createOrderDetailRequest(String orderId)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("orderNo", orderId);
    return request;
  }

  @Override
  public JSONObject createReportContactListRequest(String patientId) throws JSONException {
    JSONObject request = new JSONObject();
    // The patient id is sent under the generic key id.
    request.put("id", patientId);
    return request;
  }

  @Override
  public JSONObject createRuleRequest(String hospitalId, String deptId,
      String doctorId) throws JSONException {
    JSONObject request = new JSONObject();
    // deptId is sent under hospDeptId, matching the other department-scoped requests.
    request.put("hospitalId", hospitalId);
    request.put("doctorId", doctorId);
    request.put("hospDeptId", deptId);
    return request;
  }

  @Override
  public JSONObject createDiagnoseRequest(String symptomUuid) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("symptomUuid", symptomUuid);
    return request;
  }

  @Override
  public JSONObject createTriageRequest(String diagnoseUuid,
      String answer, int ageType) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("diagnoseUuid", diagnoseUuid);
    // The answer string is sent under isSelect; this overload keys the triage by diagnosis, and
    // the int-gender overload below keys it by body part.
    request.put("isSelect", answer);
    request.put("ageType", ageType);
    return request;
  }

  @Override
  public JSONObject createDetailReportRequest(String reportId, String reportType)
      throws JSONException {
    JSONObject request = new JSONObject();
    // Both the report id and its type are sent as strings.
    request.put("reportId", reportId);
    request.put("reportType", reportType);
    return request;
  }

  @Override
  public JSONObject createPageRequest(int pageNo, int pageSize)
      throws JSONException {
    JSONObject request = new JSONObject();
    // A bare paging body; createAllOrdersRequest and its two siblings add a type field on top of
    // the same two keys.
    request.put("pageNo", pageNo);
    request.put("pageSize", pageSize);
    return request;
  }

  @Override
  public JSONObject createArticleRequest(String articleId, int pageNo,
      int pageSize) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("articleId", articleId);
    return request;
  }

  @Override
  public JSONObject createSubmitOrderBookingRequest(OrderSubmitEntity orderSubmit)
      throws JSONException {
    JSONObject request = new JSONObject();
    // Same top-level keys as createSubmitOrderRequest, with the patient reduced to patientId
    // below.
    request.put("hospDeptId", orderSubmit.getHospDeptId());
    request.put("shiftCaseId", orderSubmit.getShiftCaseId());
    request.put("expertId", orderSubmit.getExpertId());
    request.put("timeSectionId", orderSubmit.getTimeSectionId());
    request.put("timeSection", orderSubmit.getTimeSection());
    request.put("visitType", orderSubmit.getVisitType());
    request.put("backupMobile", orderSubmit.getBackupMobile());
    request.put("checkCode", orderSubmit.getCheckCode());
    // Unlike createSubmitOrderRequest, this version sends patientId at the top level with no nested
    // patient, escort or visit flags.
    request.put("patientId", orderSubmit.getPatient().getId());
    request.put("payType", orderSubmit.getPayType());

    JSONArray needDataArray = new JSONArray();
    // Required data is encoded exactly as in createSubmitOrderRequest, with the same non-null list
    // requirement.
    for (int i = 0; i < orderSubmit.getRequiredDatas().size(); i++) {
      JSONObject vistInfoJSON = new JSONObject();
      NameValuePair<String, String> nameValuePair = orderSubmit.getRequiredDatas().get(i);
      vistInfoJSON.put("name", nameValuePair.getName());
      vistInfoJSON.put("value", nameValuePair.getValue());
      needDataArray.put(vistInfoJSON);
    }
    request.put("requiredDatas", needDataArray);
    return request;
  }

  @Override
  @Deprecated
  public JSONObject createContactVerifyRequest(String contactId, String checkCode)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("contactId", contactId);
    request.put("checkCode", checkCode);
    return request;
  }

  @Override
  public JSONObject createOrderRequest(String scheduleId,
      String contactId) throws JSONException {
    JSONObject request = new JSONObject();
    // scheduleId is sent under shiftCaseId and contactId under patientId, the keys the order
    // submission bodies also use.
    request.put("shiftCaseId", scheduleId);
    request.put("patientId", contactId);
    return request;
  }

  @Override
  public JSONObject createTriageRequest(String partId, int gender, int ageType)
      throws JSONException {
    JSONObject request = new JSONObject();
    // gender and ageType go in as JSON numbers and partId as a string.
    request.put("partId", partId);
    request.put("gender", gender);
    request.put("ageType", ageType);
    return request;
  }

  /**
   * Same body as createContactUpdateRequest but without id, plus checkCode. It is used when creating a
   * contact, before it has an id.
   */
  @Override
  public JSONObject createContactAddRequest(ContactEntity contactEntity,
      String checkCode) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("name", contactEntity.getName());
    request.put("cardNo", contactEntity.getCardNo());
    request.put("mobile", contactEntity.getMobile());
    request.put("provinceId", contactEntity.getProvinceId());
    request.put("cityId", contactEntity.getCityId());
    request.put("areaId", contactEntity.getAreaId());
    request.put("address", contactEntity.getAddress());
    request.put("relation", contactEntity.getRelation().getValue());
    request.put("birthday", contactEntity.getBirthday());
    request.put("sex", contactEntity.getGender().getValue());
    request.put("healthCard", contactEntity.getHealthCard());
    request.put("checkCode", checkCode);
    return request;
  }

  @Override
  public JSONObject createRecipeQueryRequest(String patientId) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("patientId", patientId);
    return request;
  }

  @Override
  public JSONObject createRecipeDetailRequest(String recipeId) throws JSONException {
    JSONObject request = new JSONObject();
    request.put("recipeId", recipeId);
    return request;
  }

  @Override
  public JSONObject createAllOrdersRequest(int pageNo, int pageSize)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("pageNo", pageNo);
    request.put("pageSize", pageSize);
    // The type value comes from OrderType.ALLORDER; the current and past variants differ only in
    // the OrderType constant used.
    request.put("type", OrderType.ALLORDER.getValue());
    return request;
  }

  @Override
  public JSONObject createCurrentOrdersRequest(int pageNo, int pageSize)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("pageNo", pageNo);
    request.put("pageSize", pageSize);
    // Uses OrderType.GUAHAOORDER for the type field.
    request.put("type", OrderType.GUAHAOORDER.getValue());
    return request;
  }

  @Override
  public JSONObject createPastOrdersRequest(int pageNo, int pageSize)
      throws JSONException {
    JSONObject request = new JSONObject();
    request.put("pageNo", pageNo);
    request.put("pageSize", pageSize);
    // Uses OrderType.SUBSCRIPTIONORDER for the type field.
    request.put("type", OrderType.SUBSCRIPTIONORDER.getValue());
    return request;
  }
}
