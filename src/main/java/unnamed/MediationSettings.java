/*
 * Interface for passing a user's gender, age and segment, and for forwarding an Activity's resume
 * and pause.
 */
package unnamed;

import android.app.Activity;

public interface MediationSettings {

   void setGender(String gender);

   void setAge(int age);

   void setMediationSegment(String segment);

   void onResume(Activity activity);

    void onPause(Activity activity);
}
