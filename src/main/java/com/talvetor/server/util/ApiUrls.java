package com.talvetor.server.util;

/**
 * The server's URLs: a base host (from assets/url.xml, see UrlXmlParser) joined with a fixed path.
 * Every request is an HTTP POST with a JSON body. The paths:
 *
 *   /api/user/register              register an account
 *   /api/user/regCheckCode          send an SMS code for registration (type 1)
 *   /api/user/findPwdCheckCode      send an SMS code to recover the password (type 2)
 *   /api/order/checkCode            send an SMS code for an order (type 3)
 *   /api/contact/checkCode          send an SMS code to verify a contact (type 4)
 *   /api/user/checkRegCheckCode     check a registration code
 *   /api/user/checkFindPwdCheckCode check a password recovery code
 *   /api/user/findPwd               set a new password with an SMS code
 *   /api/user/resetPwd              change the password (old and new)
 *   /api/user/login                 log in
 *   /api/dept/query                 department tree
 *   /api/shift/query                shifts of a department/doctor
 *   /api/version/android            latest app version
 *   /api/user/profile               personal info
 *   /api/user/profileUpdate         update personal info
 *   /api/myOrder/cancel             cancel an order
 *   /api/myOrder/detail             order detail
 *   /api/order/info                 order form of a shift
 *   /api/rule                       booking rules
 *   /api/order/submit               submit an order
 *   /api/hospital                   hospital detail
 *   /api/order/resendMsg            send the order message by SMS again
 *   /api/feedback                   send feedback
 *   /api/doctor/all                 paged doctors of a department
 *   /api/doctor/detail              doctor detail
 *   /api/doctor/addFav              add a favourite doctor
 *   /api/contact/list               contacts of the account
 *   /api/contact/detail             one contact
 *   /api/contact/update             update a contact
 *   /api/contact/delete             delete a contact
 *   /api/triage/parts               body parts
 *   /api/triage/symptoms            symptoms of a body part
 *   /api/triage/diagnose            first diagnosis step
 *   /api/triage/chooseDiagnose      next diagnosis step
 *   /api/pay/alipayParam            Alipay parameters of an order
 *   /api/queue/checkMessage         clinic queue
 *   /api/report/detail              report detail
 *   /api/article/list               paged health articles
 *   /api/article/detail             one health article
 *   /api/booking/dept               departments that take bookings
 *   /api/booking/doctor             paged doctors that take bookings
 *   /api/booking/shift              booking shifts
 *   /api/booking/submit             submit a booking order
 *   /api/contact/verifyCode         check a contact code
 *   /api/contact/add                add a contact
 *   /api/booking/order              booking order form
 *   /api/recipe/query               prescriptions of a patient
 *   /api/recipe/detail              drugs of a prescription
 *   /api/myOrder/query              paged orders of the account
 *   /api/report/contactList         reports of a patient
 */
public class ApiUrls {

	/** Logs requests and responses (ServerClientImpl.logDebug) when set. */
	public static boolean useOnline = false;

	private static String debugHost = "";
	private static String releaseHost = "";
	private static boolean debug = true;

	private ApiUrls() {
	}

	/** Stores both hosts; isDebug picks the one the URLs are built on. */
	public static void setHosts(String debugUrl, String releaseUrl, boolean isDebug) {
		debugHost = debugUrl == null ? "" : debugUrl;
		releaseHost = releaseUrl == null ? "" : releaseUrl;
		debug = isDebug;
	}

	public static boolean isBaseUrlEmpty() {
		return baseUrl().equals("");
	}

	private static String baseUrl() {
		return debug ? debugHost : releaseHost;
	}

	private static String url(String path) {
		String base = baseUrl();
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base + path;
	}

	public static String getRegUrl() {
		return url("/api/user/register");
	}

	public static String getRegCheckCodeUrl() {
		return url("/api/user/regCheckCode");
	}

	public static String getFindPwdCheckCodeUrl() {
		return url("/api/user/findPwdCheckCode");
	}

	public static String getOrderCheckCodeUrl() {
		return url("/api/order/checkCode");
	}

