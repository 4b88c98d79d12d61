package unnamed;

import android.location.Location;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;

@Deprecated
public class UserTargeting {

    public final Date birthDate;
    public final AdRequest.Gender gender;
    public final Set<String> keywords;
    public final boolean childDirected;
    public final Location location;

    public UserTargeting(Date birthDate, AdRequest.Gender gender, Set<String> keywords, boolean childDirected, Location location) {
        this.birthDate = birthDate;
        this.gender = gender;
        this.keywords = keywords;
        this.childDirected = childDirected;
        this.location = location;
    }

    public AdRequest.Gender getGender() {
        return gender;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    /**
     * Age is calculated using current date and {@link UserTargeting#birthDate}
     */
    public Integer getAge() {
        // Without a birth date no age can be computed, so callers get null, not zero.
        if (birthDate == null) return null;
        // Both calendars use the default time zone and locale.
        Calendar today = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();
        int age = 0;

        birthday.setTime(birthDate);

        // This is the raw year difference, and it is lowered by one below until this year's
        // birthday is reached. Birth month 6 day 15 with today month 6 day 14 and a difference of
        // 24 gives 23.
        age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        // If birth month is after today's month then decrement age by one year
        if (birthday.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
            age--;
            // Otherwise, if it is the birth month but the birthday has not been reached yet
            // then decrement age by one year
        } else if (birthday.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                birthday.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public Date getBirthDate() {
        return birthDate;
    }
}
