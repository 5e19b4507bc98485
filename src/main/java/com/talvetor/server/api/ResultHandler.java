/*
 * Declares the response side of each server call. Every method receives the JSONObject the server
 * answered with and either returns the entity built from it or, for the void handle methods,
 * returns nothing. A void handler that returns normally therefore means success, and its only
 * failure signal is a thrown exception. ParseException appears only on methods whose results carry
 * ShiftTable or AppointmentOrder values, and AppointmentOrder holds a Date. parseVersionInfo alone
 * does not declare OperationFailedException.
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
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.QueueInfo;
import com.talvetor.server.entity.ReportDetailInfoEntity;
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
import org.json.JSONObject;

/**
 * Checks server responses and turns them into entities. Implemented by ResponseParser, bound in
 * GuahaoModule. A failed response (code or flag not 0) is thrown as OperationFailedException.
 */
public interface ResultHandler {

	/**
	 * Has the same checked exceptions as the handle methods and no result, so its whole contract
	 * is to throw OperationFailedException on a failed response and return otherwise.
	 */
	void checkCode(JSONObject obj) throws OperationFailedException, JSONException;

	void handleOrderCancel(JSONObject obj) throws OperationFailedException, JSONException;

	void handleRegister(JSONObject obj) throws OperationFailedException, JSONException;

	void handleCheckCodeResult(JSONObject obj) throws OperationFailedException, JSONException;

	void handleFindPwd(JSONObject obj) throws OperationFailedException, JSONException;

	void handleContactDel(JSONObject obj) throws OperationFailedException, JSONException;

	List<GeneralDepartment> parseDepartments(JSONObject obj) throws OperationFailedException, JSONException;

	/**
	 * Declares ParseException besides JSONException, so a text field that a java.text format
	 * cannot parse fails the call even when the response code is 0.
	 */
	List<ShiftTable> parseShiftTables(JSONObject obj) throws OperationFailedException, ParseException, JSONException;

	OrderInfo parseOrderInfo(JSONObject obj) throws OperationFailedException, JSONException;

	HospitalDetailEntity parseHospitalDetail(JSONObject obj) throws OperationFailedException, JSONException;

	/**
	 * Doctor pages can fail with ParseException because each DoctorBriefEntity holds a list of
	 * ShiftTable, the same type parseShiftTables builds.
	 */
	PageResult<DoctorBriefEntity> parseDoctorPage(JSONObject obj) throws OperationFailedException, ParseException, JSONException;

	DoctorDetailEntity parseDoctorDetail(JSONObject obj) throws OperationFailedException, JSONException;

	SubmitOrderResult parseSubmitOrderResult(JSONObject obj) throws OperationFailedException, JSONException;

	void handleContactAdd(JSONObject obj) throws OperationFailedException, JSONException;

	/**
	 * Returns the whole contact list, while parseContact below builds a single ContactEntity;
	 * ServerStub.getContacts and getContact hand out these two shapes.
	 */
	List<ContactEntity> parseContacts(JSONObject obj) throws OperationFailedException, JSONException;

	ContactEntity parseContact(JSONObject obj) throws OperationFailedException, JSONException;

	void handleContactUpdate(JSONObject obj) throws OperationFailedException, JSONException;

	void handleResendOrderMsg(JSONObject obj) throws OperationFailedException, JSONException;

	void handleAddDoctorFav(JSONObject obj) throws OperationFailedException, JSONException;

	/**
	 * Order pages and single orders from parseAppointmentOrder both build AppointmentOrder, whose
	 * clinicDate is a Date, and both declare ParseException.
	 */
	PageResult<AppointmentOrder> parseOrderPage(JSONObject obj) throws OperationFailedException, ParseException, JSONException;

	void handleResetPwd(JSONObject obj) throws OperationFailedException, JSONException;

	PersonalInfo parsePersonalInfo(JSONObject obj) throws OperationFailedException, JSONException;

	void handleProfileUpdate(JSONObject obj) throws OperationFailedException, JSONException;

	void handleLogin(JSONObject obj) throws OperationFailedException, JSONException;

	void handleFeedback(JSONObject obj) throws OperationFailedException, JSONException;

	AppointmentOrder parseAppointmentOrder(JSONObject obj) throws OperationFailedException, ParseException, JSONException;

	void handleCheckCode(JSONObject obj) throws OperationFailedException, JSONException;

	/**
	 * Returns a StringTriple, the same type ServerStub.getRule hands to its callers.
	 */
	StringTriple parseRule(JSONObject obj) throws OperationFailedException, JSONException;

	/**
	 * Declares only JSONException, so this contract reports no failed code as
	 * OperationFailedException; ServerStub.getVersionInfo likewise declares only JSONException.
	 */
	VersionInfo parseVersionInfo(JSONObject obj) throws JSONException;

	List<OrganEntity> parseOrgans(JSONObject obj) throws OperationFailedException, JSONException;

	List<SymptomEntity> parseSymptoms(JSONObject obj) throws OperationFailedException, JSONException;

	PageResult<QueueInfo> parseQueuePage(JSONObject obj) throws OperationFailedException, JSONException;

	DiagnoseEntity parseDiagnose(JSONObject obj) throws OperationFailedException, JSONException;

	ReportInfoEntity parseReportInfo(JSONObject obj) throws OperationFailedException, JSONException;

	ReportDetailInfoEntity parseReportDetail(JSONObject obj) throws OperationFailedException, JSONException;

	/**
	 * Returns the payment parameters as one String rather than an entity;
	 * ServerStub.getAlipayParams takes an order number and returns the same type.
	 */
	String parseAlipayParam(JSONObject obj) throws OperationFailedException, JSONException;

	AdvicePage parseArticleList(JSONObject obj) throws OperationFailedException, JSONException;

	AdviceEntity parseAdvice(JSONObject obj) throws OperationFailedException, JSONException;

	List<PrescriptionRecordEntity> parsePrescriptionRecords(JSONObject obj) throws OperationFailedException, JSONException;

	PrescriptionInfoEntity parsePrescriptionInfo(JSONObject obj) throws OperationFailedException, JSONException;
}
