/*
 * Android application object that starts the Baidu map SDK and the security layer at launch and
 * caches two serialized objects, hospital detail and personal info. Each getter loads its object
 * from a private file on first use. Each setter, and each failed load, stores the value and starts
 * a background save. The savers read the package-private fields directly while holding the
 * application's lock.
 */
package com.talvetor.palm.hbszlhospital.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.mapapi.BMapManager;
import com.talvetor.guahao.Security.Security;
import com.talvetor.palmHospital.navigation.map.MapHelper;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.util.SecurityUtil;

import java.io.ObjectInputStream;

public class PalmHospitalApplication extends Application {
	/**
	 * Package-private so HospitalDetailSaver can read it; it stays null until the first get or
	 * set.
	 */
	HospitalDetailEntity hospitalDetail;
	
    PersonalInfo personalInfo;
	
	private static PalmHospitalApplication instance = null;
	
	private final String mapKeyName = "BaiduMapKey";
	
	private BMapManager mapManager = null;
	private boolean mapInitialized = false;

    @Override
    public void onCreate() {
    	super.onCreate();
    	
    	instance = this;
    	
        // Both setups share one try, so a failure in the map setup skips initSecurity; the
        // exception is printed and launch continues.
        try {
            initBaiduMap(this);
            initSecurity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSecurity() {
        Security.init(this, SecurityUtil.getSecurityParam(this));
    }
    /**
     * Creates the manager only on the first call and reuses it after that; each call runs init
     * again and records its result.
     */
    public void initBaiduMap(Context context){
    	if (mapManager == null)
			mapManager = new BMapManager(context);

		mapInitialized = mapManager.init(getMapKey(), MapHelper.getInstance());
    }

    
	public BMapManager getMapManager() {
		return mapManager;
	}

	public boolean isMapInitialized() {
		return mapInitialized;
	}

	public void setMapInitialized(boolean mapInitialized) {
		this.mapInitialized = mapInitialized;
	}
    
	public String getMapKey() {

		String key = "";
		try {
			// Reads the map key from the manifest meta-data, under the name held in mapKeyName.
			key = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString(mapKeyName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return key;

	}
    
	public HospitalDetailEntity getHospitalDetail() {
        try {
        	// The file is read only while the cache is null; later calls return the cached object.
        	if (hospitalDetail == null) {
	            try (ObjectInputStream in = new ObjectInputStream(this.openFileInput("hospitalInfo"))) {
	                hospitalDetail = (HospitalDetailEntity) in.readObject();
	            }
        	}
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file or a failed cast, leaves a fresh empty entity,
            // which is then saved in the background.
            hospitalDetail = new HospitalDetailEntity();
            saveHospitalDetail();
        }
        return hospitalDetail;
    }

    public void setHospitalDetail(HospitalDetailEntity hospitalDetail) {
        this.hospitalDetail = hospitalDetail;
        saveHospitalDetail();
    }
    
    public PersonalInfo getPersonalInfo() {
        try {
        	if (personalInfo == null) {
	            try (ObjectInputStream in = new ObjectInputStream(this.openFileInput("personalInfo"))) {
	                personalInfo = (PersonalInfo) in.readObject();
	            }
        	}
        } catch (Exception e) {
            e.printStackTrace();
            // Same fallback as for hospital detail: a fresh empty object replaces a failed read
            // and is saved.
            personalInfo = new PersonalInfo();
            savePersonalInfo();
        }
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        savePersonalInfo();
    }
    
    /**
     * Each save starts a new thread. The savers take turns on the application, and each writes the
     * field as it is when its turn comes, so back-to-back saves leave the latest value.
     */
    private void savePersonalInfo() {
    	new Thread(new PersonalInfoSaver(this)).start();
    }
    
    private void saveHospitalDetail() {
    	new Thread(new HospitalDetailSaver(this)).start();
    }
}
