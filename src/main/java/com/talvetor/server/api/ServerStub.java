/*
 * Declares every operation the screens run against the server: account, booking, contacts, orders,
 * guided diagnosis, reports and articles. Each server call returns an entity or nothing. It
 * reports a failed response as OperationFailedException and bad JSON as JSONException, and calls
 * whose results hold dates also declare ParseException. logout and the session queries isLoggedIn
 * and getAccount declare no checked exceptions. Some calls take back results of earlier calls as
 * arguments, so guided diagnosis and article paging follow the order their parameter types impose.
 */
package com.talvetor.server.api;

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
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.exception.OperationFailedException;
import java.text.ParseException;
import java.util.List;
import org.json.JSONException;

/**
 * The app's one facade over the hospital server. Implemented by ServerStubImpl (a singleton),
 * bound in GuahaoModule; screens inject this type. The two check-code calls also declare
 * IOException because CheckCodeTask, their caller, catches it (ServerStubImpl never throws it).
 */
public interface ServerStub {

	void register(String mobile, String password, String checkCode) throws OperationFailedException, JSONException;

	void requestCheckCode(String mobile, int type) throws OperationFailedException, JSONException;

	int checkRegCheckCode(String mobile, String checkCode) throws OperationFailedException, JSONException, java.io.IOException;

	int checkFindPwdCheckCode(String mobile, String checkCode) throws OperationFailedException, JSONException, java.io.IOException;

	/**
	 * Takes the check code before the password, the reverse of register; both are Strings, so a
	 * swap still compiles.
	 */
	void findPassword(String mobile, String checkCode, String password) throws OperationFailedException, JSONException;

	void resetPassword(String oldPwd, String newPwd) throws OperationFailedException, JSONException;

	void login(String mobile, String password) throws OperationFailedException, JSONException;

	/**
	 * Declares no checked exceptions, unlike every call above it, so callers need no try block
	 * around it.
	 */
	void logout();

	List<GeneralDepartment> getDepartments() throws OperationFailedException, JSONException;

	/**
	 * startDay and range are ints passed in the positions of
	 * RequestFactory.createShiftTableRequest's cycleSeq and cycleDays; reading the shift tables
	 * can throw ParseException.
	 */
	List<ShiftTable> getShiftTables(String deptId, String doctorId, int startDay, int range) throws OperationFailedException, ParseException, JSONException;

	/**
	 * The only server call here that declares no OperationFailedException, matching
	 * ResultHandler.parseVersionInfo.
	 */
	VersionInfo getVersionInfo() throws JSONException;

	PersonalInfo getPersonalInfo() throws OperationFailedException, JSONException;

	void updatePersonalInfo(PersonalInfo info) throws OperationFailedException, JSONException;

	void cancelOrder(String orderNo) throws OperationFailedException, JSONException;

	AppointmentOrder getOrderDetail(String orderNo) throws OperationFailedException, ParseException, JSONException;

	/**
	 * Pairs with getBookingOrderInfo below, which takes the same shift case and patient ids;
	 * submitOrder and submitBookingOrder form the same kind of pair.
	 */
	OrderInfo getOrderInfo(String shiftCaseId, String patientId) throws OperationFailedException, JSONException;

	StringTriple getRule(String hospitalId, String hospitalDeptId, String doctorId) throws OperationFailedException, JSONException;

	SubmitOrderResult submitOrder(OrderSubmitEntity orderEntity) throws OperationFailedException, JSONException;

	HospitalDetailEntity getHospitalDetail() throws OperationFailedException, JSONException;

	void resendOrderMessage(String mobile, String message) throws OperationFailedException, JSONException;

	void sendFeedback(String content, String mobile, String email) throws OperationFailedException, JSONException;

	/**
	 * getBookingDoctors below has the same paging and department parameters but no hasOrder flag.
	 */
	PageResult<DoctorBriefEntity> getAllDoctors(int pageNo, int range, String deptId, boolean hasOrder) throws OperationFailedException, ParseException, JSONException;

	DoctorDetailEntity getDoctorDetail(String doctorId) throws OperationFailedException, JSONException;

