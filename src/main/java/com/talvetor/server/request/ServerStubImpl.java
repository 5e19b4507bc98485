/*
 * Implements the server API as a single shared object, where each remote call follows the same
 * path: make sure the hosts are loaded, build a JSON body with the RequestFactory, post it through
 * the ServerClient to an ApiUrls endpoint, and hand the response to the ResultHandler. handle*
 * calls on the handler return nothing, while parse* calls supply the method's return value. Hosts
 * come from the bundled url.xml, are kept in ApiUrls, and are reloaded before a call whenever they
 * have been cleared. Session state lives in the client: login stores the token and account and
 * saves them, and logout clears them.
 */
package com.talvetor.server.request;

import android.app.Application;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.server.api.RequestFactory;
import com.talvetor.server.api.ResultHandler;
import com.talvetor.server.api.ServerClient;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.entity.AdvicePage;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.QueueInfo;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportEntity;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.StringTriple;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.UrlData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.exception.OperationFailedException;
import com.talvetor.server.util.ApiUrls;
import com.talvetor.server.util.UrlXmlParser;

import java.io.InputStream;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ServerStubImpl implements ServerStub {

	/**
	 * Carries every network call and also holds the session (auth token, user id, logged-in state)
	 * that login, logout, isLoggedIn and getAccount work on.
	 */
	@Inject
	private ServerClient client;

	/**
	 * Checks or converts each response; it is always called after the request returns and before
	 * anything is returned to the caller.
	 */
	@Inject
	private ResultHandler resultHandler;

	/**
	 * Builds the request bodies; a few methods below build their body directly instead (empty
	 * objects, or the single orderNo key for Alipay).
	 */
	@Inject
	private RequestFactory generator;
	
	@Inject
	private Application application;

	/**
	 * Loading the hosts eagerly here means the first request already finds them set, and
	 * refreshServerUrl only does work after they have been cleared.
	 */
	protected ServerStubImpl() {
		initServerUrl();
	}
	
	// Reloads the hosts from the bundled url.xml once they have been cleared.
	private void refreshServerUrl() {
		// Checked at the start of every request method, so a cleared host set is restored before
		// the method asks ApiUrls for its endpoint.
		if(ApiUrls.isBaseUrlEmpty())
			initServerUrl();
	}
	
	private void initServerUrl() {
		// A leading slash resolves the path from the class path root, so url.xml must be packaged
		// at /assets/url.xml on the class path.
		InputStream is = getClass().getResourceAsStream("/assets/url.xml");

		UrlData urlData = null;
		try {
			urlData = UrlXmlParser.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String type = urlData.getMode();

		// An empty or unrecognised mode falls back to debug mode
		boolean isDebug = true;
		// The comparison is case-sensitive: "release" gives isDebug false and "debug" gives true,
		// but "Release" or "DEBUG" leave it at true.
		if (type != null && !type.equals("") && (type.equals("debug") || type.equals("release"))) {
			isDebug = (type.equals("debug"));
		}

		// Both hosts and the mode are passed in one call; every endpoint getter used below reads
		// the state this sets.
		ApiUrls.setHosts(urlData.getDebugUrl(), urlData.getReleaseUrl(), isDebug);

		// Logs both hosts and the resolved mode under the "GuahaoServerStubImpl" tag.
		Log.e("GuahaoServerStubImpl", "setServerUrl(): Debug: " + urlData.getDebugUrl()
				+ "Release: " + urlData.getReleaseUrl() + "Mode: " + isDebug);
	}

	@Override
	public void register(String mobile, String password, String checkCode)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createRegisterRequest(mobile, password, checkCode);

		// Passes false as the third argument, as do the other calls made before a session exists
		// here: register, login, password recovery and check codes of type 1 and 2.
		JSONObject resp = client.request(ApiUrls.getRegUrl(),
				req, false);

		resultHandler.handleRegister(resp);
	}

	@Override
	public void requestCheckCode(String mobile, int type)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Choosing the URL first means an unknown type throws before a request body is built or
		// anything is sent.
		String url = getCheckCodeUrl(type);

		// True only for order and contact codes; for example type 1 (registration) gives false and
		// type 3 gives true.
		boolean authentication = needsExtraHeader(type);

		JSONObject req = generator.createCheckCodeRequest(mobile, type);

		JSONObject resp = client.request(url, req, authentication);

		resultHandler.handleCheckCode(resp);
	}

	/**
	 * Maps 1 to registration, 2 to password recovery, 3 to order and 4 to contact check codes; any
	 * other value, such as 0 or 5, throws an unchecked RuntimeException that the method signature
	 * does not declare.
	 */
	private String getCheckCodeUrl(int type) {
		// This initial value is never returned, because every type outside 1–4 reaches the
		// throwing default case.
		String url = "";

		switch (type) {
		case 1:
			url = ApiUrls.getRegCheckCodeUrl();
			break;

		case 2:
			url = ApiUrls.getFindPwdCheckCodeUrl();
			break;

		case 3:
			url = ApiUrls.getOrderCheckCodeUrl();
			break;

		case 4:
			url = ApiUrls.getContactCheckCodeUrl();
			break;

		default:
			throw new RuntimeException("Check Code Url Error.");
		}

		return url;
	}

	/**
	 * Kept next to getCheckCodeUrl because both switch on the same type numbers; adding a type
	 * means updating both.
	 */
	private boolean needsExtraHeader(int type) {
		return type == 3
				|| type == 4;
	}

	@Override
	public int checkRegCheckCode(String mobile, String checkCode)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createCheckRegCodeRequest(mobile, checkCode);

		JSONObject resp = client.request(
				ApiUrls.getCheckRegCheckCodeUrl(), req, false);

		// The handler checks the response first, so a rejected code surfaces as its exception
		// before the flag is read.
		resultHandler.handleCheckCodeResult(resp);

		// Returns the server's "flag" value as is; if the key is missing or not numeric, getInt
		// throws JSONException.
		return resp.getInt("flag");
	}

	@Override
	public int checkFindPwdCheckCode(String mobile, String checkCode)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createCheckFindPwdCodeRequest(mobile, checkCode);

		JSONObject resp = client.request(
				ApiUrls.getCheckFindPwdCheckCodeUrl(), req, false);

		// Uses the same result check as checkRegCheckCode; only the request builder and endpoint
		// differ.
		resultHandler.handleCheckCodeResult(resp);

		return resp.getInt("flag");
	}

	@Override
	public void findPassword(String mobile, String checkCode, String password)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createFindPwdRequest(mobile, checkCode, password);

		// Sent with false: recovery works from mobile and check code alone, without a session.
		JSONObject resp = client.request(ApiUrls.getFindPwdUrl(), req, false);

		resultHandler.handleFindPwd(resp);
	}
	
	@Override
	public void resetPassword(String oldPwd, String newPwd)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createResetPwdRequest(oldPwd, newPwd);

		// Sent with true, unlike findPassword, because this changes the password of the logged-in
		// account and needs the old one.
		JSONObject resp = client.request(ApiUrls.getResetPwdUrl(),
				req, true);

		resultHandler.handleResetPwd(resp);
	}

	@Override
	public void login(String mobile, String password)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createLoginRequest(mobile, password);

		JSONObject resp = client.request(ApiUrls.getLoginUrl(), req,
				false);

		// The handler runs before any session state changes, so a rejected login throws and leaves
		// the stored token and account untouched.
		resultHandler.handleLogin(resp);
		
		// The authentication token, then the account, must be set before the session is saved. Otherwise
		// the persisted session would lack one of them. If the "authentication" key is missing,
		// getString throws JSONException after the handler has already accepted the response.
		client.setAuthToken(resp.getString("authentication"));
		client.setUserId(mobile);
		// Saving runs asynchronously, so this method returns before the session is persisted.
		client.saveUserDataAsync();
	}

	@Override
	public void logout() {
		// Only local session state is cleared; no request is sent and no host refresh is needed.
		client.clearSession();
	}

	@Override
	public List<GeneralDepartment> getDepartments()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Same request body as getBookingDepartments; only the endpoint differs, and both use
		// parseDepartments.
		JSONObject req = generator.createDeptRequest();

		JSONObject resp = client.request(ApiUrls.getDeptQueryUrl(), req,
				false);

		return resultHandler.parseDepartments(resp);
	}

	@Override
	public List<ShiftTable> getShiftTables(String deptId, String doctorId,
			int startDay, int range) throws OperationFailedException,
			ParseException, JSONException {
		refreshServerUrl();
		
		// startDay and range are passed through unchanged; this class does no date arithmetic on
		// them.
		JSONObject req = generator.createShiftTableRequest(deptId, doctorId, startDay,
				range);

		JSONObject resp = client.request(ApiUrls.getShiftTableUrl(), req, false);

		// Parsing the shift tables may throw ParseException, which is why this method declares it
		// alongside JSONException.
		return resultHandler.parseShiftTables(resp);
	}
	
	@Override
	public VersionInfo getVersionInfo() throws JSONException {
		refreshServerUrl();
		
		// The version endpoint takes no parameters, so an empty object is sent.
		JSONObject req = new JSONObject();

		JSONObject resp = client.request(ApiUrls.getAndroidVersionUrl(), req, false);

		return resultHandler.parseVersionInfo(resp);
	}

	@Override
	public PersonalInfo getPersonalInfo() throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		
		JSONObject req = new JSONObject();

		// Empty body with true: the profile is chosen by the session, not by a parameter.
		JSONObject resp = client.request(ApiUrls.getProfileUrl(), req, true);

		return resultHandler.parsePersonalInfo(resp);
	}

    @Override
	public void updatePersonalInfo(PersonalInfo info)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// The whole PersonalInfo goes to the builder, which decides which fields go into the
		// update.
		JSONObject req = generator.createProfileUpdateRequest(info);

		JSONObject resp = client.request(ApiUrls.getProfileUpdateUrl(), req,
				true);

		resultHandler.handleProfileUpdate(resp);
	}

	@Override
	public void cancelOrder(String orderNo) throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createOrderCancelRequest(orderNo);

		// Only the order number identifies the order; the session supplies the account.
		JSONObject resp = client.request(ApiUrls.getMyOrderCancelUrl(), req, true);

		resultHandler.handleOrderCancel(resp);
	}

	@Override
	public AppointmentOrder getOrderDetail(String orderNo)
			throws OperationFailedException, ParseException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createOrderDetailRequest(orderNo);

		JSONObject resp = client.request(ApiUrls.getMyOrderDetailUrl(), req,
				true);

		return resultHandler.parseAppointmentOrder(resp);
	}

	@Override
	public OrderInfo getOrderInfo(String shiftCaseId, String patientId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createOrderRequest(shiftCaseId, patientId);

		// Combines a shift case and a patient into the pre-submit order information for the normal
		// registration flow.
		JSONObject resp = client.request(ApiUrls.getOrderUrl(), req, true);

		return resultHandler.parseOrderInfo(resp);
	}

	@Override
	public StringTriple getRule(String hospitalId, String hospitalDeptId,
			String doctorId) throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createRuleRequest(hospitalId, hospitalDeptId,
				doctorId);

		// Rules are fetched without a session, for a hospital, department and doctor together.
		JSONObject resp = client.request(ApiUrls.getRuleUrl(), req, false);

		return resultHandler.parseRule(resp);
	}

	@Override
	public SubmitOrderResult submitOrder(OrderSubmitEntity orderEntity)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createSubmitOrderRequest(orderEntity);

		// The SubmitOrderResult parsed from the response is returned; submitBookingOrder uses the
		// same parser on another endpoint.
		JSONObject resp = client.request(ApiUrls.getSubmitOrderUrl(), req,
				true);

		return resultHandler.parseSubmitOrderResult(resp);
	}

	@Override
	public HospitalDetailEntity getHospitalDetail()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createHospitalRequest();

		JSONObject resp = client.request(ApiUrls.getHospitalUrl(), req,
				false);

		// Sent with false, so hospital details can be shown before login.
		return resultHandler.parseHospitalDetail(resp);
	}

	@Override
	public void resendOrderMessage(String mobile, String message)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createResendOrderMsgRequest(mobile, message);

		JSONObject resp = client.request(ApiUrls.getResendOrderMsgUrl(), req,
				true);

		resultHandler.handleResendOrderMsg(resp);
	}

	@Override
	public void sendFeedback(String content, String mobile, String email)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createFeedbackRequest(content, mobile, email);

		JSONObject resp = client.request(ApiUrls.getFeedbackUrl(), req,
				false);

		// Sent with false, so feedback can be sent without logging in; mobile and email come from
		// the caller.
		resultHandler.handleFeedback(resp);
	}

	/**
	 * The hasOrder flag is passed through to the request builder as is; this class does not
	 * interpret it.
	 */
	@Override
	public PageResult<DoctorBriefEntity> getAllDoctors(int pageNo, int range,
			String deptId, boolean hasOrder) throws OperationFailedException,
			ParseException, JSONException {
		refreshServerUrl();
		
		// Paging values are handed to the builder unchanged; for example pageNo 2 with range 20 is
		// requested exactly as given.
		JSONObject req = generator.createDoctorAllRequest(pageNo, range, deptId,
				hasOrder);

		JSONObject resp = client.request(ApiUrls.getDoctorAllUrl(), req,
				false);

		// parseDoctorPage is shared with getBookingDoctors, so both lists come back in the same
		// PageResult form.
		return resultHandler.parseDoctorPage(resp);
	}

	@Override
	public DoctorDetailEntity getDoctorDetail(String doctorId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createDoctorRequest(doctorId);

		JSONObject resp = client.request(ApiUrls.getDoctorUrl(), req, false);

		return resultHandler.parseDoctorDetail(resp);
	}

	@Override
	public void addDoctorFavorite(String doctorId, String doctorName,
			String deptName, String hospitalName) throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		
		// The names are sent along with the doctor id, so the favourite entry carries display
		// text, not just an id.
		JSONObject req = generator.createAddDoctorFavRequest(doctorId, doctorName, deptName,
				hospitalName);

		JSONObject resp = client.request(ApiUrls.getAddDoctorFavUrl(), req,
				true);

		resultHandler.handleAddDoctorFav(resp);
	}

	@Override
	public List<ContactEntity> getContacts()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Empty body: the contact list belongs to the session's account.
		JSONObject req = new JSONObject();

		JSONObject resp = client.request(ApiUrls.getContactListUrl(), req,
				true);

		return resultHandler.parseContacts(resp);
	}

	@Override
	public ContactEntity getContact(String patientId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createContactRequest(patientId);

		JSONObject resp = client.request(ApiUrls.getContactUrl(), req, true);

		// One contact is fetched by patient id and parsed into the same ContactEntity type that
		// getContacts returns in a list.
		return resultHandler.parseContact(resp);
	}

	@Override
	public void updateContact(ContactEntity entity)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createContactUpdateRequest(entity);

		JSONObject resp = client.request(ApiUrls.getContactUpdateUrl(), req,
				true);

		resultHandler.handleContactUpdate(resp);
	}

	@Override
	public void deleteContact(String patientId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createContactDelRequest(patientId);

		JSONObject resp = client.request(ApiUrls.getContactDelUrl(), req,
				true);

		// Deletion is by patient id only; handleContactDel returns nothing, so success means no
		// exception.
		resultHandler.handleContactDel(resp);
	}

	@Override
	public boolean isLoggedIn() {
		// Answered from client state without a network call or host refresh.
		return client.isLoggedIn();
	}

	@Override
	public String getAccount() {
		// Returns the user id set at login, which is the mobile number given to login.
		return client.getUserId();
	}

	@Override
	public List<OrganEntity> getOrgans()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = new JSONObject();

		// Empty body with true; the organ list is fetched with the session flag set, like the
		// other triage calls.
		JSONObject resp = client.request(ApiUrls.getTriageUrl(), req, true);

		return resultHandler.parseOrgans(resp);
	}

	@Override
	public List<SymptomEntity> getSymptoms(OrganEntity organ, int category)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// The organ's id and sex go into the shared triage request builder, together with the
		// category.
		JSONObject req = generator.createTriageRequest(organ.getId(), organ.getSex(), category);

		JSONObject resp = client.request(ApiUrls.getSymptomsUrl(), req, true);

		return resultHandler.parseSymptoms(resp);
	}

	@Override
	public DiagnoseEntity diagnose(SymptomEntity symptom)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Only the symptom's uuid is sent; its other fields play no part in the request.
		JSONObject req = generator.createDiagnoseRequest(symptom.uuid);

		JSONObject resp = client.request(ApiUrls.getDiagnoseUrl(), req, true);

		// diagnose and chooseDiagnose share this parser, so each result can be fed back into
		// chooseDiagnose to take the next step.
		return resultHandler.parseDiagnose(resp);
	}

	@Override
	public DiagnoseEntity chooseDiagnose(DiagnoseEntity diagnose, int category)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// The diagnose uuid and the user's answer fill the (String, String, int) triage builder.
		JSONObject req = generator.createTriageRequest(diagnose.uuid,
				diagnose.answer, category);

		JSONObject resp = client.request(ApiUrls.getChooseDiagnoseUrl(),
				req, true);

		return resultHandler.parseDiagnose(resp);
	}

	@Override
	public String getAlipayParams(String orderNo) throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		
		// Built inline with the single key "orderNo" rather than through the RequestFactory.
		JSONObject req = new JSONObject().put("orderNo", orderNo);

		JSONObject resp = client.request(ApiUrls.getAlipayParamUrl(),
				req, true);

		// Returns the parsed parameters as a single string rather than an entity.
		return resultHandler.parseAlipayParam(resp);
	}

	@Override
	public PageResult<QueueInfo> getCheckMessages()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Empty body; the queue messages are selected by the session.
		JSONObject req = new JSONObject();

		JSONObject resp = client.request(ApiUrls.getCheckMessageUrl(),
				req, true);

		return resultHandler.parseQueuePage(resp);
	}

	@Override
	public ReportDetailInfoEntity getReportDetail(ReportEntity report)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Only the report's id and type are sent to fetch its detail.
		JSONObject req = generator.createDetailReportRequest(report.reportId,
				report.reportType);

		JSONObject resp = client.request(
				ApiUrls.getDetailReportUrl(), req, true);

		return resultHandler.parseReportDetail(resp);
	}

	@Override
	public AdvicePage getArticleList(AdvicePage page)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// The given page supplies only pageNo and pageSize; the returned AdvicePage is built from
		// the response alone, not from that argument.
		JSONObject req = generator.createPageRequest(page.pageNo, page.pageSize);

		JSONObject resp = client.request(
				ApiUrls.getArticleListUrl(), req, false);

		return resultHandler.parseArticleList(resp);
	}

	@Override
	public AdviceEntity getArticle(AdviceEntity advice, int pageNo, int range)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Only advice.articleId is used from the argument; pageNo and range page through the
		// article and go to the builder unchanged.
		JSONObject req = generator.createArticleRequest(advice.articleId, pageNo,
				range);

		JSONObject resp = client.request(ApiUrls.getArticleUrl(), req,
				false);

		return resultHandler.parseAdvice(resp);
	}

	@Override
	public List<GeneralDepartment> getBookingDepartments()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createDeptRequest();

		JSONObject resp = client.request(ApiUrls.getDeptBookingUrl(), req,
				false);

		return resultHandler.parseDepartments(resp);
	}

	@Override
	public PageResult<DoctorBriefEntity> getBookingDoctors(int pageNo, int range,
			String deptId) throws OperationFailedException,
			ParseException, JSONException {
		refreshServerUrl();
		
		// Unlike getAllDoctors there is no hasOrder flag; booking doctors are paged by department
		// alone.
		JSONObject req = generator.createDoctorBookingRequest(pageNo, range,
				deptId);

		JSONObject resp = client.request(ApiUrls.getDoctorBookingUrl(), req,
				false);

		return resultHandler.parseDoctorPage(resp);
	}

	@Override
	public List<ShiftTable> getBookingShiftTables(String deptId,
			String doctorId) throws OperationFailedException, ParseException,
			JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createBookingShiftTableRequest(deptId, doctorId);

		// Booking shift tables take no day range, unlike getShiftTables, but come back through the
		// same parser.
		JSONObject resp = client.request(ApiUrls.getShiftTableBookingUrl(), req, false);

		return resultHandler.parseShiftTables(resp);
	}

	@Override
	public SubmitOrderResult submitBookingOrder(OrderSubmitEntity orderEntity)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// Booking orders use their own builder and endpoint but the same result parser as
		// submitOrder.
		JSONObject req = generator.createSubmitOrderBookingRequest(orderEntity);

		JSONObject resp = client.request(
				ApiUrls.getSubmitOrderBookingUrl(), req, true);

		return resultHandler.parseSubmitOrderResult(resp);
	}

	@Override
	@Deprecated
	public void verifyContactCode(String patientId, String authCode)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createContactVerifyRequest(patientId, authCode);

		JSONObject resp = client.request(
				ApiUrls.getContactVerifyCodeUrl(), req, true);

		// Shares the result check with the registration and password check-code calls; no flag is
		// read back here.
		resultHandler.handleCheckCodeResult(resp);
	}

	@Override
	public void addContact(ContactEntity entity, String code)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// The code travels in the same request as the contact data, so adding and verifying happen
		// in one call.
		JSONObject req = generator.createContactAddRequest(entity, code);

		JSONObject resp = client.request(ApiUrls.getContactAddUrl(), req,
				true);

		resultHandler.handleContactAdd(resp);
	}

	@Override
	public OrderInfo getBookingOrderInfo(String shiftCaseId, String patientId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		// The same body as getOrderInfo; only the endpoint tells the two apart.
		JSONObject req = generator.createOrderRequest(shiftCaseId, patientId);

		// Sent with true like getOrderInfo, and parsed with the same parseOrderInfo.
		JSONObject resp = client.request(ApiUrls.getOrderBookingUrl(), req,
				true);

		return resultHandler.parseOrderInfo(resp);
	}

	@Override
	public List<PrescriptionRecordEntity> getPrescriptionRecords(String id)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createRecipeQueryRequest(id);

		JSONObject resp = client.request(ApiUrls.getRecipeQueryUrl(), req,
				true);

		// The id given is passed to the builder as is and selects whose prescription records are
		// returned.
		return resultHandler.parsePrescriptionRecords(resp);
	}

	@Override
	public PrescriptionInfoEntity getPrescriptionInfo(String recipeId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createRecipeDetailRequest(recipeId);

		JSONObject resp = client.request(ApiUrls.getRecipeDetailUrl(), req,
				true);

		return resultHandler.parsePrescriptionInfo(resp);
	}

	@Override
	public PageResult<AppointmentOrder> getAllOrders(int pageNo, int range)
			throws OperationFailedException, ParseException, JSONException {
		refreshServerUrl();
		
		// All, current and past orders share one endpoint; only the request builder tells the
		// three queries apart, and all three parse to the same page type.
		JSONObject req = generator.createAllOrdersRequest(pageNo, range);

		JSONObject resp = client.request(ApiUrls.getMyOrderQueryUrl(), req,
				true);

		return resultHandler.parseOrderPage(resp);
	}

	@Override
	public PageResult<AppointmentOrder> getCurrentOrders(int pageNo, int range)
			throws OperationFailedException, ParseException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createCurrentOrdersRequest(pageNo, range);
		
		// Same endpoint as getAllOrders; the body from createCurrentOrdersRequest selects current
		// orders.
		JSONObject resp = client.request(ApiUrls.getMyOrderQueryUrl(), req, true);
		
		return resultHandler.parseOrderPage(resp);
	}

	@Override
	public PageResult<AppointmentOrder> getPastOrders(int pageNo, int range)
			throws OperationFailedException, ParseException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createPastOrdersRequest(pageNo, range);
		
		// Same endpoint again; createPastOrdersRequest selects past orders.
		JSONObject resp = client.request(ApiUrls.getMyOrderQueryUrl(), req, true);
		
		return resultHandler.parseOrderPage(resp);
	}

	@Override
	public ReportInfoEntity getReportInfo(String patientId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		
		JSONObject req = generator.createReportContactListRequest(patientId);
		
		// Sent with false even though it names a patient, so it needs no session token.
		JSONObject resp = client.request(ApiUrls.getReportContactListUrl(), req, false);
		
		return resultHandler.parseReportInfo(resp);
	}
}
