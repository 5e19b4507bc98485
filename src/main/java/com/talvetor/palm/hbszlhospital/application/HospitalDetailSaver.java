/*
 * Background job that serializes the application's cached hospital detail to the private file
 * "hospitalInfo". It holds the application's lock so its write does not overlap a
 * PersonalInfoSaver run or another HospitalDetailSaver run.
 */
package com.talvetor.palm.hbszlhospital.application;

import java.io.ObjectOutputStream;

class HospitalDetailSaver implements Runnable {
	final PalmHospitalApplication application;
	HospitalDetailSaver(PalmHospitalApplication application) {
		this.application = application;		
	}

    @Override
    public void run() {
        synchronized (application) {
            // Mode 0 is Context.MODE_PRIVATE, so each run replaces the file's contents.
            try (ObjectOutputStream out = new ObjectOutputStream(application.openFileOutput(
                    "hospitalInfo", 0))) {
                out.writeObject(application.hospitalDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
