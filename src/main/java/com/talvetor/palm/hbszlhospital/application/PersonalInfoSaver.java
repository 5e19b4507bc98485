/*
 * Background job that serializes the application's cached personal info to the private file
 * "personalInfo". It locks on the application, as HospitalDetailSaver does, so the two writers
 * take turns.
 */
package com.talvetor.palm.hbszlhospital.application;

import java.io.ObjectOutputStream;

class PersonalInfoSaver implements Runnable {
	final PalmHospitalApplication application;
	PersonalInfoSaver(PalmHospitalApplication application) {
		this.application = application;		
	}

    @Override
    public void run() {
        synchronized (application) {
            try (ObjectOutputStream out = new ObjectOutputStream(application.openFileOutput(
                    "personalInfo", 0))) {
                out.writeObject(application.personalInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
