package com.talvetor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palm.hbszlhospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.LoginActivity;
import com.talvetor.palmHospital.accountManager.SignUpActivity;
import com.talvetor.palmHospital.doctorDepartment.DeptListActivity;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.doctors.DoctListActivity;
import com.talvetor.palmHospital.guahao.*;
import com.talvetor.palmHospital.healthInformation.DetailAdviceActivity;
import com.talvetor.palmHospital.healthInformation.HealthConsultActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.intelligentDiagnose.*;
import com.talvetor.palmHospital.navigation.*;
import com.talvetor.palmHospital.personalCenter.*;
import com.talvetor.palmHospital.prescription.PrescriptionContactActivity;
import com.talvetor.palmHospital.prescription.PrescriptionListActivity;
import com.talvetor.palmHospital.reports.CheckReportActivity;
import com.talvetor.palmHospital.reports.CheckReportDetailActivity;
import com.talvetor.palmHospital.reports.CheckReportListActivity;
import com.talvetor.palmHospital.waittingDiagnose.WaitingClinicActivity;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.stubserver.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static com.talvetor.palmHospital.accountManager.Accounts.SEEDED;
import static com.talvetor.palmHospital.accountManager.Accounts.login;
import static com.talvetor.palmHospital.guahao.Booking.*;
import static com.talvetor.palmHospital.home.Screens.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsTmp {

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        login(SEEDED);
        ((PalmHospitalApplication) RuntimeEnvironment.getApplication()).setHospitalDetail(stub().getHospitalDetail());
    }

    static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(40);
        }
    }

    static void shot(Activity a, String name) throws Exception {
        settle();
        View root = a.getWindow().getDecorView();
        draw(root, name);
        System.out.println("SHOT " + name + " = " + a.getClass().getSimpleName());
        texts(root, "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("  DIALOG showing: " + d.getClass().getSimpleName());
            texts(d.getWindow().getDecorView(), "    ");
            draw(d.getWindow().getDecorView(), name + "-dialog");
        }
    }

    static void draw(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void texts(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(ind + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), ind);
        }
    }

    static Department dept(String id, String name) {
        return department(id, name);
    }

    @Test
    public void home() throws Exception {
        HomeActivity h = start(HomeActivity.class, null);
        shot(h, "01-home");
    }

    @Test
    public void loginAndRegister() throws Exception {
        stub().logout();
        HomeActivity h = start(HomeActivity.class, null);
        settle();
        shot(open(h, R.id.login, LoginActivity.class), "02-login");
        shot(open(h, R.id.register, SignUpActivity.class), "03-register1");
    }

    @Test
    public void deptAndDoctors() throws Exception {
        DeptListActivity d = start(DeptListActivity.class, DeptListActivity.createIntent(caller(), true));
        shot(d, "04-deptlist");
        DoctListActivity l = start(DoctListActivity.class, DoctListActivity.newIntent(caller(), dept("D101", "肿瘤内科")));
        shot(l, "05-doctlist");
        DoctorBriefEntity doctor = stub().getAllDoctors(1, 10, "D101", false).getItems().get(0);
        shot(start(DoctHomeActivity.class, DoctHomeActivity.newIntent(caller(), doctor, dept("D101", "肿瘤内科"))), "06-docthome");
    }

    @Test
    public void health() throws Exception {
        HealthConsultActivity s = start(HealthConsultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthConsultActivity.class));
        shot(s, "07-advicelist");
        ListView list = (ListView) s.findViewById(android.R.id.list);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        shadowOf(list).performItemClick(0);
        shot(start(DetailAdviceActivity.class, nextStarted(s, DetailAdviceActivity.class)), "08-article");
    }

    @Test
    public void order() throws Exception {
        DoctListForGuaHaoActivity list = start(DoctListForGuaHaoActivity.class,
                DoctListForGuaHaoActivity.createIntent(caller(), department("D101", "肿瘤内科")));
        shot(list, "09a-guahao-doctlist");
        OrderForGuahaoActivity form = orderForm(list, 2, GuahaoDoctHomeActivity.class, OrderForGuahaoActivity.class);
        shot(form, "09b-orderform-nopatient");
        choosePatient(form, patient("张三"));
        shot(form, "09-orderform");
        click(form, R.id.payChannelSelectBtn);
        shot(start(OrderOptionSelectActivity.class, nextStarted(form, OrderOptionSelectActivity.class)), "10-option");
        click(form, R.id.appointmentBtn);
        OrderInfoForGuahaoActivity done = start(OrderInfoForGuahaoActivity.class,
                nextStarted(form, OrderInfoForGuahaoActivity.class));
        runUntil(() -> done.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        shot(done, "11-confirm");
    }

    @Test
    public void personal() throws Exception {
        PersonalCenterActivity c = start(PersonalCenterActivity.class, null);
        shot(c, "12-personal");
        ContactManageActivity m = start(ContactManageActivity.class, null);
        shot(m, "13-contacts");
        AppointmentOrderManageActivity o = start(AppointmentOrderManageActivity.class, null);
        shot(o, "14-orders");
        AppointmentOrderListFragment f = (AppointmentOrderListFragment) o.getSupportFragmentManager().findFragmentByTag("contact");
        runUntil(() -> rows(f.getListView()) > 0);
        ListView lv = f.getListView();
        int at = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, lv.getAdapter().getItemId(at));
        OrderDetailActivity det = start(OrderDetailActivity.class, nextStarted(o, OrderDetailActivity.class));
        runUntil(() -> det.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        shot(det, "15-orderdetail");
        SettingActivity s = start(SettingActivity.class, null);
        shot(s, "16-settings");
        shot(open(s, R.id.setting_feedback, FeedbackActivity.class), "17-feedback");
    }

    @Test
    public void diagnose() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_infos", 0).edit().putInt("setting_sex", 1).commit();
        OrganChooseActivity oc = start(OrganChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganChooseActivity.class));
        shot(oc, "18-organ");
        OrganEntity chest = new OrganEntity();
        chest.setSex(1);
        chest.setId("3");
        chest.setName("胸部");
        SymptomChooseActivity sc = start(SymptomChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SymptomChooseActivity.class).putExtra("ORGAN", chest));
        shot(sc, "19-symptoms");
        SymptomEntity cough = new SymptomEntity();
        cough.uuid = "S02";
        cough.name = "咳嗽";
        DiagnoseChooseActivity q = start(DiagnoseChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiagnoseChooseActivity.class).putExtra("SYMPTOM", cough));
        shot(q, "20-question");
        click(q, R.id.diagnose_cancel);
        settle();
        click(q, R.id.diagnose_ok);
        shot(start(DiagnoseResultActivity.class, nextStarted(q, DiagnoseResultActivity.class)), "21-result");
    }

    @Test
    public void navigation() throws Exception {
        HospitalNavigationActivity n = start(HospitalNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalNavigationActivity.class));
        shot(n, "22-navigation");
        shot(start(MapNavigationActivity.class, MapNavigationActivity.createIntent(n, 0)), "23-map");
        shot(start(MapNavigationActivity.class, MapNavigationActivity.createIntent(n, 1)), "23b-map-nearby");
        shot(start(InternalNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InternalNavigationActivity.class)), "24-internal");
    }

    @Test
    public void records() throws Exception {
        Activity picker = start(PrescriptionContactActivity.class, PrescriptionContactActivity.createIntent(caller()));
        shot(picker, "25a-rx-picker");
        ListView contacts = loadedList(picker);
        contacts.performItemClick(null, 1, 1);
        shot(start(PrescriptionListActivity.class, nextStarted(picker, PrescriptionListActivity.class)), "25-rxlist");
        Activity rp = start(CheckReportActivity.class, CheckReportActivity.createIntent(caller()));
        loadedList(rp).performItemClick(null, 0, 0);
        Activity reports = start(CheckReportListActivity.class, nextStarted(rp, CheckReportListActivity.class));
        shot(reports, "26-reportlist");
        ListView list = loadedList(reports);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shot(start(CheckReportDetailActivity.class, nextStarted(reports, CheckReportDetailActivity.class)), "27-reportdetail");
        shot(start(WaitingClinicActivity.class, WaitingClinicActivity.createIntent(caller())), "28-queue");
    }
}