	public static String getContactCheckCodeUrl() {
		return url("/api/contact/checkCode");
	}

	public static String getCheckRegCheckCodeUrl() {
		return url("/api/user/checkRegCheckCode");
	}

	public static String getCheckFindPwdCheckCodeUrl() {
		return url("/api/user/checkFindPwdCheckCode");
	}

	public static String getFindPwdUrl() {
		return url("/api/user/findPwd");
	}

	public static String getResetPwdUrl() {
		return url("/api/user/resetPwd");
	}

	public static String getLoginUrl() {
		return url("/api/user/login");
	}

	public static String getDeptQueryUrl() {
		return url("/api/dept/query");
	}

	public static String getShiftTableUrl() {
		return url("/api/shift/query");
	}

	public static String getAndroidVersionUrl() {
		return url("/api/version/android");
	}

	public static String getProfileUrl() {
		return url("/api/user/profile");
	}

	public static String getProfileUpdateUrl() {
		return url("/api/user/profileUpdate");
	}

	public static String getMyOrderCancelUrl() {
		return url("/api/myOrder/cancel");
	}

	public static String getMyOrderDetailUrl() {
		return url("/api/myOrder/detail");
	}

	public static String getOrderUrl() {
		return url("/api/order/info");
	}

	public static String getRuleUrl() {
		return url("/api/rule");
	}

	public static String getSubmitOrderUrl() {
		return url("/api/order/submit");
	}

	public static String getHospitalUrl() {
		return url("/api/hospital");
	}

	public static String getResendOrderMsgUrl() {
		return url("/api/order/resendMsg");
	}

	public static String getFeedbackUrl() {
		return url("/api/feedback");
	}

	public static String getDoctorAllUrl() {
		return url("/api/doctor/all");
	}

	public static String getDoctorUrl() {
		return url("/api/doctor/detail");
	}

	public static String getAddDoctorFavUrl() {
		return url("/api/doctor/addFav");
	}

	public static String getContactListUrl() {
		return url("/api/contact/list");
	}

	public static String getContactUrl() {
		return url("/api/contact/detail");
	}

	public static String getContactUpdateUrl() {
		return url("/api/contact/update");
	}

	public static String getContactDelUrl() {
		return url("/api/contact/delete");
	}

	public static String getTriageUrl() {
		return url("/api/triage/parts");
	}

	public static String getSymptomsUrl() {
		return url("/api/triage/symptoms");
	}

	public static String getDiagnoseUrl() {
		return url("/api/triage/diagnose");
	}

	public static String getChooseDiagnoseUrl() {
		return url("/api/triage/chooseDiagnose");
	}

	public static String getAlipayParamUrl() {
		return url("/api/pay/alipayParam");
	}

	public static String getCheckMessageUrl() {
		return url("/api/queue/checkMessage");
	}

	public static String getDetailReportUrl() {
		return url("/api/report/detail");
	}

	public static String getArticleListUrl() {
		return url("/api/article/list");
	}

	public static String getArticleUrl() {
		return url("/api/article/detail");
	}

	public static String getDeptBookingUrl() {
		return url("/api/booking/dept");
	}

	public static String getDoctorBookingUrl() {
		return url("/api/booking/doctor");
	}

	public static String getShiftTableBookingUrl() {
		return url("/api/booking/shift");
	}

	public static String getSubmitOrderBookingUrl() {
		return url("/api/booking/submit");
	}

	public static String getContactVerifyCodeUrl() {
		return url("/api/contact/verifyCode");
	}

	public static String getContactAddUrl() {
		return url("/api/contact/add");
	}

	public static String getOrderBookingUrl() {
		return url("/api/booking/order");
	}

	public static String getRecipeQueryUrl() {
		return url("/api/recipe/query");
	}

	public static String getRecipeDetailUrl() {
		return url("/api/recipe/detail");
	}

	public static String getMyOrderQueryUrl() {
		return url("/api/myOrder/query");
	}

	public static String getReportContactListUrl() {
		return url("/api/report/contactList");
	}
}
