/*
 * Hosts the appointment-order list fragment for the orderType taken from the launching intent, and
 * closes when the item whose getItemId() is android.R.id.home is chosen.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.common.util.IntentBuilder;

import roboguice.inject.InjectExtra;

public class AppointmentOrderManageActivity extends ActionBarActivity {

    private Fragment listFragment;
    /**
     * Optional extra, so it stays 0 when the intent has no orderType; newIntent always sets it.
     */
    @InjectExtra(value="orderType",optional=true) private int orderType;

    /** 跳转到当前AppointmentOrderManageActivity的Intent */
    public static Intent createIntent(Activity context ,int orderType ) {
        Intent intent = new IntentBuilder(context , AppointmentOrderManageActivity.class).build();
        intent.putExtra("orderType" , orderType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initData();
        initFragment(savedInstanceState);
    }

    /** 设置布局视图 */
    private void initLayout() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }

    /** 初始化页面数据 */
    private void initData(){
        
    }

    /**
     * 预约单列表：{@link AppointmentOrderListFragment}
     */
    private void initFragment(Bundle savedInstanceState) {
        // On first creation a new fragment built with orderType is added under the tag "contact".
        // After recreation the fragment manager has already restored that fragment, so it is only
        // looked up by the tag, which avoids adding a second copy.
        if (savedInstanceState == null) {
            listFragment = AppointmentOrderListFragment.newInstance(orderType);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, listFragment, "contact")
                    .commit();
        } else {
            listFragment = getSupportFragmentManager()
                    .findFragmentByTag("contact");
        }
    }
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        // Every item, including home after finish, is still passed to super.onOptionsItemSelected.
        return super.onOptionsItemSelected(item);
    }
}