	void addDoctorFavorite(String doctorId, String doctorName, String deptName, String hospitalName) throws OperationFailedException, JSONException;

	List<ContactEntity> getContacts() throws OperationFailedException, JSONException;

	ContactEntity getContact(String patientId) throws OperationFailedException, JSONException;

	void updateContact(ContactEntity entity) throws OperationFailedException, JSONException;

	void deleteContact(String patientId) throws OperationFailedException, JSONException;

	boolean isLoggedIn();

	String getAccount();

	List<OrganEntity> getOrgans() throws OperationFailedException, JSONException;

	/**
	 * Expects an OrganEntity, the type getOrgans returns, plus an int category.
	 */
	List<SymptomEntity> getSymptoms(OrganEntity organ, int category) throws OperationFailedException, JSONException;

	/**
	 * Starts the guided diagnosis from a SymptomEntity, the type getSymptoms returns, and yields
	 * the first DiagnoseEntity step.
	 */
	DiagnoseEntity diagnose(SymptomEntity symptom) throws OperationFailedException, JSONException;

	/**
	 * Takes the previous step back in. Its answer field carries the user's reply, so set it before
	 * calling, and call again while the returned step is still a question (isEnd "0").
	 */
	DiagnoseEntity chooseDiagnose(DiagnoseEntity diagnose, int category) throws OperationFailedException, JSONException;

	String getAlipayParams(String orderNo) throws OperationFailedException, JSONException;

	PageResult<QueueInfo> getCheckMessages() throws OperationFailedException, JSONException;

	/**
	 * Takes a ReportEntity, while getReportInfo at the end takes a patient id and returns a
	 * ReportInfoEntity.
	 */
	ReportDetailInfoEntity getReportDetail(ReportEntity report) throws OperationFailedException, JSONException;

	/**
	 * Takes and returns an AdvicePage; advancing pageNo between calls is the caller's job, so
	 * calling twice without doing so asks for the same page number twice.
	 */
	AdvicePage getArticleList(AdvicePage page) throws OperationFailedException, JSONException;

	/**
	 * Takes a list entry holding a summary, plus page numbers, and returns an AdviceEntity for the
	 * full article.
	 */
	AdviceEntity getArticle(AdviceEntity advice, int pageNo, int range) throws OperationFailedException, JSONException;

	List<GeneralDepartment> getBookingDepartments() throws OperationFailedException, JSONException;

	PageResult<DoctorBriefEntity> getBookingDoctors(int pageNo, int range, String deptId) throws OperationFailedException, ParseException, JSONException;

	List<ShiftTable> getBookingShiftTables(String deptId, String doctorId) throws OperationFailedException, ParseException, JSONException;

	SubmitOrderResult submitBookingOrder(OrderSubmitEntity orderEntity) throws OperationFailedException, JSONException;

	@Deprecated
	void verifyContactCode(String patientId, String authCode) throws OperationFailedException, JSONException;

	void addContact(ContactEntity entity, String code) throws OperationFailedException, JSONException;

	OrderInfo getBookingOrderInfo(String shiftCaseId, String patientId) throws OperationFailedException, JSONException;

	List<PrescriptionRecordEntity> getPrescriptionRecords(String id) throws OperationFailedException, JSONException;

	PrescriptionInfoEntity getPrescriptionInfo(String recipeId) throws OperationFailedException, JSONException;

	/**
	 * The three order lists share one shape: page number, page size, a PageResult of
	 * AppointmentOrder, and ParseException from that type's Date field.
	 */
	PageResult<AppointmentOrder> getAllOrders(int pageNo, int range) throws OperationFailedException, ParseException, JSONException;

	PageResult<AppointmentOrder> getCurrentOrders(int pageNo, int range) throws OperationFailedException, ParseException, JSONException;

	PageResult<AppointmentOrder> getPastOrders(int pageNo, int range) throws OperationFailedException, ParseException, JSONException;

	ReportInfoEntity getReportInfo(String patientId) throws OperationFailedException, JSONException;
}
