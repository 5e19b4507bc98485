/*
 * Declares one builder per server call, each turning plain arguments or an entity into the
 * JSONObject body for that call. Many builders pair with a ServerStub method taking like
 * parameters, such as register and createRegisterRequest, and ResultHandler declares the matching
 * response side. Almost every builder declares JSONException. The two exceptions,
 * createDeptRequest and createHospitalRequest, take no arguments and declare none. The interface
 * holds no state, so builders can be called in any order.
 */
package com.talvetor.server.api;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.PersonalInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON request bodies that ServerStubImpl posts. Implemented by RequestFactoryImpl,
 * bound in GuahaoModule.
 */
public interface RequestFactory {

	/**
	 * All three parameters are Strings, so the compiler cannot catch a swap; keep the phone,
	 * password, check code order that ServerStub.register also uses.
	 */
	JSONObject createRegisterRequest(String phoneNumber, String password, String checkCode) throws JSONException;

	JSONObject createLoginRequest(String phone, String password) throws JSONException;

	JSONObject createCheckCodeRequest(String phone, int codeType) throws JSONException;

	JSONObject createCheckRegCodeRequest(String mobile, String checkCode) throws JSONException;

	JSONObject createCheckFindPwdCodeRequest(String mobile, String checkCode) throws JSONException;

	/**
	 * Unlike createRegisterRequest, the check code comes before the password here; both are
	 * Strings, so passing them in register order still compiles but fills the wrong fields.
	 */
	JSONObject createFindPwdRequest(String mobile, String checkCode, String password) throws JSONException;

	JSONObject createDeptRequest();

	/**
	 * cycleSeq and cycleDays are ints in the same positions as the startDay and range arguments of
	 * ServerStub.getShiftTables.
	 */
	JSONObject createShiftTableRequest(String deptCode, String expertId, int cycleSeq, int cycleDays) throws JSONException;

	JSONObject createHospitalRequest();

	JSONObject createDoctorAllRequest(int pageNo, int pageSize, String hospDeptId, boolean hasOrder) throws JSONException;

	JSONObject createDoctorBookingRequest(int pageNo, int pageSize, String hospDeptId) throws JSONException;

	JSONObject createDoctorRequest(String doctorId) throws JSONException;

	JSONObject createBookingShiftTableRequest(String deptCode, String expertId) throws JSONException;

	JSONObject createSubmitOrderRequest(OrderSubmitEntity orderSubmit) throws JSONException;

	JSONObject createResendOrderMsgRequest(String mobile, String message) throws JSONException;

	JSONObject createAddDoctorFavRequest(String doctorId, String name, String departmenName, String hospitalName) throws JSONException;

	JSONObject createResetPwdRequest(String oldPwd, String newPwd) throws JSONException;

	JSONObject createFeedbackRequest(String message, String phoneNumber, String email) throws JSONException;

	JSONObject createProfileUpdateRequest(PersonalInfo personalInfo) throws JSONException;

	JSONObject createContactUpdateRequest(ContactEntity contactEntity) throws JSONException;

	JSONObject createContactRequest(String contactId) throws JSONException;

	JSONObject createContactDelRequest(String id) throws JSONException;

	JSONObject createOrderCancelRequest(String orderId) throws JSONException;

	JSONObject createOrderDetailRequest(String orderId) throws JSONException;

	JSONObject createReportContactListRequest(String patientId) throws JSONException;

	JSONObject createRuleRequest(String hospitalId, String deptId, String doctorId) throws JSONException;

	JSONObject createDiagnoseRequest(String symptomUuid) throws JSONException;

	/**
	 * Overloaded with the createTriageRequest further down, and Java picks by the second
	 * argument's type. For example, ("x", "1", 0) selects this diagnoseUuid, answer, ageType form,
	 * while ("x", 1, 0) selects the partId, gender, ageType form.
	 */
	JSONObject createTriageRequest(String diagnoseUuid, String answer, int ageType) throws JSONException;

	JSONObject createDetailReportRequest(String reportId, String reportType) throws JSONException;

	/**
	 * The three order list builders at the end take the same pageNo, pageSize pair in the same
	 * order.
	 */
	JSONObject createPageRequest(int pageNo, int pageSize) throws JSONException;

	JSONObject createArticleRequest(String articleId, int pageNo, int pageSize) throws JSONException;

	JSONObject createSubmitOrderBookingRequest(OrderSubmitEntity orderSubmit) throws JSONException;

	@Deprecated
	JSONObject createContactVerifyRequest(String contactId, String checkCode) throws JSONException;

	JSONObject createOrderRequest(String scheduleId, String contactId) throws JSONException;

	JSONObject createTriageRequest(String partId, int gender, int ageType) throws JSONException;

	/**
	 * Unlike createContactUpdateRequest, which takes only the entity, adding a contact also
	 * carries a check code as a separate argument.
	 */
	JSONObject createContactAddRequest(ContactEntity contactEntity, String checkCode) throws JSONException;

	JSONObject createRecipeQueryRequest(String patientId) throws JSONException;

	JSONObject createRecipeDetailRequest(String recipeId) throws JSONException;

	JSONObject createAllOrdersRequest(int pageNo, int pageSize) throws JSONException;

	JSONObject createCurrentOrdersRequest(int pageNo, int pageSize) throws JSONException;

	JSONObject createPastOrdersRequest(int pageNo, int pageSize) throws JSONException;
}
