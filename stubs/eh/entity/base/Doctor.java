// Replacement for the patient platform's data class eh.entity.base.Doctor: the fields the screens show.
package eh.entity.base;

import java.io.Serializable;

/**
 * Serializable holder of public fields, each with a getter except rating.
 */
public class Doctor implements Serializable {
    public int doctorId;
    public String name;
    public String proTitleText;
    public String professionText;
    public String organText;
    public String photo;
    public double rating;
    public boolean teams;

    public int getDoctorId() { return doctorId; }
    public String getName() { return name; }
    public String getProTitleText() { return proTitleText; }
    public String getProfessionText() { return professionText; }
    public String getOrganText() { return organText; }
    public String getPhoto() { return photo; }
    public boolean getTeams() { return teams; }
}
